package jmt.application;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.zip.ZipFile;

import jmt.application.elements.Element;
import jmt.application.elements.ElementFactory;
import jmt.application.elements.ElementManager;
import jmt.application.elements.ElementSet;
import jmt.application.measurement.ApplicationMeasurementMethod;
import jmt.codebase.CodeBase;
import jmt.codebase.CodeBaseFactory;
import jmt.codebase.io.ResourceFactory;
import jmt.codebase.io.Resources;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;

import org.apache.crimson.tree.ElementNode;

/**
 * Test data and the program's own ways of joining its parts, shared by the tests.
 */
public class TestData {

	/** The Crimson jar on the test class path: class files of versions 45.3 and 46 to 48. */
	public static File crimsonJar() throws Exception {
		return new File(ElementNode.class.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	/** The bytes of an entry of the Crimson jar. */
	public static byte[] crimsonEntry(String name) throws Exception {
		ZipFile jar = new ZipFile(crimsonJar());
		InputStream in = jar.getInputStream(jar.getEntry(name));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int read; (read = in.read(buffer)) != -1;) {
			out.write(buffer, 0, read);
		}
		jar.close();
		return out.toByteArray();
	}

	/** Writes each (path, content) pair below the folder and returns the folder. */
	public static File write(File folder, String[] pathsAndContents) throws IOException {
		for (int i = 0; i < pathsAndContents.length; i += 2) {
			write(new File(folder, pathsAndContents[i]), pathsAndContents[i + 1].getBytes("UTF-8"));
		}
		return folder;
	}

	/** Writes the bytes to the file, making its folders. */
	public static File write(File file, byte[] content) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(content);
		out.close();
		return file;
	}

	/** Reads every location into one new code base, as JMTApplication does. */
	public static CodeBase read(String[] locations) throws Exception {
		CodeBase codebase = CodeBaseFactory.createCodeBase();
		for (int i = 0; i < locations.length; i++) {
			Resources resources = ResourceFactory.createResources(locations[i]);
			while (resources.hasNext()) {
				codebase.addResource(resources.next());
			}
		}
		return codebase;
	}

	/** The measurement methods of the shipped config.xml for the code base. */
	public static ApplicationMeasurementMethod[] methods(CodeBase codebase) {
		return new ConfigurationFile(new File("config.xml"), codebase).getMethods();
	}

	/** Measures the locations with the shipped configuration, as ApplicationFrame does. */
	public static Measured measure(String[] locations) throws Exception {
		CodeBase codebase = read(locations);
		ApplicationMeasurementMethod[] methods = methods(codebase);
		return new Measured(methods, ElementFactory.createManager(codebase, MeasurementFactory.createMethodSet(methods)));
	}

	/** Runs JMTApplication.main and returns what it printed. */
	public static String main(String[] args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			JMTApplication.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	/** Disposes every frame without closing it, so that no frame ends the test run. */
	public static void disposeFrames() {
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			frames[i].dispose();
		}
	}

	/** The toString of each object of the iterator, sorted. */
	public static String sorted(Iterator it) {
		TreeSet set = new TreeSet();
		while (it.hasNext()) {
			set.add(it.next().toString());
		}
		return set.toString();
	}

	/** The element whose toString is the name, or null. */
	public static Element find(ElementSet set, String name) {
		for (int i = 0; i < set.size(); i++) {
			if (set.get(i).toString().equals(name)) {
				return set.get(i);
			}
		}
		return null;
	}

	/** Measured elements with the methods whose results they hold. */
	public static class Measured {
		public final ApplicationMeasurementMethod[] methods;
		public final ElementManager manager;

		Measured(ApplicationMeasurementMethod[] methods, ElementManager manager) {
			this.methods = methods;
			this.manager = manager;
		}

		/** The value of the method, named by its class, for the element of the set, or null. */
		public Double value(ElementSet set, String element, String method) {
			Element found = find(set, element);
			if (found == null) {
				throw new AssertionError("no element " + element);
			}
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getClass().getName().equals("jmt.application.measurement." + method)) {
					MeasurementResult result = found.getResults().get(i);
					return result == null ? null : new Double(result.getValue());
				}
			}
			throw new AssertionError("no method " + method);
		}
	}
}
