package jmt.codebase;

import java.util.Iterator;

/**
 * A common interface of Fields and Methods.
 * 
 */
interface FieldOrMethod extends ClassElement {

    /** An unmodifiable iterator over the attributes */
    Iterator getAttributes();

    /** The modifiers of the field or method */
    Modifier getModifier();

    /** The name of the field or method */
    String getName();

    /** The type of the field/method */
    ClassReference getType();
}
