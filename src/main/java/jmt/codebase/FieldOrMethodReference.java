package jmt.codebase;

/**
 * Common interface of field and method references.
 * 
 */
public interface FieldOrMethodReference extends Reference {

    /**
     * Returns the name of the field or method.
     */
    String getName();

    /**
     * Returns the reference to the owning class of the field or method.
     */
    ClassReference getOwner();
}
