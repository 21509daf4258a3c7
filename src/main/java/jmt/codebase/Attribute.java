package jmt.codebase;

/**
 * Represents an abstract attribute for a class or code element.
 * This type is declared as empty interface, because hopefully
 * it will be a long and happy live as a marker interface.
 * The attributes are used to define some features of the class
 * elements.
 */
public  interface Attribute
{
}
