package jmt.codebase.bytesource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import jmt.codebase.ClassFactory;
import jmt.codebase.ClassName;
import jmt.codebase.ClassNameFactory;
import jmt.codebase.ClassReference;
import jmt.codebase.CodeBase;
import jmt.codebase.FieldReference;
import jmt.codebase.MethodParameters;
import jmt.codebase.MethodReference;
import jmt.codebase.io.Resource;

/**
 * Realizes the ConstantPoolEntry-interface.
 *
 * Lazy resolving of the ConstantPoolEntry enables analysation of the classes in
 * the opposite sequence. This class holds a ByteSource-object that describes
 * the ConstantPoolEntry and the corresponding ConstantPool is supplied more
 * common parts are easy to analyse and if you have a account of the whole code
 * base (scanning sequence is in the opposite direction) the analyse can be
 * devided into more steps.
 *
 */
class AbstractConstantPoolEntry implements ConstantPoolEntry {
	/** The reference of the codebase for which the entry is analysed. */
	private final CodeBase codebase;
	/** The reference of the source-location of the resource. */
	private final Resource resource;
	/** The reference of the corresponding constantpool. */
	private final ConstantPool pool;
	/** The variable type tells us what type of resource is implemented. */
	private final int type;
	/**
	 * When several references to other variables are given (methodrefs,
	 * fieldrefs and name and types) index2 is greater than -1 to tell that the
	 * second value is linked with this constantpool value.
	 */
	private int index, index2;
	/** Holds the value that is extracted from the constantpool entry. */
	private Object value, value2;
	/** Hashmap to associate the native type with the korrect name mapping. */
	private static final Map nativeTypes;
	static {
		// Keys are the one-letter primitive codes of type descriptors. The object ('L') and array
		// ('[') codes are absent, so convertNativeTypes returns null for them.
		nativeTypes = new HashMap();
		nativeTypes.put("V", "void");
		nativeTypes.put("B", "byte");
		nativeTypes.put("C", "char");
		nativeTypes.put("D", "double");
		nativeTypes.put("F", "float");
		nativeTypes.put("I", "int");
		nativeTypes.put("J", "long");
		nativeTypes.put("S", "short");
		nativeTypes.put("Z", "boolean");
	}
	/**
	 * @see #extractParameters(String, CodeBase, Resource)
	 * @see #extractType(String, CodeBase, Resource)
	 */
	private static final Map extractTypeClassNameCache = new HashMap();
	/**
	 * @see #extractParameters(String, CodeBase, Resource)
	 * @see #extractType(String, CodeBase, Resource)
	 */
	private static final Map extractParametersNameCache = new HashMap();
	/**
	 * Maxsize of the caches. If extractTypeClassNameCache or
	 * extractParametersNameCache grows bigger, it is cleared.
	 */
	private static final int maxCacheSize = 5000;
	/** Codebase specific caches. */
	private static final Map codebaseCaches = new HashMap();

	/** UTF-8 string entries. */
	protected static final int TYPE_UTF8 = 1;
	/** UTF-16 string entries. */
	protected static final int TYPE_UNICODE = 2;
	/**
	 * Tags 3 to 6 carry their value inline and are decoded in the constructor; with the two string
	 * tags they are exactly the set isConstant accepts.
	 */
	protected static final int TYPE_INTEGER = 3;

	protected static final int TYPE_FLOAT = 4;

	/**
	 * Long and double entries take two pool slots, as reported by isTwoSlots.
	 */
	protected static final int TYPE_LONG = 5;

	protected static final int TYPE_DOUBLE = 6;

	/**
	 * Tags 7 to 12 carry only pool indices; resolve fills in their value on first access.
	 */
	protected static final int TYPE_CLASSREF = 7;

	protected static final int TYPE_STRINGREF = 8;

	protected static final int TYPE_FIELDREF = 9;
	protected static final int TYPE_METHODREF = 10;

	/**
	 * isMethodRef counts this as a method reference, so it resolves exactly like tag 10.
	 */
	protected static final int TYPE_INTERFACEMETHODREF = 11;

	protected static final int TYPE_NAMEANDTYPEREF = 12;

