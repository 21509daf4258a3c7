/*
 * Direct subclass of A with no members of its own.
 */
package jmt.test.senarios.noc;

class B extends A {

}
