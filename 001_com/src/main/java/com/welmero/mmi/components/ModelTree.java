/*
 * Builds and holds, in static fields, a Swing tree of a UML user model read from an XMI file,
 * together with the meta-model, the checkers and the XMI id index. loadModel parses the meta-model
 * named in the configuration, then the user model, and calls buildTree from a root node wrapping
 * that model. The field getters return null until a load completes, and each new load replaces the
 * model state. buildTree walks the meta-model associations of each element's class, finds the
 * owning getter by reflection, and adds the returned children under nodes grouped and filtered by
 * MetaClass.properties.
 */
package com.welmero.mmi.components;

import com.welmero.NeptuneXMIParser;
import com.welmero.checker.CheckerUtil;
import com.welmero.checker.ClassInfo;
import com.welmero.checker.ElementCollector;
import com.welmero.checker.Checker;
import com.welmero.checker.CheckException;
import com.welmero.checker.OclConstraintChecker;
import com.welmero.mmi.components.tree.TreeUserObject;
import com.welmero.mmi.components.tree.TreeNodeInfo;
import com.welmero.mmi.Settings;
import com.welmero.umlapi.foundation.core.Association;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.ElementOwnershipImpl;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.modelManagement.Model;
import com.welmero.xmiparser.XmiContext;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.xml.parsers.SAXParserFactory;
import com.welmero.umlapi.foundation.dataTypes.AggregationKind;

public class ModelTree {
	private static DefaultTreeModel treeModel;
	private static Hashtable nodesByType;
	private static Model userModel;
	private static ElementCollector validator;
	private static Checker modelCheck;
	private static XmiContext xmiIndex = null;
	private static Properties metaClassProperties = null;
	private static Model metaModel;


	public static TreeModel getTreeModel() {
		return treeModel;
	}
	
	public static void loadModel( String xmlFile ) throws Exception {
		NeptuneXMIParser metaParser 	= new NeptuneXMIParser();
		NeptuneXMIParser modelParser 	= new NeptuneXMIParser();
		SAXParserFactory modelFactory = SAXParserFactory.newInstance();
        
		// Cleared before parsing, so the previous model is no longer referenced from these fields
		// during the load.
		xmiIndex = null;
		treeModel = null;
		nodesByType = null;
		
		System.runFinalization();
		System.gc();
		
		metaParser.setFileToParse( Settings.getAppDirectory() + "/" + Settings.getConfigProperty("MetaModelFile") );
		metaParser.parse();
		Model theMetaModel 		= metaParser.getModel();
		ModelTree.metaModel = theMetaModel;
		// A missing meta-model ends the process with status 1 before the user model is read.
		if (theMetaModel==null) System.exit(1);
		    	

			// These settings apply only to the reader given to the user-model parser. Validation
			// is on, external general and parameter entities are not loaded, and XInclude is off.
			// The meta-model parser keeps its default reader.
			modelFactory.setValidating(true);
			modelFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			modelFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			modelFactory.setXIncludeAware(false);
	        modelParser.setXmlReader(modelFactory.newSAXParser().getXMLReader());
	        try {
				modelParser.setFileToParse( xmlFile );
				modelParser.parse();
			} catch (OutOfMemoryError e1) {
				// Running out of memory while parsing shows a dialog and ends the process.
				System.out.println("Out of memory!!!");
				JOptionPane.showMessageDialog(null,"There is not enough memory available to load the XMI file.\n"
													+ "The application will finish.","Can't load UML model",JOptionPane.WARNING_MESSAGE);
				System.exit( -1 );
				throw e1;
			}

		userModel 			= modelParser.getModel();			
		// Both checkers are built from the meta-model, not from the user model.
		validator			= new ElementCollector( theMetaModel );
		modelCheck			= new OclConstraintChecker( theMetaModel );
		
			// Build the tree
		DefaultMutableTreeNode top = new DefaultMutableTreeNode( 
									  new TreeNodeInfo( null, null, new TreeUserObject( userModel ) ));
  
		// The tree model and type map must exist before buildTree runs, because it fills
		// nodesByType and reloads the model as it goes.
		treeModel  = new DefaultTreeModel(top);
		nodesByType = new Hashtable();
		buildTree( userModel, top );
		// The parser's context maps elements to their XMI ids and back; getElementId and
		// findElement depend on it being set here.
		xmiIndex = modelParser.getContext();
		System.gc();
		modelParser = null;
		System.runFinalization();
		System.gc();
	}
	
	public static XmiContext getXmiIndex() {
		return xmiIndex;
	}
	
	public static String getElementId( ModelElement element ) {
		// Looks the element up by reference in the context's key map, the inverse of findElement.
		return (String)xmiIndex.getKeysByRefMap().get( element );
	}
	
	public static ModelElement findElement( String id ) {
		return (ModelElement)xmiIndex.getRefByKey(id);
	}
	
