package jmt.codebase.bytesource;

import java.io.IOException;

import jmt.codebase.CodeBase;

/**
 * Instantiates constant pools and constant pool entries. Factory that creates
 * constant pools from given sources. Prepares the underlying structure of the
 * ConstantPool object, but does not prefetch the ConstantPoolEntries.
 * 
 * Before an entry can be fetched from the pools, the factory must know its
 * position in the binary file and link an ByteSource to the pool (in order to
 * handle the structure following the constant pool that is interleaving with
 * pool data in class files).
 * 
 */
class ConstantPoolFactory {
	/**
	 * Create an parsing-object for the constantpool that extractes the data
	 * from the binary file and translates the information to a readable
	 * structure.
	 * 
	 * @param codebase
	 *            from which the definition is used to be linked in the
	 *            references.
	 * @param stream
	 *            that is holding the codebase that should be created.
	 * @return An object of a constantpool.
	 * @throws IOException
	 *             occurs when an IO-Error during analysation occurs.
	 * @throws ByteSourceAnalysationException
	 *             occurs when analysation process could not be resolved
	 *             correctly.
	 */
	public static ConstantPool createConstantPool(final CodeBase codebase,
			final ByteSource stream) throws IOException,
			ByteSourceAnalysationException {
		// Nulls are rejected here, before the pool is built, so no pool ever holds a null codebase
		// or stream.
		if (codebase == null || stream == null) { throw new NullPointerException(); }
		// Building the pool may already read from stream, which is why this method declares
		// IOException and ByteSourceAnalysationException.
		return new AbstractConstantPool(codebase, stream);
	}

	/**
	 * Create a representation object for an refernce that is symbolic included
	 * in the constantpool to create a class- or structureinformationobject.
	 * 
	 * @param codebase
	 *            from which the definition is used to be linked in the
	 *            references.
	 * @param pool
	 *            that refers to its entries.
	 * @param stream
	 *            that is holding the codebase that should be created.
	 * @return An object of a constantpool entry.
	 * @throws IOException
	 *             occurs when an IO-Error during analysation occurs.
	 * @throws ByteSourceAnalysationException
	 *             occurs when analysation process could not be resolved
	 *             correctly.
	 */
	public static ConstantPoolEntry createConstantPoolEntry(
			final CodeBase codebase, final ConstantPool pool,
			final ByteSource stream) throws IOException,
			ByteSourceAnalysationException {
		if (codebase == null || pool == null || stream == null) { throw new NullPointerException(); }
		// The entry reads its tag and inline data from the stream's current position at once, but
		// resolves references only on the first getValue or getSecondValue call, so by then pool
		// must be able to return every entry it refers to.
		return new AbstractConstantPoolEntry(codebase, pool, stream);
	}
}

// vim600: set foldmethod=marker: set foldlevel=0:
