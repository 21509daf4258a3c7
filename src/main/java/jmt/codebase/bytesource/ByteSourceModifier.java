package jmt.codebase.bytesource;

import jmt.codebase.Modifier;

/**
 * This interface represents a class modifier.
 */
interface ByteSourceModifier extends Modifier {
}

// vim600: set foldmethod=marker: set foldlevel=0:
