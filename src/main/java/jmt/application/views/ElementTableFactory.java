package jmt.application.views;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jmt.application.elements.Element;
import jmt.application.elements.ElementManager;
import jmt.application.elements.ElementSet;
import jmt.application.elements.Field;
import jmt.application.elements.Method;
import jmt.codebase.Modifier;
import jmt.measurement.MeasurementMethodSet;

/**
 * This class provides static methods to create element tables, models,
 * element manager views and their components.
 *
 * @see jmt.application.elements.ElementSet
 * @see jmt.measurement.MeasurementMethodSet
 * @see ElementTable
 * @see ElementTableModel
 * @see ElementManagerView
 */
class ElementTableFactory {

    /**
     * The type cache maps a Modifier to its corresponding Type object.
     */
    private static final Map typeCache = new HashMap();

    /**
     * The max size of the type cache.
     */
    private static final int maxCacheSize = 1000;

    /**
     * Creates a new ElementManagerView instance.
     *
     * @return the ElementManagerView instance.
     * @see ElementManagerView
     */
    public static ElementManagerView createManagerView() {
        return new ElementManagerView();
    }

    /**
     * Creates a new ElementManagerView instance for an ElementManager and
     * a MeasurementMethodSet.
     *
     * @param manager the element manager.
     * @param methods the measurement methods.
     * @return the ElementViewManager instance.
     * @throws NullPointerException if the given manager or methods is
     * null.
     * @see ElementManagerView
     */
    public static ElementManagerView createManagerView(ElementManager manager,
    MeasurementMethodSet methods) {
        if (manager == null || methods == null) {
            throw new NullPointerException();
        }
        ElementManagerView view = new ElementManagerView();
        view.setElementManager(manager, methods);
        return view;
    }

    /**
     * Creates a new ElementManagerView instance for an ApplicationFrame
     * for a ElementManger and a MeasurementMethodSet.
     *
     * @param frame the application frame.
     * @param manager the element manager.
     * @param methods the measurement methods.
     * @return the ElementViewManager instance.
     * @throws NullPointerException if any argument is null.
     * @see ElementManagerView
     */
    static ElementManagerView createManagerView(ApplicationFrame frame,
    ElementManager manager, MeasurementMethodSet methods) {
        if ((frame == null) || (manager == null) || (methods == null)) {
            throw new NullPointerException();
        }
        ElementManagerView view = new ElementManagerView(frame);
        view.setElementManager(manager, methods);
        return view;
    }

    /**
     * Creates a table model for an element set using on the given element
     * manager and measurementAdapters to display the results. If the set does
     * not contain any elements, then a default package table model is
     * returned.
     *
     * @param set the element set.
     * @param manager the element manager.
     * @param methods the measurement methods.
     * @return the table model.
     * @throws IllegalArgumentException if the set contains various types
     * of elements.
     * @throws NullPointerException if any arguments are null.
     * @throws UnsupportedOperationException if the table model cannot be
     * established.
     * @see AbstractPackageElementTableModel
     * @see AbstractClassElementTableModel
     * @see AbstractMethodElementTableModel
     * @see AbstractFieldElementTableModel
     */
    static ElementTableModel createModel(ElementSet set,
    ElementManager manager, MeasurementMethodSet methods) {
        // Checking all arguments before iterating makes null fail immediately, even for an empty
        // set.
        if ((set == null) || (manager == null) || (methods == null)) {
            throw new NullPointerException();
        }

        final int  PACKAGE = 0
            , CLASS = 1
            , METHOD = 2
            , FIELD = 3;

        // the compatible element type
        int elementType = -1;

        // The first element fixes the model kind. Every later element must match it or an
        // IllegalArgumentException is thrown.
        Iterator i = set.iterator();
        while (i.hasNext()) {
            Element e = (Element) i.next();

            // first iteration: determine the element type
            if (elementType == -1) {
                if (e instanceof jmt.application.elements.Package) {
                    elementType = PACKAGE;
                } else if (e instanceof jmt.application.elements.Class) {
                    elementType = CLASS;
                } else if (e instanceof Method) {
                    elementType = METHOD;
                } else if (e instanceof Field) {
                    elementType = FIELD;
                } else {
                    throw new UnsupportedOperationException(
                        (new StringBuffer()).append("the createModel method does ").
                        append("not support Elements of type ").
                        append(e.getClass().getName()).append(".").toString());
                }
                // The first element only sets the type and skips the compatibility check below.
                continue;
            }

            // following iterations: check the compatibility of the element
            switch (elementType) {
            case PACKAGE:
                if (!(e instanceof jmt.application.elements.Package)) {
                    throw new IllegalArgumentException(
                        "the set elements are of various incompatible types");
                }
                break;
            case CLASS:
                if (!(e instanceof jmt.application.elements.Class)) {
                    throw new IllegalArgumentException(
                        "the set elements are of various incompatible types");
                }
                break;
            case METHOD:
                if (!(e instanceof Method)) {
                    throw new IllegalArgumentException(
                        "the set elements are of various incompatible types");
                }
                break;
            case FIELD:
                if (!(e instanceof Field)) {
                    throw new IllegalArgumentException(
                        "the set elements are of various incompatible types");
                }
                break;
            // Not reachable, because elementType is set on the first iteration.
            default:
            }

        }

        switch (elementType) {
        case PACKAGE:
            return new AbstractPackageElementTableModel(set, manager, methods);
        case CLASS:
            return new AbstractClassElementTableModel(set, manager, methods);
        case METHOD:
            return new AbstractMethodElementTableModel(set, manager, methods);
        case FIELD:
            return new AbstractFieldElementTableModel(set, manager, methods);
        // An empty set leaves elementType at -1 and falls through to a package model.
        default:
            return new AbstractPackageElementTableModel(set, manager, methods);
        }

    }

