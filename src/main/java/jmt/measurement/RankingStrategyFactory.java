package jmt.measurement;

/**
 * Factory class to create <code>RankingPoint</code>s and
 * <code>RankingStrategy</code>s. See the RankingStrategy
 * documentation for details.
 *
 * @see AbstractRankingPoint
 * @see AbstractLinearInterpolationRankingStrategy
 * @see AbstractNearestValueInterpolationRankingStrategy
 * @see AbstractPlateauInterpolationRankingStrategy
 */

public final class RankingStrategyFactory {
    
    /**
     * Create a RankingPoint.
     *
     * @param value the measurement value of the point
     * @param rank the associated rank of the point
     * @return an instance of the point
     */
    public static RankingPoint createPoint(double value, double rank) {
        // Uses weight 1 on both sides. Weights matter only to the plateau strategy, where 1 gives
        // the flattest ends and 0 a straight line.
        return new AbstractRankingPoint(value,rank,1,1);
    }
    
    /**
     * Create a RankingPoint.
     *
     * @param value the measurement value of the point
     * @param rank the associated rank of the point
     * @param weight the left and right weight of the point
     * @return an instance of the point
     */
    public static RankingPoint createPoint(double value, double rank, double weight) {
        // Sets the same weight on both sides. The plateau strategy clamps values outside [0, 1].
        return new AbstractRankingPoint(value,rank,weight,weight);
    }

    /**
     * Create a RankingPoint.
     *
     * @param value the measurement value of the point
     * @param rank the associated rank of the point
     * @param leftWeight the left weight of the point
     * @param rightWeight the right weight of the point
     * @return an instance of the point
     */
    public static RankingPoint createPoint(double value, double rank, double leftWeight, double rightWeight) {
        // Left and right weights are kept separately. The plateau strategy reads a point's right
        // weight toward its right neighbor and its left weight toward its left neighbor.
        return new AbstractRankingPoint(value,rank,leftWeight,rightWeight);
    }
    
    /**
     * Creates an instance of linear interpolation.
     *
     * @param points the perfomance points
     * @throws IllegalArgumentException if points is null, empty or a point is null
     */
    public static RankingStrategy createLinearInterpolation(RankingPoint[] points) {
        // Null becomes IllegalArgumentException here rather than the constructor's
        // NullPointerException. The constructor sorts a copy, so the caller's array keeps its
        // order.
        if (points == null) {
            throw new IllegalArgumentException();
        }
        return new AbstractLinearInterpolationRankingStrategy(points);
    }    

    /**
     * Creates an instance of nearest value interpolation.
     *
     * @param points the perfomance points
     * @throws IllegalArgumentException if points is null, empty or a point is null
     */
    public static RankingStrategy createNearestValueInterpolation(RankingPoint[] points) {
        // Null becomes IllegalArgumentException here rather than the constructor's
        // NullPointerException.
        if (points == null) {
            throw new IllegalArgumentException();
        }
        return new AbstractNearestValueInterpolationRankingStrategy(points);
    }    

    /**
     * Creates an instance of plateau interpolation.
     *
     * @param points the perfomance points
     * @throws IllegalArgumentException if points is null, empty or a point is null
     */
    public static RankingStrategy createPlateauInterpolation(RankingPoint[] points) {
        // Null becomes IllegalArgumentException here rather than the constructor's
        // NullPointerException.
        if (points == null) {
            throw new IllegalArgumentException();
        }
        return new AbstractPlateauInterpolationRankingStrategy(points);
    }    
}
