/*
 * Turns a Modifier into a sortable, printable type descriptor, with a null modifier standing for a
 * package. The constructor reduces the modifier once to an access rank, an interface flag and an
 * attribute bit sum; compareTo and toString work on these, while equals and hashCode use the
 * modifier itself.
 */
package jmt.application.views;

import jmt.codebase.Modifier;

/**
 * this class basically implements the interface {@link jmt.application.views.Type}
 */
class AbstractType implements Type
{
	/**
	 * Null marks a package, and getModifier throws in that case, so callers test isPackage first.
	 */
	private final Modifier	modifier;
	/**
	 * Access rank used for sorting and printing: 0 public, 1 package-private, 2 protected, 3
	 * private; a package also gets 0.
	 */
	private final int		accessType;
	private final int		attributes;	
	
	/**
	 * Each weight exceeds the sum of all lower ones (4+2+1 < 8), so in compareTo an abstract type
	 * precedes any non-abstract one with the same access.
	 */
	private final static int	ABSTRACT      = 8;
	private final static int	STATIC        = 4;
	private final static int	SYNCHRONIZED  = 2;
	private final static int	FINAL         = 1;
	
	private final boolean		isInterface;
	
	/**
	 * Creates a new type object according to <code>modifier</code>.
	 * A <code>null</code> modifier describes a package.
	 * 
	 * @param modifier a modifier
	 */
	public AbstractType(Modifier modifier)
	{	
		this.modifier = modifier;
		if(modifier != null)
		{
			// The first matching visibility wins, and no visibility flag means package-private.
			if(modifier.isPublic())
				this.accessType = 0;
			else if(modifier.isProtected())
				this.accessType = 2;
			else if(modifier.isPrivate())
				this.accessType = 3;
			else this.accessType = 1;
			this.isInterface = modifier.isInterface();
			int attributes = 0;
			if(modifier.isAbstract())
				attributes += ABSTRACT;
			if(modifier.isStatic())
				attributes += STATIC;
			if(modifier.isSynchronized())
				attributes += SYNCHRONIZED;
			if(modifier.isFinal())
				attributes += FINAL;
			this.attributes = attributes;
		}
		else
		{
			this.attributes = 0;
			this.accessType = 0;
			this.isInterface = false;
		}	
	}

	/**
	 * Sorts by access rank ascending, then interfaces before classes, then by the larger attribute
	 * sum first. Example: public final (sum 1) against public abstract (sum 8) returns 1, so the
	 * abstract one comes first. Objects that are not AbstractType cause an
	 * UnsupportedOperationException.
	 */
	public int compareTo(Object o)
	{
		if(o == this)
			return 0;
				
		if(o instanceof AbstractType)
		{
			AbstractType type = (AbstractType)o;
			if(type == null)
				return 1;
				
			if(this.accessType==type.accessType)
			{
				if(this.isInterface&&!type.isInterface)
					return -1;
				else if(!this.isInterface&&type.isInterface)
					return 1;
				
				if(this.attributes == type.attributes) 
					return 0;
				else if(this.attributes > type.attributes)
					return -1;
				return 1;
			}
			else if(this.accessType < type.accessType)
				return -1;
			else return 1;
		}
		throw new UnsupportedOperationException("operation only supported for AbstractType instances");
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if(o == this)
			return true;
		if(o instanceof Type)
		{
			Type type = (Type)o;
			// Two packages are always equal, and a package never equals a type that has a
			// modifier.
			if(this.isPackage())
				return type.isPackage();
			if(type.isPackage()==this.isPackage())
				if(type.getModifier().equals(this.getModifier()))
					return true;
		}
		return false;
	}
	

	/* (non-Javadoc)
	 * @see jmt.application.views.Type#getModifier()
	 */
	public Modifier getModifier()
	{
		if(modifier == null)
			throw new UnsupportedOperationException("the type describes a package therfore no modifier is provided");
		return(modifier);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		return modifier!=null?modifier.hashCode():-1;
	}
	
	/**
	 * tests whether or not this package describes a java package
	 * 
	 * @return <code>true</code> if the type describes a Package or 
	 * <code>false</code> otherwise
	 */
	public boolean isPackage()
	{
		return (modifier==null?true:false);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		final StringBuffer text = new StringBuffer();
		switch(accessType)
		{
			case 0:
			{
				text.append("public ");
				break;
			}
			case 1:
			{
				// Package-private has no keyword, so "default " is only printed when nothing else
				// would follow; a package-private final class prints just "final".
				if(!isInterface&&(attributes==0))
					text.append("default ");
				break;
			}
			case 2:
			{
				text.append("protected ");
				break;
			}
			case 3:
			{
				text.append("private ");
				break;
			}
		}

		if(isInterface)
			text.append("interface ");

		if((attributes&FINAL)!=0)
			text.append("final ");
		if((attributes&STATIC)!=0)
			text.append("static ");
		
		if((attributes&ABSTRACT)!=0)
			text.append("abstract ");
		
		if((attributes&SYNCHRONIZED)!=0)
			text.append("synchronized ");
		
		// Drops the trailing space left by the last appended word.
		if(text.length()>0)
			text.setLength(text.length()-1);
		return text.toString();
	}
}
