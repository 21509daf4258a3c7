/*
 * A class name made of a simple name, one or more candidate packages and an array dimension. When
 * there are several packages, each counts as a possible home: isSharingPackages asks whether two
 * names have any package in common, and equals and isType build on that test. combine is the only
 * method that changes state; it narrows the package list to those it shares with another name.
 * Because packages may differ between equal names, hashCode leaves them out.
 */
package jmt.codebase;

import java.util.HashSet;
import java.util.Set;

class AbstractClassName implements ClassName
{
	AbstractClassName(final String name, String[] packages, final int dimension)
	{
		if ((packages == null) || (name == null))
			throw new NullPointerException();
		
		// Several packages are allowed, and combine and isSharingPackages treat each of them as an
		// alternative candidate.
		if (packages.length == 0)
			throw new IllegalArgumentException("at least one package required");
		
		if (name.length() == 0)
			throw new IllegalArgumentException("name must be an identifier");

		if (dimension < 0)
			throw new IllegalArgumentException("dimension may not be negativ"); 
			
		packages = (String[]) packages.clone();
		for (int i = 0; i < packages.length; i++)
			if (packages[i] == null)
				throw new NullPointerException("package[" + i + "] is null");

		this.name = name;
		this.packages = packages;
		this.dimension = dimension;
	}
	
	public void combine(final ClassName otherName)
	{
		if (otherName == null)
			throw new NullPointerException();
		
		// Nothing is narrowed when the simple names differ or when only one package is left. If
		// the two lists have no package in common, the old list is kept.
		if (	!getName().equals(otherName.getName()) ||
				(getPackageCount() <= 1))
			return;
			
		final Set commonPackages = new HashSet();
		{
			final Set thisPackages = new HashSet();
			for (int i = 0; i < packages.length; i++)
				thisPackages.add(packages[i]);
				
			final String[] otherPackages = otherName.getPackageNames();
			for (int i = 0; i < otherPackages.length; i++)
				if (thisPackages.contains(otherPackages[i]))
					commonPackages.add(otherPackages[i]);
		}
		
		if (commonPackages.size() != 0)
		{
			// Example: {a, b, c} combined with {b, c, d} becomes {b, c}, in the order the HashSet
			// iterates.
			final String[] newPackages = (String[]) commonPackages.toArray(new String[commonPackages.size()]);
			packages = newPackages;
		}
	}
	
	public boolean equals(final Object object)
	{
		if (object == this)
			return true;
		
		if (object instanceof ClassName)
		{
			final ClassName other = (ClassName) object;
			// Equality needs the same simple name and dimension but only one shared package, so it
			// is not transitive: a.X equals {a,b}.X, and {a,b}.X equals b.X, yet a.X does not
			// equal b.X.
			return (
				(getName().equals(other.getName())) &&
				(getDimension() == other.getDimension()) &&
				(isSharingPackages(other))
			);
		}
		else
			return false;
	}

	public int getDimension()
	{
		return dimension;
	}

	public String getName()
	{
		return name;
	}

	public int getPackageCount()
	{
		return packages.length;
	}

	public String[] getPackageNames()
	{
		return (String[]) packages.clone();
	}

	public int hashCode()
	{
		// The hash leaves out packages because equal names may list different ones. Using
		// dimension + 1 keeps a dimension of 0 from turning every hash into 0.
		return name.hashCode() * (dimension + 1);
	}

	public boolean isArray()
	{
		if (dimension > 0)
			return true;
		else
			return false;
	}

	public boolean isSharingPackages(final ClassName otherName)
	{
		if (otherName == null)
			throw new NullPointerException();

		String[] thisPackages = this.packages;
		// When the other name is an AbstractClassName, its array is read directly, which avoids
		// the copy that getPackageNames makes.
		String[] otherPackages = otherName instanceof AbstractClassName ? (
			((AbstractClassName) otherName).packages
		) : (
			otherName.getPackageNames()
		);
		
		// If either side has a single package, a linear search of the other side is enough. The
		// swap below always leaves the one-element array in otherPackages.
		if (thisPackages.length == 1 || otherPackages.length == 1)
		{
			if (thisPackages.length == 1 && otherPackages.length == 1)
			{
				return thisPackages[0].equals(otherPackages[0]);
			}
			else
			{
				if (thisPackages.length == 1)
				{
					final String[] temp = thisPackages;
					thisPackages = otherPackages;
					otherPackages = temp;
				}
				
				final String packageToSearch = otherPackages[0];
				for (int i = 0; i < thisPackages.length; i++)
					if (packageToSearch.equals(thisPackages[i]))
						return true;

				return false;
			}
		}

		// Matching first entries is a cheap early exit before the full search.
		if (thisPackages[0].equals(otherPackages[0]))
			return true;

		// Below eight packages in total a nested loop is used. Larger inputs put the shorter array
		// into a HashSet and probe it with the longer one; for example, with 3 and 6 packages, the
		// 3 are hashed.
		if (thisPackages.length + otherPackages.length < 8)
		{
			for (int i = 0; i < thisPackages.length; i++)
				for (int j = 0; j < otherPackages.length; j++)
					if (thisPackages[i].equals(otherPackages[j]))
						return true;

			return false;
		}
		else
		{
			if (thisPackages.length > otherPackages.length)
			{
				final String[] temp = thisPackages;
				thisPackages = otherPackages;
				otherPackages = temp;
			}
			
			final Set hashSet = new HashSet();
			for (int i = 0; i < thisPackages.length; i++)
				hashSet.add(thisPackages[i]);

			for (int i = 0; i < otherPackages.length; i++)
				if (hashSet.contains(otherPackages[i]))
					return true;

			return false;
		}
	}

	public boolean isType(final ClassName otherName)
	{
		if (otherName == null)
			throw new NullPointerException();
		
		if (otherName == this)
			return true;
			
		return (
			(getName().equals(otherName.getName())) &&
			(isSharingPackages(otherName))
		);
	}
	
	public String toString()
	{
		final String prefix;
		{
			final StringBuffer result = new StringBuffer();
			// A package prefix is printed only when exactly one non-empty package is known.
			// Ambiguous names and names in the default package show just the simple name and
			// brackets, for example a.B[][] versus B[][].
			if (packages.length == 1 && packages[0].length() > 0)
				result.append(packages[0]).append(".");
			prefix = result.toString();
		}
		
		final StringBuffer result =
			new StringBuffer()
			.append(prefix)
			.append(name);
		for (int i = 0; i < dimension; i++)
			result.append("[]");

		return result.toString();
	}

	private final String name;

	/**
	 * Not final because combine replaces it, which can change what equals reports but never what
	 * hashCode reports.
	 */
	private String[] packages;

	private final int dimension;
}
