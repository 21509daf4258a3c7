package jmt.measurement;

import java.util.List;

/**
 * This class implements the interpolation usally applied to measurement data
 * that are mainly constant, but change suddently at a certain values.
 * The rank is determined by the closest marker.
 *
 */
class AbstractNearestValueInterpolationRankingStrategy
    extends AbstractRankingStrategy
{
	/**
     * Constructor
     *
     * @param points the performance points
     * @throws NullPointerException if points is null
     * @throws IllegalArgumentException if points is empty or a point is null
     */
    AbstractNearestValueInterpolationRankingStrategy (RankingPoint[] points) {
        super(points);
    }
    
    /**
     * Constructor
     *
     * @param points the performance points
     * @throws NullPointerException if points is null
     * @throws IllegalArgumentException if points is empty or a point is null
     */
    AbstractNearestValueInterpolationRankingStrategy (List points) {
        super(points);
    }

    /**
     * Gets the rank of a object value.
     *
     * @param value the object value
     * @return the rank
     */
    public double getRank(double value) {
        // Returns the rank of whichever neighbor is closer. Outside the outermost points, the end
        // point's rank is used.
        RankingPoint left  = nearestLeftPoint(value);
        RankingPoint right = nearestRightPoint(value);
        double mu;
        
        if ( (left != null) && (right != null) ) {
            mu = (right.value()-left.value());
            // mu lies in (0, 1] because left.value() < value <= right.value(). Example: neighbors
            // at 10 and 20 with value 15 give mu 0.5, which goes to the right point, so a tie
            // always goes right.
            mu = (value-left.value())/mu;
            
            if ( mu < 0 ) {
                mu = -mu;
            }
            if ( mu < 0.5 ) {
                return left.rank();
            } else {
                return right.rank();
            }
        }
        if (right == null) {
            return left.rank();
        }
        return right.rank();
    }
}