	/** Codebase specific group of some caches. */
	protected class ExtractCaches {
		/**
		 * @see #extractParameters(String, CodeBase, Resource)
		 * @see #extractType(String, CodeBase, Resource)
		 */
		public final Map extractParametersCache = new HashMap();
		/**
		 * @see #extractParameters(String, CodeBase, Resource)
		 * @see #extractType(String, CodeBase, Resource)
		 */
		public final Map extractTypeCache = new HashMap();

		ExtractCaches() {
		}
	}

	/**
	 * Constructor: analyse bytes in the resource and create information about
	 * the constant pool entry. External references are not fetched here, they
	 * are looked up when resolve is called.
	 *
	 * @param codebase
	 *            reference of the codebase on which is analysed.
	 * @param pool
	 *            reference of the constantpool on which is analysed.
	 * @param stream
	 *            reference of the stream to access the resource.
	 * @throws IOException
	 *             occurs when an IO-Error during analysation occurs.
	 * @throws ByteSourceAnalysationException
	 *             occurs when analysation process could not be resolved
	 *             correctly.
	 */
	public AbstractConstantPoolEntry(final CodeBase codebase,
			final ConstantPool pool, final ByteSource stream) throws IOException,
			ByteSourceAnalysationException {
		// Reject nulls before any byte is consumed from the stream.
		if (codebase == null || pool == null || stream == null) { throw new NullPointerException(); }
		this.codebase = codebase;
		this.resource = stream.getResource();
		this.pool = pool;
		// The tag is the first byte of every entry and decides how many bytes follow it.
		this.type = stream.nextUnsignedByte(); // get type
		// -1 marks an unused index; resolve only reads index2 when it is above -1.
		this.index = this.index2 = -1;
		this.value2 = null;

		if (isConstant()) {
			// string
			if (isString()) {
				// Tag 2 passes isString but is refused here, so no instance ever holds
				// TYPE_UNICODE.
				if (this.type != TYPE_UTF8) { throw new CorruptConstantPoolException(
						stream.getResource(),
						"16 bit unicode strings not supported"); }
				// The length is an unsigned 16-bit byte count from 0 to 65535; a zero length
				// yields an empty string.
				final byte[] string = new byte[stream.nextUnsignedShort()];
				stream.nextBytes(string);
				this.value = new String(string, "UTF-8");
			}
			// integer
			else if (isInteger()) {
				this.value = new Integer(stream.nextInt());
			}
			// long
			else if (isLong()) {
				this.value = new Long(stream.nextLong());
			}
			// float
			else if (isFloat()) {
				this.value = new Float(stream.nextFloat());
			}
			// double
			else {
				// Only the double tag reaches this branch, since isConstant admits six tags and
				// the other five are handled above.
				this.value = new Double(stream.nextDouble());
			}
		} else if (isClassRef() || isStringRef()) {
			// reference to a string or class reference
			this.index = stream.nextUnsignedShort();
		} else if (isMethodRef() || isFieldRef() || isNameAndType()) {
			// name,type pair
			this.index = stream.nextUnsignedShort();
			// The first index names the class (or the name, for a name-and-type entry), the second
			// the name-and-type (or the descriptor).
			this.index2 = stream.nextUnsignedShort();
		}

		else { throw new CorruptConstantPoolException(stream.getResource(),
				"unknown constant pool entry type"); }
	}

	/**
	 * When the classname is not given as a dot-seperated string, convert it to
	 * this notation.
	 *
	 * @param name
	 *            is the name of the class, that should be converted.
	 * @return converted structure.
	 */
	protected static String convertClassname(final String name) {
		if (name == null) { throw new NullPointerException(); }
		// Example: "java/lang/String" becomes "java.lang.String"; a name without '/' is returned
		// as the same object.
		return name.indexOf('/') != -1 ? name.replace('/', '.') : name;
	}

	/**
	 * When the method is a constructor or initialization or a general method
	 * have a simple name. Converts the name for a better recognition.
	 *
	 * @param name
	 *            is the name of the method that isn't converted.
	 * @param owner
	 *            is the class-reference of the method.
	 * @return converted name of the method.
	 */
	protected static String convertMethodName(final String name,
			final ClassName owner) {
		if (name == null || owner == null) { throw new NullPointerException(); }
		// Constructors take the owner's name and static initialisers the label "{...}"; all other
		// names pass unchanged.
		return name.equals("<init>") ? owner.getName()
				: name.equals("<clinit>") ? "{...}" : name;
	}

