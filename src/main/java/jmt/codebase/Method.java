package jmt.codebase;

/**
 * A method inside a class.
 * 
 */
public interface Method extends FieldOrMethod {

    /**
     * Returns the parameters of this method.
     */
    MethodParameters getParameters();

    /**
     * Method is a constructor (kind of).
     */
    boolean isConstructor();
}
