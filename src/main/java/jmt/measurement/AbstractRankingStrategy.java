package jmt.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Abstract class that implements base methods for classes implementing RankingStrategy
 *
 * @see RankingStrategy
 */

abstract class AbstractRankingStrategy implements RankingStrategy {

  /**
   * Orders points by value() alone. Rank and weights are ignored, so points with equal values
   * compare as equal.
   */
  private class PointComparator implements Comparator {

     /**
      * Compare two rank points. The comparison are based on the values 
      * of the points. The result is <code>0</code> if both values
      * are equal, < <code>0</code> if the first value is smaler
      * than the second value and > <code>0</code> if the first value
      * is larger than another value.
      *
      * @param p1 a rank point
      * @param p2 another rank point
      * @return the result of the compariosn
      * @throws ClassCastException if p1 or p2 are not of
      * 				   typ RankingPoint and will cast
      * 				   to one of them fails
      * @see RankingPoint#value
      */      
     public int compare(Object p1, Object p2) {
         double v1 = ((RankingPoint) p1).value(),
              v2 = ((RankingPoint) p2).value();
         if (v1 < v2) {
             return -1;
         } else if (v1 > v2) {
             return 1;
         }
         return 0;
     }
  }  
  
  /**  
   * the performance points.
   */
  private final RankingPoint[] points;

  /**
   * Constructor
   *
   * @param points the perfomance points
   * @throws NullPointerException if points is null
   * @throws IllegalArgumentException if points is empty or a point is null
   */
  AbstractRankingStrategy(RankingPoint[] points) {
    if (points == null) {
      throw new NullPointerException();
    }
    if (points.length<1) {
      throw new IllegalArgumentException("at least one point is required");
    }
    // Copying into a list leaves the caller's array unsorted. Collections.sort is stable, so
    // points with equal values keep their input order.
    List toSort = new ArrayList();
    for (int i=0; i<points.length;i++) {
      if (points[i] == null) {
        throw new IllegalArgumentException("the point "+i+" is null");
      }
      toSort.add(points[i]);
    }
    Collections.sort(toSort, new PointComparator());
    this.points = (RankingPoint[])toSort.toArray(new RankingPoint[toSort.size()]);   
  }
  /**
   * Constructor. The given list is sorted in place.
   *
   * @param points the perfomance points
   * @throws NullPointerException if points is null
   * @throws IllegalArgumentException if points is empty, a point is null
   *             or it contains not only RankingPoint
   */
  AbstractRankingStrategy(List points) {
    if (points == null) {
      throw new NullPointerException();
    }
    if (points.size()<1) {
      throw new IllegalArgumentException("at least one point is required");
    }
    
    // Scans from the end, so the reported index is the highest offending one.
    for (int i=points.size()-1;i>=0;i--) {
      if (points.get(i) == null) {
        throw new IllegalArgumentException("the point "+i+" is null");
      }
      if (!(points.get(i) instanceof RankingPoint)){
        throw new IllegalArgumentException("the point "+i+" is not a instance of RankingPoint");
      }
    }
    // Sorts the caller's list in place; the stored array is a separate array.
    Collections.sort(points, new PointComparator());
    this.points= (RankingPoint[])points.toArray(new RankingPoint[points.size()]);
  }

  /**
   * Searches the nearest point left of the given value.
   *
   * @param rank the value to be searched for
   * @return the left point, or null if there is none
   */
  protected final RankingPoint nearestLeftPoint(double rank) {
     // Returns the last point whose value is strictly below the given value, or null when every
     // point is at or above it. Example: points 10, 20, 30 and value 20 give 10.
     for(int i=0;i<points.length;i++){
        if (points[i].value() >= rank){
          if (i == 0){
             return null;
          }
          return points[i-1];
        }
     }
     return points[points.length-1];
  }

  /**
   * Searches the nearest point right of the given value.
   *
   * @param rank the value to be searched for
   * @return the right point, or null if there is none
   */
  protected final RankingPoint nearestRightPoint(double rank) {
    // Returns the first point whose value is at or above the given value, or null when every point
    // is below it. Example: points 10, 20, 30 and value 20 give 20. With the left search,
    // left.value() < value <= right.value(), and since points is never empty at least one of the
    // two is non-null.
    for(int i=points.length-1;i>=0;i--){
      if (points[i].value() < rank){
        if (i == points.length-1){
          return null;
        }
        return points[i+1];
      }
    }
    return points[0];
  }

  /**
   * Gets the rank of a measurement value. The ranking is based
   * on the perfomance points passed at the construction.
   *
   * @param value the measurement value
   * @return the rank
   */
  public abstract double getRank(double value);
}
