package jmt.codebase;

import java.util.Stack;

/**
 * This is the abstract implementation of a <code>ResourceAnalysationFacilityListener</code>.
 */
class AbstractResourceAnalysationFacilityListener implements ResourceAnalysationFacilityListener
{
	/** the codebase registered with this resource analyation facility listener */
	private final AbstractCodeBase codebase;
	
	/** the history stack with the element last entered on top (elements can be classes, interfaces, fields and methods) */
	private final Stack history;
	
	/**
	 * Constructs a new <code>AbstractResourceAnalysationFacilityListener</code> with a codebase.
	 * @param codebase the codebase to register with this resource analyze facility listener
	 * @throws NullPointerException if <i>codebase</i> is <code>null</code>
	 */
	AbstractResourceAnalysationFacilityListener(CodeBase codebase)
	{
		if(codebase == null)
			throw new NullPointerException();
		
		// The concrete type is required because add, called below, is not part of CodeBase.
		if(!(codebase instanceof AbstractCodeBase))
			throw new UnsupportedOperationException("only AbstractCodeBase implementations can be handled");
		
		this.codebase = (AbstractCodeBase)codebase;
		
		// Each start call pushes an element and each end call pops one, so calls must nest like
		// the analysed source.
		history = new Stack();
	}
	
	public void addAttribute(Attribute attribute)
	{
		if(history.empty())
			throw new UnsupportedOperationException("no element to add an attribute for");
		
		Object current = history.peek();
		
		// Attributes go to the innermost open element. If the top is neither kind, the attribute
		// is dropped without an error.
		if(current instanceof AbstractClassOrInterface)
			((AbstractClassOrInterface)current).addAttribute(attribute);
		else
			if(current instanceof AbstractFieldOrMethod)
				((AbstractFieldOrMethod)current).addAttribute(attribute);
	}
	
	public void end()
	{
		// Each end must match exactly one earlier start call.
		if(history.empty())
			throw new UnsupportedOperationException("no element to end");
		
		// remove the current element -> go to
		// the next level ("parent")
		history.pop();
	}
	
	public CodeBase getCodeBase()
	{
		return codebase;
	}
	
	public void startClass(ClassName name, Modifier modifier, ClassReference superclass, ClassReference[] interfaces)
	{
		if((name == null) || (modifier == null) || (interfaces == null))
			throw new NullPointerException();
		
		if(modifier.isInterface())
			throw new IllegalArgumentException("can not add a class with interface set in modifier");
		
		// A class already in the codebase is reused and its modifier and supertypes are not
		// compared. It is still pushed so the matching end has something to pop.
		ClassOrInterface clazz = codebase.get(name);
		
		if(clazz == null)
		{
			clazz = ClassFactory.createClass(name, modifier, superclass, interfaces);			
			codebase.add(clazz);
			
			// update (or generate new) reference
			codebase.getReferences().getClassRef(name).set(clazz);
		}
		
		// the last element in history will be this class
		history.push(clazz);
	}
	
	public void startField(String name, Modifier modifier, ClassReference type)
	{
		if((name == null) || (modifier == null) || (type == null))
			throw new NullPointerException();
		
		// A field may only be opened directly inside a class or interface, not inside another
		// field or method.
		if((history.empty()) || (!(history.peek() instanceof AbstractClassOrInterface)))
			throw new IllegalStateException("no opened class or interface element the field may belongs to.");
		
		ClassOrInterface clazz = (AbstractClassOrInterface)history.peek();
		
		// An existing field with this name is reused without comparing its modifier or type.
		Field field = clazz.getElements().getField(name);
		
		// A new field is added to the class and bound to its reference. The cast relies on the
		// elements being MutableClassElements.
		if(field == null)
		{
			// get the owner reference
			ClassReference owner = codebase.getReferences().getClassRef(clazz.getName());
			
			// field structure for this field is not yet existing
			field = ClassFactory.createField(owner, name, modifier, type);
			((MutableClassElements)clazz.getElements()).add(field);
			
			// update the reference (generates a new if needed)
			codebase.getReferences().getFieldRef(owner, name).set(field);
		}
		
		// the last element in history will be this field
		history.push(field);
	}
	
	public void startInterface(ClassName name, Modifier modifier, ClassReference[] superclasses)
	{
		if((name == null) || (modifier == null) || (superclasses == null))
			throw new NullPointerException();
		
		// The interface flag decides whether startClass or startInterface applies.
		if(!modifier.isInterface())
			throw new IllegalArgumentException("can not add an interface with interface flag not set in modifier");
		
		ClassOrInterface clazz = codebase.get(name);
		
		if(clazz == null)
		{
			clazz = ClassFactory.createInterface(name, modifier, superclasses);			
			codebase.add(clazz);
			
			// update the reference
			codebase.getReferences().getClassRef(name).set(clazz);
		}
		
		// the last element in history will be this class
		history.push(clazz);
	}
	
	public void startMethod(String name, Modifier modifier, ClassReference type, MethodParameters parameters)
	{
		if((name == null) || (modifier == null) || (type == null) || (parameters == null))
			throw new NullPointerException();
		
		if((history.empty()) || (!(history.peek() instanceof AbstractClassOrInterface)))
			throw new IllegalStateException("no open class or interface element the method may be related to.");
		
		ClassOrInterface clazz = (AbstractClassOrInterface)history.peek();
		
		// The lookup uses name and parameters, so each overload becomes its own method.
		Method method = clazz.getElements().getMethod(name, parameters);
		
		if(method == null)
		{
			// get the owner reference
			ClassReference owner = codebase.getReferences().getClassRef(clazz.getName());
			
			// first time we're coming across this method, so create a new method structure
			method = ClassFactory.createMethod(owner, name, modifier, type, parameters);
			((MutableClassElements)clazz.getElements()).add(method);
			
			// set the reference related to the method
			codebase.getReferences().getMethodRef(owner, name, parameters).set(method);
		}
		
		// the last element in history will be this method
		history.push(method);
	}
	
	public String toString()
	{
		return "standard facility listener implementation";
	}
}
