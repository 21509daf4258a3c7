package jmt.codebase;

/**
 * This is a factory for creating attributes.
 */
public final class AttributeFactory
{
	/**
	 * Creates a new <code>LinesOfCodeAttribute</code>.
	 * @param lines the lines of code
	 * @return the lines of code attribute object
	 */
	public static LinesOfCodeAttribute createLinesOfCodeAttribute(int lines)
	{
		// The line count is passed on unchecked here.
		return new AbstractLinesOfCodeAttribute(lines);
	}
	
	/**
	 * Creates a new <code>UsedReferencesAttribute</code>.
	 * @param classRefs class references
	 * @param methodRefs method references
	 * @param fieldRefs field references
	 * @return the used references attribute object
	 */
	public static UsedReferencesAttribute createUsedReferencesAttribute(ClassReference[] classRefs, MethodReference[] methodRefs, FieldReference[] fieldRefs)
	{
		// Checked here too, so a null argument fails before any attribute object is created.
		if((classRefs == null) || (methodRefs == null) || (fieldRefs == null))
			throw new NullPointerException();
		
		return new AbstractUsedReferencesAttribute(classRefs, methodRefs, fieldRefs);
	}
}
