/*
 * Direct subclass of A, and the parent class of D.
 */
package jmt.test.senarios.noc;

class C extends A {

}
