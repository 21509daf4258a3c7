/*
 * Paints a 20x22 type symbol by copying cells out of a sprite sheet, chosen from a Type's
 * modifier. Columns select visibility and rows select the kind. For classes with attributes, the
 * symbol is assembled from four quadrants, each taken from either the plain or the marked row.
 */
package jmt.application.views;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

/**
 * This class implements the {@link javax.swing.Icon} interface 
 * and is used to display a type.
 */
class AbstractTypeIcon implements Icon
{
	private final Image			typeImage;
	private final Dimension		partSize;
	private final Dimension		imageSize;
	private Type				type;
	
	
	public AbstractTypeIcon(Type type,Image typeImage)
	{
		this.imageSize = new Dimension(20,22);
		this.partSize = new Dimension(11,11);
		if(typeImage == null || type == null)
			throw new NullPointerException();
		this.type = type;
		this.typeImage = typeImage;
	}
	
	/**
	 * Copies a width by height rectangle from (imageX, imageY) in the sheet to (x, y) without
	 * scaling.
	 */
	private void drawPart(Graphics g,int x,int y,int imageX,int imageY,int width,int height,Component c)
	{
		g.drawImage(typeImage,x,y,x+width,y+height,imageX,imageY,imageX+width,imageY+height,c);
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconHeight()
	 */
	public int getIconHeight()
	{
		return imageSize.height;
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconWidth()
	 */
	public int getIconWidth()
	{
		return imageSize.width;
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
	 */
	public void paintIcon(Component c,Graphics g,int x,int y)
	{
		if(type.isPackage())
			drawPart(g,x,y,0,0,imageSize.width,imageSize.height,c);
		else
		{
			final int width = imageSize.width;
			final int height = imageSize.height;
			
			// Column offset by visibility: public 0, protected 40, private 60; package-private
			// keeps the factor 1 and lands at 20.
			int xPartImage = imageSize.width;
			if(type.getModifier().isPublic())
				xPartImage *= 0;
			else if(type.getModifier().isProtected())
				xPartImage *= 2;
			else if(type.getModifier().isPrivate())
				xPartImage *= 3;
			
			final boolean isInterface = type.getModifier().isInterface();
			final boolean isAbstract = type.getModifier().isAbstract();
			final boolean isStatic = type.getModifier().isStatic();
			final boolean isSynchronized = type.getModifier().isSynchronized();
			final boolean isFinal = type.getModifier().isFinal();
			
			// Rows are 22 pixels high: row 0 holds plain classes, row 22 the attribute marks, row
			// 44 interfaces.
			if(isInterface) // interface
			{
				drawPart(g,x,y,xPartImage,height*2,width,height,c);
			}
			else if(isAbstract||isStatic||isSynchronized||isFinal) // class combinations
			{
				// Each of the four flags picks its quadrant from the marked row or the plain row,
				// so any combination is covered. For example, a protected static class takes its
				// upper right 9x11 part from (51, 22) and its other three parts from the plain
				// cell at x 40.
				final int pwidth = partSize.width;
				final int pheight = partSize.width;
				drawPart(g,x,y,xPartImage,isAbstract?height:0,pwidth,pheight,c); // upper left
				drawPart(g,x+pwidth,y,xPartImage+pwidth,isStatic?height:0,width-pwidth,pheight,c); // upper right
				drawPart(g,x,y+pheight,xPartImage,isSynchronized?height+pheight:pheight,pwidth,height-pheight,c); // lower left
				drawPart(g,x+pwidth,y+pheight,xPartImage+pwidth,isFinal?height+pheight:pheight,width-pwidth,height-pheight,c); // lower right
			}
			else // class 
			{
				drawPart(g,x,y,xPartImage,0,width,height,c);
			}
		}
	}
	
	public void setType(Type type)
	{
		if(type == null)
			throw new NullPointerException();
		this.type = type;
	}
}
