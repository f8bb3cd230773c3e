package com.welmero.checker;

import com.welmero.checker.eval.ExceptionEvaluate;
import com.welmero.checker.eval.OclConstant;
import com.welmero.checker.eval.OclExpression;
import com.welmero.checker.nodes.ConstraintBodyNode;
import com.welmero.umlapi.modelManagement.Model;

import java.util.Iterator;

/**
 * Keeps the UML API used by the check passes, plus the parser and root of the most recent parse.
 * Each parse replaces both.
 */
public class OclEngine
{
  private OclUmlApi  umlApi;
  private SyntaxNode result;
  private OclParser  parser;

  /**
   * umlApi stays null here: getModel throws NullPointerException until setModel or setUmlApi is
   * called.
   */
  public OclEngine()
  {
    umlApi = null;
  }

  public OclEngine(String metamodelpath)
  {
    umlApi = new OclUmlApi(metamodelpath);
  }

  public OclEngine(Model metamodel)
  {
    umlApi = new OclUmlApi(metamodel);
  }

  /**
   * Parse OCL sources
   *
   * @param contents Contents of the sources to parse
   * @param files Names of the sources, one per content array
   * @param checkTree Run the model context passes over the parse tree
   * @return parse tree
   * @throws LexException
   * @throws OclParseException
   * @throws LocatedCheckException
   */
  public SyntaxNode parseAll(char contents[][], String files[], boolean checkTree)
    throws LexException, OclParseException, LocatedCheckException
  {
    return parseFiles(contents, files, checkTree);
  }

  public SyntaxNode parseAll(char contents[][], String files[])
    throws LexException, OclParseException, LocatedCheckException
  {
    return parseFiles(contents, files, true);
  }

  public SyntaxNode parse(char content[], boolean checkTree)
    throws LexException, OclParseException, LocatedCheckException
  {
    // A single source is parsed under an empty file name.
    return parseFiles(new char[][] { content }, new String[] { "" }, checkTree);
  }

  public SyntaxNode parse(char content[])
    throws LexException, OclParseException, LocatedCheckException
  {
    return parseFiles(new char[][] { content }, new String[] { "" }, true);
  }

  /**
   * Evaluate context
   *
   * @param node
   *          Context node
   * @param value
   *          Value assigned to the constant node
   * @return Evaluation result
   * @throws ExceptionEvaluate
   */
  public Object evaluate(SyntaxNode node, Object value) throws ExceptionEvaluate
  {
    // Throws NullPointerException if the tree holds no ConstraintBodyNode, because
    // resolveExpression then returns null.
    return resolveExpression(node, value).evaluate();
  }

  private OclExpression resolveExpression(SyntaxNode node, Object value)
  {
    // Depth-first and first match wins. Only ContextNode nodes reached before the first
    // ConstraintBodyNode get the value. The cast fails with ClassCastException if their
    // expression is not an OclConstant.
    if (node instanceof ContextNode)
      ((OclConstant) node.expression).setValue(value);

    if (node instanceof ConstraintBodyNode)
      return node.expression;

    Iterator it = node.children.iterator();
    while (it.hasNext())
    {
      OclExpression res = resolveExpression((SyntaxNode) it.next(), value);
      if (res != null)
        return res;
    }
    return null;
  }

  private SyntaxNode parseFiles(char contents[][], String files[], boolean checkTree)
    throws LexException, OclParseException, LocatedCheckException
  {
    // This check runs before result is cleared, so on a length mismatch the previous tree stays in
    // place.
    if (files.length != contents.length)
      throw new LexException("the length of the array of filenames must be equal to the length of char arrays", 0, 0, 1, 1, "");

    // If parse() throws, result stays null rather than holding an earlier tree.
    result = null;
    CharStream tokens[] = new CharStream[files.length];
    for (int i = 0; i < files.length; i++)
      tokens[i] = new CharStream(contents[i], files[i]);

    parser = new OclParser(tokens);
    long startTime = System.currentTimeMillis();
    parser.parse();
    System.out.println("parsed in " + (System.currentTimeMillis() - startTime) + "ms");
    result = parser.getRoot();

    if (checkTree)
    {
      // Pass 1 must run over the whole tree before pass 2. If either pass throws, result already
      // holds the parsed tree.
      result.accept(new ModelContext(umlApi, 1));
      result.accept(new ModelContext(umlApi, 2));
    }
    return result;
  }

  public SyntaxNode getResult()
  {
    // Reads the root from the parser rather than from result, so it returns the tree even when a
    // check pass threw.
    return parser == null ? null : parser.getRoot();
  }

  public Model getModel()
  {
    return umlApi.getModel();
  }

  public OclUmlApi getUmlApi()
  {
    return umlApi;
  }

  public void setModel(Model model)
  {
    umlApi = new OclUmlApi(model);
  }

  public void setUmlApi(OclUmlApi api)
  {
    umlApi = api;
  }

  public void updateModel(Model model)
  {
    // Leaves umlApi untouched. It only rebuilds the shared static context when none exists or when
    // it belongs to a different model object, compared by reference.
    if (CheckerUtil.checkerContext == null ||
        CheckerUtil.checkerContext.getModel() != model)
        CheckerUtil.checkerContext = new ElementCollector(model);
  }

  public interface DumpListener
  {
    public void onDump(String text);
  }

  public void addDumpListener(DumpListener listener)
  {
    CheckerUtil.setDumpListener(listener);
  }

  /**
   * Clears static state shared by all engines, not only this one.
   */
  public static void reset()
  {
    CheckerUtil.resetState();
    ClassInfo.reset();
  }

}
