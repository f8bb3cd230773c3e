/*
 * Feeds small XMI fragments through the parser and checks the resulting umlapi objects: where
 * visibility lands, which boolean and enum spellings are accepted, that idrefs resolve regardless
 * of order, and which problems become errors or warnings. The parser collects errors and warnings
 * in lists instead of stopping, so one test can see a bad element and still find the elements
 * after it.
 */
package com.welmero.xmiparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmero.NeptuneXMIParser;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.Class;
import com.welmero.umlapi.foundation.core.Generalization;
import com.welmero.umlapi.foundation.core.Parameter;
import com.welmero.umlapi.foundation.core.StructuralFeature;
import com.welmero.umlapi.foundation.dataTypes.AggregationKind;
import com.welmero.umlapi.foundation.dataTypes.ChangeableKind;
import com.welmero.umlapi.foundation.dataTypes.ParameterDirectionKind;
import com.welmero.umlapi.foundation.dataTypes.VisibilityKind;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * The rules by which the three property files map XMI onto umlapi objects.
 */
public class MappingRulesTest {

  /** Parses the elements inside a model with id m, without validation. */
  static NeptuneXMIParser parse(String elements) throws Exception {
    NeptuneXMIParser parser = new NeptuneXMIParser();
    // The reader comes from the platform's default SAX factory; the wrapper puts the fragment
    // inside the ownedElement part of model m, so each top-level element is owned by the model.
    parser.setXmlReader(SAXParserFactory.newInstance().newSAXParser().getXMLReader());
    parser.setInput(new StringReader("<XMI xmi.version=\"1.2\" xmlns:UML=\"org.omg.xmi.namespace.UML\"><XMI.content>"
        + "<UML:Model xmi.id=\"m\" name=\"M\"><UML:Namespace.ownedElement>" + elements
        + "</UML:Namespace.ownedElement></UML:Model></XMI.content></XMI>"));
    parser.parse();
    return parser;
  }

  static Object get(NeptuneXMIParser parser, String id) {
    // Looks an object up by its xmi.id; an id for which no object was built yields null.
    return parser.getContext().getObjectById(id);
  }

  @Test
  public void visibilityGoesToTheOwnershipInEitherForm() throws Exception {
    // a gives visibility as an attribute and b as a child element with xmi.value; both end up on
    // the ownership object linking the class to the model.
    NeptuneXMIParser parser = parse("<UML:Class xmi.id=\"a\" name=\"A\" visibility=\"private\"/>"
        + "<UML:Class xmi.id=\"b\"><UML:ModelElement.visibility xmi.value=\"protected\"/></UML:Class>");
    Class a = (Class) get(parser, "a");
    assertEquals(VisibilityKind.PRIVATE, a.getNamespace().getVisibility());
    assertEquals(parser.getModel(), a.getNamespace().getNamespace());
    assertEquals(VisibilityKind.PROTECTED, ((Class) get(parser, "b")).getNamespace().getVisibility());
  }

  @Test
  public void onlyTrueIsTrue() throws Exception {
    // TRUE in capitals counts as true, while yes counts as false; the child form with xmi.value is
    // read the same way.
    NeptuneXMIParser parser = parse("<UML:Class xmi.id=\"a\" isAbstract=\"TRUE\" isActive=\"yes\"/>"
        + "<UML:Class xmi.id=\"b\"><UML:GeneralizableElement.isLeaf xmi.value=\"true\"/></UML:Class>");
    assertTrue(((Class) get(parser, "a")).isAbstract());
    assertFalse(((Class) get(parser, "a")).isActive());
    assertTrue(((Class) get(parser, "b")).isLeaf());
  }

  @Test
  public void enumLiteralsPickTheirConstant() throws Exception {
    NeptuneXMIParser parser = parse("<UML:Parameter xmi.id=\"p\" kind=\"return\"/>"
        + "<UML:Attribute xmi.id=\"a\" changeability=\"addOnly\"/>"
        + "<UML:AssociationEnd xmi.id=\"e\" aggregation=\"composite\"/>"
        + "<UML:AssociationEnd xmi.id=\"f\" aggregation=\"sideways\"/>");
    assertEquals(ParameterDirectionKind.RETURN, ((Parameter) get(parser, "p")).getKind());
    assertEquals(ChangeableKind.ADD_ONLY, ((StructuralFeature) get(parser, "a")).getChangeability());
    assertEquals(AggregationKind.COMPOSITE, ((AssociationEnd) get(parser, "e")).getAggregation());
    assertEquals(1, parser.getErrors().size());
    assertTrue(parser.getErrors().get(0).toString().contains("sideways"));
  }

  @Test
  public void idrefsResolveAfterTheWholeDocument() throws Exception {
    // The generalization refers to b by attribute and to a by a nested idref before either class
    // appears; both resolve, b's generalization list gets the link, and no error is left.
    NeptuneXMIParser parser = parse("<UML:Generalization xmi.id=\"g\" child=\"b\">"
        + "<UML:Generalization.parent><UML:Class xmi.idref=\"a\"/></UML:Generalization.parent></UML:Generalization>"
        + "<UML:Class xmi.id=\"a\" name=\"A\"/><UML:Class xmi.id=\"b\" name=\"B\"/>");
    Generalization generalization = (Generalization) get(parser, "g");
    assertEquals(get(parser, "a"), generalization.getParent());
    assertEquals(generalization, ((Class) get(parser, "b")).getGeneralizationList().nextElement());
    assertEquals("[]", parser.getErrors().toString());
  }

  @Test
  public void badIdrefAndBadIntegerAreReported() throws Exception {
    NeptuneXMIParser parser = parse("<UML:Attribute xmi.id=\"a\" type=\"nowhere\"><UML:StructuralFeature.multiplicity>"
        + "<UML:Multiplicity><UML:Multiplicity.range><UML:MultiplicityRange lower=\"one\" upper=\"-2\"/>"
        + "</UML:Multiplicity.range></UML:Multiplicity></UML:StructuralFeature.multiplicity></UML:Attribute>");
    // Three errors in all from this one element, one naming the type idref that matches no id.
    assertEquals(3, parser.getErrors().size());
    assertTrue(parser.getErrors().toString().contains("idref nowhere"));
  }

  @Test
  public void unknownTagIsWarnedAndSkipped() throws Exception {
    // An element type the parser does not know yields a warning, no object and no error.
    NeptuneXMIParser parser = parse("<UML:Pseudostate xmi.id=\"x\" kind=\"initial\"/>");
    assertTrue(parser.getWarnings().toString().contains("XMI Tag not known: UML:Pseudostate"));
    assertEquals(null, get(parser, "x"));
    assertEquals("[]", parser.getErrors().toString());
  }

  @Test
  public void valueAsContentIsReportedAndParsingGoesOn() throws Exception {
    // isLeaf given as text content instead of in xmi.value is reported as one error naming the
    // tag, and the sibling b is still parsed.
    NeptuneXMIParser parser = parse("<UML:Class xmi.id=\"a\"><UML:GeneralizableElement.isLeaf>true</UML:GeneralizableElement.isLeaf></UML:Class>"
        + "<UML:Class xmi.id=\"b\" name=\"B\"/>");
    assertEquals("B", ((Class) get(parser, "b")).getName());
    assertEquals(1, parser.getErrors().size());
    assertTrue(parser.getErrors().toString(), parser.getErrors().get(0).toString().contains("UML:GeneralizableElement.isLeaf"));
  }
}
