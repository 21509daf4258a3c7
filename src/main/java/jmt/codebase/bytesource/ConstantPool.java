package jmt.codebase.bytesource;

/**
 * Represents a constant pool structure of Java class files. It provides (and
 * internally fetches) values of the constant pool entries by their position
 * without scanning the entire pool.
 * 
 * Strings, integers, longs and doubles are translated to their object
 * equivalents and never returned internally.
 * 
 * @see ByteSource
 * 
 */
interface ConstantPool {
	/**
	 * Returns a constant pool entry at given index.
	 * 
	 * @param index
	 *            constant pool entry index
	 * @return object representing the constant pool entry at given position
	 * @throws IndexOutOfBoundsException
	 *             when index is out of bounds
	 */
	public ConstantPoolEntry get(int index) throws IndexOutOfBoundsException;

	/**
	 * Returns the size of the constant pool.
	 * 
	 * @return size of the constant pool
	 */
	public int size();
}

// vim600: set foldmethod=marker: set foldlevel=0:
