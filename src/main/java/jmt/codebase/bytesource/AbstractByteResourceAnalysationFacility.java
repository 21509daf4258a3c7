/*
 * Reads a class file's bytes in order and reports its structure to a listener. After checking the
 * magic value and the accepted versions, it builds the constant pool, then reads the class header,
 * fields and methods, calling the listener's start and end methods for each. One ByteSource cursor
 * is shared by all helpers, so each must consume exactly its section's bytes, and the calls must
 * run in file order. Attributes of fields, methods and the class are skipped, not parsed. Last,
 * the constant pool is scanned for class, method and field references, which reach the listener as
 * a used-references attribute before the final end().
 */
package jmt.codebase.bytesource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jmt.codebase.AnalysationException;
import jmt.codebase.AttributeFactory;
import jmt.codebase.ClassName;
import jmt.codebase.ClassReference;
import jmt.codebase.FieldReference;
import jmt.codebase.MethodParameters;
import jmt.codebase.MethodReference;
import jmt.codebase.Modifier;
import jmt.codebase.ResourceAnalysationFacility;
import jmt.codebase.ResourceAnalysationFacilityListener;
import jmt.codebase.UsedReferencesAttribute;
import jmt.codebase.io.Resource;

/**
 * A byte resource analysation facility.
 * 
 */
