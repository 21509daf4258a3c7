package jmt.codebase.javasource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import jmt.codebase.AnalysationException;
import jmt.codebase.AttributeFactory;
import jmt.codebase.ClassFactory;
import jmt.codebase.ClassName;
import jmt.codebase.ClassNameFactory;
import jmt.codebase.ClassReference;
import jmt.codebase.LinesOfCodeAttribute;
import jmt.codebase.MethodParameters;
import jmt.codebase.Modifier;
import jmt.codebase.ResourceAnalysationFacility;
import jmt.codebase.ResourceAnalysationFacilityListener;
import jmt.codebase.io.Resource;

/**
 * Parses Java source token by token and reports types, fields and methods to the listener, each as
 * a start call closed by end.
 */
class AbstractJavaResourceAnalysationFacility implements ResourceAnalysationFacility {

	// names of the classes currently being read, innermost on top
	private final Stack actualClass;
	
	public AbstractJavaResourceAnalysationFacility() {
		actualClass = new Stack();
	}
	
	public void analyse(Resource resource, 
			ResourceAnalysationFacilityListener listener) throws AnalysationException {
		if (resource == null || listener == null)
			throw new NullPointerException();
		
		// A resource that failed to parse may have left its type names behind.
		actualClass.clear();
		
		// create source representation and imports
		JavaSource source = JavaSourceFactory.createSource(resource);
		ImportedPackages importedPackages = JavaSourceFactory.createImportedPackages(source);
		
		// read all classes
		while (source.hasNext()) {
			// Stray semicolons between top-level types are skipped.
			if (source.current().is(";")) {
				// scip
				source.skip();
				continue;
			}

			readClass(source, importedPackages, listener);
		}
	}

	/**
	 * Counts statements rather than text lines, with to exclusive. A for header holds two
	 * semicolons but counts once: "for (i = 0; i < n; i++) x();" gives 3 - 1 = 2.
	 */
	private LinesOfCodeAttribute createLOCAttribute(JavaSource source, int from, int to) {
		if (source == null)
			throw new NullPointerException();
		
		if (from < 0 || from >= source.size() || to < 0 || to > source.size())
			throw new IndexOutOfBoundsException();
		
		int count = 0;
		int index = from;
		
		while (index < to) {
			Token token = source.get(index ++);
			
			// count each ; as a loc except for loop declarations
			if (token.is(";"))
				count ++;
			if (token.is("for"))
				count --;
		}
		
		return AttributeFactory.createLinesOfCodeAttribute(count);
	}
	
	private ClassName getClassName(String name, int dimension, ImportedPackages packages) {
		if (name == null)
			throw new NullPointerException();
		
		if (name.length() == 0)
			throw new IllegalArgumentException("length of class name is zero");
		
		if (dimension < 0)
			throw new IllegalArgumentException("negative dimension");
		
		// if a class name contains dots, we assume that it is a inner class of
		// another java type. this could be a local type 
		
		int pos = name.lastIndexOf(".");

		// Dotted names starting uppercase, such as "Map.Entry", become "Map$Entry" and are
		// resolved through the imports. Other dotted names split at the last dot, so
		// "java.util.List" gives package "java.util".
		if (pos != -1 && Character.isUpperCase(name.charAt(0))) {
			name = name.replace('.', '$');
			pos = -1;
		}
		
		// With null packages the name goes to the root package. This path is used for primitive
		// types.
		if (pos == -1) {
			// search the class name between the imported packages
			if (packages != null)
				return ClassNameFactory.create(name, packages.packages(name), dimension);
			else 
				// root types are always in the root package
				return ClassNameFactory.create(name, "", dimension);
		} else {
			return ClassNameFactory.create(
					name.substring(pos + 1), 
					name.substring(0, pos), 
					dimension);
		}		
	}
	
	/**
	 * Counts "[]" pairs, so "[][]" gives 2. A "[" not followed by "]" stops the count.
	 */
	private int readArrayDimension(JavaSource source) {
		if (source == null)
			throw new NullPointerException();
		
		int count = 0;
		
		while (source.current().is("[") && source.get(source.getPos() + 1).is("]")) {
			source.movePos(2);	
			count ++;
		}
		
		return count;
	}
	
