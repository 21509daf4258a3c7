/*
 * Subclass of C, two levels below A in this hierarchy.
 */
package jmt.test.senarios.noc;

class D extends C {

}
