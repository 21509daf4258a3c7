/*
 * Stand-in for an applet viewer, which the JDK no longer has. It is not part
 * of JMT: it only shows an applet of JMT in a window.
 *
 * Run it as a single source file, with the applet class as its argument:
 *   java -cp target/classes stubs/AppletViewer.java jmt.test.measurement.TestRankingStrategyApplet
 */

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Creates the named applet, puts it in a frame, calls init() and start() and
 * shows the frame. Closing the frame calls stop() and destroy() and ends the
 * program.
 */
public class AppletViewer {

	/**
	 * Shows the applet whose class is named by the first argument.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("Usage: AppletViewer applet.class.Name");
			return;
		}
		final Applet applet = (Applet) Class.forName(args[0]).newInstance();
		final Frame frame = new Frame(args[0]);

		frame.add(applet);
		frame.setSize(400, 300);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				frame.dispose();
				System.exit(0);
			}
		});
		applet.init();
		applet.start();
		frame.setVisible(true);
	}
}
