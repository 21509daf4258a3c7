package jmt.measurement;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache for MeasurementResults.
 * 
 * Handles the cache using a Map implementation and SoftReferences.
 */
class MeasurementCache {
	
	//jvm singleton = initialisierung wird erst ausgeführt, wenn die Klasse geladen wird. füher nicht!
	private static final MeasurementCache instance = new MeasurementCache();
	
	public static MeasurementCache getInstance() {
		return instance;
	}
	
	/**
	 * Static, so the limit belongs to the class rather than the single instance.
	 * setMaximumCacheSize accepts only values of at least 1000.
	 */
	private static long maximumCacheSize = 25000;
	
	private MeasurementCache() {
		//do nothing
	}
	
	private class CacheKey {
		/**
		 * measurent method
		 */
		private final Class methodClass;
		/**
		 * to measure from
		 */
		private final SoftReference toMeasure;
		/**
		 * hashCode
		 */
		private final int hashCode;
		
		/**
		 * Keyed by method class, so all instances of one class share entries.
		 */
		CacheKey(Class methodClass, Object toMeasure) {
			if ((methodClass != null) && (toMeasure != null)) {
				this.methodClass = methodClass;
				// The measured object's hash is taken once. If it changes later, lookups with that
				// object miss.
				this.hashCode = methodClass.hashCode() + toMeasure.hashCode();
				// The soft reference lets the measured object be collected, after which this key
				// matches no other key.
				this.toMeasure = new SoftReference(toMeasure);
			} else {
				throw new NullPointerException();
			}
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object obj) {
			if (obj == this) {
				return true;
			} else if (obj instanceof CacheKey) {
				CacheKey key = (CacheKey) obj;
				// Identity, not equals(), decides the match, and a cleared referent never matches
				// another key.
				if ((key.methodClass == methodClass) && (key.toMeasure.get() == toMeasure.get()) && (toMeasure.get() != null) ) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode() {
			return hashCode;
		}
	}
	
	private final Map resultCache = new HashMap();
	
	public synchronized MeasurementResult get(AbstractMeasurementMethod method, Object toMeas) {
		if ((method != null) && (toMeas != null)) {
			CacheKey key = new CacheKey(method.getClass(),toMeas);
			return (MeasurementResult) resultCache.get(key);
		} else {
			return null;
		}
	}

	public synchronized void put(AbstractMeasurementMethod method, Object toMeas, MeasurementResult result) {
		if ((method != null) && (toMeas != null)) {	
			// Once more than maximumCacheSize entries exist, the whole map is emptied instead of
			// evicting single entries. The map can therefore hold one entry above the limit.
			if (resultCache.size() > maximumCacheSize) {
				resultCache.clear();
			}
			
			CacheKey key = new CacheKey(method.getClass(), toMeas);
			resultCache.put(key, result);
		}
	}
	
	/**
	 * set the maximum size
	 * 
	 * @param size the maximum number of cached results
	 */
	public synchronized void setMaximumCacheSize(int size) {
		if (size<1000) {
			throw new IllegalArgumentException("cache size smaller then 1000");
		}
		maximumCacheSize = size;
		if (resultCache.size()>maximumCacheSize) {
			resultCache.clear();
		}
	}
}