    /**
     * Creates a quality instance for the given value. The value is
     * clamped to the range [0, 100].
     *
     * @param value the quality value.
     * @return a quality instance for the given value.
     */
    static Quality createQuality(int value) {
        // Out-of-range values are clamped, not rejected. For example, -5 becomes 0 and 150 becomes
        // 100.
        if (value < 0) {
            value = 0;
        } else if (value > 100) {
            value = 100;
        }
        return new AbstractQuality(value);
    }

    /**
     * Creates a table for an element set using on the given element
     * manager and measurementAdapters to display the results. The table is
     * initialized to a standard appearance, without grid lines, and
     * with column sorting set up.
     *
     * @param set the element set.
     * @param manager the element manager.
     * @param methods the measurement methods.
     * @throws IllegalArgumentException if the set contains various types
     * of elements.
     * @throws NullPointerException if any arguments are null.
     * @throws UnsupportedOperationException if the table model cannot be
     * established.
     * @see ElementTable
     */
    public static ElementTable createTable(ElementSet set,
    ElementManager manager, MeasurementMethodSet methods) {
        // Null arguments are rejected here, before any JTable setup runs.
        if ((set == null) || (manager == null) || (methods == null)) {
            throw new NullPointerException();
        }
        return new ElementTable(set, manager, methods);
    }

    /**
     * Creates a type for a given element.
     *
     * @param element the element.
     * @throws NullPointerException if element is null.
     */
    static Type createType(Element element) {
        if (element == null) {
            throw new NullPointerException();
        } else if (element instanceof jmt.application.elements.Package) {
            // Packages use the null modifier, which is also their cache key.
            return createType((Modifier) null);
        } else if (element instanceof jmt.application.elements.Class) {
            return createType(((jmt.application.elements.Class) element)
                .getClazz().getModifier());
        } else if (element instanceof Method) {
            return createType(((Method) element).getMethod().getModifier());
        } else if (element instanceof Field) {
            return createType(((Field) element).getField().getModifier());
        } else {
            throw new UnsupportedOperationException(
                (new StringBuffer())
                .append("the createType method is unsupported for ")
                .append("the element type ").append(element.getClass())
                .toString());
        }
    }

    /**
     * Creates a type for a given modifier. A null modifier stands for a
     * package. The types are cached; the cache is cleared once it grows
     * beyond its maximum size.
     *
     * @param modifier the modifier.
     */
    static Type createType(Modifier modifier) {
        // The HashMap accepts the null key used for packages, so package types are cached too.
        Type type = (Type) typeCache.get(modifier);
        if (type == null) {
            type = new AbstractType(modifier);
            typeCache.put(modifier, type);
            // The cache is emptied only after the new entry pushes it past the limit, at 1001
            // entries. The type just created is still returned but is no longer cached, so Type
            // instances are not guaranteed to be identical across calls.
            if (typeCache.size() > maxCacheSize) {
                typeCache.clear();
            }
        }
        return type;
    }

}
