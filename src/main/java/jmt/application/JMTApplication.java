package jmt.application;

import java.io.File;

import javax.swing.JFrame;

import jmt.application.measurement.ApplicationMeasurementMethod;
import jmt.application.views.ApplicationFrame;
import jmt.codebase.CodeBase;
import jmt.codebase.CodeBaseFactory;
import jmt.codebase.io.ResourceFactory;
import jmt.codebase.io.Resources;

/**
 * The <tt>JMTApplication</tt> is the "public static void main"-method
 * of JMT. It parses the arguments, reads the configuration file,
 * analyses the resources and opens a new ApplicationFrame, which
 * displays the result.<br>
 * The arguments may be config: &lt;config file&gt; and arbitrary many
 * locations, which will be analised.<br>
 * e.g. "java jmt.application.JMTApplication -config:config.xml /dir dir.jar"
 *
 * @see jmt.application.ConfigurationFile
 * @see jmt.application.views.ApplicationFrame
 * @see jmt.codebase.io.Resources
 */
public class JMTApplication {
	/**
	 * Starts the JMT-Application.
	 */
	public static void main(String[] args) {
		System.out.println("Java Measurement Tool v0.90\n");

		//adding a trap for incorrect launching
		if (args.length == 0) {
			// Without arguments only the usage line is printed; no configuration is read.
			System.out.println("Usage: JMTApplication [-config:file.xml] file[ file[ file...]]]");
			return;
		}

		try {
			// The codebase is handed to the methods before any resource is added; they hold the
			// same object, which is filled afterwards.
			CodeBase codebase = CodeBaseFactory.createCodeBase();
			ApplicationMeasurementMethod[] methods = processArguments(args, codebase);

			// create the ressources and fill the codebase
			for (int index = 0; index < args.length; index++) {
				// Every argument starting with - is skipped here, including -config:.
				if (!args[index].startsWith("-")) {
					long partTime = System.currentTimeMillis();
					File root = new File(args[index]);

					// A missing location is only reported; reading goes on with the next one.
					if (!root.exists()) {
						System.out.println(new StringBuffer("The file ").append(args[index]).append(" does not exsist.").toString());
						continue;
					}

					Resources resources = ResourceFactory.createResources(root);
					int resourceCounter = 0;

					System.out.print(new StringBuffer("reading ").append(args[index]).toString());
					while (resources.hasNext()) {
						// A failing resource is reported and skipped; resourceCounter counts only
						// resources actually added.
						try {
							codebase.addResource(resources.next());
							resourceCounter++;
						} catch (Exception e) {
							System.out.println(new StringBuffer("Error anaylsing resource: ").append(e).toString());
						}
					}
					System.out.println(new StringBuffer(" done in ").append(System.currentTimeMillis() - partTime).append(" ms").append(" analysing ").append(resourceCounter).append(" resources").toString());
				}
			}

			// create the application frame
			long startTime = System.currentTimeMillis();
			System.out.print("measuring ");
			// The time printed after "measuring" is the time taken to construct the frame.
			JFrame frame = new ApplicationFrame(codebase, methods);
			System.out.println(new StringBuffer("done in ").append(System.currentTimeMillis() - startTime).append(" ms").toString());
			frame.setSize(500, 400);
			frame.setVisible(true);
		} catch (Exception e) {
			// ConfigurationException is unchecked, so configuration errors also end here and are
			// only printed.
			System.out.println(e);
		}
	}

	/**
	 * Processes the arguments, reads the configuration file
	 * if passed and returns a collection of methods.
	 */
	static private ApplicationMeasurementMethod[] processArguments(String[] args, CodeBase codebase) {
		if (args == null) {
			throw new NullPointerException();
		}

		// assign the parameters 
		for (int index = 0; index < args.length; index++) {
			String command = args[index];
			// Only the first -config: argument is used; later ones are ignored.
			if (command.startsWith("-config:")) {
				// 8 is the length of "-config:", so "-config:my.xml" yields "my.xml".
				String configFile = command.substring(8);
				ConfigurationFile config = new ConfigurationFile(new File(configFile), codebase);
				return config.getMethods();
			}
		}

		// there was not configuration file found, try the default
		String configFile = "config.xml";
		// Without -config:, config.xml relative to the working directory is required; if absent, a
		// ConfigurationException ends the run.
		ConfigurationFile config = new ConfigurationFile(new File(configFile), codebase);
		return config.getMethods();
	}
}
