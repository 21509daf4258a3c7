/*
 * Builds the element tree from a codebase and can filter it. createManager groups classes by their
 * single package name, createPackage builds the classes, and createClass builds their fields and
 * methods. Each element gets its results from the MeasurementMethodSet, and the package set is
 * then indexed by a manager. filterManager keeps an element when it is selected itself, when its
 * class or package is selected, or, for classes and packages, when something inside them is
 * selected.
 */
package jmt.application.elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jmt.codebase.ClassName;
import jmt.codebase.ClassOrInterface;
import jmt.codebase.CodeBase;
import jmt.measurement.MeasurementMethodSet;
import jmt.measurement.MeasurementResultSet;

/**
 * <p>
 * Title: Element Factory
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see Element
 */
public final class ElementFactory {
	
	/**
	 * Create a new class
	 * 
	 * @see Class
	 */
	public static Class createClass(ClassOrInterface clazz, MeasurementMethodSet methods) {
		if (clazz == null || methods == null) {
			throw new NullPointerException();
		}
		// The array is sized from getFieldCount, and the iterator must yield exactly that many
		// fields. More fields overflow the array with ArrayIndexOutOfBoundsException, and fewer
		// leave null slots that createSet rejects.
		Element fields[] = new Element[clazz.getElements().getFieldCount()];
		Iterator fieldsIterator = clazz.getElements().getFields();
		int index = 0;
		while (fieldsIterator.hasNext()) {
			fields[index++] = createField((jmt.codebase.Field) fieldsIterator.next(), methods);
		}
		Element methodElements[] = new Element[clazz.getElements().getMethodCount()];
		Iterator methodsIterator = clazz.getElements().getMethods();
		index = 0;
		while (methodsIterator.hasNext()) {
			methodElements[index++] = createMethod((jmt.codebase.Method) methodsIterator.next(), methods);
		}
		MeasurementResultSet results = methods.getResults(clazz);
		// Methods come before fields here, which is the order AbstractClass's constructor takes.
		return (new AbstractClass(clazz, createSet(methodElements), createSet(fields), results));
	}
	
	/**
	 * Create a new field
	 */
	public static Field createField(jmt.codebase.Field field, MeasurementMethodSet methods) {
		if (field == null || methods == null) {
			throw new NullPointerException();
		}
		MeasurementResultSet results = methods.getResults(field);
		return (new AbstractField(field, results));
	}
	
	/**
	 * Create a new manager
	 * 
	 * @param packages
	 *        Packages to handle
	 * @see ElementManager
	 */
	public static ElementManager createManager(ElementSet packages) {
		if (packages == null) {
			throw new NullPointerException();
		}
		return (new AbstractElementManager(packages));
	}
	
	/**
	 * Create a new manager
	 * 
	 * @param codebase
	 *        Codebase
	 * @param methods
	 *        Method driver for measurement results
	 * @see ElementManager
	 */
	public static ElementManager createManager(CodeBase codebase, MeasurementMethodSet methods) {
		Iterator classIterator = codebase.getClasses();
		Map packages = new HashMap();
		while (classIterator.hasNext()) {
			ClassOrInterface clazz = (ClassOrInterface) classIterator.next();
			ClassName name = clazz.getName();
			// A class with zero or several package names aborts the whole build with
			// IllegalArgumentException.
			if (name.getPackageCount() != 1) {
				throw new IllegalArgumentException(
					"class of codebase belongs to more then one package");
			}
			String packageName = name.getPackageNames()[0];
			List classList = (List) packages.get(packageName);
			if (classList == null) {
				// The list is created when the first class of a package turns up. Later classes of
				// that package append to it in codebase iteration order.
				packages.put(packageName, classList = new ArrayList());
			}
			classList.add(clazz);
		}
		// Package order follows HashMap key iteration, so it is not sorted.
		Element[] thePackages = new Element[packages.size()];
		Iterator packagesIterator = packages.keySet().iterator();
		int index = 0;
		while (packagesIterator.hasNext()) {
			String packageName = (String) packagesIterator.next();
			List classesList = (List) packages.get(packageName);
			ClassOrInterface classes[] = (ClassOrInterface[]) classesList
				.toArray(new ClassOrInterface[classesList.size()]);
			thePackages[index++] = createPackage(packageName, classes, methods);
		}
		// The ElementSet overload of createManager does the flattening into class, method and
		// field sets and the parent indexing.
		return (createManager(createSet(thePackages)));
	}
	
	/**
	 * Create a new method
	 */
	public static Method createMethod(jmt.codebase.Method method, MeasurementMethodSet methods) {
		if (method == null || methods == null) {
			throw new NullPointerException();
		}
		MeasurementResultSet results = methods.getResults(method);
		return (new AbstractMethod(method, results));
	}
	
	/**
	 * Create a new package
	 * 
	 * @see Package
	 */
	public static Package createPackage(String name, ClassOrInterface[] classes,
		MeasurementMethodSet methods) {
		if (name == null || classes == null || methods == null) {
			throw new NullPointerException();
		}
		// Package results are computed from the whole class array at once, separately from each
		// class's own results.
		MeasurementResultSet results = methods.getResults(classes);
		Element[] elements = new Element[classes.length];
		for (int index = 0; index < classes.length; ++index) {
			elements[index] = createClass(classes[index], methods);
		}
		return (new AbstractPackage(name, createSet(elements), results));
	}
	
