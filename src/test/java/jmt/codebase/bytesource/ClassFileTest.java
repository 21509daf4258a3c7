/*
 * Reads class files into a code base and checks the result. One class from the Crimson jar is
 * checked against its known shape. A copy of that class with patched version bytes is then either
 * read or refused. withVersion writes each patched copy into its own new folder, and classCount
 * loads that single file into a fresh code base and counts its classes.
 */
package jmt.codebase.bytesource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Iterator;

import jmt.application.TestData;
import jmt.codebase.ClassName;
import jmt.codebase.ClassNameFactory;
import jmt.codebase.ClassReference;
import jmt.codebase.CodeBase;
import jmt.codebase.CodeBaseFactory;
import jmt.codebase.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aClassOfTheCrimsonJarIsReadAsJavapShowsIt() throws Exception {
		CodeBase codebase = TestData.read(new String[] { TestData.crimsonJar().getPath() });
		ClassName name = ClassNameFactory.create("DOMImplementationImpl", "org.apache.crimson.tree", 0);
		// get returns the general type, so the cast assumes this name denotes a class, not an
		// interface.
		jmt.codebase.Class clazz = (jmt.codebase.Class) codebase.get(name);
		assertNotNull(clazz);
		assertEquals("public", clazz.getModifier().toString());
		assertEquals("java.lang.Object", clazz.getSuperclass().getName().toString());
		assertEquals("[org.w3c.dom.DOMImplementation]", TestData.sorted(clazz.getInterfaces()));
		assertEquals("[private static org.apache.crimson.tree.DOMImplementationImpl singleton]", TestData.sorted(clazz.getElements().getFields()));
		// The constructor is listed as a void method named after the class, and the static
		// initializer as {...}.
		assertEquals("[public boolean hasFeature(java.lang.String, java.lang.String),"
				+ " public org.w3c.dom.Document createDocument(java.lang.String, java.lang.String, org.w3c.dom.DocumentType),"
				+ " public org.w3c.dom.DocumentType createDocumentType(java.lang.String, java.lang.String, java.lang.String),"
				+ " public static org.w3c.dom.DOMImplementation getDOMImplementation(),"
				+ " public void DOMImplementationImpl(),"
				+ " static boolean hasFeature0(java.lang.String, java.lang.String),"
				+ " static void {...}()]", TestData.sorted(clazz.getElements().getMethods()));
		Method constructor = clazz.getElements().getMethod("DOMImplementationImpl", jmt.codebase.ClassFactory.getEmptyParameters());
		assertTrue(constructor.isConstructor());
	}

	/** The class file of a Crimson class with the version bytes set to minor.major. */
	private File withVersion(int minor, int major) throws Exception {
		byte[] content = TestData.crimsonEntry("org/apache/crimson/tree/DOMImplementationImpl.class");
		// Class file bytes 4-5 hold the minor version and bytes 6-7 the major, each big-endian, so
		// the high byte is written first.
		content[4] = (byte) (minor >> 8);
		content[5] = (byte) minor;
		content[6] = (byte) (major >> 8);
		content[7] = (byte) major;
		// A new folder per call keeps each patched copy apart, since every copy has the same file
		// name.
		return TestData.write(new File(folder.newFolder(), "D.class"), content);
	}

	private static int classCount(File file) throws Exception {
		CodeBase codebase = CodeBaseFactory.createCodeBase();
		// The path names one file, so only the first resource from it is added.
		codebase.addResource(jmt.codebase.io.ResourceFactory.createResources(file.getPath()).next());
		int count = 0;
		// next() is called in the loop's update part, so each pass both counts a class and
		// advances.
		for (Iterator it = codebase.getClasses(); it.hasNext(); it.next()) {
			count++;
		}
		return count;
	}

	@Test
	public void onlyClassFileVersions45Dot3To48AreRead() throws Exception {
		assertEquals(1, classCount(withVersion(3, 45)));
		assertEquals(1, classCount(withVersion(0, 46)));
		assertEquals(1, classCount(withVersion(0, 47)));
		assertEquals(1, classCount(withVersion(0, 48)));
		// Together with the accepted cases above, 45.0, 49.0 and 46.3 must fail: 45 is read only
		// with minor 3, 46 to 48 only with minor 0.
		int[][] refused = { { 0, 45 }, { 0, 49 }, { 3, 46 } };
		for (int i = 0; i < refused.length; i++) {
			try {
				classCount(withVersion(refused[i][0], refused[i][1]));
				fail("read version " + refused[i][1] + "." + refused[i][0]);
			} catch (CorruptClassResourceException e) {
				assertTrue(e.getMessage(), e.getMessage().indexOf("unknown version of class file resource") >= 0);
			}
		}
	}
}
