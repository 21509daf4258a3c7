/*
 * Copies the Crimson jar into a fixed temporary directory, runs TestCodeBase.main on its name and
 * checks the timing, class count and memory lines printed to standard output. The copy is deleted
 * after the test.
 */
package jmt.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;

import jmt.application.TestData;

import org.junit.After;
import org.junit.Test;

public class TestCodeBaseTest {

	private final File jar = new File("C:\\Temp\\crimson-test.jar").getAbsoluteFile();

	@After
	public void removeJar() {
		jar.delete();
	}

	@Test
	public void readsTheNamedFileFromCTempAndPrintsItsCounts() throws Exception {
		FileInputStream in = new FileInputStream(TestData.crimsonJar());
		byte[] content = new byte[(int) TestData.crimsonJar().length()];
		// read may return fewer bytes than asked for, so the loop keeps reading until the array is
		// full.
		for (int read = 0; read < content.length;) {
			read += in.read(content, read, content.length - read);
		}
		in.close();
		TestData.write(jar, content);

		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so a failing run cannot
		// leave output redirected.
		System.setOut(new PrintStream(buffer, true));
		try {
			// Only the file name is passed, so the test relies on main finding the file in that
			// directory.
			TestCodeBase.main(new String[] { "crimson-test.jar" });
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed, printed.startsWith("crimson-test.jar eclapsed : "));
		assertTrue(printed, printed.indexOf("\ncontains 145 classes and ") > 0);
		assertTrue(printed, printed.indexOf("\nMemory usage: ") > 0);
	}
}
