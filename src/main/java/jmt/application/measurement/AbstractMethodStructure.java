/*
 * Collects a type's visible methods into groups keyed by method name, creating one MethodGroup per
 * name the first time that name is seen. add leaves out constructors and private methods, and
 * get(Method) returns null for a constructor. getMethodCount sums the group sizes, so it counts
 * one entry per distinct name and parameter list, not every declaration along the hierarchy.
 */
package jmt.application.measurement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jmt.codebase.Method;

class AbstractMethodStructure implements MethodStructure {

    AbstractMethodStructure() {
        groups = new HashMap();
    }

    public MethodGroup get(String name) {
        if (name == null) {
            throw new NullPointerException();
        } else {
            return (MethodGroup) groups.get(name);
        }
    }

    public MethodGroup get(Method method) {
        if (method == null) {
            throw new NullPointerException();
        }
        if (!method.isConstructor()) {
            String name = method.getName();
            return (MethodGroup) groups.get(name);
        } else {
            return null;
        }
    }

    public Iterator iterator() {
        return groups.values().iterator();
    }

    public int getMethodCount() {
        int count = 0;
        // Example: groups a with one entry and b with two entries give a count of 3.
        for (Iterator iterator = iterator(); iterator.hasNext();) {
            MethodGroup methodgroup = (MethodGroup) iterator.next();
            count += methodgroup.size();
        }

        return count;
    }

    /**
     * Synchronized so that two concurrent adds cannot both create a group for the same new name.
     */
    synchronized void add(Method method) {
        if (method == null) {
            throw new NullPointerException();
        }
        if (!method.isConstructor() && !method.getModifier().isPrivate()) {
            String name = method.getName();
            MethodGroup methodgroup = (MethodGroup) groups.get(name);
            if (methodgroup == null) {
                // Groups come from the factory, which builds AbstractMethodGroup instances, so the
                // cast in the following step holds.
                methodgroup = ApplicationMeasurementFactory.createMethodGroup(name);
                groups.put(name, methodgroup);
            }
            ((AbstractMethodGroup) methodgroup).add(method);
        }
    }

    private final Map groups;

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
