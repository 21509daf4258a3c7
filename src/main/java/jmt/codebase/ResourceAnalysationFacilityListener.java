package jmt.codebase;

/**
 * The listener interface for a ResourceAnalysationFacility which is called while a resource is analysed.
 * <p/>
 * The methods of this interface are called in the order:
 * <ul>
 * <li>startClass(...) or startInterface(...)</li>
 * <li>startField(...) and startMethod(...), each followed by end()</li>
 * <li>addAttribute(...)</li>
 * <li>end()</li>
 * </ul>
 * 
 */
public interface ResourceAnalysationFacilityListener {

    /**
     * Add class attribute
     */
    void addAttribute(Attribute a);

    /**
     * End of the current element has been reached.
     */
    void end();

    /**
     * Returns the field-associated codeBase of this instance.
     */
    CodeBase getCodeBase();

    /**
     * Called after the analysation of a resource has found the Classfile
     *
     * @param name       the ClassName of the class in this resource.
     * @param mod        the Modifier of this class.
     * @param extendedBy the ClassReference to the class this class extends.
     *                   This ClassReference uses a ClassName (initialized with a given Target).
     * @param implBy     the ClassReference to the class this class implements.
     *                   This ClassReference uses a ClassName (initialized with a given Target).
     */
    void startClass(ClassName name, Modifier mod, ClassReference extendedBy, ClassReference[] implBy);

    /**
     * Called if the analysation with a target has found a Field Definition
     *
     * @param name the name of the field.
     * @param mod  the Modifier of the field.
     * @param type the reference to the type of the field.
     */
    void startField(String name, Modifier mod, ClassReference type);

    /**
     * Called after the analysation of a resource has found a Interface definition
     *
     * @param name    the name of the interface.
     * @param mod     the Modifier of this interface
     * @param extends1 the extends list of classes/Interfaces of this interface.
     *                This ClassReferences use a ClassName (initialized with a given Target).
     */
    void startInterface(ClassName name, Modifier mod, ClassReference[] extends1);

    /**
     * Called if the analysation with a target has found a Method Definition
     *
     * @param name   the name of the Method.
     * @param mod    the Modifier of the Method.
     * @param type   the reference to the return/status value/type of this Method.
     * @param params some parameters (name,type) which the method takes
     */
    void startMethod(String name, Modifier mod, ClassReference type, MethodParameters params);
}
