package jmt.codebase;

/**
 * A interface for methods which are referred by any entity.
 * <p/>
 * This is used by the method bodys to refer to other methods.
 * 
 */
public interface MethodReference extends FieldOrMethodReference {

    /**
     * Returns the Method to which this instance refers to.
     *
     * @return the Method which is referred.
     * @throws IllegalStateException if there is no referred method, so if isReferring() returns false.
     */
    Method getMethod();

    /**
     * Returns the parameters of the referred method.
     */
    MethodParameters getParameters();
}
