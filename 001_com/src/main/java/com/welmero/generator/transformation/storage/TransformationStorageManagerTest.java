/*
 * Runs a sequence of JUnit 3 test methods against a transformation store of type EntryStore, with
 * state shared through static fields and no per-test fixtures. testSetUp builds fifty
 * Transformation objects into the static transformations list, and testConstructor creates the
 * store. Later methods insert those objects into the store and into two named storage spaces, then
 * check the counts that result. Every method after testConstructor reads storageManager and what
 * earlier methods left in it, so the methods depend on running in their declared order. The store
 * is then written to a file with purgeEntry and read back through StorageRoot.load, so the loaded
 * copy can be compared with the live one.
 */
package com.welmero.generator.transformation.storage;

import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;
import com.welmero.storage.StorageRoot;

import java.util.Vector;

import javax.swing.ImageIcon;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * TestCase for the class TransformationStorageManager
 * 
 */
public class TransformationStorageManagerTest extends TestCase {
	/**
	 * Store under test, shared by every test method through this static field; it stays null until
	 * testConstructor assigns it, so methods that use it must run after that one.
	 */
	private static EntryStore storageManager;
	/**
	 * Copy read back from the file by testLoad, then compared with storageManager by its
	 * transformation and space counts.
	 */
	private static EntryStore loadedStorageManager;
	// List toutes les transformations créées
	private static Vector transformations;

	// snapshot for the transformations
	private static ImageIcon icon;

	/**
	 * TransformationStorageManagerTest constructor 
	 * 
	 */
	public TransformationStorageManagerTest(String name) {
		// JUnit 3 passes the test method name here, and TestSuite uses it to choose which test
		// method this instance runs.
		super(name);
	}

	/**
	 * Main method of the test proccessus
	 */
	public static void main(String args[]) {
		// Runs the whole suite on the console with JUnit's text runner.
		TestRunner.run(suite());
	}

	/** 
	 * Test runner
	 */
	public static Test suite() {
		// Loads the class once and caches it in testClass; TestSuite then gathers every public
		// void method whose name starts with test, and testSetUp is one of them.
		return new TestSuite(testClass == null ? (testClass = loadClass("com.welmero.generator.transformation.storage.TransformationStorageManagerTest")) : testClass);
	}

	/** 
	 * Setting up the test
	 */
	protected void setUp() {
		// JUnit calls this before each test, but it only logs a banner, so data shared between
		// tests lives in the static fields instead.
		System.out.println("-------------------------------");
		System.out.println("setUp");
	    System.out.println("-------------------------------");
	}

