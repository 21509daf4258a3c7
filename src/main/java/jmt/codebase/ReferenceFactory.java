package jmt.codebase;

/**
 * Factory for the creation of references.
 * 
 */
public final class ReferenceFactory {

    /**
     * createClassRef
     *
     * @param codeBase the code base, must not be null.
     * @param name     the class name for the reference.
     * @return a ClassReference for referring to the specified class.
     * @throws IllegalArgumentException if codeBase or name is null.
     */
    public static ClassReference createClassRef(CodeBase codeBase, ClassName name) {
        ClassReference footprint = null;
        // Unlike createFieldRef and createMethodRef, null arguments here give
        // IllegalArgumentException rather than NullPointerException.
        if (codeBase == null || name == null) {
            throw new IllegalArgumentException();
        }

        if (!name.isArray()) {
            // Only array names use the code base; for other names it is checked for null but not
            // used.
            footprint = new AbstractClassReference(name);
        } else {
            // The base reference is taken from the code base's reference manager rather than being
            // created here.
            ClassReference base = codeBase.getReferences().getClassRef(ClassNameFactory.create(name, 0));
            footprint = new AbstractArrayReference(base, name);
        }

        return footprint;
    }

    /**
     * Creates a FieldReference to field of a class.
     * <p/>
     * The user of this method has to ensure that the CodeBase has created
     * a ClassReference for the name of the owning class.
     *
     * @param owner the reference to the instance of the owner of the field
     * @param name  the name of the field without any trailing/leading whitespaces.
     * @return FieldReference the reference to the field
     * @throws NullPointerException if the argument name or owner is null.
     */
    public static FieldReference createFieldRef(ClassReference owner, String name) {
        FieldReference footprint = null;

        if (owner == null || name == null) {
            throw new NullPointerException();
        }

        // Every call returns a new instance; the name is not trimmed or checked here.
        footprint = new AbstractFieldReference(owner, name);

        return footprint;
    }

    /**
     * Creates a MethodReference to method of a class.
     * <p/>
     * The user of this method has to ensure that the CodeBase has created
     * a ClassReference for the name of the owning class.
     *
     * @param owner  the reference to the instance of the owner of the method
     * @param name   the name of the method without any trailing/leading whitespaces
     * @param params the method parameters
     * @return the called method reference
     * @throws NullPointerException if the argument name, owner or params is null.
     */
    public static MethodReference createMethodRef(ClassReference owner, String name, MethodParameters params) {
        MethodReference footprint = null;

        if (owner == null || name == null || params == null) {
            throw new NullPointerException();
        }

        footprint = new AbstractMethodReference(owner, name, params);

        return footprint;
    }

    /**
     * Creates a reference manager instance. This method should not be used in other methods in this package.
     */
    static ReferenceManager createReferenceManager(CodeBase codeBase) {
        // Package-private; the returned manager is bound to the given code base.
        return new AbstractReferenceManager(codeBase);
    }
}
