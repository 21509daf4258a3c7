package jmt.codebase;

/**
 * A field inside a class.
 * 
 */
public interface Field extends FieldOrMethod {}