	/**
	 * Set the uncommon objects used and modified in all the tests
	 * 
	 */
	public void testSetUp() {
		ExpectedArgument ea=null;
		ExpectedArgument ea2=null;
		Vector charactArgts=new Vector();
		Vector intersectArgs=new Vector();

    // Snapshot icon loaded from a fixed file path; it is set on the MetaWithoutParam
    // transformations, so testLoad can read it back from the saved store.
    icon = new ImageIcon("E:/tmp/Icon.gif");

	System.out.println("-------------------------------");
		System.out.println("testSetUp");
	  System.out.println("-------------------------------");
		// A fresh list on each run; after the loop it holds fifty transformations, and the
		// position of each one equals the suffix k in its name.
		transformations = new Vector();
		//Création des transformations à utiliser pour les tests
		String separator="E:/tmp/";
		// k counts every created transformation across passes, so pass i uses suffixes 10*i to
		// 10*i+9; for example the third pass produces MetaWithoutParam20 through
		// NotMetaWith2Argts2ExtDocs29.
		int k=0;
		// Five passes of ten creations give fifty transformations; within a pass the names
		// alternate Meta then NotMeta, so even k names begin with Meta and odd k names with
		// NotMeta, 25 of each.
		for (int i=0; i<5; i++) {
			//MetaTransformation without params
			Transformable newTransf=Transformation.create("MetaWithoutParam"+k,separator+"MetaWithoutParam"+k,"description bidon",charactArgts,intersectArgs);
			// Only this first kind in each pass gets the snapshot, so five transformations carry
			// the icon, among them MetaWithoutParam0, which testLoad reads.
			newTransf.setSnapShot(icon);
			transformations.add(newTransf);
			k++;
			//Non meta transformation without params
			transformations.add(Transformation.create("NotMetaWithoutParam"+k,separator+"NotMetaWithoutParam"+k,"description bidon",charactArgts,intersectArgs));
			k++;
			//MetaTransformation with a ModelElement param
			charactArgts.add(new ExpectedArgument("Argument1","Arg1","Actor"));
			transformations.add(Transformation.create("MetaWithaModelElt"+k,separator+"MetaWithaModelElt"+k,"description bidon",charactArgts,intersectArgs));
			k++;
			//Non meta transformation with a ModelElement param
			Vector charactArgts2=new Vector();
			charactArgts2.add(new ExpectedArgument("Argument1","Arg1","Actor"));
			transformations.add(Transformation.create("NotMetaWithaModelElt"+k,separator+"NotMetaWithaModelElt"+k,"description bidon",charactArgts2,intersectArgs));
			k++;
			//Transformation with one external doc
			charactArgts2=new Vector();
			// intersectArgs is still the Vector handed to the three earlier calls of this pass,
			// and it now has an ExternalDoc argument appended.
			intersectArgs.add(new ExpectedArgument("Argument1","Arg1","ExternalDoc"));
			transformations.add(Transformation.create("MetaWithanExternalDoc"+k,separator+"MetaWithanExternalDoc"+k,"description bidon",charactArgts2,intersectArgs));
			k++;
			//Non meta transformation with one external doc
			charactArgts2=new Vector();
			// From here on, each kind gets newly allocated argument vectors, so later additions no
			// longer reach the Vectors passed to earlier calls.
			intersectArgs=new Vector();
			intersectArgs.add(new ExpectedArgument("Argument1","Arg1","ExternalDoc"));
			transformations.add(Transformation.create("NotMetaWithanExternalDoc"+k,separator+"NotMetaWithanExternalDoc"+k,"description bidon",charactArgts2,intersectArgs));
			k++;
			//Meta transformation with 2 modelElement params
			charactArgts2=new Vector();
			intersectArgs=new Vector();
			charactArgts2.add(new ExpectedArgument("Argument1","Arg1","Actor"));
			charactArgts2.add(new ExpectedArgument("Argument2","Arg1","Use Case"));
			transformations.add(Transformation.create("MetaWith2Arguments"+k,separator+"MetaWith2Arguments"+k,"description bidon",charactArgts2,intersectArgs));
			k++;
			//Non Meta transformation with 2 modelElement params
			charactArgts2=new Vector();
			intersectArgs=new Vector();
			charactArgts2.add(new ExpectedArgument("Argument1","Arg1","Actor"));
			charactArgts2.add(new ExpectedArgument("Argument2","Arg1","Use Case"));
			transformations.add(Transformation.create("NotMetaWith2Arguments"+k,separator+"NotMetaWith2Arguments"+k,"description bidon",charactArgts2,intersectArgs));
			k++;
			//Meta transformation with 2 modelElement params and 2 external docs
			charactArgts2=new Vector();
			intersectArgs=new Vector();
			charactArgts2.add(new ExpectedArgument("Argument1","Arg1","Actor"));
			charactArgts2.add(new ExpectedArgument("Argument2","Arg1","Use Case"));
			intersectArgs.add(new ExpectedArgument("ExternalDoc1","ExtDoc1","ExtDoc"));
			intersectArgs.add(new ExpectedArgument("ExternalDoc2","ExtDoc2","ExtDoc"));
			transformations.add(Transformation.create("MetaWith2Argts2ExtDocs"+k,separator+"MetaWith2Argts2ExtDocs"+k,"description bidon",charactArgts2,intersectArgs));
			k++;
			//Non Meta transformation with 2 modelElement params and 2 external docs
			charactArgts=new Vector();
			intersectArgs=new Vector();
			charactArgts.add(new ExpectedArgument("Argument1","Arg1","Actor"));
			charactArgts.add(new ExpectedArgument("Argument2","Arg1","Use Case"));
			intersectArgs.add(new ExpectedArgument("ExternalDoc1","ExtDoc1","ExtDoc"));
			intersectArgs.add(new ExpectedArgument("ExternalDoc2","ExtDoc2","ExtDoc"));
			transformations.add(Transformation.create("NotMetaWith2Argts2ExtDocs"+k,separator+"NotMetaWith2Argts2ExtDocs"+k,"description bidon",charactArgts,intersectArgs));
			k++;
			}
		}

