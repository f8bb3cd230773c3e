/*
 * JUnit 3 tests for a StorageSpace that has no StorageRoot container, so put stores each entry
 * straight into its item map keyed by name. The suite method adds only the insert and listing
 * tests. The serialization test writes the space to a file and reads it back.
 */
package com.welmero.storage;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class StorageSpaceTest extends TestCase {

    private StorageSpace container;

  public StorageSpaceTest( String name) {
      super(name);
    }

    /**
     * Runs before each test method, so every test starts with a new, empty space and entries from
     * testInsert never reach testGetAll.
     */
    protected void setUp() {
        container = new StorageSpace( "container" );
    }

    public void testInsert() {
      StorageSpace content = new StorageSpace( "content1" );
      container.put( content );
      content = new StorageSpace( "content2" );
      container.put( content );
      // content now refers to the second space, so this checks that a lookup by "content2" returns
      // an entry with the same name.
      Assert.assertEquals( content.getName(), container.get( "content2" ).getName() );
      Vector all = container.getItems();
      System.out.println( all.toString() );
    }

    public void testGetAll() {
      Vector all = container.getItems();
      // The space from setUp is still empty here, so this prints "[]".
      System.out.println( all.toString() );
    }

    public void testSerialization() {
      // Failures in either block are printed, not rethrown; if reading fails, readObj stays null
      // and the cast below still succeeds on null.
      try {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        fos = new FileOutputStream( "C:\\temp\\StorageSpace.npt" );
        oos = new ObjectOutputStream( fos );
        oos.writeObject( container );
        oos.close();
      }catch ( Exception e ) { System.out.println( "Error writing file: " + e.toString() ); }
      Object readObj = null;
      try {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        fis = new FileInputStream( "C:\\temp\\StorageSpace.npt" );
        ois = new ObjectInputStream( fis );
        readObj = ois.readObject();
        ois.close();
      }catch ( Exception e ) {  System.out.println( "Error reading file: " + e.toString() ); }
      StorageSpace sp = (StorageSpace) readObj;
    }


    public static Test suite() {
        TestSuite suite = new TestSuite();
        suite.addTest( new StorageSpaceTest( "testInsert" ) );
        suite.addTest( new StorageSpaceTest( "testGetAll" ) );
        return suite;
  }

}
