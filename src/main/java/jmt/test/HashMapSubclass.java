/*
 * Raw HashMap subclass, constructible only from within its own package.
 */
package jmt.test;

import java.util.HashMap;

public class HashMapSubclass extends HashMap {

	HashMapSubclass() {
	}
}
