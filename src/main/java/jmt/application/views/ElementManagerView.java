/*
 * Shows an ElementManager as tabs of tables for packages, classes, methods and fields, and binds
 * two keys on those tables. setElementManager builds the tabs and keeps the tables in a
 * fixed-index array that the key actions read. Space toggles each table's rank display, and Enter
 * opens a new ApplicationFrame for the rows selected in the focused table. Until setElementManager
 * is called there are no tables, and only a view created with a frame can open new frames.
 */
package jmt.application.views;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import jmt.application.elements.Element;
import jmt.application.elements.ElementFactory;
import jmt.application.elements.ElementManager;
import jmt.measurement.MeasurementMethodSet;

/**
 * This class basically manages all existing tables for the different
 * <code>Element</code> types and obtains the used <code>ElementManager</code>.
 */
class ElementManagerView extends JPanel
{
	/**
	 * Index 0 holds packages, 1 classes, 2 methods and 3 fields; a slot is null when its tab was
	 * not built.
	 */
	private final ElementTable[]		tables;
	private final ApplicationFrame		applicationFrame;
	private ElementManager				elementManager;
	
	public ElementManagerView(ApplicationFrame frame)
	{
		if(frame == null)
			throw new NullPointerException();
		this.applicationFrame = frame;
		this.elementManager = null;
		this.tables = new ElementTable[4];
		initializeActions();
	}
	
	/**
	 * Views made by these constructors have no frame, so the Enter action has no effect on them.
	 */
	public ElementManagerView(LayoutManager layout,boolean isDoubleBuffered)
	{
		super(layout,isDoubleBuffered);
		this.elementManager = null;
		this.applicationFrame = null;
		this.tables = new ElementTable[4];
		initializeActions();
	}
	
	public ElementManagerView(LayoutManager layout)
	{
		super(layout);
		this.elementManager = null;
		this.applicationFrame = null;
		this.tables = new ElementTable[4];
		initializeActions();
	}
	
	public ElementManagerView(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
		this.elementManager = null;
		this.applicationFrame = null;
		this.tables = new ElementTable[4];
		initializeActions();
	}
	
	public ElementManagerView()
	{
		super();
		this.elementManager = null;
		this.applicationFrame = null;
		this.tables = new ElementTable[4];
		initializeActions();
	}
	
	protected void initializeActions()
	{
		// Space fires on key press and Enter on key release; both are active while focus is
		// anywhere inside this panel.
		KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0,false);
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks,"ShowRanks");
		this.getActionMap().put("ShowRanks",new ShowRanksAction(this));
		
		ks = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true);
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks,"OpenOnSelection");
		this.getActionMap().put("OpenOnSelection",new OpenOnSelection(this));
	}
	

	
	public synchronized void setElementManager(ElementManager manager,MeasurementMethodSet mset)
	{
		if(manager == null || mset == null)
			throw new NullPointerException();
		// Passing the current manager again is a no-op, so the existing tables and their rank
		// toggle are kept.
		if(this.elementManager != manager)
		{
			removeAll();
			setLayout(new BorderLayout());
			
			Action a = new OpenOnSelection(this);
			
			final JTabbedPane tab = new JTabbedPane();
			// Packages and classes get a tab only with more than one element, methods and fields
			// already with one. For example, a manager with one class and three methods shows only
			// the Methods tab.
			if(manager.getPackages().size()>1)
			{
				ElementTable table = ElementTableFactory.createTable(manager.getPackages(),manager,mset);
				tables[0] = table;
				tab.add(new JScrollPane(table),"Packages");
				table.setDoubleclickAction(a);
			}
			else tables[0] = null;
			
			if(manager.getClasses().size()>1)
			{
				ElementTable table = ElementTableFactory.createTable(manager.getClasses(),manager,mset);
				tables[1] = table;
				tab.add(new JScrollPane(table),"Classes");
				table.setDoubleclickAction(a);
			}
			else tables[1] = null;
			
			if(manager.getMethods().size()>0)
			{
				ElementTable table = ElementTableFactory.createTable(manager.getMethods(),manager,mset);
				tables[2] = table;
				tab.add(new JScrollPane(table),"Methods");
				table.setDoubleclickAction(a);
			}
			else tables[2] = null;
			
			if(manager.getFields().size()>0)
			{
				ElementTable table = ElementTableFactory.createTable(manager.getFields(),manager,mset);
				tables[3] = table;
				tab.add(new JScrollPane(table),"Fields");
				table.setDoubleclickAction(a);
			}
			else tables[3] = null;
			
			add(tab,BorderLayout.CENTER);
			
			// The manager is swapped only after the tabs are built, and listeners of
			// "elementManager" receive the old and the new instance.
			ElementManager oldManager = elementManager;
			elementManager = manager;
			firePropertyChange("elementManager",oldManager,manager);
		}
	}
	
	private static class ShowRanksAction extends AbstractAction
	{
		private final ElementManagerView view;
		
		ShowRanksAction(ElementManagerView view)
		{
			this.view = view;
		}
		
		public void actionPerformed(ActionEvent e)
		{
			for(int i=0;i<4;i++)
			{
				ElementTable table = view.tables[i];
				if(table!=null)
					table.setShowRank(!table.getShowRank());
			}
		}	
	}
	
	private static class OpenOnSelection extends AbstractAction
	{
		private final ElementManagerView view;
		
		OpenOnSelection(ElementManagerView view)
		{
			this.view = view;
		}
		
		public void actionPerformed(ActionEvent e)
		{
			if(view.applicationFrame!=null && view.elementManager != null)
			{
				ElementManager set = null;
				// Only the table that holds focus contributes its selection; with no focused table
				// or an empty selection, the whole current manager is opened again.
				for(int i=0;i<4;i++)
				{
					ElementTable table = view.tables[i];
					if(table!=null)
					{
						if(table.isFocusOwner())
						{
							Element[] elements = table.getSelectedElements();
							if(elements.length == 0)
								set = view.elementManager;
							else set = ElementFactory.filterManager(view.elementManager,ElementFactory.createSet(elements));
						}
					}
				}
				if(set == null)
					set = view.elementManager;
				
				// The new frame reuses this frame's codebase and methods and joins its shared list
				// of visible frames.
				ApplicationFrame frame = new ApplicationFrame(view.applicationFrame,set);
				frame.setVisible(true);
			}
		}
	}
}
