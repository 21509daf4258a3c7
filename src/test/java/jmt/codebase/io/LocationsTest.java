/*
 * Checks each kind of location a code base can be read from: a directory tree, a zip archive, a
 * list file naming one path per line, and a single source or class file. names reads a location
 * through TestData and returns the sorted set of class names found. Each assertion therefore
 * compares whole result sets, whatever the read order.
 */
package jmt.codebase.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jmt.application.TestData;
import jmt.codebase.ClassOrInterface;
import jmt.codebase.CodeBase;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocationsTest {

	private static final String DOM_IMPLEMENTATION = "org/apache/crimson/tree/DOMImplementationImpl.class";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String names(String location) throws Exception {
		CodeBase codebase = TestData.read(new String[] { location });
		// TreeSet sorts the names and drops duplicates, giving a stable string to compare.
		TreeSet names = new TreeSet();
		for (Iterator it = codebase.getClasses(); it.hasNext();) {
			names.add(((ClassOrInterface) it.next()).getName().toString());
		}
		return names.toString();
	}

	@Test
	public void aDirectoryIsReadWithItsSubdirectories() throws Exception {
		File dir = TestData.write(folder.newFolder("dir"), new String[] {
				"a/A.java", "package a; public class A { }",
				"a/b/B.java", "package a.b; class B { }",
				"notes.txt", "not a resource" });
		TestData.write(new File(dir, "a/b/c/DOMImplementationImpl.class"), TestData.crimsonEntry(DOM_IMPLEMENTATION));
		assertEquals("[a.A, a.b.B, org.apache.crimson.tree.DOMImplementationImpl]", names(dir.getPath()));
	}

	@Test
	public void anArchiveIsReadEntryByEntry() throws Exception {
		File jar = folder.newFile("some.jar");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new ZipEntry("a/A.java"));
		out.write("package a; interface A { }".getBytes("UTF-8"));
		out.putNextEntry(new ZipEntry(DOM_IMPLEMENTATION));
		out.write(TestData.crimsonEntry(DOM_IMPLEMENTATION));
		// The manifest entry is neither a source nor a class file, and no class comes from it.
		out.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
		out.write("Manifest-Version: 1.0\n".getBytes("UTF-8"));
		out.close();
		assertEquals("[a.A, org.apache.crimson.tree.DOMImplementationImpl]", names(jar.getPath()));
	}

	@Test
	public void aListFileNamesOnePathALine() throws Exception {
		File dir = TestData.write(folder.newFolder("list"), new String[] {
				"A.java", "package a; class A { }",
				"B.java", "package b; class B { }" });
		// The empty line between the two paths must be skipped.
		File list = TestData.write(new File(dir, "files.lst"), (new File(dir, "A.java").getPath() + "\n\n"
				+ new File(dir, "B.java").getPath() + "\n").getBytes("UTF-8"));
		assertEquals("[a.A, b.B]", names(list.getPath()));

		// the list file is closed once it is read
		File handles = new File("/proc/self/fd");
		Assume.assumeTrue(handles.isDirectory());
		int open = handles.list().length;
		ResourceFactory.createResources(list.getPath());
		assertEquals(open, handles.list().length);
	}

	@Test
	public void aSingleSourceOrClassFileIsOneResource() throws Exception {
		File source = TestData.write(folder.newFile("A.java"), "package a; class A { }".getBytes("UTF-8"));
		File clazz = TestData.write(folder.newFile("D.class"), TestData.crimsonEntry(DOM_IMPLEMENTATION));
		assertEquals("[a.A]", names(source.getPath()));
		assertEquals("[org.apache.crimson.tree.DOMImplementationImpl]", names(clazz.getPath()));
	}
}
