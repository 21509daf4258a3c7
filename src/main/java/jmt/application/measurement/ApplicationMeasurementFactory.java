/*
 * Builds the method structures used by the method-counting metrics, along with the group and
 * element objects they are made of. createMethodStructure walks a type's supertypes before the
 * type itself and keeps each result in a static cache keyed by the type, so later metrics on the
 * same type reuse it. Once the cache holds more than 10000 entries it is emptied completely before
 * the new structure is stored.
 */
package jmt.application.measurement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jmt.codebase.ClassOrInterface;
import jmt.codebase.ClassReference;
import jmt.codebase.Interface;
import jmt.codebase.Method;

public final class ApplicationMeasurementFactory {

    static MethodGroupElement createMethodGroupElement(Method method, MethodGroupElement methodgroupelement) {
        if (method == null) {
            throw new NullPointerException();
        } else {
            return new AbstractMethodGroupElement(method, methodgroupelement);
        }
    }

    /**
     * Creates an element that overrides nothing.
     */
    static MethodGroupElement createMethodGroupElement(Method method) {
        if (method == null) {
            throw new NullPointerException();
        } else {
            return new AbstractMethodGroupElement(method, null);
        }
    }

    static MethodGroup createMethodGroup(String name) {
        if (name == null) {
            throw new NullPointerException();
        } else {
            return new AbstractMethodGroup(name);
        }
    }

    /**
     * Returns the cached structure when one exists, otherwise builds and caches one; a null type
     * throws.
     */
    public static MethodStructure createMethodStructure(ClassOrInterface classorinterface) {
        if (classorinterface == null) {
            throw new NullPointerException();
        }
        // The lookup relies on the equals and hashCode of ClassOrInterface.
        MethodStructure methodstructure = (MethodStructure) structureCache.get(classorinterface);
        if (methodstructure == null) {
            methodstructure = new AbstractMethodStructure();
            createMethodStructure((AbstractMethodStructure) methodstructure, classorinterface, new HashSet());
            // Example: with 10001 entries the check passes, the map is cleared, and the new
            // structure becomes its only entry.
            if (structureCache.size() > MAXIMUM_CACHE_SIZE) {
                structureCache.clear();
            }
            structureCache.put(classorinterface, methodstructure);
        }
        return methodstructure;
    }

    /**
     * Visits supertypes recursively before adding this type's own methods, so a subtype method
     * replaces and links to the inherited one with the same parameters. Unresolved supertype
     * references are skipped, and so is a type already visited, such as a superinterface shared by
     * two superinterfaces.
     */
    private static void createMethodStructure(AbstractMethodStructure abstractmethodstructure, ClassOrInterface classorinterface, Set visited) {
        // Set.add returns false for a type already seen, which also stops endless recursion
        // through cyclic supertype references.
        if (!visited.add(classorinterface)) {
            return;
        }
        // An interface may have several superinterfaces, each walked in turn, while a class has at
        // most one superclass.
        if (classorinterface instanceof Interface) {
            Interface iface = (Interface) classorinterface;
            for (Iterator superclasses = iface.getSuperclasses(); superclasses.hasNext();) {
                ClassReference classreference = (ClassReference) superclasses.next();
                if (classreference.isReferring()) {
                    createMethodStructure(abstractmethodstructure, classreference.getClazz(), visited);
                }
            }
        } else if (classorinterface instanceof jmt.codebase.Class) {
            jmt.codebase.Class clazz = (jmt.codebase.Class) classorinterface;
            ClassReference superclass = clazz.getSuperclass();
            // A class with no superclass reference, or with an unresolved one, adds nothing
            // inherited from that side.
            if (superclass != null && superclass.isReferring()) {
                createMethodStructure(abstractmethodstructure, superclass.getClazz(), visited);
            }
        }
        for (Iterator methods = classorinterface.getElements().getMethods(); methods.hasNext();) {
            Method method = (Method) methods.next();
            if (!method.isConstructor() && !method.getModifier().isPrivate()) {
                abstractmethodstructure.add(method);
            }
        }
    }

    /**
     * Maps each ClassOrInterface to its built MethodStructure; because it is static, every metric
     * in the process shares it.
     */
    private static Map structureCache = new HashMap();

    private static int MAXIMUM_CACHE_SIZE = 10000;
}
