/*
 * Checks the three ranking strategies (linear, nearest value and plateau) on the same three
 * points: rank 0 at values 0 and 20, and rank 1 at 10. It also checks that a strategy needs at
 * least one point.
 */
package jmt.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RankingTest {

	private static final double DELTA = 1e-3;

	/** Points in no particular order, as the configuration file hands them on. */
	private static RankingPoint[] points(double weight) {
		// The points are out of value order, so the expected ranks hold only if each strategy
		// orders them by value; the third argument is the weight.
		return new RankingPoint[] {
				RankingStrategyFactory.createPoint(20, 0, weight),
				RankingStrategyFactory.createPoint(0, 0, weight),
				RankingStrategyFactory.createPoint(10, 1, weight) };
	}

	@Test
	public void linearInterpolatesBetweenNeighboursAndKeepsTheEndRanksOutside() {
		RankingStrategy linear = RankingStrategyFactory.createLinearInterpolation(points(1));
		// 2.5 is a quarter of the way from 0 to 10, so the rank is 0.25; 15 is halfway from 10 to
		// 20, so 0.5.
		assertEquals(0.25, linear.getRank(2.5), DELTA);
		assertEquals(1, linear.getRank(10), DELTA);
		assertEquals(0.5, linear.getRank(15), DELTA);
		assertEquals(0, linear.getRank(-5), DELTA);
		assertEquals(0, linear.getRank(25), DELTA);
	}

	@Test
	public void nearestTakesTheRankOfTheCloserPointAndTheRightOneOnATie() {
		RankingStrategy nearest = RankingStrategyFactory.createNearestValueInterpolation(points(1));
		assertEquals(0, nearest.getRank(4.9), DELTA);
		// 5 is halfway between 0 and 10, and the tie goes right to rank 1; 15 likewise goes to 20
		// and rank 0.
		assertEquals(1, nearest.getRank(5), DELTA);
		assertEquals(1, nearest.getRank(14.9), DELTA);
		assertEquals(0, nearest.getRank(15), DELTA);
		assertEquals(0, nearest.getRank(-5), DELTA);
		assertEquals(0, nearest.getRank(25), DELTA);
	}

	@Test
	public void plateauIsFlatAtThePointsByWeightAndStraightWithoutWeight() {
		RankingStrategy flat = RankingStrategyFactory.createPlateauInterpolation(points(1));
		RankingStrategy straight = RankingStrategyFactory.createPlateauInterpolation(points(0));
		assertEquals(0.5, flat.getRank(5), DELTA);
		assertEquals(1, flat.getRank(10), DELTA);
		// With weight 1 the curve flattens near each point, so a quarter of the way up it stays
		// under 0.2 instead of 0.25; weight 0 gives the linear ranks.
		double quarter = flat.getRank(2.5);
		assertTrue("rank " + quarter, quarter > 0 && quarter < 0.2);
		assertEquals(0.25, straight.getRank(2.5), DELTA);
		assertEquals(0.75, straight.getRank(12.5), DELTA);
		assertEquals(0, flat.getRank(-5), DELTA);
		assertEquals(0, flat.getRank(25), DELTA);
	}

	@Test(expected = IllegalArgumentException.class)
	public void aRankingNeedsAPoint() {
		RankingStrategyFactory.createLinearInterpolation(new RankingPoint[0]);
	}
}
