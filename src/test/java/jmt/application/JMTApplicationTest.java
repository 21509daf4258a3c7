/*
 * Runs the program's main method end to end through TestData.main, which captures standard output,
 * and checks the printed text and the frames left visible. Successful runs read the NOC scenario
 * directory with the shipped config.xml. The configError helpers write or point at a bad
 * configuration, run main with it, and strip the fixed header and exception class name, so each
 * assertion compares only the message. The nested classes act as measurement methods that fail in
 * chosen ways while the configuration is loaded.
 */
package jmt.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import jmt.application.measurement.ApplicationMeasurementMethod;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JMTApplicationTest {

	/**
	 * Source directory of the inheritance scenario; the measuring test expects main to report 4
	 * resources read from it.
	 */
	private static final String NOC = "src/main/java/jmt/test/senarios/noc";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs after every test, so frames one run opened are no longer visible when the next test
	 * counts frames.
	 */
	@After
	public void closeWindows() {
		TestData.disposeFrames();
	}

	/**
	 * Frame.getFrames also returns frames that are already disposed, so only visible frames with
	 * exactly this title are counted.
	 */
	private static int visibleFrames(String title) {
		Frame[] frames = Frame.getFrames();
		int count = 0;
		for (int i = 0; i < frames.length; i++) {
			if (frames[i].isVisible() && frames[i].getTitle().equals(title)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void withoutArgumentsOnlyTheUsageLineIsPrinted() {
		// With no arguments main prints the version header, a blank line and the usage line, and
		// nothing else.
		assertEquals("Java Measurement Tool v0.90\n\nUsage: JMTApplication [-config:file.xml] file[ file[ file...]]]\n",
				TestData.main(new String[0]));
	}

	@Test
	public void measuresTheLocationsAndOpensTheWindow() {
		String out = TestData.main(new String[] { "-config:config.xml", NOC });
		// The (?s) flag and \d+ let the timings take any number of digits; everything else,
		// including the count of 4 resources, must match exactly.
		assertTrue(out, out.matches("(?s)Java Measurement Tool v0\\.90\n\nreading " + NOC
				+ " done in \\d+ ms analysing 4 resources\nmeasuring done in \\d+ ms\n"));
		assertEquals(1, visibleFrames("Java Measurement Tool"));
	}

	@Test
	public void withoutConfigArgumentTheShippedConfigXmlListsEveryMethod() {
		// No -config: argument is given, so main falls back to config.xml in the working
		// directory.
		String out = TestData.main(new String[] { NOC });
		assertTrue(out, out.indexOf("measuring done") > 0);

		// The shipped configuration is loaded again for a fresh code base; putting the classes
		// into a set shows that the 18 methods come from 18 different classes.
		ApplicationMeasurementMethod[] methods = TestData.methods(jmt.codebase.CodeBaseFactory.createCodeBase());
		Set classes = new HashSet();
		for (int i = 0; i < methods.length; i++) {
			classes.add(methods[i].getClass());
		}
		assertEquals(18, classes.size());
		assertEquals(18, methods.length);
	}

	@Test
	public void aMissingLocationAndAFailingResourceAreReportedAndReadingGoesOn() throws Exception {
		// Good.java parses, while Bad.java lacks the semicolon after its field initializer, so
		// reading it fails with a parse exception.
		File dir = TestData.write(folder.newFolder("src"), new String[] {
				"Good.java", "class Good { }",
				"Bad.java", "class Bad { int x = 1 }" });
		// The missing file comes before the directory, so the output shows that reading goes on to
		// the next location after the report.
		String out = TestData.main(new String[] { "-config:config.xml", "missing.java", dir.getPath() });
		assertTrue(out, out.indexOf("The file missing.java does not exsist.\n") > 0);
		assertTrue(out, out.indexOf("Error anaylsing resource: jmt.codebase.javasource.JavaResourceParseException") > 0);
		// Only Good.java is counted, hence 1 resource, and the window still opens.
		assertTrue(out, out.indexOf(" analysing 1 resources\nmeasuring done") > 0);
		assertEquals(1, visibleFrames("Java Measurement Tool"));
	}

	private String configError(String xml) throws Exception {
		// The XML goes into a new temporary file as UTF-8 bytes.
		File config = TestData.write(folder.newFile(), xml.getBytes("UTF-8"));
		return configError(config);
	}

	private String configError(File config) {
		String out = TestData.main(new String[] { "-config:" + config.getPath(), NOC });
		// A configuration error must end the run before any window opens.
		assertEquals(0, visibleFrames("Java Measurement Tool"));
		String prefix = "Java Measurement Tool v0.90\n\njmt.application.ConfigurationException: ";
		assertTrue(out, out.startsWith(prefix));
		// The only newline after the prefix is the last character, so the message is a single
		// line; the returned text lies between the prefix and that newline.
		assertTrue(out, out.endsWith("\n") && out.indexOf('\n', prefix.length()) == out.length() - 1);
		return out.substring(prefix.length(), out.length() - 1);
	}

	private static String method(String clazz, String ranking) {
		// Builds a configuration with a single method element of the given class, with the ranking
		// markup inserted verbatim as its body.
		return "<measurement><method class=\"" + clazz + "\">" + ranking + "</method></measurement>";
	}

	private static String dit(String ranking) {
		return method("jmt.application.measurement.classes.DepthOfInheritanceTree", ranking);
	}

	@Test
	public void eachConfigurationErrorEndsTheRunWithItsMessage() throws Exception {
		// A name in the temporary root that was never created.
		assertEquals("The configuration file nothing.xml does not exsist.", configError(new File(folder.getRoot(), "nothing.xml")));
		// The temporary root is a directory; the message names it by getName rather than by its
		// path.
		assertEquals("The configuration file " + folder.getRoot().getName() + " is not a file.", configError(folder.getRoot()));
		// An unclosed root element; only the fixed start is compared, since the rest is the
		// parser's own text.
		assertTrue(configError("<measurement>").startsWith("The configuration file is not a proper xml file. The XML-parser reported following error: "));
		assertEquals("Missing class attribute of method tag.", configError("<measurement><method/></measurement>"));
		assertEquals("The measurement method jmt.Nothing is unknown.", configError(method("jmt.Nothing", "")));
		// String has no constructor taking a RankingStrategy, nor one taking a RankingStrategy and
		// a CodeBase.
		assertEquals("The measurement method java.lang.String misses a matching constructor for instanciation."
				+ " The signature of the constructor may be (RankingStrategy) or (RankingStrategy, CodeBase).",
				configError(method("java.lang.String", "")));
		assertEquals("The measurement method " + NotAMethod.class.getName() + " is not of type ApplicationMeasurementMethod.",
				configError(method(NotAMethod.class.getName(), "")));
		// HiddenMethod has a public constructor, but its class is package-private.
		assertEquals("The measurement method's constructor of jmt.application.measurement.HiddenMethod is not public.",
				configError(method("jmt.application.measurement.HiddenMethod", "")));
		// Failing's constructor throws after super returns; the message names that exception's
		// class.
		assertEquals("The measurement method's constructor of " + Failing.class.getName()
				+ " could not be invoced. Exception: java.lang.IllegalStateException",
				configError(method(Failing.class.getName(), "")));
		// Abstract has a matching public constructor but cannot be instantiated, so only the start
		// of the message is fixed.
		assertTrue(configError(method(Abstract.class.getName(), ""))
				.startsWith("The measurement method " + Abstract.class.getName() + " could not be instanciated. Exception: java.lang.InstantiationException"));
		// Each ranking case is wrapped by dit into a DepthOfInheritanceTree method, so only the
		// ranking markup varies.
		assertEquals("The strategy type 'cubic' is unknown.", configError(dit("<ranking type=\"cubic\"><point value=\"1\" rank=\"1\"/></ranking>")));
		assertEquals("The value attribute is missing in a point tag.", configError(dit("<ranking><point rank=\"1\"/></ranking>")));
		assertEquals("The rank attribute is missing in a point tag.", configError(dit("<ranking><point value=\"1\"/></ranking>")));
		assertEquals("The value of a point tag is not a proper double value. (value=one)",
				configError(dit("<ranking><point value=\"one\" rank=\"1\"/></ranking>")));
		assertEquals("The weight or left or right of a point tag is not a proper double value. (value=x)",
				configError(dit("<ranking><point value=\"1\" rank=\"1\" weight=\"x\"/></ranking>")));
	}

	@Test
	public void anUnreadableConfigurationFileIsReported() {
		// The anonymous subclass overrides canRead to return false, so the unreadable case is
		// reached without changing any file permissions.
		File unreadable = new File("config.xml") {
			public boolean canRead() {
				return false;
			}
		};
		try {
			new ConfigurationFile(unreadable, jmt.codebase.CodeBaseFactory.createCodeBase());
		} catch (ConfigurationException e) {
			assertEquals("The configuration file config.xml is not readable.", e.getMessage());
			return;
		}
		// Reached only if the constructor returned without throwing.
		throw new AssertionError("no ConfigurationException");
	}

	/** Has the constructor of a method but is none. */
	public static class NotAMethod {
		/**
		 * The constructor fits the (RankingStrategy) signature, but the class does not extend
		 * ApplicationMeasurementMethod.
		 */
		public NotAMethod(jmt.measurement.RankingStrategy strategy) {
		}
	}

	/** A method whose constructor fails. */
	public static class Failing extends jmt.application.measurement.classes.LinesOfCode {
		public Failing(jmt.measurement.RankingStrategy strategy) {
			super(strategy);
			// super completes first, so the failure comes from this subclass and not from
			// LinesOfCode.
			throw new IllegalStateException();
		}
	}

	/** A method that can't be instantiated. */
	public abstract static class Abstract extends jmt.application.measurement.classes.LinesOfCode {
		/**
		 * A public constructor is found by reflection, but invoking it on an abstract class fails.
		 */
		public Abstract(jmt.measurement.RankingStrategy strategy) {
			super(strategy);
		}
	}
}
