/*
 * Extends Modifier with setFlag, which returns a modifier with one more keyword set.
 */
package jmt.codebase.javasource;

import jmt.codebase.Modifier;

interface JavaSourceModifier extends Modifier {

	public JavaSourceModifier setFlag(String modkey);

}
