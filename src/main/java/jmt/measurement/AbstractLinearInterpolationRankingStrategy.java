package jmt.measurement;

import java.util.List;

/**
 * This class implements the linear interpolation of both neighbors.
 * If only one neighbor exists, the rank of this point is returned.
 *
 * @see RankingPoint
 */

class AbstractLinearInterpolationRankingStrategy
    extends AbstractRankingStrategy
{
    
    /**
     * Constructor
     *
     * @param points the perfomance points
     * @throws NullPointerException if points is null
     * @throws IllegalArgumentException if points is empty or a point is null
     */
    AbstractLinearInterpolationRankingStrategy(RankingPoint[] points) {
        super(points);
    }
    
    /**
     * Constructor
     *
     * @param points the perfomance points
     * @throws NullPointerException if points is null
     * @throws IllegalArgumentException if points is empty or a point is null
     */
    AbstractLinearInterpolationRankingStrategy(List points) {
        super(points);
    }
    
    /**
     * Gets the rank of a value.
     *
     * @param value the object value
     * @return the rank of this object
     */
    public double getRank(double value) {
        RankingPoint left  = nearestLeftPoint(value);
        RankingPoint right = nearestRightPoint(value);
        if ( (left != null) && (right != null) ) {
            double m = (right.value()-left.value());
            // When both neighbors exist, left.value() < value <= right.value(), so the divisor is
            // positive. Example: points (10, 0) and (20, 100) with value 15 give slope 10 and rank
            // 0 + 5*10 = 50.
            m = (right.rank()-left.rank())/m;
            value = value-left.value();
            return left.rank()+(value*m);
        }
        if (right == null)
            return left.rank();
        return right.rank();
    }
}
