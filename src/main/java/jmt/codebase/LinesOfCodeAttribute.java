/*
 * Attribute exposing a single count, read through getCount.
 */
package jmt.codebase;

/**
 * LinesOfCode attribute
 * 
 */
public interface LinesOfCodeAttribute extends Attribute {

    public int getCount();
}