	/**
	 * Test for the constructor
	 * 
	 */
	public void testConstructor() {
		System.out.println("-------------------------------");
		System.out.println("testConstructor");
		System.out.println("-------------------------------");
		// Creates the store that every later test works on; nothing else assigns storageManager,
		// so a test run before this one finds it null.
		storageManager = new EntryStore();
		}

	/**
	 * Test getTransformations(), getTransformationWithMetaParam(), and getTransformationsWithParams()
	 * with non regular cases.
	 * 
	 */
	public void testGetTransformationsLimits() {
		ExpectedArgument ea=null;
		Vector charactArgts=new Vector();
		System.out.println("-------------------------------");
		System.out.println("testGetTransformationsLimits");
	    System.out.println("-------------------------------");
			// Runs while the store is still empty: every query, with null or empty expected
			// arguments and either meta flag, must return a non-null empty Vector rather than
			// null.
			Vector transList=storageManager.getTransformations();
			Assert.assertNotNull(transList); Assert.assertEquals(transList.size(),0);
		
			transList=storageManager.getTransformationsWithMetaParam(true);
			Assert.assertNotNull(transList); Assert.assertEquals(transList.size(), 0);
			
			transList=storageManager.getTransformationsWithMetaParam(false);
			Assert.assertNotNull(transList); Assert.assertEquals(transList.size(), 0);

			transList=storageManager.getTransformationsWithParams(null,true);			
			Assert.assertNotNull(transList); Assert.assertEquals(transList.size(),0);
		
			transList=storageManager.getTransformationsWithParams(null,false);
			Assert.assertNotNull(transList); Assert.assertEquals(transList.size(),0);

			transList=storageManager.getTransformationsWithParams(charactArgts,true);
			Assert.assertNotNull(transList); Assert.assertEquals(transList.size(), 0);

			transList=storageManager.getTransformationsWithParams(charactArgts,false);
			Assert.assertNotNull(transList); Assert.assertEquals(transList.size(), 0);

			// A lookup by a null name or by an unknown name must return null rather than throw.
			Assert.assertNull(storageManager.getTransformation(null));
		
			Assert.assertNull(storageManager.getTransformation("inconnu"));
	}

	/**
	 * Test getTransformationStorageSpaces() and getTransformationSpace() with non cases
	 * 
	 */
	public void testGetStorageSpaceLimits() {
		System.out.println("-------------------------------");
		System.out.println("testGetStorageSpaceLimits");
	  System.out.println("-------------------------------");
			// No space has been created yet, so the list must exist and be empty, and lookups by
			// null or unknown names must return null.
			Vector storageSpaceList=storageManager.getTransformationStorageSpaces();
			Assert.assertNotNull(storageSpaceList); Assert.assertEquals(storageSpaceList.size(), 0);
		
			Assert.assertNull(storageManager.getTransformationStorageSpace(null));
		
			Assert.assertNull(storageManager.getTransformationStorageSpace("inconnu"));
	}

