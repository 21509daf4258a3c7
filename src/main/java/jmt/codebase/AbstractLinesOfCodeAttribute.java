/*
 * An attribute recording a line count, which must not be negative. toString renders it as, for
 * example, "42 lines of code".
 */
package jmt.codebase;

class AbstractLinesOfCodeAttribute implements LinesOfCodeAttribute
{
	public AbstractLinesOfCodeAttribute(final int count)
	{
		if (count < 0)
			throw new IllegalArgumentException("the lines of code count may not be negativ");
		
		this.count = count;
	}

	public int getCount()
	{
		return count;
	}

	public String toString()
	{
		return new StringBuffer()
				.append(count)
				.append(" lines of code")
				.toString();
	}
	
	private final int count;
}
