package jmt.measurement;

import java.util.List;

/**
 * This class implements the interpolation which uses Bezier curves
 * to laminate.
 * The interpolation is only a C0 interpolation and the weights of
 * the points specify the curve of the function.
 *
 */
class AbstractPlateauInterpolationRankingStrategy
    extends AbstractRankingStrategy
{

    /**
     * Constructor
     *
     * @param points the performance points
     * @throws NullPointerException if points is null
     * @throws IllegalArgumentException if points is empty or a point is null
     */
    AbstractPlateauInterpolationRankingStrategy(RankingPoint[] points) {
        super(points);
    }

    /**
     * Constructor
     *
     * @param points the performance points
     * @throws NullPointerException if points is null
     * @throws IllegalArgumentException if points is empty or a point is null
     */
    AbstractPlateauInterpolationRankingStrategy(List points) {
        super(points);
    }

    /**
     * Interpolates a curve defined by bezier points. The point on the
     * curve is stored in x[0] and y[0].
     *
     * @param x coordinates of x bezier points
     * @param y coordinates of y bezier points
     * @param t fraction in the range [0..1] which specifies the point on which the result has to be calculated
     */
    private void bezierInterpolation(double[] x, double[] y, double t) {
        // De Casteljau reduction of four control points. Each pass overwrites the lower entries,
        // so the arrays are consumed and the curve point ends in x[0], y[0].
        for (int j=4; j>0; j--) {
            for (int i=1; i<j; i++) {
                x[i-1] = t*x[i] + (1-t)*x[i-1];
                y[i-1] = t*y[i] + (1-t)*y[i-1];
            }
        }
    }

    /**
     * Creates intermediate points for the bezier curve.
     *
     * @param x coordinates of x bezier points
     * @param y coordinates of y bezier points
     * @param lWeight weight for left point
     * @param rWeight weight for right point
     */
    private void createWeightPoints(double[] x, double[] y, double lWeight, double rWeight) {
        if (lWeight < 0) {
            lWeight=0;
        } else if (lWeight > 1) {
            lWeight=1;
        }
        if (rWeight < 0) {
            rWeight=0;
        } else if (rWeight > 1) {
            rWeight=1;
        }
        // Weights are clamped to [0, 1]. The inner control points keep the end heights, so the
        // curve is flat at both ends. Weight 0 puts them on the end points and gives a straight
        // line; weight 1 moves each to the opposite end's x.
        x[1] = x[0]*(1-lWeight) + x[3]*lWeight;
        y[1] = y[0];
        x[2] = x[0]*rWeight + x[3]*(1-rWeight);
        y[2] = y[3];
    }

    /**
     * Gets the rank of a object value.
     *
     * @param value the object value
     * @return the rank
     */
    public double getRank(double value) {
        RankingPoint left  = nearestLeftPoint(value);
        RankingPoint right = nearestRightPoint(value);
        if ( (left != null) && (right != null) ) {
            double[] bx = new double[4],by = new double[4];

            // create the four bezier points for the laminated curve
            bx[0] = 0;
            // Coordinates are relative to the left point, which sits at the origin. The left
            // point's right weight shapes the start, and the right point's left weight shapes the
            // end.
            bx[3] = right.value()-left.value();
            by[0] = 0;
            by[3] = right.rank()-left.rank();
            createWeightPoints(bx,by,left.rightWeight(),right.leftWeight());

            // search value on the bezier curve
            value = value-left.value();

            // create two helper points that contain the found values
            double[] bvx = {bx[0],bx[3]};
            double[] bvy = {by[0],by[3]};
            double[] st = {0,1};

            // value now lies in (0, bx[3]], so this first guess is in (0, 1].
            double t = value/bx[3];
            // search the right point by half the interval
            for (int nn=10;nn>0;nn--) {
                // Bisection on t, assuming x(t) grows with t. st holds the bracket in t, and bvx,
                // bvy hold the curve points at its ends.
                double px;

                // test calculated points
                double[] tx = (double[])bx.clone();
                double[] ty = (double[])by.clone();
                bezierInterpolation(tx,ty,t);
                px = tx[0];
                if (value > px) {
                    bvx[0] = px; bvy[0] = ty[0]; st[0] = t;
                } else if (value <= px) {
                    bvx[1] = px; bvy[1] = ty[0]; st[1] = t;
                }


                t = (st[0]+st[1])/2;


            }
            // return the rank found
            t = (value-bx[0]-bvx[0])/(bvx[1]-bvx[0]);
            return t*bvy[1] + (1-t)*bvy[0] + left.rank();
        }
        if (right == null) {
            return left.rank();
        }
        return right.rank();
    }
}
