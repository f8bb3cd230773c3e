/*
 * Runs the parser's command-line programs and its loader on sample XMI files from the test
 * classpath, then checks what they print and the model they build. Each main-method test gives a
 * program a resolved file path through run. run swaps System.out for an in-memory stream and
 * restores it afterwards, so the assertions work on the captured text. The other tests parse
 * directly, through MetaModelUtil.loadModel or a NeptuneXMIParser instance. They use owned to find
 * top-level elements by name and check that ownership, feature, association and generalization
 * links point back to each other.
 */
package com.welmero.xmiparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welmero.NeptuneXMIParser;
import com.welmero.checker.MetaModelUtil;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.Feature;
import com.welmero.umlapi.foundation.core.Generalization;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.modelManagement.Model;
import com.welmero.xmiparser.test.ModelDumper;
import com.welmero.xmiparser.test.ParserBenchmark;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Enumeration;

import org.junit.Test;

/**
 * The parser's programs, run on the shipped sample model and the second sample of the tests.
 */
public class ParserJobsTest {

  /**
   * Turns a classpath resource into a filesystem path, because the programs take file names. A
   * missing resource makes getResource return null, so toURI throws NullPointerException. A
   * resource packed in a jar fails in new File(URI), because its URI does not use the file scheme.
   */
  static String file(String resource) throws Exception {
    return new File(ParserJobsTest.class.getResource(resource).toURI()).getPath();
  }

  /** Runs a main method and returns what it printed. */
  static String run(Runnable main) {
    // The original stream is kept so that the finally block restores it even when the program
    // throws; otherwise later tests would keep printing into this buffer.
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      main.run();
    } finally {
      System.setOut(out);
    }
    // Decodes with the platform default charset, the same one the PrintStream above encodes with.
    return buffer.toString();
  }

  /**
   * Returns the first element owned directly by the model whose name equals the given one, or null
   * if none matches. Only the model's own ownership list is searched, and a null name throws
   * NullPointerException.
   */
  static ModelElement owned(Model model, String name) {
    for (Enumeration e = model.getOwnedElementList(); e.hasMoreElements();) {
      ModelElement element = ((ElementOwnership) e.nextElement()).getOwnedElement();
      if (name.equals(element.getName())) return element;
    }
    return null;
  }

  @Test
  public void parserMainReportsNoErrorForTheSampleModel() throws Exception {
    final String car2 = file("/tests/car2.xml");
    String printed = run(new Runnable() {
      public void run() {
        try { NeptuneXMIParser.main(new String[] {car2}); } catch (Exception e) { throw new RuntimeException(e); }
      }
    });
    // Passes only when nothing is printed after the "Errors:" line. The whole output serves as the
    // failure message.
    assertTrue(printed, printed.endsWith("Errors:" + System.lineSeparator()));
  }

  @Test
  public void modelDumperPrintsValuesAndLinks() throws Exception {
    final String library = file("/com/welmero/xmiparser/library.xml");
    String printed = run(new Runnable() {
      public void run() {
        try { ModelDumper.main(new String[] {library}); } catch (Exception e) { throw new RuntimeException(e); }
      }
    });
    assertTrue(printed.contains("DataValue: Knuth"));
    // Accepts s1 and s2 in either order, so the check does not depend on how the subvertex list is
    // enumerated.
    assertTrue(printed.contains("SubvertexList: [ s1 s2 ]") || printed.contains("SubvertexList: [ s2 s1 ]"));
    assertTrue(printed.contains("Addition: uc2"));
  }

  @Test
  public void benchmarkRunsASingleLoop() throws Exception {
    final String car2 = file("/tests/car2.xml");
    String printed = run(new Runnable() {
      public void run() {
        try { ParserBenchmark.main(new String[] {car2, "1"}); } catch (Exception e) { throw new RuntimeException(e); }
      }
    });
    // Checks only that a total line appears, not its value, so timing cannot affect the result.
    assertTrue(printed, printed.contains("Total: "));
  }

  @Test
  public void loadModelLinksClassesBothWays() throws Exception {
    Model model = MetaModelUtil.loadModel(file("/tests/car2.xml"));
    Classifier car = (Classifier) owned(model, "Car");
    // Car's namespace is itself owned by the model, so the model is two namespace steps up from
    // Car.
    assertEquals(model, car.getNamespace().getNamespace());
    Feature first = (Feature) car.getFeatureList().nextElement();
    assertEquals(car, first.getOwner());
    // Collects the names of the far ends of each association Car takes part in. Each connection
    // list also holds Car's own end, which the identity test skips.
    String opposite = "";
    for (Enumeration e = car.getAssociationList(); e.hasMoreElements();) {
      AssociationEnd end = (AssociationEnd) e.nextElement();
      assertEquals(car, end.getParticipant());
      for (Enumeration c = end.getAssociation().getConnectionList(); c.hasMoreElements();) {
        AssociationEnd other = (AssociationEnd) c.nextElement();
        if (other != end) opposite += other.getName() + " ";
      }
    }
    // The trailing space makes each check match only where a name ends, so a longer name such as
    // rentals would not satisfy it.
    assertTrue(opposite, opposite.contains("rental ") && opposite.contains("serviceDepot "));
    // Customer's first generalization must be the same object as Person's first specialization,
    // which shows the link is recorded on both classes.
    Generalization generalization = (Generalization) ((Classifier) owned(model, "Customer")).getGeneralizationList().nextElement();
    assertEquals(generalization, ((Classifier) owned(model, "Person")).getSpecializationList().nextElement());
  }

  @Test
  public void metamodelFileParsesWithoutErrors() throws Exception {
    NeptuneXMIParser parser = new NeptuneXMIParser();
    parser.setFileToParse(file("/input/uml14.xmi"));
    parser.parse();
    // Comparing the text form with "[]" puts any reported errors into the failure message.
    assertEquals("[]", parser.getErrors().toString());
    // Elements are looked up by XMI id; the metamodel's Classifier must have exactly two parents.
    Classifier classifier = (Classifier) parser.getContext().getObjectById("Core.Classifier");
    assertEquals("Classifier", classifier.getName());
    assertEquals(2, classifier.parent().size());
  }
}
