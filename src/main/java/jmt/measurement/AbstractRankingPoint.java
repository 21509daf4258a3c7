package jmt.measurement;

/**
 * Base class for rank points.
 * 
 * @see RankingPoint
 */

class AbstractRankingPoint
    implements RankingPoint
{
    /**
     * the value of the point.
     */
    private final double value;
    
    /**
     * the associated rank of the point.
     */
    private final double rank;
    
    /**
     * the left weight of the point.
     */
    private final double leftWeight;
    
    /**
     * the right weight of the point.
     */
    private final double rightWeight;

    /**
     * Constructor
     *
     * @param value the value of the point
     * @param rank the associated rank of the point
     * @param leftWeight the left weight of the point
     * @param rightWeight the right weight of the point
     */
    public AbstractRankingPoint(double value, double rank, double leftWeight, double rightWeight) {
        // No checks are made. Weights outside [0, 1] are kept as given and are only clamped where
        // the plateau strategy uses them.
        this.value = value;
        this.rank = rank;
        this.leftWeight = leftWeight;
        this.rightWeight = rightWeight;
    }

	/**
	 * Indicates whether some other object is "equal to" this one.
	 *
	 * @param obj the reference object with which to compare.
	 * @return true  if this object is the same as the obj
	 *			 argument; false otherwise.
	 */
	public boolean equals(Object obj) {
		// A point may equal any RankingPoint implementation; all four fields must match exactly
		// with ==.
		if(this == obj) {
			return true;
		}
		if(obj instanceof RankingPoint) {
			RankingPoint p = (RankingPoint) obj;
			if( value == p.value() && rank == p.rank() && leftWeight == p.leftWeight() && rightWeight == p.rightWeight() ) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Returns a hash code value for the object. 
	 * @return a hash code value for this object.
	 */
	public int hashCode() {
		// Only the value is hashed, so points that differ just in rank or weights share a hash.
		// The cast keeps the low 32 bits of the bit pattern.
		return (int) Double.doubleToLongBits(value);
	}
	
    /**
     * Gets the value of the point.
     *
     * @return the value of the point
     */
    public double value() {
        return value;
    }

    /**
     * Gets the associated rank of the point.
     *
     * @return the associated rank of the point
     */
    public double rank() {
        return rank;
    }

    /**
     * Gets the right weight of the point.
     *
     * @return the right weight of the point
     */
    public double rightWeight() {
        return rightWeight;
    }

    /**
     * Gets the left weight of the point.
     *
     * @return the left weight of the point
     */
    public double leftWeight() {
        return leftWeight;
    }
  /**
     * Creates a string which represent this RankingPoint. 
     */
     public String toString() {
          // Format is "value , rank , leftWeight , rightWeight", e.g. "10.0 , 50.0 , 1.0 , 1.0".
          StringBuffer buffer = new StringBuffer();
          buffer.append(value);
          buffer.append(" , ");
          buffer.append(rank);
          buffer.append(" , ");
          buffer.append(leftWeight);
          buffer.append(" , ");
          buffer.append(rightWeight);
          return buffer.toString();
     }
}