	/**
	 * Test the insertion of transformations in the manager
	 * 
	 */
	public void testInsert() {
		Transformable trans=null;
		ExpectedArgument ea=null;
		Vector charactArgts=new Vector();
		System.out.println("-------------------------------");
		System.out.println("testInsert");
	  System.out.println("-------------------------------");
		// Avec une transformation null
		storageManager.insertTransformation(trans);
		Vector transList=storageManager.getTransformations();
	    Assert.assertEquals(transList.size(),0);
		
		// Inserts indices 0 to 19 in two runs of ten; the count after each insertion must be i+1,
		// so a dropped or doubled insert shows at once, and the store ends with 20
		// transformations.
		for (int i=0; i<10; i++) {
			storageManager.insertTransformation((Transformation)transformations.elementAt(i));
			transList=storageManager.getTransformations();
			Assert.assertEquals(transList.size(),i+1);
			}
		for (int i=10; i<20; i++) {
			storageManager.insertTransformation((Transformation)transformations.elementAt(i));
			transList=storageManager.getTransformations();
			Assert.assertEquals(transList.size(),i+1);
			}
	}

	/**
	 * Test to create some TransformationSpaces
	 * 
	 */
	public void testCreateTransformationStorageSpace() {
		System.out.println("-------------------------------");
		System.out.println("testCreateTransformationStorageSpace");
	    System.out.println("-------------------------------");
		// Avec des null
		Assert.assertNull(storageManager.createTransformationStorageSpace(null));
		// Avec des null
		Assert.assertNull(storageManager.createTransformationStorageSpace(null));
		// The later tests look these two spaces up by these exact names, so the names here and in
		// those calls must stay in step.
		TransformationStorageSpace storageSpace1=storageManager.createTransformationStorageSpace("StorageSpace1");
		Assert.assertNotNull(storageSpace1); Assert.assertEquals(storageSpace1.getName(),"StorageSpace1");

		//Space avec description
		TransformationStorageSpace storageSpace2=storageManager.createTransformationStorageSpace("StorageSpace2","description StorageSpace2");
		Assert.assertNotNull(storageSpace2); Assert.assertEquals(storageSpace2.getName(),"StorageSpace2"); 
		Assert.assertEquals(storageSpace2.getDescription(),"description StorageSpace2");
	}

	/**
	 * Test to get the TransformationSpaces with non regular cases
	 * 
	 */
	public void testGetTransformationStorageSpace() {
		System.out.println("-------------------------------");
		System.out.println("testGetTransformationStorageSpace");
	  System.out.println("-------------------------------");
		// Spaces created in testCreateTransformationStorageSpace must be found again by name, with
		// the same name and description.
		Assert.assertNull(storageManager.getTransformationStorageSpace(null));
		
		Assert.assertNull(storageManager.getTransformationStorageSpace("bidon"));

		TransformationStorageSpace storageSpace1=storageManager.getTransformationStorageSpace("StorageSpace1");
		Assert.assertNotNull(storageSpace1); Assert.assertEquals(storageSpace1.getName(),"StorageSpace1");

		//Space avec description
		TransformationStorageSpace storageSpace2=storageManager.getTransformationStorageSpace("StorageSpace2");
		Assert.assertNotNull(storageSpace2); Assert.assertEquals(storageSpace2.getName(),"StorageSpace2"); 
		Assert.assertEquals(storageSpace2.getDescription(),"description StorageSpace2");
	}

