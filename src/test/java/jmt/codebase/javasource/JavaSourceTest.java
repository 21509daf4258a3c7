/*
 * Tests the Java source reader. It checks that the program's own main sources all parse, and that
 * a broken file fails alone without spoiling the code base. It also checks the classes, modifiers,
 * fields, methods and line count read from one file with nested types. add loads a file's first
 * resource into a code base, and loc pulls the lines-of-code count from a class's attributes.
 */
package jmt.codebase.javasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Iterator;

import jmt.application.TestData;
import jmt.codebase.Attribute;
import jmt.codebase.ClassFactory;
import jmt.codebase.ClassNameFactory;
import jmt.codebase.ClassOrInterface;
import jmt.codebase.CodeBase;
import jmt.codebase.CodeBaseFactory;
import jmt.codebase.LinesOfCodeAttribute;
import jmt.codebase.io.ResourceFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaSourceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File source(String name, String content) throws Exception {
		return TestData.write(new File(folder.getRoot(), name), content.getBytes("UTF-8"));
	}

	private static void add(CodeBase codebase, File file) throws Exception {
		codebase.addResource(ResourceFactory.createResources(file).next());
	}

	/**
	 * Returns the first LinesOfCodeAttribute's count, or -1 when there is none, so a missing
	 * attribute fails the equality check instead of throwing.
	 */
	private static int loc(Iterator attributes) {
		while (attributes.hasNext()) {
			Attribute attribute = (Attribute) attributes.next();
			if (attribute instanceof LinesOfCodeAttribute) {
				return ((LinesOfCodeAttribute) attribute).getCount();
			}
		}
		return -1;
	}

	@Test
	public void everySourceOfTheProgramIsParsed() throws Exception {
		// The path is relative to the working directory, so the test has to run from the project
		// root.
		CodeBase codebase = TestData.read(new String[] { "src/main/java" });
		assertNotNull(codebase.get(ClassNameFactory.create("ConfigurationFile$MyConfigurationHandler", "jmt.application", 0)));
		assertNotNull(codebase.get(ClassNameFactory.create("AbstractConstantPoolEntry", "jmt.codebase.bytesource", 0)));
	}

	@Test
	public void aSyntaxOrLexicalErrorFailsThatResourceAlone() throws Exception {
		CodeBase codebase = CodeBaseFactory.createCodeBase();
		// A missing semicolon, a stray character and an unclosed comment, which exercise both the
		// parser and the lexer.
		String[] broken = { "class A { int a = 1 }", "class B { int b; # }", "class C { /* open" };
		for (int i = 0; i < broken.length; i++) {
			try {
				add(codebase, source("Broken" + i + ".java", broken[i]));
				fail(broken[i]);
			} catch (JavaResourceParseException e) {
				assertTrue(e.getMessage(), e.getMessage().indexOf("parse exception") >= 0);
			}
		}
		add(codebase, source("D.java", "class D { }"));
		// Only the class added last is present; the leading space is where its empty modifier is
		// printed.
		assertEquals("[ D]", TestData.sorted(codebase.getClasses()));
	}

	@Test
	public void typesNestedTypesAndTheirMembersAreRead() throws Exception {
		CodeBase codebase = CodeBaseFactory.createCodeBase();
		add(codebase, source("Outer.java", "package p;\n"
				+ "import java.util.List;\n"
				+ "/** An outer class. */\n"
				+ "public abstract class Outer extends Base implements Runnable {\n"
				+ "	protected static final int A = 1, B = 2;\n"
				+ "	private List list;\n"
				+ "	static { int x = A; }\n"
				+ "	public Outer(int a) { super(); list = null; }\n"
				+ "	abstract String[] names(String prefix, int count[]) throws Exception;\n"
				+ "	public static class Inner { public Inner() { } public void Inner() { } }\n"
				+ "	interface Callback { void call(); }\n"
				+ "}\n"));
		assertEquals("[interface p.Outer$Callback, public abstract p.Outer, public static p.Outer$Inner]", TestData.sorted(codebase.getClasses()));

		ClassOrInterface outer = codebase.get(ClassNameFactory.create("Outer", "p", 0));
		assertEquals("public abstract", outer.getModifier().toString());
		assertEquals("Base", ((jmt.codebase.Class) outer).getSuperclass().getName().toString());
		assertEquals("[private java.util.List list, protected static final int A]", TestData.sorted(outer.getElements().getFields()));
		// The constructor is listed as returning its class, and the static initializer as a static
		// void method named {...}.
		assertEquals("[abstract String[] names(String, int[]), public p.Outer Outer(int), static void {...}()]",
				TestData.sorted(outer.getElements().getMethods()));
		assertEquals(7, loc(outer.getAttributes()));

		ClassOrInterface inner = codebase.get(ClassNameFactory.create("Outer$Inner", "p", 0));
		// A nested class's constructor is looked up under the full Outer$Inner name, while the
		// void method spelled Inner is an ordinary method.
		assertTrue(inner.getElements().getMethod("Outer$Inner", ClassFactory.getEmptyParameters()).isConstructor());
		assertFalse(inner.getElements().getMethod("Inner", ClassFactory.getEmptyParameters()).isConstructor());

		ClassOrInterface callback = codebase.get(ClassNameFactory.create("Outer$Callback", "p", 0));
		// An interface method is read as public abstract, though the source gives it no modifier.
		assertEquals("[public abstract void call()]", TestData.sorted(callback.getElements().getMethods()));
	}
}
