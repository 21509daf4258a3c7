package jmt.application.views;

/**
 * this class basically implements the {@link jmt.application.views.Quality} interface. 
 */
class AbstractQuality implements Quality
{
	/**
	 * Always within 0 to 100 once constructed, since the constructor rejects anything else.
	 */
	private final int	quality;
	
	/**
	 * This constructor uses <code>quality</code> as defferenciation 
	 * value.
	 * 
	 * @param quality the quality
	 * @throws IndexOutOfBoundsException if <code>quality</code> is 
	 * <code> &lt; 0 || quality &gt; 100 </code>
	 */
	public AbstractQuality(int quality)
	{
		// Both bounds are inclusive, so 0 and 100 are accepted and 101 or -1 throw.
		if(quality>=0 && quality<=100)
			this.quality = quality;
		else throw new IndexOutOfBoundsException("the quality value "+quality+" is out of bounds");
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o)
	{
		if(o != this)
		{
			Quality type = (Quality)o;
			if(o == null)
				return -1;
			// A positive result means this quality is higher, e.g. 80 against 50 gives 30.
			return (getQuality()-type.getQuality());
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if(o == this)
			return true;
		else if(o instanceof Quality)
			if(((Quality)o).getQuality()==getQuality())
				return true;
		return false;
	}

	/* (non-Javadoc)
	 * @see jmt.application.views.Quality#getQuality()
	 */
	public int getQuality()
	{
		return quality;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Equal qualities give equal hash codes, matching equals.
		return quality;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return Integer.toString(quality) + '%';
	}
}
