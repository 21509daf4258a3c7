package jmt.codebase.bytesource;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import jmt.codebase.io.Resource;

/**
 * This class adds only a view of the underlying source. Each instance
 * has a corresponding current position. The behavior is mixed
 * between RandomAccess and Sequential access.
 * 
 */
class AbstractByteSource implements ByteSource {

    /** The source which contents are copied from */
    private final Resource resource;

    /** The byte array backing the byte source */
    private final byte[] source;
    
    /** The data input stream wrapping the source */
    private final DataInputStream in;
    
    /** The size in bytes of the source */
    private final int size;

    /** The start offset of this source inside the backing array */
    private final int startPos;

    /** The cursor (position) inside the source */
    private int cursor;
    
    /**
     * Private constructor used by subsource() methods.
     * @param source the source to view
     * @param start where to start the subsource
     * @param end last byte to include
     */
    private AbstractByteSource(AbstractByteSource source, int start, int end) {
        if (source == null) {
            throw new NullPointerException();
        }        
        // Reversed bounds are swapped, so subsource(5, 2) gives the same view as subsource(2, 5).
        if (end < start) {
            int temp = start;
            start = end;
            end = temp;
        }
        if (start < 0 || end >= source.size()) {
            throw new IndexOutOfBoundsException();
        }
        this.resource = source.resource;
        this.source = source.source;
        // end is inclusive: start 2 and end 5 give a size of 4.
        this.size = end - (start - 1);
        // Offsets add up through nested views, so startPos is absolute in the backing array; a
        // parent starting at 10 and start 2 give 12.
        this.startPos = start + source.startPos;
        cursor = 0;
        in = new DataInputStream(new ByteArrayInputStream(this.source));
        try {
            // The stream covers the whole backing array, so it is moved to this view's first byte.
            // Its position must always equal startPos plus cursor.
            in.skipBytes(this.startPos);
        } catch (IOException e) {
            // cannot occur because the in-stream is backed by an array and
            // can therefore have no errors concerning IO
        }

    }
    
    /**
     * Creates an instance from a Resource. This constructor
     * should only be used internally.
     *
     * @throws NullPointerException if the argument is null
     */
    /*#package*/ AbstractByteSource(Resource resource) {
        if (resource == null) {
            throw new NullPointerException();
        }
        this.resource = resource;
        this.source = resource.getContent();
        this.size = this.source.length;
        startPos = 0;
        cursor = startPos;
        in = new DataInputStream(new ByteArrayInputStream(this.source));
    }

    //--------------------------------------------------------------------------------------------------------------
    // ByteSource

    /**
     * The current position is a relative position.
     *
     * @return int the relative position in this byte source.
     */
    public int getPos() {
        return this.cursor;
    }

    /**
     * This method returns the associated resource
     * from which the content of this byte source has been read.
     *
     * @return Resource (without any defensive copying).
     */
    public Resource getResource() {
        return this.resource;
    }

    /** {@inheritDoc} */
    public void movePos(int distance) {
        // distance may be negative; the target may equal size, leaving the cursor just past the
        // last byte.
        int pos = distance + this.cursor;
        if (pos < 0 || pos > this.size) {

            throw new IndexOutOfBoundsException();
        }
        this.setPos(pos);
    }

    /** {@inheritDoc} */
    public byte nextByte() throws IOException {
        // The stream would read on past this view into the rest of the backing array, so every
        // read first checks the bytes left against size.
        if (this.cursor >= this.size) {
            throw new EOFException();
        }
        this.cursor++;
        return in.readByte();
    }

    /** {@inheritDoc} */
    public void nextBytes(byte[] dest) throws IOException {
        if (dest == null) {
            throw new IllegalArgumentException();
        }
        if (dest.length == 0) {
            return;
        }
        if (this.cursor + dest.length > this.size) {
            throw new EOFException();
        }
        this.cursor += dest.length;
        in.readFully(dest);
    }

    /** {@inheritDoc} */
    public double nextDouble() throws IOException {
        if (this.cursor + 7>= this.size) {
            throw new EOFException();
        }
        this.cursor += 8;        
        return in.readDouble();
    }

    /** {@inheritDoc} */
    public float nextFloat() throws IOException {
        if (this.cursor + 3>= this.size) {
            throw new EOFException();
        }
        this.cursor += 4;
        return in.readFloat();
    }

    /** {@inheritDoc} */
    public int nextInt() throws IOException {
        // cursor + 3 >= size means fewer than 4 bytes remain: with size 10, cursor 6 reads bytes 6
        // to 9, while cursor 7 throws.
        if (this.cursor + 3>= this.size) {
            throw new EOFException();
        }
        this.cursor += 4;
        return in.readInt();
    }

    /** {@inheritDoc} */
    public long nextLong() throws IOException {
        if (this.cursor + 7>= this.size) {
            throw new EOFException();
        }
        this.cursor += 8;
        return in.readLong();
    }

    /** {@inheritDoc} */
    public int nextUnsignedByte() throws IOException {
        if (this.cursor >= this.size) {
            throw new EOFException();
        }
        this.cursor++;
        return in.readUnsignedByte();
    }

    /** {@inheritDoc} */
    public int nextUnsignedShort() throws IOException {
        if (this.cursor + 1>= this.size) {
            throw new EOFException();
        }
        this.cursor += 2;
        return in.readUnsignedShort();
    }

    /** {@inheritDoc} */
    public void setPos(int pos) {
        if (pos < 0 || pos > this.size) {
            throw new IndexOutOfBoundsException();
        }
        try {
            // Forward moves skip ahead; backward moves reset the stream to the array start (the
            // ByteArrayInputStream mark is 0 until set) and skip to startPos plus pos.
            if (cursor < pos) {
                in.skipBytes( pos - cursor);
            } else {
                in.reset();
                in.skipBytes(pos + startPos);
            }
        } catch (IOException e) {
            // cannot occur because the in-stream is backed by an array and
            // can therefore have no errors concerning IO
        }
        this.cursor = pos;
    }

    /**
     * How many bytes are available in this byte source.
     */
    public int size() {
        return this.size;
    }

    /**
     * Returns a new byte source which views a part of the same backing byte array
     * with its own cursor.
     * The new source will start at position zero.
     * 
     * @param start the beginning index (the index will be included in the new source)
     */
    public ByteSource subsource(int start) {
        if (start < 0 || start > this.size()) {
            throw new IndexOutOfBoundsException("the index " + start + " is out of bounds");
        }
        return subsource(start, this.size() - 1);
    }

    /** {@inheritDoc} */
    public ByteSource subsource(int start, int end) {
        return new AbstractByteSource(this, start, end);
    }
    
    /** @see Object#toString */
    public String toString() {
        return new StringBuffer("byte source with ").append(this.size).append(" bytes").toString();
    }
}
