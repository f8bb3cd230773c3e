/*
 * Parses OCL text into a syntax tree with OclParser over a CharStream and checks the result. A
 * long input must produce every expected node class, and an operation declaration must have its
 * children in a set order. A NodeVisitor must receive the typed visit and leave calls. Bad input
 * must raise OclParseException or LexException carrying the line, the offending token and the
 * message. DocumentDOMTest also uses the parse helper.
 */
package com.welmero.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welmero.checker.nodes.CollectionLiteralPartNode;
import com.welmero.checker.nodes.ConstraintBodyNode;
import com.welmero.checker.nodes.OperationContextNode;
import com.welmero.checker.nodes.TimeExpressionNode;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class OclParserTest
{
    static SyntaxNode parse(String text) throws Exception
    {
        // "rule" is the source name. It appears at the start of lexer messages, as the
        // LexException check below shows.
        OclParser parser = new OclParser(new CharStream(text.toCharArray(), "rule"));
        parser.parse();
        return parser.getRoot();
    }

    /**
     * Walks the tree depth first and records each node's simple class name. The set therefore
     * shows which node types occur, not how often or where.
     */
    private static void collect(SyntaxNode node, Set<String> names)
    {
        names.add(node.getClass().getSimpleName());
        for (int i = 0; i < node.getChildCount(); i++)
            collect(node.getChild(i), names);
    }

    @Test
    public void everyConstructGivesItsNodes() throws Exception
    {
        // The input uses one of each construct. It has a model with a package path, and an
        // operation context with parameters, a return type, pre and post with @pre. It has a def
        // with a let function, and a named inv with a let, iterate, ranges, a tuple, if,
        // qualifiers, enum literals and nested type expressions. A second package adds state and
        // sequence diagram contexts, temporal operators and an action constraint.
        SyntaxNode root = parse(
            "model M package Company::Staff\n"
            + "context Person::birthday(d : Integer) : Boolean\n"
            + "  pre: age >= 0 post: age = age@pre + 1\n"
            + "context p : Person def: let twice(x : Integer) : Integer = x * 2\n"
            + "  inv adult: let a : Integer = 18 in\n"
            + "    jobs->iterate(j; n : Integer = 0 | n + j.salary) div 2 > a\n"
            + "    and Sequence{1..5, 7}->includes(Tuple{k : Integer = 1, v = `x`}.k)\n"
            + "    and (if emp[1].age <> 2.5 then Color#red else #blue endif) = Kind::Color#green\n"
            + "    and not x.oclIsKindOf(Set(TupleType(a : String)))\n"
            + "endpackage\n"
            + "package Machines\n"
            + "context StateDiagram: Lamp::States inv: finally on until globally off\n"
            + "context SequenceDiagram: * inv: possibly a until b\n"
            + "context Shop action: when stock < 5 to supplier, backup send order(5), notify\n"
            + "endpackage endmodel\n");
        Set<String> names = new HashSet<String>();
        collect(root, names);
        String[] expected = { "RootNode", "ModelsNode", "PackageNode", "PathNameNode",
            "ContextDeclarationNode", "ContextNode", "OperationContextNode", "OperationNameNode",
            "FormalParameterListNode", "ReturnTypeNode", "StereotypeNode", "TimeExpressionNode",
            "ClassifierContextNode", "LetExpressionNode", "ConstraintBodyNode", "DeclaratorNode",
            "FeatureCallParametersNode", "CollectionLiteralNode", "CollectionLiteralPartNode",
            "TupleLiteralNode", "IfExpressionNode", "QualifiersNode", "EnumLiteralNode",
            "NumberLiteralNode", "StringLiteralNode", "MultiplyOperatorNode", "LogicalOperatorNode",
            "UnaryOperatorNode", "CollectionTypeNode", "TupleTypeNode", "StateDiagramContextNode",
            "SequenceDiagramContextNode", "TemporalExpressionNode", "UntilExpressionNode",
            "ActionConstraintNode", "ActionMessageNode", "ActualParameterListNode" };
        // Only presence is checked, so a construct producing a node type also produced elsewhere
        // would not be caught here.
        for (int i = 0; i < expected.length; i++)
            assertTrue(expected[i], names.contains(expected[i]));

        // model M, its path, then the first package; its first declaration: context, pre, post
        SyntaxNode declaration = root.getChild(0).getChild(2).getChild(2).getChild(0);
        String children = "";
        for (int i = 0; i < declaration.getChildCount(); i++)
            children += declaration.getChild(i).getClass().getSimpleName() + " ";
        // The exact string fixes the order: the context comes first, then a stereotype, token and
        // body triple for pre and another for post.
        assertEquals("ContextNode StereotypeNode TokenNode ConstraintBodyNode "
            + "StereotypeNode TokenNode ConstraintBodyNode ", children);
        // The context node's second child holds the operation part, Person::birthday with its
        // parameters and return type.
        assertTrue(declaration.getChild(0).getChild(1) instanceof OperationContextNode);
    }

    @Test
    public void visitorCallsTheNodeOverloads() throws Exception
    {
        final StringBuffer seen = new StringBuffer();
        // Traced: visiting the ContextNode appends C and leaving it appends c, before either body
        // is reached. The first body gives B, and the range part 1..5 gives its child count, 3.
        // The second body gives B, and x@pre gives @. The parser accepts @pre in an invariant;
        // only evaluation refuses it.
        parse("context A inv: Sequence{1..5}->isEmpty() inv: x@pre").accept(new NodeVisitor()
        {
            public boolean visit(ContextNode node) { seen.append("C"); return true; }
            public void leave(ContextNode node) { seen.append("c"); }
            public boolean visit(ConstraintBodyNode node) { seen.append("B"); return true; }
            public boolean visit(CollectionLiteralPartNode node)
            {
                seen.append(node.getChildCount());
                // Returning false skips the part's children, so nothing inside the range is
                // visited.
                return false;
            }
            public boolean visit(TimeExpressionNode node) { seen.append("@"); return true; }
        });
        assertEquals("CcB3B@", seen.toString());
    }

    @Test
    public void errorsGiveTheirLineAndToken() throws Exception
    {
        try
        {
            // After "x > 1" the parser expects endpackage but meets y. The snippet is the whole
            // source line holding that token.
            parse("package P\ncontext A\n   inv: x > 1 y\nendpackage");
            fail();
        }
        catch (OclParseException e)
        {
            assertEquals(3, e.getLine());
            assertEquals("y", e.getLocation().getText());
            assertEquals("syntax error: expected \"endpackage\"", e.getMessage());
            assertEquals("   inv: x > 1 y", e.getSnippet());
        }
        try
        {
            parse("package P\ncontext A\n   inv: x > 1");
            fail();
        }
        catch (OclParseException e)
        {
            assertEquals(3, e.getLine());
            assertEquals("1", e.getLocation().getText());
        }
        try
        {
            // The lexer refuses '!' before the parser sees it, so the error arrives as a
            // LexException.
            parse("package P\ncontext A\n   inv: x ! 1\nendpackage");
            fail();
        }
        catch (LexException e)
        {
            assertEquals(3, e.getLine());
            assertTrue(e.getMessage(), e.getMessage().startsWith("rule: unexpected character '!'"));
        }
    }
}
