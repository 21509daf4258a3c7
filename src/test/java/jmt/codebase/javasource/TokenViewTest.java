/*
 * Checks JavaSource, a token sequence with a cursor. The tests cover tokens without comments,
 * searches from the cursor or from an index, nested views with their own indexes and cursors, and
 * bounds on cursor moves. They also check ImportedPackages, which gives the packages a simple name
 * may come from. JavaSourceModifier is checked both when read from the tokens at the cursor and
 * when made from flag bits.
 */
package jmt.codebase.javasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import jmt.codebase.io.Resource;

import org.junit.Test;

/**
 * The token views over a parsed source that the source analyser walks, and the imports and
 * modifiers it reads through them.
 */
public class TokenViewTest {

	static JavaSource source(final String text) throws Exception {
		return JavaSourceFactory.createSource(new Resource() {
			public byte[] getContent() {
				return text.getBytes();
			}

			public String getName() {
				return "Test.java";
			}
		});
	}

	private static String values(JavaSource source) {
		StringBuffer values = new StringBuffer();
		for (int i = 0; i < source.size(); i++) {
			values.append(i > 0 ? " " : "").append(source.get(i).value());
		}
		return values.toString();
	}

	@Test
	public void theTokensLeaveCommentsOutAndMarkIdentifiers() throws Exception {
		JavaSource source = source("/** doc */ class A { // line\n int a = 0x1F; /* block */ }");
		// Comments are dropped, and the hex literal stays one token with its spelling kept.
		assertEquals("class A { int a = 0x1F ; }", values(source));
		assertFalse(source.get(0).isIdentifier());
		assertTrue(source.get(1).isIdentifier());
		// Token 3 is the keyword int, which is not an identifier; token 4, a, is.
		assertFalse(source.get(3).isIdentifier());
		assertTrue(source.get(4).isIdentifier());
	}

	@Test
	public void searchesRunFromTheCursorOrFromTheGivenIndex() throws Exception {
		JavaSource source = source("class A { int a ; int b ; }");
		// Tokens are class 0, A 1, { 2, int 3, a 4, ; 5, int 6, b 7, ; 8, } 9. From cursor 6 the
		// search finds b at 7 but no a; from index 0 it finds a at 4; given several values it
		// returns the first match of any, ; at 8.
		source.setPos(6);
		assertEquals(7, source.indexOf("b"));
		assertEquals(-1, source.indexOf("a"));
		assertEquals(4, source.indexOf("a", 0));
		assertEquals(8, source.indexOf("}", ";"));
		assertEquals(-1, source.indexOf("x", "y", "z"));
	}

	@Test
	public void subsourcesAreViewsWhoseOffsetsAddUp() throws Exception {
		JavaSource source = source("class A { int a ; int b ; int c ; }");
		JavaSource tail = source.subsource(3);
		assertEquals("int a ; int b ; int c ; }", values(tail));
		// tail.subsource(6, 3) holds tail tokens 3 to 5, which are tokens 6 to 8 of the whole
		// source.
		JavaSource middle = tail.subsource(6, 3);
		assertEquals("int b ;", values(middle));
		middle.next();
		assertEquals(1, middle.getPos());
		assertEquals(0, tail.getPos());
		assertEquals(0, source.subsource(source.size()).size());
		try {
			middle.get(3);
			fail("read past the view");
		} catch (IndexOutOfBoundsException e) {
		}
	}

	@Test
	public void cursorMovesStayInsideTheView() throws Exception {
		JavaSource source = source("class A { void m ( ) { if ( x ) { } } }");
		// Token 7 is the method body's {, and its matching } is token 14; skipBlock leaves the
		// cursor after it, on the class's closing } at 15.
		source.setPos(7);
		source.skipBlock();
		assertEquals("}", source.current().value());
		assertEquals(15, source.getPos());

		source.setPos(0);
		// nextValues joins values with no separator and moves the cursor past them.
		assertEquals("classA", source.nextValues(2));
		try {
			source.nextValues(100);
			fail("read past the end");
		} catch (IndexOutOfBoundsException e) {
			assertEquals(2, source.getPos());
		}
		try {
			// movePos is relative: size - 2 from 2 would reach size, one past the last token, so
			// it throws and the cursor stays at 2.
			source.movePos(source.size() - 2);
			fail("moved to the end");
		} catch (IndexOutOfBoundsException e) {
			assertEquals(2, source.getPos());
		}
	}

	@Test
	public void importsGiveTheCandidatePackagesOfAName() throws Exception {
		ImportedPackages imports = JavaSourceFactory.createImportedPackages(
				source("package a.b; import java.util.*; import java.io.File; class C { }"));
		// File comes only from its single-type import, while List may be in the current package,
		// java.lang or the wildcard's package; with no package statement the current package is
		// "".
		assertEquals("a.b", imports.current());
		assertEquals(Arrays.asList(new String[] { "java.io" }), Arrays.asList(imports.packages("File")));
		String[] candidates = imports.packages("List");
		Arrays.sort(candidates);
		assertEquals(Arrays.asList(new String[] { "a.b", "java.lang", "java.util" }), Arrays.asList(candidates));
		assertEquals(Arrays.asList(new String[] { "", "java.lang" }),
				Arrays.asList(sorted(JavaSourceFactory.createImportedPackages(source("class C { }")).packages("X"))));
	}

	private static String[] sorted(String[] array) {
		Arrays.sort(array);
		return array;
	}

	@Test
	public void modifiersAreReadUpToTheFirstOtherTokenAndShared() throws Exception {
		JavaSource source = source("class A { public static final int x ; }");
		// Token 3 is public; reading stops at int and leaves the cursor on it.
		source.setPos(3);
		JavaSourceModifier modifier = JavaSourceFactory.createModifier(source);
		assertEquals("public static final", modifier.toString());
		assertEquals("int", source.current().value());
		// 1, 8 and 16 are the class-file access flags for public, static and final, and the same
		// flags yield the same shared instance, as does setting a flag already present.
		assertSame(modifier, JavaSourceFactory.createModifier(1 + 8 + 16));
		assertSame(modifier, modifier.setFlag("final"));
		assertEquals("public static final synchronized", modifier.setFlag("synchronized").toString());
		try {
			modifier.setFlag("int");
			fail("int taken for a modifier");
		} catch (IllegalArgumentException e) {
		}
	}
}