	/**
	 * Convert the bytecode classifier to a readable classname. This method is
	 * invoked when <code>extractClassname</code> is called. It converts the
	 * bytecode (ASCII-symbol) to a java-conform source selection.
	 *
	 * @param nativeType
	 *            ASCII-symbol that should be converted to a java classname.
	 * @return the converted classname.
	 */
	protected static String convertNativeTypes(final char nativeType) {
		// Returns null for any code not in nativeTypes; callers treat that as a corrupt
		// descriptor.
		return (String) nativeTypes.get(String.valueOf(nativeType));
	}

	/**
	 * Extracts the class name.
	 *
	 * @param type
	 *            is the type that should be extracted.
	 * @param p_loc
	 *            is the source-location of the resource that has the type as
	 *            symbol.
	 * @return a ClassName that contains the type that was extracted from the
	 *         byte codes.
	 */
	protected static ClassName extractClassname(final String type, final Resource p_loc)
			throws CorruptConstantPoolException {
		if (type == null || p_loc == null) { throw new NullPointerException(); }
		// Example: "[[Ljava/lang/String;" gives pos 2, arrayPart "[[" and name
		// "Ljava/lang/String;", ending as "[[java.lang.String"; "[I" ends as "[int".
		final int pos = type.lastIndexOf('[') + 1;
		final String arrayPart = pos > 0 ? type.substring(0, pos) : "";
		String name = pos > 0 ? type.substring(pos) : type;
		if (name.length() == 0) { throw new CorruptConstantPoolException(p_loc,
				"typedefinition " + type + " is incorrect"); }
		// check naturetype
		if (name.length() == 1) {
			// A one-letter descriptor must be a primitive code; "L" alone or an unknown letter is
			// corrupt.
			name = convertNativeTypes(name.charAt(0));
			if (name == null) { throw new CorruptConstantPoolException(p_loc,
					"typedefintion " + type + " is incorrect"); }
		}
		// The length check keeps "L;" from shrinking to an empty name. Internal names from class
		// entries, like "java/lang/Object", have no wrapper and pass unchanged.
		if (name.startsWith("L") && name.endsWith(";") && name.length() > 2) name = name
				.substring(1,
						name.length() - 1);
		name = convertClassname(name);
		return ClassNameFactory.create(arrayPart.length() == 0 ? name : arrayPart
				.concat(name));
	}

	/**
	 * The method's required arguments are extracted. This method searches in
	 * the type that is defined by the bytecode, all objects that are
	 * relationed. It's a way to get the structure informations.
	 *
	 * @param type
	 *            the datatype definition that features the method.
	 * @param cb
	 *            is the codebase with that are the references to the method.
	 * @param p_loc
	 *            is the location of the resource, for that the method should be
	 *            extracted.
	 * @return an object of MethodParameters with all parametertypes.
	 */
	protected static MethodParameters extractParameters(String type,
			final CodeBase cb, final Resource p_loc) throws CorruptConstantPoolException {
		if (type == null || p_loc == null || cb == null) { throw new NullPointerException(); }
		// Only the text between '(' and the last ')' is parsed; the return type after it is
		// ignored.
		final int end = type.lastIndexOf(")");
		if (!type.startsWith("(") || end == -1) { throw new CorruptConstantPoolException(
				p_loc, "the method type definition " + type + " is incorrect"); }
		type = type.substring(1, end);
		// "()V" yields the shared empty parameters without touching the cache.
		if (type.length() == 0) { return ClassFactory.getEmptyParameters(); }
		// extract classnames of the parameters
		ClassName[] cn = (ClassName[]) extractParametersNameCache.get(type);
		if (cn == null) {
			// v keeps the full key because type is consumed by the loop below.
			final String v = type;
			final List lst = new ArrayList();
			try {
				while (type.length() > 0) {
					int pos = 0;
					while (type.charAt(pos) == '[') {
						pos++;
					}
					// Example: "I[Ljava/lang/String;J" is cut into "I", then "[Ljava/lang/String;"
					// (pos 19), then "J". A missing ';' makes indexOf return -1, so pos becomes 0.
					pos = type.charAt(pos) == 'L' ? type.indexOf(';') + 1
							: pos + 1;
					if (pos == 0) { throw new CorruptConstantPoolException(
							p_loc, "the method type definition " + type
									+ " is incorrect"); }
					final ClassName name = extractClassname(type.substring(0,
							pos), p_loc);
					lst.add(name);
					type = type.substring(pos);
				}
			} catch (final IndexOutOfBoundsException e) {
				// A descriptor that ends inside a type, such as a trailing "[", runs charAt past
				// the end and lands here.
				throw new CorruptConstantPoolException(p_loc,
						"the method type definition " + type
								+ " is incorrect");
			}
			cn = (ClassName[]) lst.toArray(new ClassName[lst.size()]);
			extractParametersNameCache.put(v, cn);
			// Once past 5000 entries the whole cache is emptied, including the entry just added;
			// cn is still returned.
			if (extractParametersNameCache.size() > maxCacheSize)
				extractParametersNameCache.clear();
		}
		final ClassReference[] parameters = new ClassReference[cn.length];
		for (int i = 0; i < parameters.length; i++) {
			parameters[i] = cb.getReferences().getClassRef(cn[i]);
		}
		return ClassFactory.createParameters(parameters);
	}