	/**
	 * Test the insertion of the tranfomations in the TransformationStorageSpaces
	 * 
	 */
	public void testInsert2() {
		System.out.println("-------------------------------");
		System.out.println("testInsert2");
			// Starts from the 20 transformations left by testInsert, with StorageSpace1 still
			// empty.
			Vector transList=storageManager.getTransformations();
			Assert.assertEquals(transList.size(),20);
			TransformationStorageSpace storageSpace1 = storageManager.getTransformationStorageSpace("StorageSpace1");
			Assert.assertEquals(storageSpace1.getTransformations().size(),0);
			// on ajoute les 10 de plus dans l'espace 1
			for (int i=10; i<20; i++) {
			    
				Transformable trans=(Transformation)transformations.elementAt(i);
				// Each transformation is fetched from the store by name before insertion; the
				// store count stays at 20 afterwards, so adding a transformation the store already
				// knows to a space does not add it to the store again.
				storageSpace1.insertTransformation(storageManager.getTransformation(trans.getName()));
				Assert.assertEquals(storageSpace1.getTransformations().size(),i-10+1);
				}
			transList=storageManager.getTransformations();
			Assert.assertEquals(transList.size(),20);
			TransformationStorageSpace storageSpace2 = storageManager.getTransformationStorageSpace("StorageSpace2");
			// on ajoute les 10 de plus dans l'espace 2
			for (int i=10; i<20; i++) {
			    
				Transformable trans=(Transformation)transformations.elementAt(i);
				// The same ten also go into StorageSpace2, so one transformation belongs to both
				// spaces while the store still counts it once.
				storageSpace2.insertTransformation(storageManager.getTransformation(trans.getName()));
				Assert.assertEquals(storageSpace2.getTransformations().size(),i-10+1);
				}
			transList=storageManager.getTransformations();
			Assert.assertEquals(transList.size(),20);
			Assert.assertEquals(storageManager.getTransformationStorageSpace("StorageSpace1").getTransformations().size(),10);
			
			// on ajoute 10 transformations directement dans l'espace 1
			TransformationStorageSpace storageSpace1Direct = storageManager.getTransformationStorageSpace("StorageSpace1");
			// Indices 20 to 29 are new to the store; inserting them into StorageSpace1 grows the
			// space from 11 to 20 (i-10+1) and the store from 21 to 30 (i+1), so a space insert
			// also registers the transformation in the store.
			for (int i=20; i<30; i++) {
				storageSpace1Direct.insertTransformation((Transformation)transformations.elementAt(i));
				Assert.assertEquals(storageSpace1Direct.getTransformations().size(),i-10+1);
				transList=storageManager.getTransformations();
				Assert.assertEquals(transList.size(),i+1);
				}
			TransformationStorageSpace storageSpace2Direct = storageManager.getTransformationStorageSpace("StorageSpace2");
			//on ajoute des transformations
			for (int i=20; i<30; i++) {
				storageSpace2Direct.insertTransformation((Transformation)transformations.elementAt(i));
				Assert.assertEquals(storageSpace2Direct.getTransformations().size(),i-10+1);
				}
			transList=storageManager.getTransformations();
			Assert.assertEquals(transList.size(),30);
			Assert.assertEquals(storageManager.getTransformationStorageSpace("StorageSpace1").getTransformations().size(),20);
			
			// on ajoute 10 transformations directement dans l'espace 1
			TransformationStorageSpace storageSpace1Direct2 = storageManager.getTransformationStorageSpace("StorageSpace1");
			// Indices 30 to 39 go only into StorageSpace1, which grows from 21 to 30 while the
			// store grows from 31 to 40; StorageSpace2 stays at 20.
			for (int i=30; i<40; i++) {
				storageSpace1Direct2.insertTransformation((Transformation)transformations.elementAt(i));
				Assert.assertEquals(storageSpace1Direct2.getTransformations().size(),i-10+1);
				transList=storageManager.getTransformations();
				Assert.assertEquals(transList.size(),i+1);
				}
			Assert.assertEquals(storageManager.getTransformationStorageSpace("StorageSpace2").getTransformations().size(),20);
			
			// on ajoute 10 element a l'espace2 directement
			TransformationStorageSpace storageSpace2Direct2 = storageManager.getTransformationStorageSpace("StorageSpace2");
			// Indices 40 to 49 go only into StorageSpace2, which already holds 20, so i-20+1 runs
			// from 21 to 30; the store reaches 50 and StorageSpace1 stays at 30.
			for (int i=40; i<50; i++) {
				storageSpace2Direct2.insertTransformation((Transformation)transformations.elementAt(i));
				Assert.assertEquals(storageSpace2Direct2.getTransformations().size(),i-20+1);
				transList=storageManager.getTransformations();
				Assert.assertEquals(transList.size(),i+1);
				}
			Assert.assertEquals(storageManager.getTransformationStorageSpace("StorageSpace1").getTransformations().size(),30);
			
			// affiched le contenu de Transformations
			System.out.println("===============================");
			System.out.println("theTransformations");
			// Prints the name of each of the fifty prepared transformations.
			for (int i=0; i<transformations.size(); i++) {
			    
				Transformable trans=(Transformation)transformations.elementAt(i);
				System.out.print("Transformation "+i+": [");
				System.out.print(trans.getName());
				System.out.println("]");
			}
			System.out.println("===============================");
			
	   System.out.println("-------------------------------");	
	}

