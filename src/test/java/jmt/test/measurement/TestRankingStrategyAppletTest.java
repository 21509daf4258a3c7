package jmt.test.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class TestRankingStrategyAppletTest {

	/** The rows of the image column x that are drawn black. */
	private static int blackRows(BufferedImage image, int x) {
		int count = 0;
		for (int y = 0; y < image.getHeight(); y++) {
			if ((image.getRGB(x, y) & 0xFFFFFF) == 0) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void drawsThePlateauCurveAcrossTheWholeWidth() {
		TestRankingStrategyApplet applet = new TestRankingStrategyApplet();
		applet.setSize(300, 200);
		applet.init();

		BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, 300, 200);
		g.setColor(java.awt.Color.black);
		applet.paint(g);

		// "No strategy set!" would stand in the upper left corner alone
		for (int x = 1; x < 299; x += 10) {
			assertTrue("column " + x, blackRows(image, x) > 0);
		}
		// the ranks run from -20 to 10, drawn between 175 and 25 pixels from the top
		int highest = 200, lowest = 0;
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 200; y++) {
				if ((image.getRGB(x, y) & 0xFFFFFF) == 0) {
					highest = Math.min(highest, y);
					lowest = Math.max(lowest, y);
				}
			}
		}
		assertEquals(25, highest);
		assertEquals(175, lowest);
	}
}
