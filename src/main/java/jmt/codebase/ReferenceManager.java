package jmt.codebase;

/**
 * A ReferenceManager allows to make sure there is only the same
 * instance of LeafReferences for a specific target.
 * 
 */

public interface ReferenceManager {

    /** Creation of class root reference */
    ClassReference getClassRef(ClassName name);

    /** Creation of field root reference */
    FieldReference getFieldRef(ClassReference owner, String name);

    /** Creation of method root reference */
    MethodReference getMethodRef(ClassReference owner, String name, MethodParameters params);

    /** Contains of class root reference */
    boolean isContainingClassRef(ClassName name);

    /** Contains of field root reference */
    boolean isContainingFieldRef(ClassReference owner, String name);

    /** Contains of method root reference */
    boolean isContainingMethodRef(ClassReference owner, String name, MethodParameters params);
}