	/**
	 * Extracts the type of a field or the return type of a method from the
	 * datatype definition of the bytecode.
	 *
	 * @param type
	 *            the datatype definition of the field or method.
	 * @param cb
	 *            is the codebase with that are the references to the type.
	 * @param p_loc
	 *            is the location of the resource, for that the type should be
	 *            extracted.
	 * @return the class reference of the extracted type.
	 */
	protected static ClassReference extractType(String type, final CodeBase cb,
			final Resource p_loc) throws CorruptConstantPoolException {
		if (type == null || p_loc == null || cb == null) { throw new NullPointerException(); }
		final int pos = type.lastIndexOf(")");
		// Example: "(I)V" reduces to "V" while "Ljava/lang/String;" stays whole, so field and
		// method descriptors both work.
		type = pos != -1 ? type.substring(pos + 1) : type;
		ClassName cn = (ClassName) extractTypeClassNameCache.get(type);
		if (cn == null) {
			try {
				int pos2 = 0;
				// Only the first type is read and any rest is ignored. An empty remainder, as in
				// "()", fails at charAt(0) and is reported as corrupt.
				while (type.charAt(pos2) == '[') {
					pos2++;
				}
				pos2 = type.charAt(pos2) == 'L' ? type.indexOf(';') + 1
						: pos2 + 1;
				if (pos2 == 0) { throw new CorruptConstantPoolException(p_loc,
						"the method type definition " + type
								+ " is incorrect"); }
				cn = extractClassname(type.substring(0, pos2), p_loc);
			} catch (final IndexOutOfBoundsException e) {
				throw new CorruptConstantPoolException(p_loc,
						"the type definition " + type + " is incorrect");
			}
			extractTypeClassNameCache.put(type, cn);
			if (extractTypeClassNameCache.size() > maxCacheSize)
				extractTypeClassNameCache.clear();
		}
		return cb.getReferences().getClassRef(cn);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @throws CorruptConstantPoolException
	 *             when the entry could not be resolved from the bytecode
	 */
	public Object getSecondValue() throws NoSuchElementException,
			CorruptConstantPoolException {
		// Resolving first means a corrupt reference surfaces here even when there is no second
		// value.
		this.resolve();
		// Only name-and-type entries set value2, so every other kind throws here.
		if (this.value2 == null) { throw new NoSuchElementException(); }
		return this.value2;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @throws CorruptConstantPoolException
	 *             when the entry could not be resolved from the bytecode
	 */
	public Object getValue() throws CorruptConstantPoolException {
		this.resolve();
		return this.value;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isClassRef() {
		return this.type == TYPE_CLASSREF;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isConstant() {
		switch (this.type) {
		case TYPE_UTF8:
		case TYPE_UNICODE:
		case TYPE_INTEGER:
		case TYPE_FLOAT:
		case TYPE_LONG:
		case TYPE_DOUBLE:
			return true;
		default:
			return false;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isDouble() {
		return this.type == TYPE_DOUBLE;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isFieldRef() {
		return this.type == TYPE_FIELDREF;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isFloat() {
		return this.type == TYPE_FLOAT;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isInteger() {
		return this.type == TYPE_INTEGER;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isLong() {
		return this.type == TYPE_LONG;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isMethodRef() {
		return this.type == TYPE_METHODREF || this.type == TYPE_INTERFACEMETHODREF;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isNameAndType() {
		return this.type == TYPE_NAMEANDTYPEREF;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isString() {
		return this.type == TYPE_UTF8 || this.type == TYPE_UNICODE;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isStringRef() {
		return this.type == TYPE_STRINGREF;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isTwoSlots() {
		return this.type == TYPE_LONG || this.type == TYPE_DOUBLE;
	}

	/**
	 * Resolves a constant pool entry by fetching the referred data from the
	 * constant pool.
	 *
	 * @throws CorruptConstantPoolException
	 *             is thrown when the bytecode-sequence is corrupted.
	 */
	private void resolve() throws CorruptConstantPoolException {
		// already resolved
		if (this.value != null) { return; }
		// get entry
		final ConstantPoolEntry cpe1 = this.pool.get(this.index);
		// A null value means unresolved; constants set it in the constructor and return above.
		// cpe2 is null for class and string references, but every branch that uses it first checks
		// a kind that always has index2 set.
		final ConstantPoolEntry cpe2 = this.index2 > -1 ? this.pool
				.get(this.index2) : null;
		// Referenced entries resolve through their own getValue, so a method ref resolves its
		// class ref and name-and-type depth-first. If a branch throws, value stays null and the
		// next call retries.
		if (this.isStringRef() && cpe1.isString()) {
			this.value = cpe1.getValue();
		} else if (this.isClassRef() && cpe1.isString()) {
			// A class entry holds a class name, or a descriptor for an array class only, so a
			// one-letter name is a class of the default package and not a primitive code.
			final String internal = (String) cpe1.getValue();
			final ClassName name = internal.length() == 1 ? ClassNameFactory.create(internal)
					: extractClassname(internal, this.resource);
			this.value = codebase.getReferences().getClassRef(name);
		} else if (this.isNameAndType() && cpe1.isString() && cpe2.isString()) {
			this.value = cpe1.getValue();
			this.value2 = cpe2.getValue();
		} else if (this.isMethodRef()
				&& cpe1.isClassRef() && cpe2.isNameAndType()) {
			final ClassReference t = (ClassReference) cpe1.getValue();
			String n = (String) cpe2.getValue();
			n = convertMethodName(n, t.getName());
			// Only the descriptor's parameters enter the method reference; the return type is not
			// kept.
			final MethodParameters mp = extractParameters((String) cpe2
					.getSecondValue(), this.codebase, this.resource);
			final MethodReference ref = this.codebase.getReferences()
					.getMethodRef(t, n, mp);
			this.value = ref;
		} else if (this.isFieldRef()
				&& cpe1.isClassRef() && cpe2.isNameAndType()) {
			final ClassReference t = (ClassReference) cpe1.getValue();
			String n = (String) cpe2.getValue();
			// The descriptor, the second value, is never read for fields; a field reference is
			// keyed by class and name only.
			n = convertMethodName(n, t.getName());
			final FieldReference ref = this.codebase.getReferences()
					.getFieldRef(t, n);
			this.value = ref;
		}

		else { throw new CorruptConstantPoolException(this.resource,
				"unknown constant pool entry type"); }
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		// Reference kinds return fixed labels without resolving, so toString never reads the pool;
		// string entries get their value in the constructor.
		if (this.isString()) { return (String) this.value; }
		if (this.isConstant()) { return "constant " + this.value.toString(); }
		if (this.isStringRef()) { return "string reference"; }
		if (this.isClassRef()) { return "class reference"; }
		if (this.isMethodRef()) { return "method reference"; }
		if (this.isFieldRef()) { return "field reference"; }
		if (this.isNameAndType()) { return "name and type"; }
		return "unknown";
	}
}
// vim600: set foldmethod=marker: set foldlevel=0:
