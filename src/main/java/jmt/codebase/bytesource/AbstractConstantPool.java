package jmt.codebase.bytesource;

import java.io.IOException;
import java.util.NoSuchElementException;

import jmt.codebase.CodeBase;

/**
 * The class contains all literals, expressions and references of the file.
 * All entries are loaded at creation.
 * Therefore the data in the constant pool is not altered.
 * <p>
 * The index following a two-slot entry (long or double) is invalid and does not contain any data.
 * <p>
 * The methods of this class are threadsafe and reentrant.
 * 
 */
class AbstractConstantPool implements ConstantPool {

    /** The entries loaded */
    private final ConstantPoolEntry[] entries;

    /** The code base to which the entries belong */
    private final CodeBase codebase;

    /**
     * Creates an constant pool.
     * The size of the constant pool is read from the 2 byte field.
     */
    AbstractConstantPool(CodeBase codeBase, ByteSource source) throws IOException, ByteSourceAnalysationException {
        if (codeBase == null || source == null) {
            throw new NullPointerException();
        }

        this.codebase = codeBase;

        // The stored count is one more than the number of entries, and the array uses it so array
        // indexes match class-file indexes: a count of 10 gives entries 1 to 9.
        int nextIndex = source.nextUnsignedShort();
        this.entries = new ConstantPoolEntry[nextIndex];
        //read all constant pool entries, index 0 is not used
        for (int i = 1; i < this.entries.length; i++) {
            this.entries[i] = ConstantPoolFactory.createConstantPoolEntry(codeBase, this, source);                                               
            if (this.entries[i].isTwoSlots()) {
                // The second slot of a long or double stays null and is not read from the source.
                this.entries[++i] = null;
            }            
        }
    }

    /** {@inheritDoc} */
    public ConstantPoolEntry get(int id) throws IndexOutOfBoundsException {
        if (id < 0 || id >= this.entries.length) {
            throw new IndexOutOfBoundsException("index " + id + " out of bounds");
        }
        // Slot 0 and second slots hold null, so they throw NoSuchElementException rather than
        // IndexOutOfBoundsException.
        if (this.entries[id] == null) {
            throw new NoSuchElementException("no entry with index " + id);
        }
        return this.entries[id];
    }

    /** {@inheritDoc} */
    public int size() {
        // Includes slot 0 and the empty second slots, so this is the class-file count, not the
        // number of entries.
        return this.entries.length;
    }

    public String toString() {
        return new StringBuffer("contains ").append(this.size()).append(" entries").toString();
    }
}
