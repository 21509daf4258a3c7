package jmt.codebase;

/**
 * An interface offering access to parameters of a method.
 * 
 */
public interface MethodParameters {

    /**
     * Returns the number of parameters.
     */
    int getCount();

    /**
     * Returns the parameter with the specified index.
     * In a list of parameters the first parameter has index 0.
     *
     * @param id the index of the requested parameter.
     * @return the parameter with the specified index.
     * @throws IndexOutOfBoundsException if there are less than id parameters.
     * @see #getParameters()
     */
    ClassReference getParameter(int id) throws IndexOutOfBoundsException;

    /**
     * Returns an array with all parameters.
     * <p/>
     * Changes to the array will have no effect on the MethodParameters,
     * since the array is returned as a copy.
     *
     * @return array of all parameters, an empty array if there are no parameters.
     * @see #getParameter(int)
     * @see #getCount()
     */
    ClassReference[] getParameters();
}
