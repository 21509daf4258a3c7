package jmt.measurement;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Simple applet to view the RankingStrategy.
 *
 */
public abstract class ViewRankingStrategyApplet extends Applet {
	
	/**
	 * the ranking strategy to view.
	 */
	private RankingStrategy strategy = null;
	/**
	 * the range of values to view the ranking.
	 */
	private double[] range = null;
	
	/**
	 * draws the ranking of the given range.
	 */
	private void drawFunction(Graphics g) {
	
		int width = this.getSize().width;
		int height = this.getSize().height;
		// setRange must be called before a strategy is painted, since range is read here. One
		// sample is taken per pixel column, and the last one lies one step below range[1].
		double step = (range[1]-range[0])/width;
		double[] ranks = new double[width];
		double min = 0, max = 0;
		// create result values and check for min and max
		for(int i=0;i<width;i++) {
			ranks[i] = strategy.getRank(range[0] + step*i);
			if (i > 0) {
				if (min > ranks[i]) {
					min = ranks[i];
				}
				if (max < ranks[i]) {
					max = ranks[i];
				}
			} else {
				min = max = ranks[i];
			}
		}
		Point oldPoint = null;
		// Leaves 25 pixels at top and bottom. Example: height 250 gives scale 200/(max-min), so
		// min is drawn at y 225 and max at y 25.
		double scale = (height-50)/(max-min);
		// draw lines
		for(int i=0;i<width;i++) {
			// AWT y grows downward, so higher ranks are drawn higher up.
			Point newPoint = new Point(i,height- ((int) ((ranks[i]-min)*scale)) -25 );
			if (oldPoint != null) {
				g.drawLine(oldPoint.x,oldPoint.y,newPoint.x,newPoint.y);
			}
			oldPoint = newPoint;
		}
	}
	
	/**
	 * Gets info
	 *
	 * @return string containing info
	 */
	public String getAppletInfo() {
	 	return "ViewRankingStrategyApplet\n\n" +
	 		"author: Alex Sample\n";
	}
	
	/**
	 * initializes the applet
	 */
	public void init() {
		super.init();
	}
	
	/**
	 * paints the applet
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (strategy != null) {
			drawFunction(g);
		} else {
			g.drawString("No strategy set!",20,20);
		}
	}

	/**
	 * sets the range to view
	 * 
	 * @param start the lower bound
	 * @param end the upper bound
	 */
	public void setRange(double start, double end) {
		// Bounds are stored in ascending order, so the drawing step is never negative.
		if (start <= end) {
			range = new double[]{start,end};
		} else {
			range = new double[]{end,start};
		}
	}
	
	/**
	 * sets the ranking strategy
	 * 
	 * @param strategy the strategy
	 */
	public void setStrategy(RankingStrategy strategy) {
		this.strategy = strategy;
		// Repaints so the new strategy is drawn at once.
		repaint();
	}
}
