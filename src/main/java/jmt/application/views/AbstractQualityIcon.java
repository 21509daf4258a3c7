package jmt.application.views;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

/**
 * This class basically implements the {@link javax.swing.Icon} interface 
 * and is used to display a quality.
 */
class AbstractQualityIcon implements Icon
{
	/**
	 * The star image holds one 37 by 13 stripe per star count, stacked vertically.
	 */
	private final static Dimension		imageSize = new Dimension(37,13);
	private final Image					rankstarsImage;
	private int							starnumber;
	private Quality						quality;
	
	/**
	 * Creates a new AbstractQualityIcon object and uses <code>quality</code> as 
	 * quality value and <code>rankstarsImage</code> to paint the quality.
	 * 
	 * @param quality the quality
	 * @param rankstarsImage an image with the stars
	 * @throws NullPointerException if <code>rankstarsImage</code> or 
	 * <code>quality</code> is <code>null</code>
	 */
	public AbstractQualityIcon(Quality quality,Image rankstarsImage)
	{
		if(rankstarsImage==null || quality==null)
			throw new NullPointerException();
		this.quality = quality;
		this.rankstarsImage = rankstarsImage;
		
		int starnumber = 0;
		// Each star stands for 50/3 (about 16.67) points, and a star counts once the quality
		// passes its midpoint. For example, 50 gives 3 stars and 100 gives 6.
		double start = 50.0/3.0;
			
		for(;(starnumber*start)+start/2<quality.getQuality();starnumber++){}
		// Keeps the stripe index within the seven stripes 0 to 6.
		if(starnumber>6)
			starnumber = 6;
		this.starnumber = starnumber;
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
		final int width = imageSize.width;
		final int height = imageSize.height;
		// Stripe n starts n*13 pixels down, e.g. 3 stars reads rows 39 to 52, so the image must be
		// at least 91 pixels high.
		final int stripeY = starnumber*height;
		
		g.drawImage(rankstarsImage,x,y,x+width,y+height,0,stripeY,width,stripeY+height,c);
	}
	
	public void setQuality(Quality quality)
	{
		if(quality == null)
			throw new NullPointerException();
		this.quality = quality;
		// The constructor counts the stars for a quality.
		this.starnumber = new AbstractQualityIcon(quality,rankstarsImage).starnumber;
	}
}