	/**
	 * Create a new list
	 * 
	 * @see ElementSet
	 */
	public static ElementSet createSet(Element[] elements) {
		if (elements == null) {
			throw new NullPointerException();
		}
		return (new AbstractElementArraySet(elements));
	}
	
	/**
	 * Create a new indexed list
	 * 
	 * @see ElementSet
	 */
	public static ElementSet createSet(ElementSet set, int[] indexes) {
		if (set == null || indexes == null) {
			throw new NullPointerException();
		}
		// If the given set is itself an index set, the indexes are mapped onto its underlying set.
		return (new AbstractElementIndexSet(set, indexes));
	}
	
	/**
	 * Create a new Set Model
	 * 
	 * @param set
	 *        Elements set
	 * @see ElementSetModel
	 */
	public static ElementSetModel createSetModel(ElementSet set) {
		if (set == null) {
			throw new NullPointerException();
		}
		return (new AbstractElementSetModel(set));
	}
	
	/**
	 * Create filtered manager
	 * 
	 * @param manager
	 *        Manager
	 * @param elements
	 *        Elements Set
	 */
	public static ElementManager filterManager(ElementManager manager, ElementSet elements) {
		if (manager == null || elements == null) {
			throw new NullPointerException();
		}
		// Duplicates collapse by element equals and hashCode. Methods and fields match on the
		// identity of the wrapped codebase object, classes on their codebase class plus equal
		// field and method sets, and packages on name plus classes.
		Set set = new HashSet();
		Iterator iterator = elements.iterator();
		while (iterator.hasNext()) {
			set.add(iterator.next());
		}
		return (filterManager(manager, set));
	}
	
	/**
	 * Create filtered manager
	 * 
	 * @param manager
	 *        Manager
	 * @param set
	 *        Elements Set
	 */
	private static ElementManager filterManager(ElementManager manager, Set set) {
		if (manager == null || set == null) {
			throw new NullPointerException();
		}
		// All four sets are filtered against the same selection and manager. The new filtered
		// manager unwraps any filtered manager it is given, so parent lookups still reach the base
		// manager.
		ElementSet packages = filterElements(manager.getPackages(), set, manager);
		ElementSet classes = filterElements(manager.getClasses(), set, manager);
		ElementSet methods = filterElements(manager.getMethods(), set, manager);
		ElementSet fields = filterElements(manager.getFields(), set, manager);
		return (new AbstractFilteredElementManager(packages, classes, methods, fields, manager));
	}
	
	/**
	 * Filter a set of elements
	 * 
	 * @param elements
	 *        Elements set
	 * @param set
	 *        Set
	 * @param manager
	 *        Manager
	 */
	private static ElementSet filterElements(ElementSet elements, Set set, ElementManager manager) {
		if (manager == null || elements == null) {
			throw new NullPointerException();
		}
		Iterator iterator = elements.iterator();
		List accepted = new ArrayList();
		while (iterator.hasNext()) {
			Element e = (Element) iterator.next();
			if (filterElement(e, set, manager)) {
				accepted.add(e);
			}
		}
		// Accepted elements keep the source order, and no matches yields an empty set.
		return (createSet((Element[]) accepted.toArray(new Element[0])));
	}
	
	/**
	 * Filter a single element
	 * 
	 * @param element
	 *        Element to verify
	 * @param set
	 *        Set of elements
	 * @param manager
	 *        Manager
	 */
	private static boolean filterElement(Element element, Set set, ElementManager manager) {
		if (element == null || set == null || manager == null) {
			throw new NullPointerException();
		}
		// A directly selected element is always kept.
		if (set.contains(element)) {
			return (true);
		}
		Class clazz = null;
		if (element instanceof Class) {
			clazz = (Class) element;
		}
		else if (element instanceof Method) {
			// This throws NoSuchElementException if the method is unknown to the manager.
			clazz = manager.getClazz((Method) element);
		}
		else if (element instanceof Field) {
			clazz = manager.getClazz((Field) element);
		}
		// clazz is still null here for packages and for any other element kind.
		if (clazz != null) {
			if (set.contains(clazz)) {
				return (true);
			}
			// For example, selecting package p keeps every class, method and field of p.
			Package pack = manager.getPackage(clazz);
			if (set.contains(pack)) {
				return (true);
			}
		}
		// a class is kept when one of its methods or fields is selected
		if (element instanceof Class) {
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				Element e = (Element) iterator.next();
				if (e instanceof Method) {
					// Parents are compared with ==, which matches only the very class objects the
					// manager stored.
					if (element == manager.getClazz((Method) e)) {
						return (true);
					}
					continue;
				}
				if (e instanceof Field) {
					if (element == manager.getClazz((Field) e)) {
						return (true);
					}
					continue;
				}
			}
			return (false);
		}
		// a package is kept when one of its classes, methods or fields is selected
		if (element instanceof Package) {
			// For example, selecting method m of class C in package p keeps p, and keeps C through
			// the loop above, but not the other methods of C.
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				Element e = (Element) iterator.next();
				clazz = null;
				if (e instanceof Class) {
					clazz = (Class) e;
				}
				else if (e instanceof Method) {
					clazz = manager.getClazz((Method) e);
				}
				else if (e instanceof Field) {
					clazz = manager.getClazz((Field) e);
				}
				if (clazz == null) {
					continue;
				}
				if (element == manager.getPackage(clazz)) {
					return (true);
				}
			}
			return (false);
		}
		// Methods and fields with no selected class or package are dropped.
		return (false);
	}
}