	/**
	 * Test getTransformtions() return the right collection of Transformations
	 * 
	 */
	public void testGetTransformations() {
		System.out.println("-------------------------------");
		System.out.println("testGetTransformations");
		Vector transList=storageManager.getTransformations();
		// Expects all fifty transformations from testSetUp, registered through testInsert and
		// testInsert2.
		Assert.assertEquals(50,transList.size());
		Transformable trans=null;
		
		for (int i=0; i<transList.size(); i++) {
				trans=(Transformation)transList.elementAt(i);
			    System.out.print("Transformation number: "+i+" Transformation name: ["+trans.getName());
			    System.out.println("]");
			}
		System.out.println("-------------------------------");	
	}

	/**
	 * Test getTransformation() returns the right Transformation from the manager
	 * 
	 */
	public void testGetTransformation() {
		System.out.println("-------------------------------");
		System.out.println("testGetTransformation");
	  System.out.println("-------------------------------");
		// Transformations
		Transformable theTransformation=null;
		Transformable otherTransformation=null;
		// Each prepared transformation must be found in the store under its own name; if one is
		// missing, otherTransformation is null and the getName call in the assertion throws.
		for (int i=0; i<transformations.size(); i++) {
			    theTransformation=(Transformation)transformations.elementAt(i);
				otherTransformation=storageManager.getTransformation(theTransformation.getName());
			    
				Assert.assertEquals(theTransformation.getName(),otherTransformation.getName());
			   
			}
	}
	
	/**
	 * Test getTransformationsWithMetaParam() returns all the right Transformations from the manager
	 * depending on the parameter used 
	 */
	public void testGetTransformationsWithMetaParam() {
		System.out.println("-------------------------------");
		System.out.println("testGetTransformationsWithMetaParam");

		// Expects 25 for each flag, which matches the 25 names beginning with Meta and the 25
		// beginning with NotMeta.
		Vector transList=storageManager.getTransformationsWithMetaParam(true);
		Assert.assertEquals(25,transList.size());
		System.out.println("Transformation number with meta = true: "+transList.size());
		
		// Transformations
		Transformable trans=null;
		for (int i=0; i<transList.size(); i++) {
				trans=(Transformation)transList.elementAt(i);
			    System.out.print("Transformation number: "+i+" Transformation name: ["+trans.getName());
			    System.out.println("]");
			
			}
		transList=storageManager.getTransformationsWithMetaParam(false);
		Assert.assertEquals(25,transList.size());
		System.out.println("Transformation number with meta = false: "+transList.size());
		
		trans=null;
		for (int i=0; i<transList.size(); i++) {
				trans=(Transformation)transList.elementAt(i);
			    System.out.print("Transformation number: "+i+" Transformation name: ["+trans.getName());
			    System.out.println("]");
			
			}
		System.out.println("-------------------------------");	
	}

