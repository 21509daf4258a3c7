package jmt.codebase.bytesource;

/**
 * This interface deals as representative for the property of the constantpool.
 * It should be used to access additional environment and nativecode
 * information. It provides access to the contents of the constant pool without
 * resolving the referenced entries. This way the class files can be analysed in
 * interleaving process where structure objects refer to other objects. After
 * resolving the entries the retrieved value can be directly interpreted from
 * the constant pool or from the type Byte<Type>Reference for objects.
 * 
 * 
 */
interface ConstantPoolEntry {
	/**
	 * Retrieves a value of this constant pool entry. Throws an exception if the
	 * queried entry-type is not valid.
	 * 
	 * Examples: Name and type information cannot be found on any other
	 * resource, so this method call is the only way to get informations.
	 * 
	 * 
	 * @return object representing the value of the entry
	 * @throws CorruptConstantPoolException
	 *             thrown when this entry cannot be interpreted
	 * @throws java.util.NoSuchElementException
	 *             thrown when the entry-type dont hold a second value or is a
	 *             one-dimensional value.
	 */
	public Object getSecondValue() throws CorruptConstantPoolException;

	/**
	 * Retrieves a value of this constant pool entry. Throws exception if this
	 * entry points to the similar resource but is corrupted in the binary
	 * source that could not be resolved.
	 * 
	 * Example: If this entry stands for a string value, the resolved string is
	 * returned. If this entry stands for a class value wen a new class creation
	 * looked up in the constantpool index position of the class, the class-name
	 * (program native) is returned as working data handler. This method can
	 * break the recursion of deeper structure lookup.
	 * 
	 * @return object representing the value of the entry
	 * @throws CorruptConstantPoolException
	 *             when this entry cannot be resolved correctly because of
	 *             corruption or damaged resources.
	 */
	public Object getValue() throws CorruptConstantPoolException;

	/** @return * true when entry is a class reference */
	public boolean isClassRef();

	/** @return * true when entry is a static constant or a string constant */
	public boolean isConstant();

	/** @return * true when value of entry is a double */
	public boolean isDouble();

	/** @return * true when entry is a field refernce */
	public boolean isFieldRef();

	/** @return * true when value of entry is a float */
	public boolean isFloat();

	/** @return * true when value of entry is a integer */
	public boolean isInteger();

	/** @return * true when value of entry is a long */
	public boolean isLong();

	/** @return * true when entry is a method reference */
	public boolean isMethodRef();

	/** @return * true when contans a name and type pair */
	public boolean isNameAndType();

	/** @return * true when entry is a string constant */
	public boolean isString();

	/** @return * true when entry is a string reference */
	public boolean isStringRef();

	/**
	 * When true a long or a double entry is stored - an entry that takes two
	 * slots in the constantpool.
	 * 
	 * @return true when two index steps should be done for next index
	 */
	public boolean isTwoSlots();
}

// vim600: set foldmethod=marker: set foldlevel=0:
