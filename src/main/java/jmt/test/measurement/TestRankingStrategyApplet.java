/*
 * Configures the viewer applet to show a plateau interpolation through four ranking points after
 * the base setup runs.
 */
package jmt.test.measurement;

import jmt.measurement.RankingPoint;
import jmt.measurement.RankingStrategyFactory;
import jmt.measurement.ViewRankingStrategyApplet;

public class TestRankingStrategyApplet extends ViewRankingStrategyApplet {
	public void init() {
		super.init();

		RankingPoint[] points = {
				RankingStrategyFactory.createPoint(-10.0, 10.0, 1.0),
				RankingStrategyFactory.createPoint(0.0, 0.0, 1.0),
				RankingStrategyFactory.createPoint(10.0, -20.0, 0.0, 0.3),
				RankingStrategyFactory.createPoint(20.0, 10.0) };

		setStrategy(RankingStrategyFactory.createPlateauInterpolation(points));
		// The range matches the first coordinates of the first and last points, -10 and 20.
		setRange(-10.0, 20.0);
	}
}
