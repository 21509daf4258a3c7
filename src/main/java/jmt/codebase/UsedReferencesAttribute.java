package jmt.codebase;

import java.util.Iterator;

/**
 * A UsedReferencesAttribute attribute.
 * Methods refering to lists of used references of a class.
 * 
 */


public interface UsedReferencesAttribute extends Attribute {
    /**
     * Returns the number of used classes.
     */
    int getClassCount();

    /**
     * Returns the ClassReferences to the used classes.
     */
    Iterator getClassRefs();

    /**
     * Returns the number of used fields.
     */
    int getFieldCount();

    /**
     * Returns the FieldReferences to the used fields.
     */
    Iterator getFieldRefs();

    /**
     * Returns the number of used methods.
     */
    int getMethodCount();

    /**
     * Returns the MethodReferences to the used methods.
     */
    Iterator getMethodRefs();
}
