package jmt.codebase;

/**
 * Common interface for references.
 * 
 */
public interface Reference {

    /**
     * Returns whether the reference is referring.
     *
     * @return the result of the method.
     */
    boolean isReferring();

    /**
     * Sets the reference to the target object.
     * <p/>
     * If the class is mutable than often the set method can be found at the
     * inherit leaf in the class hierarchy.
     *
     * @param value the object to which the reference should refer.
     * @throws UnsupportedOperationException A interface must not have any side effects on the reference manager and must
     *                                       therefore throw this exception if the value can NOT be changed after a new value (instance) has been
     *                                       created. No side effects should occur, by calling the set method and throwing this exception.<br><br>
     *                                       If the class is mutable this method should be public otherwise it can have any visibility (and
     *                                       parameterless set methods which initialize other fields are ok for this interface).
     */
    void set(Object value) throws UnsupportedOperationException;
}
