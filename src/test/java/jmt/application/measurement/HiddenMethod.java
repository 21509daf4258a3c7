package jmt.application.measurement;

import jmt.measurement.RankingStrategy;

/**
 * A measurement method whose class is not public, for the configuration error that tells so.
 */
class HiddenMethod extends jmt.application.measurement.classes.LinesOfCode {
	public HiddenMethod(RankingStrategy strategy) {
		super(strategy);
	}
}
