/*
 * Checks, in a single JUnit 3 test, that lookupType maps a full implementation class name to its
 * compact UML type through the shared properties resource.
 */
package com.welmero.generator.shape.shapeapi;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class TypeMappingTest extends TestCase
{
  private TypeMapping mapping;

  public TypeMappingTest(String name)
  {
    super(name);
  }

  protected void setUp()
  {
  }

  public void testConversion()
  {
    // The expected value has a plain colon because properties loading turns \: into :.
    Assert.assertEquals("UML:ActionSequence", TypeMapping.lookupType("com.welmero.umlapi.behavioralElements.commonBehavior.ActionSequenceImpl"));
  }

  public static Test suite()
  {
    TestSuite suite = new TestSuite();
    suite.addTest(new TypeMappingTest("testConversion"));
    return suite;
  }
}
