/*
 * A class model holding a name, a modifier, an optional superclass and a copy of its implemented
 * interfaces, all checked for null when it is built. The interfaces are handed out through an
 * iterator that doesn't allow removal.
 */
package jmt.codebase;

import java.util.Iterator;

class AbstractClass extends AbstractClassOrInterface implements Class
{
	AbstractClass(final ClassName name, final Modifier modifier, final ClassReference superclass, ClassReference[] interfaces, final MutableClassElements elements)
	{
		super(name, modifier, elements);

		if ((name == null) || (elements == null) || (interfaces == null))
			throw new NullPointerException();
		
		// A null superclass is accepted only for the java.lang.Object name given by
		// ClassNameFactory.
		if ((superclass == null) && !(name.equals(ClassNameFactory.getJavaLangObject())))
			throw new IllegalArgumentException("only the java.lang.Object class may have no superclass");
			
		// Cloning first means later changes to the caller's array never reach this object, and the
		// null check then runs over the copy.
		interfaces = (ClassReference[]) interfaces.clone();
		for (int i = 0; i < interfaces.length; i++)
			if (interfaces[i] == null)
				throw new NullPointerException("the interface " + i + " is null");
		
		this.superclass = superclass;
		this.interfaces = interfaces;
	}
	
	public Iterator getInterfaces()
	{
		return new NoRemoveIterator(interfaces);
	}

	public int getInterfaceCount()
	{
		return interfaces.length;
	}
	
	public ClassReference getSuperclass()
	{
		return superclass;
	}

	private final ClassReference superclass;
	private final ClassReference[] interfaces;
}
