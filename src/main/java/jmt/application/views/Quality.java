package jmt.application.views;

/**
 * This interface provides the quality of a method, field or class
 * declaration. Quality is defined as an integer value on a scale from 0
 * to 100.
 *
 * Instances of implementing classes should be constructed with the
 * respective ElementTableFactory method.
 *
 * @see ElementTableFactory
 */
interface Quality extends Comparable {

    /**
     * Returns the element quality as an integer in the range [0, 100].
     *
     * @return the quality value in the range [0, 100].
     */
    public int getQuality();

}
