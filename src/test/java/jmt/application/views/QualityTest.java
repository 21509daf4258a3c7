/*
 * Checks two parts of the quality display. The first is the table model's Quality column, built
 * from three measurement methods over one parsed class. The second is a quality icon that paints
 * one horizontal stripe of a stars image, chosen by the quality set on it. The first test writes a
 * source into the temporary folder, reads it into a code base, builds elements and then looks the
 * value up in the model. The second builds an image whose pixel values name their stripe.
 */
package jmt.application.views;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import jmt.application.TestData;
import jmt.application.elements.ElementFactory;
import jmt.application.elements.ElementManager;
import jmt.application.measurement.classes.LinesOfCode;
import jmt.application.measurement.classes.WeightedAttributesPerClass;
import jmt.application.measurement.classes.WeightedMethodsPerClass;
import jmt.codebase.CodeBase;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementMethod;
import jmt.measurement.MeasurementMethodSet;
import jmt.measurement.RankingPoint;
import jmt.measurement.RankingStrategy;
import jmt.measurement.RankingStrategyFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QualityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds a two-point linear ranking; when both points share a rank, as in the WAC and LOC
	 * rankings below, every value gets that one rank.
	 */
	private static RankingStrategy linear(double value1, double rank1, double value2, double rank2) {
		return RankingStrategyFactory.createLinearInterpolation(new RankingPoint[] {
				RankingStrategyFactory.createPoint(value1, rank1), RankingStrategyFactory.createPoint(value2, rank2) });
	}

	/**
	 * A class with two methods and a field: WMC 2 ranks 0.5, WAC 1 ranks 2 and counts as 1,
	 * LOC 0 ranks -1 and counts as 0, so the quality is (0.5 + 1 + 0) / 3 = 50 %.
	 */
	@Test
	public void theQualityColumnAveragesTheRanksClampedToZeroAndOne() throws Exception {
		TestData.write(folder.getRoot(), new String[] { "X.java", "class X { int f; void a() { } void b() { } }" });
		CodeBase codebase = TestData.read(new String[] { folder.getRoot().getPath() });
		MeasurementMethodSet methods = MeasurementFactory.createMethodSet(new MeasurementMethod[] {
				new WeightedMethodsPerClass(linear(0, 0, 4, 1)),
				new WeightedAttributesPerClass(linear(0, 2, 1, 2)),
				new LinesOfCode(linear(0, -1, 1, -1)) });
		ElementManager manager = ElementFactory.createManager(codebase, methods);
		ElementTableModel model = ElementTableFactory.createModel(manager.getClasses(), manager, methods);
		// Scans column names from index 0 until it reaches Quality, so the test depends on that
		// column existing, not on where it sits.
		int quality = 0;
		while (!model.getColumnName(quality).equals("Quality")) {
			quality++;
		}
		assertEquals(50, ((Quality) model.getValueAt(0, quality)).getQuality());
	}

	/** A quality set on an icon paints its own stripe: the stars image's stripe n is gray n. */
	@Test
	public void aQualityIconPaintsTheStarsOfTheQualitySetOnIt() {
		BufferedImage stars = new BufferedImage(37, 91, BufferedImage.TYPE_INT_RGB);
		// The 91 rows form seven stripes of 13 rows, and every pixel of stripe n holds the value
		// n, so one painted pixel tells which stripe was drawn.
		for (int y = 0; y < 91; y++) {
			for (int x = 0; x < 37; x++) {
				stars.setRGB(x, y, y / 13);
			}
		}
		AbstractQualityIcon icon = new AbstractQualityIcon(ElementTableFactory.createQuality(0), stars);
		icon.setQuality(ElementTableFactory.createQuality(50));
		// The target is one stripe high, 13 rows.
		BufferedImage painted = new BufferedImage(37, 13, BufferedImage.TYPE_INT_RGB);
		icon.paintIcon(null, painted.getGraphics(), 0, 0);
		// Masking with 0xffffff drops the alpha byte that getRGB returns and leaves the stripe
		// number; 3 is expected for quality 50, although the icon was built with 0.
		assertEquals(3, painted.getRGB(5, 5) & 0xffffff);
	}
}
