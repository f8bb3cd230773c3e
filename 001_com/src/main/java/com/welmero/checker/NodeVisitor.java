/*
 * Base visitor for the OCL parse tree: each node type gets a visit method that returns true and a
 * leave method that does nothing. A subclass overrides only the pairs for the node types it
 * handles and inherits these no-op defaults for the rest. The methods are overloads, not one
 * method taking a common supertype, so Java overload resolution picks the pair that runs from the
 * static type of the argument at the call site. The class holds no fields, so the defaults have no
 * side effects.
 */
package com.welmero.checker;

import com.welmero.checker.nodes.ActionConstraintNode;
import com.welmero.checker.nodes.ActionMessageNode;
import com.welmero.checker.nodes.ActualParameterListNode;
import com.welmero.checker.nodes.AddOperatorNode;
import com.welmero.checker.nodes.AdditiveExpressionNode;
import com.welmero.checker.nodes.ClassifierContextNode;
import com.welmero.checker.nodes.CollectionKindNode;
import com.welmero.checker.nodes.CollectionLiteralNode;
import com.welmero.checker.nodes.CollectionLiteralPartNode;
import com.welmero.checker.nodes.CollectionTypeNode;
import com.welmero.checker.nodes.ConstraintBodyNode;
import com.welmero.checker.nodes.ContextDeclarationListNode;
import com.welmero.checker.nodes.ContextDeclarationNode;
import com.welmero.checker.nodes.DeclaratorNode;
import com.welmero.checker.nodes.EnumLiteralNode;
import com.welmero.checker.nodes.ExpressionNode;
import com.welmero.checker.nodes.FeatureCallNode;
import com.welmero.checker.nodes.FeatureCallParametersNode;
import com.welmero.checker.nodes.FormalParameterListNode;
import com.welmero.checker.nodes.IfExpressionNode;
import com.welmero.checker.nodes.LetExpressionNode;
import com.welmero.checker.nodes.LiteralNode;
import com.welmero.checker.nodes.LogicalExpressionNode;
import com.welmero.checker.nodes.LogicalOperatorNode;
import com.welmero.checker.nodes.ModelsNode;
import com.welmero.checker.nodes.MultiplicativeExpressionNode;
import com.welmero.checker.nodes.MultiplyOperatorNode;
import com.welmero.checker.nodes.NumberLiteralNode;
import com.welmero.checker.nodes.OperationContextNode;
import com.welmero.checker.nodes.OperationNameNode;
import com.welmero.checker.nodes.PackageNode;
import com.welmero.checker.nodes.PathNameNode;
import com.welmero.checker.nodes.PostfixExpressionNode;
import com.welmero.checker.nodes.PrimaryExpressionNode;
import com.welmero.checker.nodes.QualifiersNode;
import com.welmero.checker.nodes.RelationalExpressionNode;
import com.welmero.checker.nodes.RelationalOperatorNode;
import com.welmero.checker.nodes.ReturnTypeNode;
import com.welmero.checker.nodes.RootNode;
import com.welmero.checker.nodes.SequenceDiagramContextNode;
import com.welmero.checker.nodes.SimpleTypeSpecifierNode;
import com.welmero.checker.nodes.StateDiagramContextNode;
import com.welmero.checker.nodes.StereotypeNode;
import com.welmero.checker.nodes.StringLiteralNode;
import com.welmero.checker.nodes.TemporalExpressionNode;
import com.welmero.checker.nodes.TimeExpressionNode;
import com.welmero.checker.nodes.TokenNode;
import com.welmero.checker.nodes.TupleLiteralNode;
import com.welmero.checker.nodes.TupleTypeNode;
import com.welmero.checker.nodes.TypeSpecifierNode;
import com.welmero.checker.nodes.UnaryExpressionNode;
import com.welmero.checker.nodes.UnaryOperatorNode;
import com.welmero.checker.nodes.UntilExpressionNode;

/**
 * The class is not abstract, so it can also be used as-is to walk a tree without acting on it.
 * Every method declares LocatedCheckException even though none throws it, because a Java override
 * may not add checked exceptions that the overridden method lacks; keeping the clause here is what
 * lets subclasses report located errors from any node.
 */