	public static Model getUserModel() {
		return userModel;
	}

	public static Model getMetaModel() {
		return metaModel;
	}
	
	public static Hashtable getNodeTypeMap() {
		return nodesByType;
	}
		
	public static Checker getModelCheck() {
		return modelCheck;
	}

	/**
	 * Recursively adds comp's owned elements below parent. The UML API's class info for comp's
	 * runtime class supplies all its meta-associations. For each one, the owned end is the end
	 * opposite a composite end, or else the end named elementOwnership///getOwnedElement. A failed
	 * class-info lookup prints an error and adds nothing below this element.
	 */
	private static void buildTree( ModelElement comp, DefaultMutableTreeNode parent ) {
        Enumeration elements=null;
        String className = CheckerUtil.getSimpleClassName( comp );
        String packName  = comp.getClass().getPackage().getName();
        ClassInfo modelInfo =null;
        try {
        	modelInfo	= CheckerUtil.umlApi.getClassInfoByName( packName, className );
        } catch (CheckException e) {
        	System.out.println("CLI ERROR: "+e);
        }
        if (modelInfo==null) { System.out.println("CLI ERROR: "+packName+"::"+className); return; }
        Set allAssociationsTmp 	= modelInfo.getMetaInfo().allAssociations();
		
        // For each "meta-association".
		for (Iterator iter = allAssociationsTmp.iterator(); iter.hasNext();) {
            AssociationEnd ownership=null;  
			// Get the ends of the association
			Association assoc = (Association)iter.next();
			// Only the first two connection ends are read. An association with fewer ends makes
			// nextElement throw; the exception is printed, ownership stays null and the
			// association is skipped.
			Enumeration ends  = assoc.getConnectionList();
			try {
				AssociationEnd ie1 = (AssociationEnd)ends.nextElement();
				AssociationEnd ie2 = (AssociationEnd)ends.nextElement();
				// 3 marks a composite aggregation; the opposite end is the owned one
				if (ie1.getAggregation() == AggregationKind.COMPOSITE ) 
					ownership = ie2;
				else if (ie2.getAggregation() == AggregationKind.COMPOSITE ) 
					ownership = ie1;
				else {
						// Has the correct "get" method been defined in the associations in UML meta-model ?
				    if (ie1.getName().equals( "elementOwnership///getOwnedElement" ) )
				    	ownership = ie1;
				    else if (ie2.getName().equals( "elementOwnership///getOwnedElement" ) )
				    	ownership = ie2;
				}
			  
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			if ( ownership != null ) {   
				String methodName=null;
				// Deduce the name of the 'get' method; if it doesn't exist, it is detected below
				String endName = ownership.getName();
				// An unnamed end takes the participant's name with a lower-case first letter, e.g.
				// Attribute becomes attribute and then getAttributeList.
				if ( "".equals( endName ) )  {
					String cad = ownership.getParticipant().getName();
					endName =  cad.substring(0,1).toLowerCase() + cad.substring(1);
				}
				// End names starting with / are skipped. For example, ownedElement gives
				// getOwnedElementList, and elementOwnership///getOwnedElement gives the same name
				// from the text after the separator.
				if ( !endName.startsWith( "/" ) ) {			
						// A method name given after '///' is used as is; otherwise the 'get' is deduced from the end name
					if ( endName.indexOf("///" ) >= 0 ) 
	                   	methodName = endName.substring( endName.indexOf("///") + 3) +"List";
					else
	                   	methodName = "get"+ endName.substring(0,1).toUpperCase()   + endName.substring(1)   +"List";    

	                if (methodName.equals("getParameterTemplateList")) methodName="getTemplateParameterList";
					// Deduced the method, now search for it
					Method associationEndMethod = null;
					// A null parameter array asks for a no-argument method. If the List form is
					// missing, its last four characters are dropped to try the single-valued
					// getter, e.g. getNamespaceList becomes getNamespace. If neither getter
					// exists, the association is skipped.
					try {
						associationEndMethod = comp.getClass().getMethod( methodName, null ); 
					} catch (Exception e2) {
						String singular=null;
						singular  = methodName.substring(0,methodName.length()-4);
						try {
							associationEndMethod = comp.getClass().getMethod( singular, null );
						} catch (Exception e3) {
							// A suitable 'get' method has not been found, don't build the tree 
							continue;
						}
					} 
					
					try {
						// Group the child nodes by the class of their elements
						Hashtable levelNodes = new Hashtable();
						// Call the method resulting of deducing the method name
						elements=null;
						try {
							// A getter returning an Enumeration is walked as it is. Any other
							// result is wrapped as a one-element list, or as an empty list when it
							// is null.
							Object ret = associationEndMethod.invoke( comp, null );
							if ( ret instanceof Enumeration ) 
								elements = (Enumeration)ret;
							else {
								Vector elemVector = new Vector();
								if (ret!=null) elemVector.add( ret );
								elements = elemVector.elements();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
				
						// For each of the elements found
						while ( elements.hasMoreElements() ) {
							Object obj = elements.nextElement();
							ModelElement elem = null;
							boolean show = true;
							// ElementOwnershipImpl entries are unwrapped to their owned element.
							// Anything that is neither that nor a ModelElement is printed and left
							// out.
							if ( obj instanceof ElementOwnershipImpl ) 
								elem = ((ElementOwnershipImpl)obj).getOwnedElement();
							else if( obj instanceof ModelElement )
							    elem = (ModelElement)obj;
							else {
								System.out.println("UNKNOWN OBJECT "+obj);
							    show = false;
							}
							
							if (show) {
								ImageIcon[] icons = Settings.getNodeIcons(simpleClassName(elem.getClass().toString()));
								Settings.getTreeIcons();
								// The node placed in the hierarchy is grouped by the element's
								// runtime class in levelNodes. It is attached to parent only
								// later, after the properties filter.
								DefaultMutableTreeNode node = new DefaultMutableTreeNode( 
																new TreeNodeInfo( icons[0], icons[1],new TreeUserObject( elem ) ));
				
								if ( levelNodes.get( elem.getClass() ) == null ) {
									Vector vector = new Vector();
									vector.add( node );
									levelNodes.put( elem.getClass(), vector );
								} else {
									Vector vector = (Vector)levelNodes.get( elem.getClass() );
									vector.add( node );
								}
								// A second node for the same element goes into nodesByType under
								// its simple class name, so all elements of one class share a
								// vector. These copies never get children.
								DefaultMutableTreeNode node2 = new DefaultMutableTreeNode( 
																new TreeNodeInfo( icons[0], icons[1],new TreeUserObject( elem ) ));
								if ( nodesByType.get( simpleClassName(elem.getClass().toString())) == null ) {
									Vector vector1 = new Vector();
									vector1.add( node2 );
									nodesByType.put( simpleClassName(elem.getClass().toString()), vector1 );
								} else {
									Vector vector = (Vector)nodesByType.get( simpleClassName( elem.getClass().toString() ));
									vector.add( node2 );
								}						
								// Recursion fills node's subtree before node is attached, so
								// descendants are built even when their group is later left out.
								buildTree( elem, node );
							}
						}
						// Add nodes to tree, at the same level type
						for (Enumeration e = levelNodes.keys(); e.hasMoreElements(); ) {
							Class levelClass = (Class)e.nextElement();
							String levelName = simpleClassName( levelClass.toString() );
							Settings.getNodeIcons(levelName);
							ImageIcon[] treeIcons = Settings.getTreeIcons();
							// Is a level introduced between the current element and its children ?
							String levelProperty = getMetaClassProperties().getProperty( levelName );
							DefaultMutableTreeNode insertPoint;
							if ( levelProperty == null ) {
							    continue;
							}
							if ( levelProperty.equals( "1" ) ) {
								DefaultMutableTreeNode node = new DefaultMutableTreeNode( new TreeNodeInfo( treeIcons[0],treeIcons[1],new TreeUserObject( levelName ) ));
		            			parent.add( node );
			            		insertPoint = node;
			            	} else
			            		insertPoint = parent;
				
							// With property "2" the children are not added to the tree
							if ( !levelProperty.equals( "2" ) ) {
								Vector vector = (Vector)levelNodes.get( levelClass );
								for ( int h = 0; h < vector.size(); h++ ) {
			            			insertPoint.add( (DefaultMutableTreeNode)vector.elementAt(h) );					
								}
							} 	
						}					
						// Reloaded after each association, so views of the model see parent's new
						// children.
						treeModel.reload( parent );
					} catch ( Exception e ) {
						e.printStackTrace();
						System.out.println( "ERROR1 class "+comp.getClass().getName()+": " + e );				
					}
				}
            }
		}
	}
	
	/**
	 * Loaded on first use from the application directory and then cached. If the file cannot be
	 * opened, the field stays null and the next call tries again. If loading fails after the
	 * object is created, whatever was read is kept.
	 */
	private static Properties getMetaClassProperties() {
		
		if ( metaClassProperties == null ) {
			try {
				FileInputStream input = new FileInputStream(Settings.getAppDirectory() + "/MetaClass.properties");
				metaClassProperties = new Properties();
				metaClassProperties.load(input);
				input.close();
			} catch (Exception e) {}
		}
		return metaClassProperties;
	}
	
	/**
	 * Takes a Class.toString() value such as class a.b.FooImpl and returns Foo. It keeps the text
	 * after the last dot and drops that text's final four characters; a shorter remainder makes
	 * substring throw.
	 */
	private static String simpleClassName ( String fullname ) {
		// drop the package and the last four characters (the implementation suffix)
		return fullname.substring(fullname.lastIndexOf('.')+1,fullname.length()-4);
	}
}
