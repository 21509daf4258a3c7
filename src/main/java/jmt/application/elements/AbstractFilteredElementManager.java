package jmt.application.elements;

/**
 * <p>
 * Title: Abstract filtered element manager
 * </p>
 * <p>
 * Description: An abstract filter implementation
 * </p>
 * 
 * @see AbstractElementManager
 */
class AbstractFilteredElementManager implements ElementManager {
	
	/**
	 * The set of packages
	 */
	private final ElementSet packages;

	/**
	 * The set of classes
	 */
	private final ElementSet classes;

	/**
	 * The set of methods
	 */
	private final ElementSet methods;

	/**
	 * The set of fields
	 */
	private final ElementSet fields;
	
	/**
	 * The filtered manager
	 */
	private final ElementManager manager;
	
	/**
	 * Constructor; nested filtered managers are unwrapped to the innermost
	 * manager
	 */
	public AbstractFilteredElementManager(ElementSet packages, ElementSet classes,
		ElementSet methods, ElementSet fields, ElementManager manager) {
		if (packages == null || classes == null || methods == null || fields == null
			|| manager == null) {
			throw new NullPointerException();
		}
		// The four sets are stored as given and define what this manager exposes. They are not
		// checked against the wrapped manager.
		this.packages = packages;
		this.classes = classes;
		this.methods = methods;
		this.fields = fields;
		// Parent lookups go to the innermost manager, so getClazz and getPackage also answer for
		// elements this filter removed. Filtering a filtered manager never builds a chain of
		// delegates.
		while (manager instanceof AbstractFilteredElementManager) {
			manager = ((AbstractFilteredElementManager) manager).manager;
		}
		this.manager = manager;
	}

	/**
	 * Return classes set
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
		// Throws NoSuchElementException for elements the innermost manager does not know.
		return (this.manager.getClazz(field));
	}

	/**
	 * Return the method parent
	 */
	public Class getClazz(Method method) {
		if (method == null) {
			throw new NullPointerException();
		}
		return (this.manager.getClazz(method));
	}
	
	/**
	 * Return the field's set
	 */
	public ElementSet getFields() {
		return (this.fields);
	}
	
	/**
	 * Return the method's set
	 */
	public ElementSet getMethods() {
		return (this.methods);
	}

	/**
	 * Return the class's package
	 */
	public Package getPackage(Class clazz) {
		if (clazz == null) {
			throw new NullPointerException();
		}
		return (this.manager.getPackage(clazz));
	}
	
	/**
	 * Return the package set
	 */
	public ElementSet getPackages() {
		return (this.packages);
	}
}
