package jmt.codebase;

/**
 * A interface for fields which are referred by any entity.
 * This is used by the method bodies to refer to fields.
 * 
 */
public interface FieldReference extends FieldOrMethodReference {

    /**
     * Returns the Field to which this instance refers to.
     *
     * @return the Field which is referred.
     * @throws IllegalStateException if there is no referred field, so if isReferring() returns false.
     */
    Field getField();
}
