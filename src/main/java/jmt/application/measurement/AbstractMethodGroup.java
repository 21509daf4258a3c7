/*
 * Holds the methods sharing one name inside a method structure, keyed by parameter list, so each
 * parameter list maps to at most one element. add wraps a method together with whatever element
 * was already stored under the same parameters, so a later addition replaces the earlier one and
 * links back to it. Iteration walks the stored elements and refuses removal.
 */
package jmt.application.measurement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jmt.codebase.Method;
import jmt.codebase.MethodParameters;

class AbstractMethodGroup implements MethodGroup {

    private final String name;

    /**
     * Maps MethodParameters to MethodGroupElement; matching an override depends on the equals and
     * hashCode of MethodParameters.
     */
    private final Map elements;

    AbstractMethodGroup(String name) {
        if (name == null) {
            throw new NullPointerException();
        } else {
            elements = new HashMap();
            this.name = name;
        }
    }

    public String getName() {
        return name;
    }

    public MethodGroupElement get(MethodParameters methodparameters) {
        if (methodparameters == null) {
            throw new NullPointerException();
        } else {
            return (MethodGroupElement) elements.get(methodparameters);
        }
    }

    public Iterator iterator() {
        return new MyIterator(elements.values().iterator());
    }

    public int size() {
        return elements.size();
    }

    void add(Method method) {
        if (method == null) {
            throw new NullPointerException();
        }
        // A constructor is accepted under any name; any other method must carry exactly the
        // group's name.
        if (!method.isConstructor() && !method.getName().equals(name)) {
            throw new IllegalArgumentException("method name does not equal the group name");
        } else {
            // The element already stored for these parameters, or null, becomes the overridden
            // element of the new one.
            MethodGroupElement methodgroupelement = get(method.getParameters());
            methodgroupelement = ApplicationMeasurementFactory.createMethodGroupElement(method, methodgroupelement);
            elements.put(method.getParameters(), methodgroupelement);
        }
    }

    private class MyIterator implements Iterator {

        public boolean hasNext() {
            return iterator.hasNext();
        }

        public Object next() {
            return iterator.next();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        private final Iterator iterator;

        MyIterator(Iterator iterator) {
            this.iterator = iterator;
        }
    }
}
