package jmt.codebase;

import java.util.Iterator;

/**
 * An interface inside a CodeBase. The interface should not only include
 * the name of interface but also provide the operations from the
 * class file format.
 * <p/>
 * Our general understanding of an interface: no implementation of methods.<br>
 * Java-Interface: no variables<br>
 * JMT-Interface: constants in a interface are handled as static final fields
 * <p/>
 * All elements of an interface are by definition public.
 * <p/>
 * Constructor:
 * <ul>
 * <li>the instance must be register at a code base</li>
 * <li>only the code base or class elements of the interface can modify
 * the state of the instance</li>
 * <li>the classes/interfaces it extends must be already known to the code base</li>
 * </ul>
 * 
 */
public interface Interface extends ClassOrInterface {

    /** A unmodifiable set no duplicates and containing ClassReferences */
    Iterator getSuperclasses();

    /** The number of (direct) super classes */
    int getSuperclassCount();
}
