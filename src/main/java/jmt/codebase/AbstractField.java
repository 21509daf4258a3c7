/*
 * A field model whose equality needs the base owner, name and type check and also requires the
 * other object to be a Field.
 */
package jmt.codebase;

class AbstractField extends AbstractFieldOrMethod implements Field
{
	AbstractField(final ClassReference owner, final String name, final Modifier modifier, final ClassReference type)
	{
		super(owner, name, modifier, type);
	}
	
	public boolean equals(final Object object)
	{
		if (object == this)
			return true;
		
		if ((object instanceof Field) && super.equals(object))
			return true;
		else
			return false;
	}
}