/*package*/ class AbstractByteResourceAnalysationFacility implements ResourceAnalysationFacility {
    
    /**
     * Creates an instance.
     */
    public AbstractByteResourceAnalysationFacility() {}
    
    //--------------------------------------------------------------------------------------------------------------
    // ResourceAnalysationFacility

    /** (jdoc inherited)
     * @see jmt.codebase.ResourceAnalysationFacility#analyse(Resource, ResourceAnalysationFacilityListener)
     */
    public void analyse(Resource resource, ResourceAnalysationFacilityListener listener) throws AnalysationException {
        // Null arguments are rejected here with IllegalArgumentException, while the private
        // helpers below throw NullPointerException for the same case.
        if (resource == null || listener == null) {
            throw new IllegalArgumentException();
        }
        ByteSource source = ByteSourceFactory.createSource(resource);
        try {        
            // The first four bytes must equal the class file magic value; a resource shorter than
            // that fails with an EOFException, which the catch below converts.
            if (source.nextInt() != 0xCAFEBABE) {
                throw new CorruptClassResourceException(resource, "the resource is not a class file resource");            
            }
            // minor and major version: accepts 45.3 and 46.0 to 48.0
            int version = source.nextInt();
            // The int holds the minor version in its high 16 bits and the major in its low 16. So
            // 48, 46 and 47 mean those majors with minor 0, and 45.3 arrives as 0x0003002D; 45.0
            // or 49.0 is rejected.
            if (!(version == 48 || version == 46 || version == 47 || ((version >> 16) == 3 && (version & 0xFFFF) == 45))) {
                throw new CorruptClassResourceException(resource, "unknown version of class file resource");
            }       
            // Reading the pool consumes its bytes, which leaves the cursor on the access flags
            // that analyseClass reads first.
            ConstantPool constantPool = ConstantPoolFactory.createConstantPool(listener.getCodeBase(), source);
            analyseClass(source, constantPool, listener);
        } catch (IOException e) {
            // Any IOException, such as an EOFException from a truncated file, ends the analysis
            // and surfaces as a CorruptClassResourceException for the resource.
            throw new CorruptClassResourceException(resource, "io exception occured \n" + e);
        }
    }
    
    /**
     * Analyses a class and calls the corresponding methods to create database objects.
     */
    private void analyseClass(ByteSource source, ConstantPool constantPool, ResourceAnalysationFacilityListener listener) 
    throws CorruptClassResourceException, IOException {
        if (source == null || constantPool == null || listener == null) {
            throw new NullPointerException();
        }
        int mod = source.nextUnsignedShort();
        //Remove the ACC_SUPER flag.
        mod -= (mod & 0x20);
        // Subtracting mod & 0x20 clears just that bit whether or not it is set: 0x0021 becomes
        // 0x0001, and 0x0001 is unchanged.
        Modifier modifier = ByteSourceFactory.createModifier(mod);
        // The this_class index must point at a class reference entry; its name goes to the
        // listener and to the method name conversion.
        ConstantPoolEntry entry = constantPool.get(source.nextUnsignedShort());
        if (!entry.isClassRef()) {
            throw new CorruptClassResourceException(source.getResource(), "the class name index is incorrect");
        }
        ClassName name = ((ClassReference) entry.getValue()).getName();
        // Stays null for a zero index, so startClass may receive a null superclass; for interfaces
        // the superclass is read but not passed on.
        ClassReference superclass = null;
        int superclassIndex = source.nextUnsignedShort();
        //only Object has a super-class index equal to zero
        if (superclassIndex != 0) {
            entry = constantPool.get(superclassIndex);
            if (!entry.isClassRef()) {
                throw new CorruptClassResourceException(source.getResource(), "the superclass index is not a class reference");
            }
            superclass = (ClassReference) entry.getValue();
        }

        // The interface count sizes the array, so a count of zero passes an empty array, not null,
        // to the listener.
        ClassReference[] interfs = new ClassReference[source.nextUnsignedShort()];
        for (int i = 0; i < interfs.length; i++) {
            entry = constantPool.get(source.nextUnsignedShort());
            if (!entry.isClassRef()) {
                throw new CorruptClassResourceException(source.getResource(), "the interface index is not a class reference");
            }
            interfs[i] = (ClassReference) entry.getValue();
        }
        // The modifier's interface flag decides which start method opens the element that the
        // final end() closes.
        if (modifier.isInterface()) {
            listener.startInterface(name, modifier, interfs);
        } else {
            listener.startClass(name, modifier, superclass, interfs);
        }
        // These calls follow the class file layout of fields, then methods, then class attributes;
        // because they share one sequential cursor, reordering them would read the wrong bytes.
        analyseFields(source, name, constantPool, listener);
        analyseMethods(source, name, constantPool, listener);
        skipAttributes(source);
        // The used-references attribute is added after every field and method has been ended, so
        // it belongs to the class, which end() then closes.
        listener.addAttribute(analyseUsedReferences(constantPool));
        listener.end();
    }

    /**
     * Analysation of fields.
     */
    private void analyseFields(ByteSource source, ClassName name, ConstantPool constantPool, ResourceAnalysationFacilityListener listener)
    throws CorruptClassResourceException, IOException {
        if (source == null || name == null || constantPool == null || listener == null) {
            throw new NullPointerException();
        }
        // The count is read once and counted down; each iteration consumes one field entry, and a
        // count of zero makes no listener calls.
        int fields = source.nextUnsignedShort();
        for (; fields > 0;) {
            // Field flags are wrapped as read, without the 0x20 removal applied to the class
            // flags.
            Modifier fieldModifier = ByteSourceFactory.createModifier(source.nextUnsignedShort());
            ConstantPoolEntry entry = constantPool.get(source.nextUnsignedShort());
            if (!entry.isString()) {
                throw new CorruptClassResourceException(source.getResource(), "field definition is incorrect");
            }
            String fieldName = (String) entry.getValue();
            // The second index is the descriptor string, which is turned into the field type's
            // ClassReference through the code base.
            entry = constantPool.get(source.nextUnsignedShort());
            if (!entry.isString()) {
                throw new CorruptClassResourceException(source.getResource(), "field definition is incorrect");
            }
            ClassReference type = AbstractConstantPoolEntry.extractType((String) entry.getValue(), listener.getCodeBase(), source.getResource()); 
            listener.startField(fieldName, fieldModifier, type);       
            // Attributes are skipped before end(), so the cursor rests on the next field or on the
            // methods count.
            skipAttributes(source);
            listener.end();
            fields--;
        }
    }
    
    /**
     * Analysation of methods.
     */
    private void analyseMethods(ByteSource source, ClassName name, ConstantPool constantPool, ResourceAnalysationFacilityListener listener)
    throws CorruptClassResourceException, IOException {
        if (source == null || name == null || constantPool == null || listener == null) {
            throw new NullPointerException();
        }
        // Same layout as the fields: flags, name index, descriptor index and attributes, once per
        // counted method.
        int methods = source.nextUnsignedShort();
        for (; methods > 0;) {
            Modifier methodModifier = ByteSourceFactory.createModifier(source.nextUnsignedShort());
            ConstantPoolEntry entry = constantPool.get(source.nextUnsignedShort());
            if (!entry.isString()) {
                throw new CorruptClassResourceException(source.getResource(), "method definition is incorrect");
            }
            // The raw name is passed through convertMethodName, together with the owning class
            // name, before it reaches the listener.
            String methodName = AbstractConstantPoolEntry.convertMethodName((String) entry.getValue(), name);
            entry = constantPool.get(source.nextUnsignedShort());
            if (!entry.isString()) {
                throw new CorruptClassResourceException(source.getResource(), "method definition is incorrect");
            }
            // One descriptor string yields both the return type and the parameters, through two
            // separate extract calls.
            ClassReference type = AbstractConstantPoolEntry.extractType((String) entry.getValue(), listener.getCodeBase(), source.getResource());
            MethodParameters parameters = AbstractConstantPoolEntry.extractParameters((String) entry.getValue(), listener.getCodeBase(), source.getResource());
            listener.startMethod(methodName, methodModifier, type, parameters);       
            skipAttributes(source);
            listener.end();       
            methods--;
        }
    }
    
    /**
     * Analysation of used references.
     */
    private UsedReferencesAttribute analyseUsedReferences(ConstantPool constantPool) throws CorruptConstantPoolException {
        // The lists fill in constant pool index order; entries of any other kind are ignored.
        List classRefs = new ArrayList();
        List methodRefs = new ArrayList();
        List fieldRefs = new ArrayList();
        // Index 0 holds no entry, so the scan starts at 1 and runs to size() - 1.
        for (int i = 1; i < constantPool.size(); i++) {
            ConstantPoolEntry entry = constantPool.get(i);
            if (entry.isClassRef()) {            
                classRefs.add(entry.getValue());
            } else if (entry.isMethodRef()) {
                methodRefs.add(entry.getValue());
            } else if (entry.isFieldRef()) {
                fieldRefs.add(entry.getValue());
            }
            // The slot after a two-slot entry holds no entry, so it is stepped over: a long at
            // index 5 means index 7 is read next.
            if (entry.isTwoSlots()) {
                i++;
            }
        }
        // Each list becomes an array of its own reference type for the factory; an empty list
        // gives an empty array.
        return AttributeFactory.createUsedReferencesAttribute(
                (ClassReference[]) classRefs.toArray(new ClassReference[classRefs.size()]), 
                (MethodReference[]) methodRefs.toArray(new MethodReference[methodRefs.size()]), 
                (FieldReference[]) fieldRefs.toArray(new FieldReference[fieldRefs.size()]));
        
    }
    
    /**
     * Skips all attributes at the current position.
     */
    private void skipAttributes(ByteSource source) throws IOException {
        // Each attribute is a two-byte name index, a four-byte length and that many bytes, so an
        // attribute of length 10 consumes 16 bytes.
        int attributes = source.nextUnsignedShort();
        for (; attributes > 0;) {
            // attribute name index
            source.nextUnsignedShort();
            //attribute_length bytes following
            int length = source.nextInt();
            // Moving by the length skips the body without parsing it; the name index read above is
            // discarded.
            source.movePos(length);
            attributes--;
        }
    }

    /**
     * A fixed description that does not depend on any resource analysed.
     */
    public String toString() {
        return "byte resource analysation facility";
    }
}
