/*
 * Holds one modelling project: its name, location, description and model reference, the shape,
 * rule and transformation storages taken from a ProjectStorage, and the names of the designer tabs
 * that were open. save serializes the Project itself to a .prj file, while the storages sit behind
 * the transient ProjectStorage kept in a .npt file. After deserialization, initTransients must run
 * to reload that store, rebind the three storages, reopen the recorded tabs and reload the model.
 * Designer panels report in through addElement, setOpened and setClosed, and getTreeModel builds
 * the explorer tree from the "Project.Rules", "Project.Shapes" and "Project.Transformations"
 * storage spaces.
 */
package com.welmero.mmi;

import com.welmero.checker.CheckerDescribable;
import com.welmero.checker.Identifier;
import com.welmero.checker.storage.CheckerItem;
import com.welmero.checker.storage.CheckerRegistry;
import com.welmero.generator.shape.Shape;
import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.generator.shape.storage.ShapeModelHolder;
import com.welmero.generator.shape.storage.ShapeStorageManagerImpl;
import com.welmero.generator.shape.storage.ShapeStorageSpace;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;
import com.welmero.generator.transformation.storage.EntryStore;
import com.welmero.generator.transformation.storage.TransformationStorageSpace;
import com.welmero.help.HelpPanel;
import com.welmero.mmi.components.tree.TreeNodeInfo;
import com.welmero.mmi.components.tree.TreeUserObject;
import com.welmero.mmi.designer.DesignerDocument;
import com.welmero.mmi.designer.DesignerPanel;
import com.welmero.mmi.designer.rule.CheckResultPanel;
import com.welmero.mmi.designer.shape.ShapeDesignerPanel;
import com.welmero.mmi.designer.transformation.TransformationPanel;
import com.welmero.mmi.dialogs.UnfoundElementsDialog;
import com.welmero.mmi.storage.ProjectStorage;
import com.welmero.storage.StorageObject;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class Project implements Serializable {
	/**
	 * Kind codes returned by TreeElements.getKind; NOTHING means the name is in none of the three
	 * opened lists.
	 */
	public final static int NOTHING = 0;
	public final static int SHAPE = 1;
	public final static int RULE = 2;
	public final static int TRANSFORMATION = 3;
	
	/**
	 * Starts true so a new project counts as unsaved; only save clears it, and saveRule,
	 * saveShape, saveTransformation and setClosed set it again.
	 */
	private boolean dirty=true;
	private String name;
	/**
	 * Joined straight to name with no separator when forming the .npt and .prj file names, so any
	 * separator must already be at the end of path.
	 */
	private String path;
	private String description;
	/**
	 * The storages and the store are transient, so they are null after deserialization until
	 * initTransients fills them again.
	 */
	private transient ShapeStorageManagerImpl shapeStorage;
	private transient CheckerRegistry ruleStorage;
	private transient EntryStore transformationStorage;
	/**
	 * Not transient: the lists of opened tab names are written with the project and replayed by
	 * restoreOpened.
	 */
	private TreeElements treeElements; 
	private transient Vector pending;
	private String model;
	private transient ProjectStorage store;
	/**
	 * While true, setClosed ignores closing tabs, so their names stay in treeElements and come
	 * back on the next load.
	 */
	private transient boolean closing = false;
	/**
	 * Persisted with the project, so a path change made before save is applied by the next
	 * initTransients.
	 */
	private boolean pathChanged = false;
	
	public Project(String name,String path){
		this.name=name;
		this.path=path;
		// The storage file is name plus ".npt" inside path, beside the ".prj" file that save
		// writes.
		store = new ProjectStorage(1,this.path, this.name+".npt");
		shapeStorage=store.getShapeStorage();
		ruleStorage=store.getRuleStorage();
		transformationStorage=store.getTransformationStorage();
		treeElements=new TreeElements();
		pending=new Vector();
	}
	public String getDescription(){
		return description;
	}
	public String getModel(){
		return model;
	}
	public String getName(){
		return name;	
	}
	
	public String getPath(){
		return path;
	}
	
	public Vector getRulesOpened(){
		return treeElements.getRules();			
	}
	
	public Vector getShapesOpened(){
		return treeElements.getShapes();			
	}	
	
	public Vector getTransformationsOpened(){
		return treeElements.getTransformations();			
	}
	
	public CheckerRegistry getRuleStorage(){
		return ruleStorage;
	}
	
	public ShapeStorageManagerImpl getShapeStorage(){
		return shapeStorage;
	}
	
	public void setCloseProject(boolean close){
		closing = close;
	}
	
	public EntryStore getTransformationStorage(){
		return transformationStorage;
	}	
	
	/**
	 * Builds a fresh model on each call: a root labelled with the project name and three folder
	 * nodes, in the order Rules, Shapes, Transformations, each filled with one leaf per stored
	 * item. Folder nodes use the first two icons from Settings; leaves get null icons.
	 */
	public javax.swing.tree.TreeModel getTreeModel(){
		ImageIcon[] treeIcon = Settings.getTreeIcons();
		
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new TreeNodeInfo(treeIcon[0], treeIcon[1],
                                                                    			new TreeUserObject(name)));
		
		DefaultMutableTreeNode rules = new DefaultMutableTreeNode(new TreeNodeInfo(treeIcon[0], treeIcon[1],
                                                                    			new TreeUserObject(new String("Rules"))));
		
		DefaultMutableTreeNode shapes = new DefaultMutableTreeNode(new TreeNodeInfo(treeIcon[0], treeIcon[1],
                                                                    			new TreeUserObject(new String("Shapes"))));
		
		DefaultMutableTreeNode transformations = new DefaultMutableTreeNode(new TreeNodeInfo(treeIcon[0], treeIcon[1],
                                                                    			new TreeUserObject(new String("Transformations"))));
		
		root.add(rules);
        root.add(shapes);
        root.add(transformations);
        
		// The storage space is looked up again on every pass and for the size check; a missing
		// "Project.Shapes" space would fail here, as would the matching lookups below.
		for (int i=0;i<shapeStorage.getShapeStorageSpace("Project.Shapes").getShapes().size();i++) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TreeNodeInfo(null,
					null,new TreeUserObject((ShapeModelHolder)shapeStorage.getShapeStorageSpace("Project.Shapes").getShapes().elementAt(i))));
			shapes.add(node);
		}
		for (int i=0;i<ruleStorage.getEntry("Project.Rules").getCheckers().size();i++) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TreeNodeInfo(null,
					null,new TreeUserObject((CheckerDescribable)ruleStorage.getEntry("Project.Rules").getCheckers().elementAt(i))));
			rules.add(node);
		}
		for (int i=0;i<transformationStorage.getTransformationStorageSpace("Project.Transformations").getTransformations().size();i++) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TreeNodeInfo(null,
					null,new TreeUserObject((Transformable)transformationStorage.getTransformationStorageSpace("Project.Transformations").getTransformations().elementAt(i))));
			transformations.add(node);
		}
		return new DefaultTreeModel(root);	
	}
	
	/**
	 * @return Returns the dirty.
	 */
	public boolean isDirty() {
		return dirty;
	}

	public void setName(String name){
		this.name=name;	
	}
	
	/**
	 * Only a real change sets pathChanged; passing the current path leaves the flag untouched.
	 */
	public void setPath(String path){
		System.out.println("Former path: "+this.path +" new Path: "+path);
		if (!this.path.equals(path)) {
			System.out.println("Updating paths!!!");
			this.path=path;	
			pathChanged = true;
		}
	}
	
	/**
	 * Records the panel's name as opened, stores its content in the storage that matches the panel
	 * type, then writes every storage through store.saveAll and refreshes the project explorer.
	 * Panels of any other type are only recorded and saved.
	 */
	public void addElement(DesignerPanel designerPanel){
		setOpened(designerPanel);
		if(designerPanel instanceof CheckResultPanel){
			saveRule((CheckResultPanel)designerPanel);
		}else if(designerPanel instanceof ShapeDesignerPanel){
			saveShape((ShapeDesignerPanel)designerPanel);
		}else if(designerPanel instanceof TransformationPanel){
			saveTransformation((TransformationPanel)designerPanel);
		}
		store.saveAll();
		MMIManager.getMMIManager().updatePrjExpl();
	}
	
	/**
	 * Closes the tab of an object and removes it from the storage that matches its kind (shape, transformation or rule)
	 * @param object StorageObject to remove
	 */
	public void removeElement(com.welmero.storage.StorageObject object){
		// The tab is closed before the object leaves storage; an object of none of the three kinds
		// just loses its tab.
		MMIManager.getMMIManager().getTabbedPane().removeTab(object);
		if(object instanceof ShapeModelHolder){
			shapeStorage.remove(object);
		}else if(object instanceof Transformable){
			transformationStorage.remove(object);
		}else if(object instanceof CheckerDescribable){
			ruleStorage.remove(object);
		}							
	}
	
	/**
	 * Updates transient objects
	 */
	public void initTransients()throws Exception{
		// Must be called after a Project is deserialized, since every transient field is then null
		// or false.
		Object p = null;
		try{
			// The store is read from the current path, so after setPath it comes from the new
			// location and is then pointed at that directory before load.
			store =  (ProjectStorage) Settings.readObjectFile(this.path + this.name+".npt");
			if (pathChanged) {
				store.setDirectory(path);
			}
			store.load();
			// Written back right after loading, so a changed directory is persisted at once.
			store.saveAll();
			shapeStorage = store.getShapeStorage();
			ruleStorage = store.getRuleStorage();
			transformationStorage = store.getTransformationStorage();
			// Cleared so that tabs closed from now on are removed from the opened lists again.
			closing = false;
			if (pathChanged) {
				pathChanged = false;
				// Each stored transformation is given the path of the project held by MMIManager,
				// which should be this project for the new location to take effect.
				for (int i=0;i<transformationStorage.getTransformations().size();i++) {
					((Transformable)transformationStorage.getTransformations().elementAt(i)).setPath(MMIManager.getMMIManager().getProject().getPath());
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}
		// Reopens the recorded tabs only after the storages are rebound, because the lookups in
		// restoreOpened go through them.
		restoreOpened();
    
     	// Model load failures are shown as warning dialogs and never propagate, unlike storage
     	// failures above, which are rethrown to the caller.
     	if(model != null){
     		try{
     			MMIManager.getMMIManager().setModel(model);	
     		}catch(OutOfMemoryError ex){
     			JOptionPane.showMessageDialog(null, 
     				"There is not enough memory available to load the XMI file.", "Can't load UML model", JOptionPane.WARNING_MESSAGE);
     		}catch(NullPointerException ex){
     			JOptionPane.showMessageDialog(null, 
     				"The selected file does not corresponds to a XMI file.", "Can't load UML model", JOptionPane.WARNING_MESSAGE);
     		}catch (Exception exc) {
     			JOptionPane.showMessageDialog(null,
    					"The2 selected file does not corresponds to a XMI file.",
    					"Can't load UML model", JOptionPane.WARNING_MESSAGE);
    			exc.printStackTrace();
    		}      		
        }
	}
	
	public void save(){
		System.out.println(getProjectFileName());		
		// Serializes the whole Project, including treeElements, but not the transient storages;
		// those are written separately by store.saveAll.
		Settings.writeObjectFile(getProjectFileName(),this);
		dirty=false;
		store.saveAll();		
	}
	
	public void setClosed(DesignerDocument designerDocument){
		// HelpPanel tabs are never recorded, so they are skipped here too.
		if(!closing && !(designerDocument instanceof HelpPanel)) {	
			// Content that is neither a StorageObject nor a TransformationTreeModel leaves s
			// empty, which matches no recorded name yet still marks the project dirty.
			String s="";
			if(designerDocument.getContent() instanceof StorageObject){
				s=((StorageObject)designerDocument.getContent()).getName();
			}else if(designerDocument.getContent() instanceof TransformationTreeModel){
				s=((TransformationTreeModel)designerDocument.getContent()).getTitle();
			}
	        System.out.println("Close : "+s);
	        // Guards against projects deserialized without a treeElements value.
	        if (treeElements==null)
	        	return;
	        if(s!=null){
	            treeElements.removeElement2(s);
	            dirty=true;
	        }
		}
	}
	
	public void setDescription(String d){
		description=d;	
	}
	
	public void setModel(String m){
		model=m;
	}	
	
	public void setOpened(DesignerDocument designerDocument){
		String s = null;
		// Created lazily for the same reason as the guard in setClosed.
		if (treeElements==null)
			treeElements=new TreeElements();
		if(designerDocument instanceof CheckResultPanel){
			s=((Identifier)designerDocument.getContent()).getName();
			// getKind reports only the first list holding the name, checking shapes, then rules,
			// then transformations; the add methods also skip duplicates within their own list.
			if (treeElements.getKind(s)!=RULE)
				treeElements.addRule(s);
		}else  if(designerDocument instanceof ShapeDesignerPanel){
			s=((Shape)designerDocument.getContent()).getTitle();
			if (treeElements.getKind(s)!=SHAPE)
				treeElements.addShape(s);
		}else if(designerDocument instanceof com.welmero.mmi.designer.transformation.TransformationPanel){
			s=((Transformation)designerDocument.getContent()).getName();
			if (treeElements.getKind(s)!=TRANSFORMATION)
				treeElements.addTransformation(s);
		}
		System.out.println("SetOpened "+s);
	}
	
	private String getProjectFileName() {
		return this.path+this.name+"."+"prj";
	}	

	/**
	 * Reopens a tab for each recorded name that the matching storage still holds; names no longer
	 * found are dropped from the recorded list and collected to be shown together in one dialog.
	 */
	private void restoreOpened() {
		String s;
		Vector vFails = new Vector();
		treeElements.getShapes();

		//restore rules
		Vector vRulesOpened = getRulesOpened();
		System.out.println("Rules opened: "+vRulesOpened.size());
		for (int i=0; i<vRulesOpened.size();i++) {
			s=(String)vRulesOpened.elementAt(i);	
			if (getRuleStorage().getEntry("Project.Rules").getChecker(s)!=null) {
				MMIManager.getMMIManager().getTabbedPane().add(s, new CheckResultPanel(getRuleStorage().getEntry("Project.Rules").getChecker(s)));			
			}else {
				vFails.add(s);
	        	// Stepping i back keeps the loop from skipping the next name: with [a, b, c] and b
	        	// missing at i=1, b is removed, i goes to 0 and then to 1, which now holds c.
	        	vRulesOpened.removeElementAt(i--);
			}
		}			
		
		//restore shapes
		Vector vShapesOpened = getShapesOpened();
		System.out.println("shapes opened: "+vShapesOpened.size());
		for (int i=0; i<vShapesOpened.size();i++) {
			s=(String)vShapesOpened.elementAt(i);
			if (getShapeStorage().getShapeStorageSpace("Project.Shapes").getShape(s)!=null) {
				MMIManager.getMMIManager().getTabbedPane().add(s, new ShapeDesignerPanel( getShapeStorage().getShapeStorageSpace("Project.Shapes").getShape(s).getStructure()));
			}else {
				vFails.add(s);
	        	vShapesOpened.removeElementAt(i--);
			}
		}

		//restore transformations
		Vector vTransformationsOpened = getTransformationsOpened();
		System.out.println("transf opened: "+vTransformationsOpened.size());
		for (int i=0; i<vTransformationsOpened.size();i++) {
			s=(String)vTransformationsOpened.elementAt(i);
			if (getTransformationStorage().getTransformationStorageSpace("Project.Transformations").getTransformation(s)!=null) {
				MMIManager.getMMIManager().getTabbedPane().add(s, new TransformationPanel(getTransformationStorage().getTransformationStorageSpace("Project.Transformations").getTransformation(s)));
			} else {
				vFails.add(s);
	        	vTransformationsOpened.removeElementAt(i--);				
			}
		}	
	
		if (vFails.size()>0)
			new UnfoundElementsDialog(MMIManager.getMMIManager(),vFails).show();
	}
	
	/**
	 * Adds the panel's checker to "Project.Rules", or updates it when a checker with that name
	 * already exists. When no registry is present, a new one is created and the entry is found by
	 * name instead.
	 */
	private void saveRule(CheckResultPanel checkResultPanel){
		CheckerItem entry=null;
		if(ruleStorage==null){
			ruleStorage=new CheckerRegistry();
			entry=ruleStorage.findEntryByName("Project.Rules");	
		}else{
			entry=ruleStorage.getEntry("Project.Rules");
		}
		if(entry.getChecker(((CheckerDescribable)checkResultPanel.getContent()).getName())!=null){
			entry.updateChecker((CheckerDescribable)checkResultPanel.getContent());	
		}else{
			entry.addChecker((CheckerDescribable)checkResultPanel.getContent());	
		}
		dirty=true;
	}
	
	/**
	 * Stores the panel's shape in "Project.Shapes", creating the storage and space when absent; a
	 * title that already exists goes through moveShape, otherwise through insertShape.
	 */
	private void saveShape(ShapeDesignerPanel shapeDesignerPanel){
		ShapeStorageSpace entry=null;
		if(shapeStorage==null){
			shapeStorage=new ShapeStorageManagerImpl();
			entry=shapeStorage.createShapeStorageSpace("Project.Shapes");	
		}else{
			entry=shapeStorage.getShapeStorageSpace("Project.Shapes");
		}
		if(entry.getShape(shapeDesignerPanel.getShape().getTitle())!=null){
			entry.moveShape(shapeDesignerPanel.getShape().getStorage());
		}else{
			entry.insertShape(shapeDesignerPanel.getShape().getStorage());	
		}
		dirty=true;
	}
	
	/**
	 * Same pattern for transformations: an existing name goes through moveTransformation, a new
	 * one through insertTransformation.
	 */
	private void saveTransformation(TransformationPanel transformationPanel){
		TransformationStorageSpace entry=null;
		if(transformationStorage==null){
			transformationStorage=new EntryStore();
			entry=transformationStorage.createTransformationStorageSpace("Project.Transformations");	
		}else{
			entry=transformationStorage.getTransformationStorageSpace("Project.Transformations");
		}
		if(entry.getTransformation(((Transformable)transformationPanel.getContent()).getName())!=null){
			entry.moveTransformation(((Transformable)transformationPanel.getContent()));
		}else{
			entry.insertTransformation(((Transformable)transformationPanel.getContent()));
		}
		dirty=true;
	}
	
	/**
	 * Keeps the names of opened tabs in one list per kind. Because it is an inner class, each
	 * instance holds a reference to its Project, which is serialized along with it.
	 */
	class TreeElements implements Serializable{
		private Vector shapes;
		private Vector rules;
		private Vector transformations;
		
		public TreeElements(){
			shapes=new Vector();
			rules=new Vector();
			transformations=new Vector();
		}
		
		public void addShape(Object o){
			if (shapes.indexOf(o)==-1)
				shapes.add(o);	
		}
		
		public void addRule(Object o){
			if (rules.indexOf(o)==-1)
				rules.add(o);
		}
		
		public void addTransformation(Object o){
			if (transformations.indexOf(o)==-1)
				transformations.add(o);
		}
		
		public Vector getShapes(){
			return shapes;
		}
		
		public Vector getRules(){
			return rules;
		}
		
		public Vector getTransformations(){
			return transformations;
		}
		
		/**
		 * When a name sits in more than one list, the earlier list wins: shapes, then rules, then
		 * transformations.
		 */
		public int getKind(Object name){
			int i = Project.NOTHING;
			if (shapes.indexOf(name)!=-1)
				i=Project.SHAPE;
			else
				if (rules.indexOf(name)!=-1)
					i=Project.RULE;
				else
					if (transformations.indexOf(name)!=-1)
						i=Project.TRANSFORMATION;
			return i;
		}
		
		/**
		 * Removes only the first entry equal to name.toString() from the list that getKind picks;
		 * elements are cast to String, so the lists must hold only strings, as setOpened provides.
		 */
		public void removeElement2(Object name){
			Vector v = null;
			switch (getKind(name)) {
			case Project.SHAPE: v=shapes; System.out.println("SHAPE index: "+shapes.indexOf(name)); break;
			case Project.RULE: v=rules; System.out.println("RULE index: "+rules.indexOf(name));break;
			case Project.TRANSFORMATION: v=transformations;System.out.println("TRANSFORMATION index: "+transformations.indexOf(name));break;
			}	
			if (v!=null) {
				String s=name.toString();
				boolean b=true;
				for (int i=0;i<v.size()&&b;i++) {
					if (((String)v.elementAt(i)).equals(s)) {
						b=false;
						System.out.println("Found!!");
						v.removeElementAt(i);
					}
				}
			}
		}
		

	}

}
