/*
 * Builds class-file constant pools byte by byte with a DataOutputStream and checks how
 * ConstantPool reads them. The checks cover slot numbering, two-slot long entries, and resolving
 * class, method and field references through their UTF-8 and name-and-type entries. They also
 * cover the errors for bad tags and descriptors, and the first test checks the ByteSource views
 * underneath. Each test must write all its entries before calling pool(), because source() copies
 * only the bytes written so far.
 */
package jmt.codebase.bytesource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.NoSuchElementException;

import jmt.codebase.ClassReference;
import jmt.codebase.CodeBase;
import jmt.codebase.CodeBaseFactory;
import jmt.codebase.FieldReference;
import jmt.codebase.MethodReference;
import jmt.codebase.io.Resource;

import org.junit.Test;

/**
 * The constant pool of a class file, written here entry by entry.
 */
public class ConstantPoolTest {

	/**
	 * JUnit creates a new instance for each test method, so every test starts with an empty buffer
	 * and a fresh code base.
	 */
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);
	private final CodeBase codebase = CodeBaseFactory.createCodeBase();

	private ByteSource source() {
		final byte[] content = bytes.toByteArray();
		return ByteSourceFactory.createSource(new Resource() {
			public byte[] getContent() {
				return content;
			}

			public String getName() {
				return "Pool.class";
			}
		});
	}

	private ConstantPool pool() throws Exception {
		return ConstantPoolFactory.createConstantPool(codebase, source());
	}

	/** Views of the bytes 0 to 9 hold their bytes alone; a view's end is its last byte. */
	@Test
	public void byteSourceViewsHoldTheirBytesAlone() throws Exception {
		out.write(new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 });
		ByteSource source = source();
		ByteSource tail = source.subsource(7);
		assertEquals(3, tail.size());
		assertEquals(7, tail.nextByte());
		// Over the ten bytes 0 to 9, subsource(5, 2) holds four bytes, so both of its bounds fall
		// inside the view.
		ByteSource view = source.subsource(5, 2);
		assertEquals(4, view.size());
		try {
			view.nextBytes(new byte[5]);
			fail("read 5 bytes of 4");
		} catch (EOFException e) {
		}
		// A failed read leaves the view's cursor where it was.
		assertEquals(0, view.getPos());
		try {
			source.subsource(2, 10);
			fail("byte 10 of 10");
		} catch (IndexOutOfBoundsException e) {
		}
	}

	private void utf8(String value) throws IOException {
		// Writes tag 1, then writeUTF's two-byte length and modified UTF-8 bytes, which is the
		// class file's UTF-8 entry layout.
		out.writeByte(1);
		out.writeUTF(value);
	}

	/**
	 * Writes a tag and one or two two-byte pool indices; a negative index2 leaves out the second,
	 * since a class entry (tag 7) has only its name index.
	 */
	private void ref(int tag, int index, int index2) throws IOException {
		out.writeByte(tag);
		out.writeShort(index);
		if (index2 >= 0) {
			out.writeShort(index2);
		}
	}

	@Test
	public void entriesResolveThroughThePoolAndTwoSlotEntriesLeaveAGap() throws Exception {
		// A count of 13 covers slots 1 to 12; slot 0 is never used.
		out.writeShort(13);
		// Tag 5 is a long, which takes two slots, so the next entry is number 3.
		out.writeByte(5);
		out.writeLong(7L);                                       // 1 and 2
		utf8("java/lang/String");                                // 3
		ref(7, 3, -1);                                           // 4
		utf8("<init>");                                          // 5
		utf8("(I[Ljava/lang/String;J)V");                        // 6
		ref(12, 5, 6);                                           // 7
		// Tags 12, 10 and 9 are name-and-type, method and field references, and each points back
		// at entries already written.
		ref(10, 4, 7);                                           // 8
		utf8("count");                                           // 9
		utf8("I");                                               // 10
		ref(12, 9, 10);                                          // 11
		ref(9, 4, 11);                                           // 12
		ConstantPool pool = pool();

		assertEquals(13, pool.size());
		assertEquals(new Long(7), pool.get(1).getValue());
		assertTrue(pool.get(1).isTwoSlots());
		int[] empty = { 0, 2 };
		// Slot 0 and the slot after the long hold no entry and throw NoSuchElementException; 13
		// lies beyond the count and throws IndexOutOfBoundsException instead.
		for (int i = 0; i < empty.length; i++) {
			try {
				pool.get(empty[i]);
				fail("slot " + empty[i]);
			} catch (NoSuchElementException e) {
			}
		}
		try {
			pool.get(13);
			fail("slot 13");
		} catch (IndexOutOfBoundsException e) {
		}
		assertEquals("java.lang.String", ((ClassReference) pool.get(4).getValue()).getName().toString());
		MethodReference constructor = (MethodReference) pool.get(8).getValue();
		// An <init> method takes its class's name, and the descriptor codes I, [Ljava/lang/String;
		// and J become int, java.lang.String[] and long.
		assertEquals("String", constructor.getName());
		assertEquals("int, java.lang.String[], long", constructor.getParameters().toString());
		FieldReference field = (FieldReference) pool.get(12).getValue();
		assertEquals("count", field.getName());
	}

	/** Class entries naming a default-package class of one letter, even a primitive code's. */
	@Test
	public void aOneLetterClassEntryNamesAClass() throws Exception {
		out.writeShort(5);
		utf8("A");                                               // 1
		ref(7, 1, -1);                                           // 2
		utf8("I");                                               // 3
		ref(7, 3, -1);                                           // 4
		ConstantPool pool = pool();
		assertEquals("A", ((ClassReference) pool.get(2).getValue()).getName().toString());
		assertEquals("I", ((ClassReference) pool.get(4).getValue()).getName().toString());
	}

	@Test
	public void unknownOrUnsupportedEntriesAreCorrupt() throws Exception {
		int[] tags = { 2, 13 };
		String[] messages = { "16 bit unicode strings not supported", "unknown constant pool entry type" };
		for (int i = 0; i < tags.length; i++) {
			// reset() clears the previous case's bytes; a count of 2 means one entry, here a tag
			// and a two-byte index.
			bytes.reset();
			out.writeShort(2);
			out.writeByte(tags[i]);
			out.writeShort(0);
			try {
				pool();
				fail("tag " + tags[i]);
			} catch (CorruptConstantPoolException e) {
				assertTrue(e.getMessage(), e.getMessage().indexOf(messages[i]) >= 0);
			}
		}
	}

	@Test
	public void aBrokenDescriptorIsCorrupt() throws Exception {
		out.writeShort(7);
		utf8("p/A");                                             // 1
		ref(7, 1, -1);                                           // 2
		utf8("m");                                               // 3
		utf8("(I[)V");                                           // 4
		ref(12, 3, 4);                                           // 5
		ref(10, 2, 5);                                           // 6
		// Building the pool succeeds, so the method descriptor "(I[)V", whose [ has no element
		// type, is parsed only when entry 6's value is asked for.
		ConstantPool pool = pool();
		try {
			pool.get(6).getValue();
			fail("read (I[)V");
		} catch (CorruptConstantPoolException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf("the method type definition") >= 0);
		}
	}
}