	/**
	 * Test getTransformationsWithParams() returns all the Transformations from the manager
	 * that match the expected Arguments
	 */
	public void testGetTransformationsWithParams() {
		Vector otherTrans=null;
		System.out.println("-------------------------------");
		System.out.println("testGetTransformationsWithParams");
		
		// Transformations
			for (int i=0; i<10; i++) {
					Transformation trans=(Transformation)transformations.elementAt(i);
					Assert.fail("The test case has to be completed");
					System.out.println("Transformation number: "+otherTrans.size());
					for (int j=0; j<otherTrans.size(); j++) {
						Transformable otherTrans2=(Transformation)otherTrans.elementAt(j);
						System.out.print("Transformation number: "+j+" Transformation name: ["+otherTrans2.getName());
				    System.out.println("]");
					
					}

				}
		System.out.println("-------------------------------");	
	}

	/**
	 * Test getTransformationSpaceTransformations returns all the Transformations from a manager's space
	 * 
	 */
	public void testGetStorageSpaceTransformations() {
		System.out.println("-------------------------------");
		System.out.println("testGetTransformationStorageSpace");
		
		TransformationStorageSpace storageSpace1 = storageManager.getTransformationStorageSpace("StorageSpace1");
			Vector transList=storageSpace1.getTransformations();
			// Each space ends testInsert2 with 30 transformations: the 10 first shared ones, the
			// 10 second shared ones and 10 of its own.
			Assert.assertEquals(30,transList.size());
			System.out.println("StorageSpace: "+storageSpace1.getName());
			System.out.println("Transformation number: "+transList.size());
			// Transformations
			Transformable trans=null;
			for (int i=0; i<transList.size(); i++) {
					trans=(Transformation)transList.elementAt(i);
				    System.out.print("Transformation number: "+i+" Transformation name: ["+trans.getName());
				    System.out.println("]");
				
				}

			System.out.println("");

		TransformationStorageSpace storageSpace2 = storageManager.getTransformationStorageSpace("StorageSpace2");
			transList=storageSpace2.getTransformations();
			Assert.assertEquals(30,transList.size());
			System.out.println("StorageSpace: "+storageSpace2.getName());
			System.out.println("Transformation number: "+transList.size());
			// Transformations
			for (int i=0; i<transList.size(); i++) {
					trans=(Transformation)transList.elementAt(i);
				    System.out.print("Transformation number: "+i+" Transformation name: ["+trans.getName());
				    System.out.println("]");
				
				}

		System.out.println("-------------------------------");	
	}

	/**
	 * Test getStorageSpaces returns all the StorageSpaces from a manager
	 * 
	 */
	public void testGetTransformationStorageSpaces() {
		System.out.println("-------------------------------");
		System.out.println("testGetTransformationStorageSpaces");
		
		Vector storageSpaces=storageManager.getTransformationStorageSpaces();
		// Only StorageSpace1 and StorageSpace2 exist, since both null-name calls returned null.
		Assert.assertEquals(2,storageSpaces.size());
		
		// storageSpaces
		TransformationStorageSpace theStorageSpace=null;
			for (int i=0; i<storageSpaces.size(); i++) {
					theStorageSpace=(TransformationStorageSpace)storageSpaces.elementAt(i);
					System.out.println("StorageSpace: "+theStorageSpace.getName());
			}
		System.out.println("-------------------------------");	
	}

