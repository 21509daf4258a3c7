package jmt.codebase;

/**
 * Represents an array member variable reference. This just implements the referred array
 * an the count of dimensions.
 */
public interface ArrayReference extends ClassReference
{
	/**
	 * Gets the dimension count.
	 * @return the dimension count
	 */
	int getDimension();
	
	/**
	 * Gets the base type of the array.
	 * @return the base type of the array
	 */
	ClassReference getType();
}