public class NodeVisitor
{
  public boolean visit(RootNode node) throws LocatedCheckException
  {
    return true;
  }

  /**
   * Empty like every leave; a subclass that pushes state in a visit override should pop it in the
   * matching leave so that sibling nodes see the state restored.
   */
  public void leave(RootNode node) throws LocatedCheckException
  {
  }


  public boolean visit(TokenNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(TokenNode node) throws LocatedCheckException
  {
  }


  public boolean visit(ModelsNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ModelsNode node) throws LocatedCheckException
  {
  }


  public boolean visit(PackageNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(PackageNode node) throws LocatedCheckException
  {
  }


  public boolean visit(ContextDeclarationListNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ContextDeclarationListNode node) throws LocatedCheckException
  {
  }


  /**
   * Lists and their items have separate pairs, as with ContextDeclarationListNode above and this
   * item type, so a subclass that collects declarations overrides the item pair rather than the
   * list pair.
   */
  public boolean visit(ContextDeclarationNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ContextDeclarationNode node) throws LocatedCheckException
  {
  }


  public boolean visit(ActionConstraintNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ActionConstraintNode node) throws LocatedCheckException
  {
  }


  public boolean visit(ActionMessageNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ActionMessageNode node) throws LocatedCheckException
  {
  }


  /**
   * The classifier, operation, sequence-diagram and state-diagram context types each have a pair
   * separate from the ContextNode pair below.
   */
  public boolean visit(ClassifierContextNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ClassifierContextNode node) throws LocatedCheckException
  {
  }


  /**
   * ContextNode and NameNode are the only node types here that are not imported from the nodes
   * package, so both resolve to classes in com.welmero.checker. OclEngine.resolveExpression casts
   * a ContextNode's expression to OclConstant to store the evaluation value, so an override that
   * gives a ContextNode any other kind of expression makes that cast throw ClassCastException.
   */
  public boolean visit(ContextNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ContextNode node) throws LocatedCheckException
  {
  }


  public boolean visit(OperationContextNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(OperationContextNode node) throws LocatedCheckException
  {
  }


  public boolean visit(SequenceDiagramContextNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(SequenceDiagramContextNode node) throws LocatedCheckException
  {
  }


  public boolean visit(StateDiagramContextNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(StateDiagramContextNode node) throws LocatedCheckException
  {
  }


  public boolean visit(StereotypeNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(StereotypeNode node) throws LocatedCheckException
  {
  }


  public boolean visit(OperationNameNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(OperationNameNode node) throws LocatedCheckException
  {
  }


  public boolean visit(FormalParameterListNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(FormalParameterListNode node) throws LocatedCheckException
  {
  }


  /**
   * OclEngine.evaluate runs the expression of the first ConstraintBodyNode found in depth-first
   * order, so whatever expression a visitor leaves on that node is what gets evaluated; constraint
   * bodies after the first are not reached by that call.
   */
  public boolean visit(ConstraintBodyNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ConstraintBodyNode node) throws LocatedCheckException
  {
  }


  public boolean visit(ReturnTypeNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ReturnTypeNode node) throws LocatedCheckException
  {
  }


  public boolean visit(LetExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(LetExpressionNode node) throws LocatedCheckException
  {
  }


  /**
   * TypeSpecifierNode, SimpleTypeSpecifierNode, CollectionTypeNode, TupleTypeNode and
   * ReturnTypeNode each have a pair of their own, so a subclass that resolves types has to
   * override each of them that it needs.
   */
  public boolean visit(TypeSpecifierNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(TypeSpecifierNode node) throws LocatedCheckException
  {
  }


  public boolean visit(CollectionTypeNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CollectionTypeNode node) throws LocatedCheckException
  {
  }


  public boolean visit(TupleTypeNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(TupleTypeNode node) throws LocatedCheckException
  {
  }


  /**
   * ExpressionNode has a pair apart from the more specific expression node types that follow, so
   * overriding it does not intercept calls whose argument is statically one of those types.
   */
  public boolean visit(ExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(IfExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(IfExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(UntilExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(UntilExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(LogicalExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(LogicalExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(RelationalExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(RelationalExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(AdditiveExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(AdditiveExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(MultiplicativeExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(MultiplicativeExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(UnaryExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(UnaryExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(PostfixExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(PostfixExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(PrimaryExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(PrimaryExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(FeatureCallParametersNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(FeatureCallParametersNode node) throws LocatedCheckException
  {
  }


  /**
   * Only calls whose argument is statically a LiteralNode arrive here; the enum, collection,
   * tuple, string and number literal types have their own pairs.
   */
  public boolean visit(LiteralNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(LiteralNode node) throws LocatedCheckException
  {
  }


  public boolean visit(EnumLiteralNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(EnumLiteralNode node) throws LocatedCheckException
  {
  }


  public boolean visit(SimpleTypeSpecifierNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(SimpleTypeSpecifierNode node) throws LocatedCheckException
  {
  }


  public boolean visit(CollectionLiteralNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CollectionLiteralNode node) throws LocatedCheckException
  {
  }


  public boolean visit(CollectionLiteralPartNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CollectionLiteralPartNode node) throws LocatedCheckException
  {
  }


  public boolean visit(TupleLiteralNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(TupleLiteralNode node) throws LocatedCheckException
  {
  }


  public boolean visit(FeatureCallNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(FeatureCallNode node) throws LocatedCheckException
  {
  }


  public boolean visit(TemporalExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(TemporalExpressionNode node) throws LocatedCheckException
  {
  }


  public boolean visit(QualifiersNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(QualifiersNode node) throws LocatedCheckException
  {
  }


  public boolean visit(DeclaratorNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(DeclaratorNode node) throws LocatedCheckException
  {
  }


  public boolean visit(PathNameNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(PathNameNode node) throws LocatedCheckException
  {
  }


  public boolean visit(TimeExpressionNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(TimeExpressionNode node) throws LocatedCheckException
  {
  }


  /**
   * Actual parameters have this list pair and feature-call parameters have another one above, so
   * handling arguments may need both overrides.
   */
  public boolean visit(ActualParameterListNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(ActualParameterListNode node) throws LocatedCheckException
  {
  }


  /**
   * Operator node types have pairs separate from the expression node types, so a subclass can
   * react to the operator itself without overriding any expression pair.
   */
  public boolean visit(LogicalOperatorNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(LogicalOperatorNode node) throws LocatedCheckException
  {
  }


  public boolean visit(CollectionKindNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(CollectionKindNode node) throws LocatedCheckException
  {
  }


  public boolean visit(RelationalOperatorNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(RelationalOperatorNode node) throws LocatedCheckException
  {
  }


  public boolean visit(AddOperatorNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(AddOperatorNode node) throws LocatedCheckException
  {
  }


  public boolean visit(MultiplyOperatorNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(MultiplyOperatorNode node) throws LocatedCheckException
  {
  }


  public boolean visit(UnaryOperatorNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(UnaryOperatorNode node) throws LocatedCheckException
  {
  }


  public boolean visit(NameNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(NameNode node) throws LocatedCheckException
  {
  }


  /**
   * A call whose argument's static type is StringLiteralNode binds to this overload and not to
   * visit(LiteralNode), even if StringLiteralNode extends LiteralNode, because Java picks the most
   * specific applicable overload.
   */
  public boolean visit(StringLiteralNode node) throws LocatedCheckException
  {
    return true;
  }

  public void leave(StringLiteralNode node) throws LocatedCheckException
  {
  }


  /**
   * Number literals follow the same binding, so handling every literal needs an override in each
   * literal type's own pair.
   */
  public boolean visit(NumberLiteralNode node) throws LocatedCheckException
  {
    return true;
  }

  /**
   * A new node type needs a pair added here; without one, a call passing that type binds to an
   * overload for one of its supertypes if one exists, and otherwise does not compile.
   */
  public void leave(NumberLiteralNode node) throws LocatedCheckException
  {
  }

}