	/**
	 * Consumes one type declaration from its first modifier through the closing brace, nested
	 * types included.
	 */
	private void readClass(JavaSource source, 
			ImportedPackages packages, 
			ResourceAnalysationFacilityListener listener) throws JavaResourceParseException {
		if (source == null || packages == null || listener == null)
			throw new NullPointerException();
		
		// BEGIN - CLASS AND INTERFACE
		int start;
		Modifier modifier;
		ClassName name;
		
		// store current pos -> used to create loc stats
		start = source.getPos();
		
		// read modifiers
		modifier = JavaSourceFactory.createModifier(source);			
		
		// scip "class" if it is not a interface
		if (!modifier.isInterface())
			source.skip();
		
		// declaration
		String nameOfClass = source.next().value();
		
		// Nested types are named Outer$Inner after the innermost enclosing type. That is why the
		// name is pushed before members are read and popped after.
		if (!actualClass.empty()) {
			ClassName owner = (ClassName) actualClass.peek();
			
			nameOfClass = new StringBuffer().
				append(owner.getName()).
				append("$").
				append(nameOfClass).toString();
		}
		
		name = ClassNameFactory.create(nameOfClass, packages.current(), 0);
			
		Set superclasses = new HashSet();
		
		if (source.current().is("extends")) {
			int pos;
			
			do {
				// scip "extends" or ","
				source.skip();
				
				// read superclass
				pos = source.indexOf(",", "implements", "{");
				
				ClassName className = getClassName(source.nextValues(pos - source.getPos()), 0, packages);
				
				// An interface may extend several types, but a class passes only the first to
				// startClass.
				superclasses.add(listener.getCodeBase().getReferences().getClassRef(className));
			} while (source.current().is(","));
		} else {
			// A class without extends gets java.lang.Object. Interfaces get no supertype.
			if (!modifier.isInterface())
				superclasses.add(listener.getCodeBase().getReferences().getClassRef(ClassNameFactory.getJavaLangObject()));
		}
		
		// set current
		actualClass.push(name);
		
		Set interfaces = new HashSet();
		
		if (source.current().is("implements")) {
			int pos;
			
			do {
				// scip "implements" or ","
				source.skip();
				
				// read interface
				pos = source.indexOf(",", "{");
				
				ClassName className = getClassName(source.nextValues(pos - source.getPos()), 0, packages);
				
				interfaces.add(listener.getCodeBase().getReferences().getClassRef(className));
			} while (source.current().is(","));
		}
		
		ClassReference[] extendedClasses = (ClassReference[]) superclasses.toArray(new ClassReference[superclasses.size()]);
		ClassReference[] implementedInterfaces = (ClassReference[]) interfaces.toArray(new ClassReference[interfaces.size()]);
		
		if (modifier.isInterface())
			listener.startInterface(name, modifier, extendedClasses);
		else
			listener.startClass(name, modifier, 
					extendedClasses.length > 0 
					? extendedClasses[0] 
					: null, implementedInterfaces);
		
		// scip "{"
		source.skip();
		
		// read all class elements 
		while (!source.current().is("}"))
			readClassElement(source, name, modifier, packages, listener);
		
		// scip "}"
		source.skip();
		
		// The span runs from the first modifier to just past the closing brace, so nested members
		// count toward the type too.
		listener.addAttribute(createLOCAttribute(source,  start, source.getPos()));

		// END - CLASS AND INTERFACE
		// reset current
		actualClass.pop();
		// Closes the startClass or startInterface call. The attribute added just before belongs to
		// this type.
		listener.end();
	}
	
	private void readClassElement(JavaSource source, ClassName owner, Modifier ownersModifier, ImportedPackages packages, ResourceAnalysationFacilityListener listener) throws JavaResourceParseException {
		if (source == null || packages == null || listener == null)
			throw new NullPointerException();
		
		// BEGIN - CLASS ELEMENT
		
		// scipable terminals 
		while (source.current().is(";"))
			source.skip();
		
		// A body may end after semicolons, in which case nothing is reported.
		if (source.current().is("}")) {
			return;
		}	
		
		// load positions
		int start;
		ClassReference type;
		MethodParameters parameters;
		String name;
		JavaSourceModifier modifier;
		
		start = source.getPos();
		
		// read modifiers
		modifier = JavaSourceFactory.createModifier(source);
		
		// check if this is a inner class or interface
		if (modifier.isInterface() || source.current().is("class")) {
			// Rewinds so readClass reads the modifiers itself.
			source.setPos(start);
			readClass(source, packages, listener);
			return;
		}	
		// check if this is a initializer block
		if (source.current().is("{") || source.current().is(";")) {
			// Initializer blocks, static or not, are reported as a method "{...}" returning void
			// with no parameters.
			parameters = ClassFactory.getEmptyParameters();
			ClassName typeName = ClassNameFactory.create("void");	
			type = listener.getCodeBase().getReferences().getClassRef(typeName);
			name = "{...}";
			
			if (source.current().is("{"))
				source.skipBlock();
			else
				source.skip();
			
			// if someone declares a modifier like private in a interface,
			// we use it.
			listener.startMethod(name, modifier, type, parameters);
		} else {
			// read type
			type = readType(source, packages, listener);
			
			// Without an identifier here, the type just read was the constructor's own name. That
			// class is then reported as the constructor's type.
			if (source.current().isIdentifier())
				name = source.next().value();
			else
				// constructor has no name
				name = owner.getName();
			
			boolean isMethod = source.current().is("(");
			
			// if it is not a method, it has to be a field
			if (!isMethod) {
				// a simple field declaration or definition: names scip in source
				while (!source.current().is(";")) {
					// Initializers are skipped up to ';', with brace blocks skipped whole. "int a,
					// b;" is reported as the single field a.
					if (source.current().is("{")) {
						// scip block
						source.skipBlock();
					} else 
						// scip anything else
						source.skip();
				}
				
				// scip ";"
				source.skip();
				
				// implicit modifiers for interface fields
				if (ownersModifier.isInterface()) {
					// Interface fields are implicitly public static final.
					modifier = modifier.setFlag("public");
					modifier = modifier.setFlag("final");
					modifier = modifier.setFlag("static");
				}			
				
				listener.startField(name, modifier, type);
			} else {			
				/* method: name could be the constructor name or the method name. Every
				 * class element one of: a constructor, a method, a field definition,
				 * initializer block or one of them prefixed with any modifier. So for
				 * the identification of a constructor, a method and a field is only
				 * possible in an iterative process */
				
				// read parameters
				parameters = readParameters(source, packages, listener);
				
				// read array dimension of return value
				int additionalDimension = readArrayDimension(source);
				// An old-style declaration like "int f()[]" adds dimensions after the parameters.
				if (additionalDimension > 0) {
					ClassName typeName = type.getName();
					typeName = ClassNameFactory.create(typeName, typeName.getDimension() + additionalDimension);
					type = listener.getCodeBase().getReferences().getClassRef(typeName);
				}
				
				// scip "throws ..."
				if (source.current().is("throws")) {
					// Jumps to the body or ';' without reading the exception types.
					int pos = source.indexOf("{", ";");
					source.setPos(pos);
				}
				
				// scip method body
				if (source.current().is("{"))
					// scip block
					source.skipBlock();
				else
					// scip ";"
					source.skip();
				
				// implicit modifiers for interface methods
				if (ownersModifier.isInterface()) {
					// Interface methods are implicitly public abstract.
					modifier = modifier.setFlag("public");
					modifier = modifier.setFlag("abstract");
				}
				
				listener.startMethod(name, modifier, type, parameters);
			}
		}
		
		// END - CLASS ELEMENT
		listener.addAttribute(createLOCAttribute(source,  start, source.getPos()));
		listener.end();
	}
	
