package jmt.application.views;

import jmt.codebase.Modifier;

/**
 * This interface provides the access type of a method, field or class
 * declaration. The type is represented as a Modifier instance to
 * provide improved type flexibility. Moreover, the type property allows
 * for caching of type objects too, which helps reduce overhead.
 *
 * A package is represented by a type whose Modifier is null.
 *
 * @see jmt.codebase.Modifier
 */
interface Type extends Comparable {

    /**
     * Returns the modifier of the access type. A value of null is used
     * to signify the package itself.
     *
     * @return the modifier of the access type.
     * @see jmt.codebase.Modifier
     */
    public Modifier getModifier();

    /**
     * Returns true when the type represent the package.
     *
     * @return true when the type represent the package.
     */
    public boolean isPackage();

}