	/**
	 * Test replace a transformation in all the managers data
	 * 
	 */
	public void testReplace() {
		System.out.println("-------------------------------");
		System.out.println("testReplace");
		TransformationStorageSpace storageSpace1 = storageManager.getTransformationStorageSpace("StorageSpace1");
		TransformationStorageSpace storageSpace2 = storageManager.getTransformationStorageSpace("StorageSpace2");
		// Vérifi que l'espace est vide
			Assert.assertEquals(storageSpace1.getTransformations().size(),0);
			// on ajoute les 10 de plus dans l'espace 1
			for (int i=10; i<20; i++) {
			    
				Transformable trans=(Transformation)transformations.elementAt(i);
				storageSpace1.insertTransformation(storageManager.getTransformation(trans.getName()));
				Assert.assertEquals(storageSpace1.getTransformations().size(),i-10+1);
				}
			Vector transList=storageManager.getTransformations();
			Assert.assertEquals(transList.size(),20);
		System.out.println("-------------------------------");	
		Assert.fail("The test case is empty.");
	}

	/**
	 * Test move a transformation in its data conteners
	 * 
	 */
	public void testMove() {
	   System.out.println("-------------------------------");
			System.out.println("testMove");
	    System.out.println("-------------------------------");
	 Assert.fail("The test case is empty.");
	}

	/** 
	 * Test to remove a transformation from the manager and its TransformationStorageSpace
	 * 
	 */
	public void testRemove() {
		System.out.println("-------------------------------");
			System.out.println("testRemove");
	    System.out.println("-------------------------------");
	    Assert.fail("The test case is empty.");
	}

	/** 
	 * Placeholder test for removing a TransformationStorageSpace
	 * 
	 */
	public void testRemoveTransformationStorageSpace() {
	    System.out.println("-------------------------------");
			System.out.println("testRemoveTransformationStorageSpace");
	    System.out.println("-------------------------------");
	 Assert.fail("The test case is empty.");
	}

	/** 
	 * Placeholder test for creating a storage space
	 * 
	 */
	public void testCreateStorageSpace() {
		System.out.println("-------------------------------");
		System.out.println("testCreateStorageSpace");
		System.out.println("-------------------------------");
	 Assert.fail("The test case is empty.");
	}

	/**
	 * Test to save a TransformationStorageManager 
	 * 
	 */
	public void testSave() {
	    System.out.println("-------------------------------");
		System.out.println("testSave");
		System.out.println("-------------------------------");
		// Writes the store to this file; testLoad reads the same path back, so the two paths must
		// stay equal.
		storageManager.purgeEntry("E:/tmp/theTransformationStorageManager1.tst");
	}
	
	/** 
	 * Test to load a saved TransformationStorageManager, and to compare it to the one that has been saved 
	 * 
	 */
	public void testLoad() {
		System.out.println("-------------------------------");
		System.out.println("testLoad");
		// StorageRoot.load returns the stored object, which is cast back to EntryStore; the cast
		// throws if the file holds another type.
		loadedStorageManager = (EntryStore)StorageRoot.load("E:/tmp/theTransformationStorageManager1.tst");
		// Compares only the counts of transformations and spaces in the live and loaded stores,
		// not their contents.
		Assert.assertEquals(storageManager.getTransformations().size(),loadedStorageManager.getTransformations().size());
        Assert.assertEquals(storageManager.getTransformationStorageSpaces().size(),loadedStorageManager.getTransformationStorageSpaces().size());
        //recupère la transformation MetaWithoutParam0 du storageManager chargé
        Transformable trans=loadedStorageManager.getTransformation("MetaWithoutParam0");
	    System.out.println("Transformation name: "+trans.getName());
	    ImageIcon snapShot=trans.getSnapShot();
		System.out.println("Transformation icon: "+snapShot);
	
		System.out.println("-------------------------------");	}

    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError
     * 
     */
    static Class loadClass(String className) {
        Class theClass;
        try {
            // Class.forName also initializes the class; the checked ClassNotFoundException is
            // turned into the unchecked NoClassDefFoundError, so suite need not declare it.
            theClass = Class
                    .forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return theClass;
    }

	/**
	 * Cache used by suite; it stays null until the first call loads the class.
	 */
	static Class testClass;
}