	private MethodParameters readParameters(JavaSource source, 
			ImportedPackages packages, 
			ResourceAnalysationFacilityListener listener) {
		if (source == null || packages == null || listener == null)
			throw new IllegalArgumentException();
		
		// first current has to be "("
		if (!source.current().is("("))
			throw new IllegalArgumentException("not a parameter block");
		
		List parameters = new ArrayList();
		
		// scip "("
		source.skip();
		
		while (!source.current().is(")")) {
			// Every parameter after the first is preceded by a comma.
			if (parameters.size() > 0) {
				// scip ","
				source.skip();
			}
			
			// scip modifier
			while (AbstractJavaSourceModifier.isModifier(source.current()))
				source.skip();
			
			// read parameter
			ClassReference type = readType(source, packages, listener);
			
			// scip parameter name					
			source.skip();
			
			// read array dimension
			int additionalDimension = readArrayDimension(source);
			// "String args[]" adds the trailing dimensions to the parameter type.
			if (additionalDimension > 0) {
				ClassName name = type.getName();
				name = ClassNameFactory.create(name, name.getDimension() + additionalDimension);
				type = listener.getCodeBase().getReferences().getClassRef(name);
			}
			
			parameters.add(type);
		}

		// scip ")"
		source.skip();
		
		return ClassFactory.createParameters((ClassReference[]) parameters.toArray(new ClassReference[parameters.size()]));
	}
	
	private ClassReference readType(JavaSource source, ImportedPackages packages, ResourceAnalysationFacilityListener listener) {
		if (source == null || packages == null || listener == null)
			throw new IllegalArgumentException();
		
		int dimension;
		String type;
		int start;
		int pos;
		
		// read array dimension
		dimension = readArrayDimension(source);
		
		// concatenate name
		start = source.getPos();
		pos = start;
		
		// Joins a qualified name token by token. "java . util . List" spans 5 tokens, since pos
		// advances 2 per dot and pos - start + 1 = 5.
		while (source.get(pos + 1).is(".")) {
			pos = pos + 2;
		}
		
		type = source.nextValues(pos - start + 1);
		
		// read array dimension
		dimension += readArrayDimension(source);
		
		// Primitive names bypass the imports so they are never placed in an imported package.
		ClassName name = isNativeType(type)
		 ? getClassName(type, dimension, null)
		 : getClassName(type, dimension, packages);
		
		return listener.getCodeBase().getReferences().getClassRef(name);
	}
	
	// names of the primitive java types
	private static final Map nativeTypes;
	
	static {
		nativeTypes = new HashMap();
		nativeTypes.put("void", Boolean.TRUE);
		nativeTypes.put("byte", Boolean.TRUE);
		nativeTypes.put("char", Boolean.TRUE);
		nativeTypes.put("double", Boolean.TRUE);
		nativeTypes.put("float", Boolean.TRUE);
		nativeTypes.put("int", Boolean.TRUE);
		nativeTypes.put("long", Boolean.TRUE);
		nativeTypes.put("short", Boolean.TRUE);
		nativeTypes.put("boolean", Boolean.TRUE);
	}
	
	/**
	 * "void" counts as native here too.
	 */
	private static boolean isNativeType(String type) {
		if (nativeTypes.get(type) != null)
			return true;
		return false;
	}
	
	public String toString() {
		return "java resource analysation facility";
	}
}
