package jmt.application.views;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.JFrame;

import jmt.application.elements.ElementFactory;
import jmt.application.elements.ElementManager;
import jmt.application.elements.ElementSet;
import jmt.application.measurement.ApplicationMeasurementMethod;
import jmt.codebase.CodeBase;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementMethodSet;

/**
 * This class is the basic frame for the GUI, it
 * contains all needed elements to really build up the visible 
 * GUI.
 */
public class ApplicationFrame extends JFrame
{
	private final MeasurementMethodSet		methods;
	private final CodeBase					codebase;
	/**
	 * Frames opened from one another share this list, and the process exits when it becomes empty.
	 */
	private final List					visibleFrameList;
	
	/**
	 * Creates a new ApplicationFrame object and uses <code>codebase</code> to 
	 * access the class in this <code>CodeBase</code> and <code>Field</code>, 
	 * it further converts <code>methods</code> to provide all data for the 
	 * available measurement methods.
	 * 
	 * @param codebase a codebase
	 * @param methods measurement methods
	 * @throws NullPointerException if <code>codebase</code> is <code>null</code>
	 */
	public ApplicationFrame(CodeBase codebase,ApplicationMeasurementMethod[] methods)
	{
		if(codebase == null)
			throw new NullPointerException();
		
		// store codebase and methodset
		this.codebase = codebase;
		MeasurementMethodSet ms = MeasurementFactory.createMethodSet(methods);
		this.methods = ms;
		
		ElementManager manager = ElementFactory.createManager(codebase,ms);
		ElementManagerView view = ElementTableFactory.createManagerView(this,manager,ms);
				
		getContentPane().add(view,BorderLayout.CENTER);
		
		// A root frame starts its own list, so closing the last frame of any one family exits the
		// process even if another family is still open.
		visibleFrameList = new ArrayList();
		// Must run after the list exists, because initialize adds this frame to it.
		initialize();
		setTitle("Java Measurement Tool");
	}
	
	/**
	 * Creates a new ApplicationFrame object and uses <code>codebase</code> to 
	 * access the class in this <code>CodeBase</code> and <code>Field</code>, it 
	 * further uses <code>methods</code> to provide all data for the available 
	 * measurement methods.
	 * 
	 * @param codebase a codebase
	 * @param methods measurement methods
	 * @throws NullPointerException if <code>codebase</code> or <code>methods</code> is 
	 * <code>null</code>
	 */
	public ApplicationFrame(CodeBase codebase,MeasurementMethodSet methods)
	{		
		if(codebase == null || methods == null)
			throw new NullPointerException();
		
		// store codebase and methodset
		this.codebase = codebase;
		this.methods = methods;
		
		ElementManager manager = ElementFactory.createManager(codebase,methods);
		ElementManagerView view = ElementTableFactory.createManagerView(this,manager,methods);
		
		getContentPane().add(view,BorderLayout.CENTER);
		
		visibleFrameList = new ArrayList();
		initialize();
		setTitle("Java Measurement Tool");
	}

	/**
	 * Creates a new ApplicationFrame which is exactly the same as <code>frame</code>, but it 
	 * displays another set of elements (classes, methods,...) provided in <code>manager</code>.
	 * 
	 * @param frame an application frame to obtain measurement methods and the codebase from
	 * @param manager a manager set with existing elements to display
	 * @throws NullPointerException if <code>frame</code> or <code>manager</code> is null
	 */
	ApplicationFrame(ApplicationFrame frame,ElementManager manager)
	{
		if(frame==null||manager==null)
			throw new NullPointerException();
		
		// store codebase and methodset
		this.codebase = frame.codebase;
		this.methods = frame.methods;
		
		ElementManagerView view = ElementTableFactory.createManagerView(this,manager,this.methods);
				
		getContentPane().add(view,BorderLayout.CENTER);
		
		// share the list of visible frames with the originating frame
		visibleFrameList = frame.visibleFrameList;
		initialize();
		setTitle("Java Measurement Tool - "+getFrameTitle(manager));
		// The new frame opens with the same size and position as the frame it came from.
		setSize(frame.getSize());
		setLocation(frame.getLocation());
	}
	
	/**
	 * Initializes some basic structurs needed by the view.
	 *
	 */
	private void initialize()
	{
		// Registers this frame before any window event can remove it from the list.
		visibleFrameList.add(this);
		addWindowListener(new WindowClosedListener(this));
	}
	
	/**
	 * Obtains the title for a view according to <code>manager</code> and returns it.
	 * 
	 * @param manager a manager
	 * @return the title for a view according to <code>manager</code>
	 */
	private String getFrameTitle(ElementManager manager)
	{
		// Uses the first non-empty kind in the order packages, classes, methods, fields. Fields
		// are used even when empty, which gives an empty title suffix.
		if(manager == null)
			throw new NullPointerException();
		
		ElementSet set = null;
		String type = null;

		// packages
		if(manager.getPackages().size()>=1)
		{
			set = manager.getPackages();
			type = "packages";
		}
		// classes
		else if(manager.getClasses().size()>=1)
		{
			set = manager.getClasses();
			type = "classes";
		}
		// methods
		else if(manager.getMethods().size()>=1)
		{
			set = manager.getMethods();
			type = "methods";
		}
		// fields
		else
		{
			set = manager.getFields();
			type = "fields";
		}
		String[] names = new String[set.size()];
		for(int i=0;i<set.size();i++)
			names[i] = set.get(i).toString();
		
		return getFrameTitle(names,type);
	}
	
	/**
	 * Obtains the title for this view according to <code>names</code> and <code>type</code>
	 * returns this title.
	 * 
	 * @param names an array of names ...
	 * @param type the type of the set (class, methods, package,...)
	 * @throws NullPointerException if <code>names</code> or <code>type</code> is 
	 * <code>null</code>
	 * @return the title according to <code>names</code> and <code>type</code>
	 */
	private String getFrameTitle(String[] names,String type)
	{
		if(names==null || type==null)
			throw new NullPointerException();
		
		// More than three names give a count, e.g. "5 classes". One to three give the sorted
		// names, e.g. "A, B and C". None gives an empty string.
		if(names.length>3)
			return names.length+" "+type;
		else if(names.length>0)
		{
			// Sorts the given array in place.
			Arrays.sort(names,new NameStringComparator());
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<names.length;i++)
			{
				if(i>0)
				{
					if(i<names.length-1)
						sb.append(", ");
					else sb.append(" and ");
				}
				sb.append(names[i]);
			}
			return sb.toString();
		}
		return "";
	}
	
	private class NameStringComparator implements Comparator
	{		
		/**
		 * Null entries sort after all others.
		 */
		public int compare(Object o1,Object o2)
		{
			if(o1 == null || o2 == null)
			{
				if(o1 == null && o2 == null)
					return 0;
				else if(o1 == null)
					return 1;
				return - 1;
			}
			return o1.toString().compareTo(o2.toString());
		}
		
	}
	
	private static class WindowClosedListener extends WindowAdapter
	{
		private final ApplicationFrame frame;
		
		WindowClosedListener(ApplicationFrame frame)
		{
			this.frame = frame;
		}
		
		public void windowClosing(WindowEvent e)
		{
			// The frame is hidden and disposed before it leaves the shared list. System.exit runs
			// only when no frame of this family is left.
			frame.setVisible(false);
			frame.dispose();
			frame.visibleFrameList.remove(frame);
			if(frame.visibleFrameList.isEmpty())
				System.exit(0);
		}
	}
}
