/*
 * Root of a small hierarchy: B and C extend it.
 */
package jmt.test.senarios.noc;

class A {

}
