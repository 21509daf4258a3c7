/*
 * Flattens a set of packages into separate class, method and field sets by walking each package's
 * classes and each class's methods and fields once, in the constructor. While walking, it records
 * every child's parent in one shared map, and the three parent lookups answer from that map alone.
 * Every set and the map are built up front and never change afterwards, so lookups only know
 * elements reached during construction.
 */
package jmt.application.elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * <p>
 * Title: Element's manager for classes
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see AbstractFilteredElementManager
 */
class AbstractElementManager implements ElementManager {
	
	/**
	 * A map of parent elements
	 */
	private final Map parents;
	
	/**
	 * Packages set
	 */
	private final ElementSet packages;
	
	/**
	 * Classes set
	 */
	private final ElementSet classes;
	
	/**
	 * Methods set
	 */
	private final ElementSet methods;
	
	/**
	 * A set of fields
	 */
	private final ElementSet fields;
	
	/**
	 * Constructor
	 */
	public AbstractElementManager(ElementSet packages) {
		if (packages == null) {
			throw new NullPointerException();
		}
		this.packages = packages;
		// One map holds all three kinds of link (class to package, method to class, field to
		// class). Keys match by element equals and hashCode, and a later put with an equal key
		// replaces the earlier parent.
		this.parents = new HashMap();
		List classes = new ArrayList();
		List fields = new ArrayList();
		List methods = new ArrayList();
		// The flat sets keep traversal order: for packages P1 and P2, every class of P1 comes
		// before any class of P2, and methods and fields follow the same nesting order.
		Iterator packageIterator = packages.iterator();
		while (packageIterator.hasNext()) {
			Package thePackage = (Package) packageIterator.next();
			Iterator classIterator = thePackage.getClasses().iterator();
			while (classIterator.hasNext()) {
				Class theClazz = (Class) classIterator.next();
				classes.add(theClazz);
				parents.put(theClazz, thePackage);
				Iterator methodIterator = theClazz.getMethods().iterator();
				while (methodIterator.hasNext()) {
					Method theMethod = (Method) methodIterator.next();
					methods.add(theMethod);
					parents.put(theMethod, theClazz);
				}
				Iterator fieldIterator = theClazz.getFields().iterator();
				while (fieldIterator.hasNext()) {
					Field theField = (Field) fieldIterator.next();
					fields.add(theField);
					parents.put(theField, theClazz);
				}
			}
		}
		// createSet copies the array and throws NullPointerException on any null slot.
		this.classes = ElementFactory.createSet((Element[]) classes.toArray(new Element[classes
			.size()]));
		this.methods = ElementFactory.createSet((Element[]) methods.toArray(new Element[methods
			.size()]));
		this.fields = ElementFactory.createSet((Element[]) fields.toArray(new Element[fields.size()]));
	}
	
	/**
	 * Return the classes set
	 */
	public ElementSet getClasses() {
		return (this.classes);
	}

	/**
	 * Return the field's class
	 */
	public Class getClazz(Field field) {
		if (field == null) {
			throw new NullPointerException();
		}
		Class parent = (Class) this.parents.get(field);
		if (parent == null) {
			throw new NoSuchElementException();
		}
		return (parent);
	}

	/**
	 * Return the method's class
	 */
	public Class getClazz(Method method) {
		if (method == null) {
			throw new NullPointerException();
		}
		Class parent = (Class) this.parents.get(method);
		if (parent == null) {
			throw new NoSuchElementException();
		}
		return (parent);
	}
	
	/**
	 * Return the fields set
	 */
	public ElementSet getFields() {
		return (this.fields);
	}
	
	/**
	 * Return the methods set
	 */
	public ElementSet getMethods() {
		return (this.methods);
	}

	/**
	 * Return the class package
	 */
	public Package getPackage(Class clazz) {
		if (clazz == null) {
			throw new NullPointerException();
		}
		// Class keys map only to the package whose class set contained them.
		Package parent = (Package) this.parents.get(clazz);
		if (parent == null) {
			throw new NoSuchElementException();
		}
		return (parent);
	}
	
	/**
	 * Return packages set
	 */
	public ElementSet getPackages() {
		return (this.packages);
	}
}
