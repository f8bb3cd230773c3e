/*
 * Checks parsed OCL rules against a model by walking the syntax tree as a visitor.
 * visit(ContextDeclarationNode) does all the work of a declaration by itself and returns false. It
 * resolves self, declares or types def items, and sends each expression through build, whose
 * buildExpression picks a builder by node class. scope and implicitSources are shared by all
 * builders: iterators, lets and def bodies add to them and restore them, in finally blocks or by
 * truncating to a saved size. A def item is typed the first time it is used, through letCall and
 * typeLet, and the typing map stops endless recursion. Pass 1 must run on the same tree before
 * pass 2, because pass 2 reads the def nodes that pass 1 leaves in the root's annotations.
 */
package com.welmero.checker;

import com.welmero.checker.datatypes.OclBoolean;
import com.welmero.checker.datatypes.OclCollection;
import com.welmero.checker.datatypes.OclConfig;
import com.welmero.checker.datatypes.OclInteger;
import com.welmero.checker.datatypes.OclReal;
import com.welmero.checker.datatypes.OclSequence;
import com.welmero.checker.datatypes.OclSet;
import com.welmero.checker.datatypes.OclString;
import com.welmero.checker.datatypes.Undefined;
import com.welmero.checker.eval.OclCollectionLiteral;
import com.welmero.checker.eval.OclConstant;
import com.welmero.checker.eval.OclExpression;
import com.welmero.checker.eval.OclIf;
import com.welmero.checker.eval.OclIteratorCall;
import com.welmero.checker.eval.OclPropertyCall;
import com.welmero.checker.eval.OclTupleLiteral;
import com.welmero.checker.nodes.ActionConstraintNode;
import com.welmero.checker.nodes.ActualParameterListNode;
import com.welmero.checker.nodes.AdditiveExpressionNode;
import com.welmero.checker.nodes.ClassifierContextNode;
import com.welmero.checker.nodes.CollectionKindNode;
import com.welmero.checker.nodes.CollectionLiteralNode;
import com.welmero.checker.nodes.CollectionLiteralPartNode;
import com.welmero.checker.nodes.CollectionTypeNode;
import com.welmero.checker.nodes.ConstraintBodyNode;
import com.welmero.checker.nodes.ContextDeclarationNode;
import com.welmero.checker.nodes.DeclaratorNode;
import com.welmero.checker.nodes.EnumLiteralNode;
import com.welmero.checker.nodes.ExpressionNode;
import com.welmero.checker.nodes.FeatureCallNode;
import com.welmero.checker.nodes.FeatureCallParametersNode;
import com.welmero.checker.nodes.FormalParameterListNode;
import com.welmero.checker.nodes.IfExpressionNode;
import com.welmero.checker.nodes.InvariantNode;
import com.welmero.checker.nodes.LetExpressionNode;
import com.welmero.checker.nodes.LiteralNode;
import com.welmero.checker.nodes.LogicalExpressionNode;
import com.welmero.checker.nodes.LogicalOperatorNode;
import com.welmero.checker.nodes.MultiplicativeExpressionNode;
import com.welmero.checker.nodes.NumberLiteralNode;
import com.welmero.checker.nodes.OperationContextNode;
import com.welmero.checker.nodes.PackageNode;
import com.welmero.checker.nodes.PathNameNode;
import com.welmero.checker.nodes.PostfixExpressionNode;
import com.welmero.checker.nodes.PrimaryExpressionNode;
import com.welmero.checker.nodes.QualifiersNode;
import com.welmero.checker.nodes.RelationalExpressionNode;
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
import com.welmero.checker.nodes.UntilExpressionNode;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.Operation;
import com.welmero.umlapi.foundation.core.Parameter;
import com.welmero.umlapi.foundation.dataTypes.MultiplicityRange;
import com.welmero.umlapi.foundation.dataTypes.UnlimitedInteger;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Vector;
import com.welmero.umlapi.foundation.dataTypes.ParameterDirectionKind;

/**
 * The semantic pass over a parsed rule tree, run twice. Pass 1 resolves the context of each
 * context declaration and declares its def items (kept in the root's annotations), so that pass
 * 2 may use them in any order. Pass 2 resolves every name (variables, self, iterators, let and
 * def items, properties, types), orders and/or/xor/implies by precedence, types each expression
 * against the metamodel or the user model, builds its OclExpression into the node's
 * <code>expression</code> with its <code>type</code>, and puts an InvariantNode in place of the
 * body of each invariant. The first semantic error is thrown with its node.
 */
public class ModelContext extends NodeVisitor
{
    /** OCL iterators, evaluated by OclIteratorCall. */
    static final String[] ITERATORS =
        { "forAll", "exists", "select", "reject", "collect", "iterate", "any", "one", "isUnique", "sortedBy" };

    /** Enumeration kinds of umlapi whose constants the enumeration literals name. */
    static final String[] KINDS =
        { "VisibilityKind", "AggregationKind", "ScopeKind", "ChangeableKind", "OrderingKind",
          "ParameterDirectionKind", "CallConcurrencyKind", "OperationDirectionKind",
          "PseudostateKind" };

    /** OCL operators and the Java methods of the datatypes that implement them. */
    static final String[][] OPERATORS =
        { { "+", "add" }, { "-", "subs" }, { "*", "mult" }, { "/", "divide" }, { "div", "div" },
          { "mod", "mod" }, { "<", "less" }, { ">", "greater" }, { "<=", "lessEqual" },
          { ">=", "greaterEqual" }, { "and", "and" }, { "or", "or" }, { "xor", "xor" },
          { "implies", "implies" }, { "not", "not" } };

    /**
     * May be null; then findType knows only the basic types and javaType skips the umlapi lookup.
     */
    private OclUmlApi api;
    /**
     * 1 or 2; it decides which branches of visit(ContextDeclarationNode) and visit(RootNode) run.
     */
    private int pass;
    /**
     * Set by visit(RootNode); defCall finds no def items while it is null.
     */
    private RootNode root;
    /**
     * Path of the enclosing package, given to findClassifier as the place to search from; null
     * outside a package.
     */
    private String[] packagePath;
    /** Visible variables, let items and parameters, innermost last. */
    private Vector scope = new Vector();
    /** Sources of names used without one: self, then implicit iterators, innermost last. */
    private Vector implicitSources = new Vector();
    /** inv, pre, post or def: the constraint being checked. */
    private String stereotype;
    /** def items whose type is being found, against endless recursion. */
    private IdentityHashMap typing = new IdentityHashMap();

    public ModelContext(OclUmlApi api, int pass)
    {
        this.api = api;
        this.pass = pass;
        // Registers this instance in a static field of CheckerUtil, so the context built last is
        // the one held there.
        CheckerUtil.modelContext = this;
    }

    public boolean visit(RootNode node) throws LocatedCheckException
    {
        root = node;
        // Pass 1 always starts an empty list of def nodes; pass 2 keeps the list pass 1 filled, so
        // defCall can find the def items, and makes an empty one only when no list exists yet.
        if (pass == 1 || node.annotations == null)
            node.annotations = new Vector();
        return true;
    }

    public boolean visit(PackageNode node) throws LocatedCheckException
    {
        // If several path-name children occur, the last one becomes the package path.
        for (int i = 0; i < node.getChildCount(); i++)
            if (node.getChild(i) instanceof PathNameNode)
                packagePath = pathNames(node.getChild(i));
        return true;
    }

    public void leave(PackageNode node) throws LocatedCheckException
    {
        // Cleared on leaving so that declarations outside the package search from no package path.
        packagePath = null;
    }

    /**
     * A context declaration is handled whole here; its children are not walked by the visitor.
     */
    public boolean visit(ContextDeclarationNode node) throws LocatedCheckException
    {
        // Emptied for each declaration, so the names of one declaration are not visible in the
        // next.
        scope.clear();
        implicitSources.clear();
        ContextNode context = (ContextNode) node.getChild(0);
        OclConstant self = resolveContext(context);
        String name = null;
        stereotype = null;
        // Children after the context are handled in order: a stereotype or "def" token sets the
        // stereotype and clears the name, so a name labels only the body after it, e.g. "inv
        // positive: ..." gives the label positive and an unnamed "inv" gives null.
        for (int i = 1; i < node.getChildCount(); i++)
        {
            SyntaxNode child = node.getChild(i);
            if (child instanceof StereotypeNode || child instanceof TokenNode
                && text(child).equals("def"))
            {
                stereotype = text(child);
                name = null;
            }
            else if (child instanceof NameNode)
                name = text(child);
            else if (child instanceof LetExpressionNode)
            {
                // Pass 1 only declares def items and records their nodes; pass 2 types them, and
                // typeLet returns at once for an item a letCall has already typed.
                if (pass == 1)
                {
                    declareLet((LetExpressionNode) child, OclLetItem.KIND_DERIVED, self, context);
                    root.annotations.add(child);
                }
                else
                    typeLet((LetExpressionNode) child);
            }
            else if (child instanceof ConstraintBodyNode && pass == 2)
            {
                child.label = name;
                checkBody((ConstraintBodyNode) child, context);
                // A body that already is an InvariantNode is not wrapped again; placeInvariant
                // replaces the child at index i in place, so the child count and the loop index
                // stay valid.
                if ("inv".equals(stereotype) && !(child instanceof InvariantNode))
                    placeInvariant(node, i);
            }
            else if (child instanceof ActionConstraintNode && pass == 2)
                for (int j = 0; j < child.getChildCount(); j++)
                    if (child.getChild(j) instanceof ExpressionNode)
                        build(child.getChild(j));
        }
        // False stops the visitor from walking the children, which were all handled above.
        return false;
    }

    // -------------------- CONTEXT ----------------------------------------

    /**
     * Finds the type of self (and the parameters and result of an operation context), puts
     * them in scope and gives the context node its type, label and self constant.
     */
    private OclConstant resolveContext(ContextNode context) throws LocatedCheckException
    {
        // Child 0 of the context node is the context keyword, child 1 the chosen alternative.
        SyntaxNode head = context.getChild(1);
        String selfName = "self";
        OclType type;
        OclType resultType = null;
        Vector parameters = new Vector();
        if (head instanceof ClassifierContextNode)
        {
            Vector names = childrenOf(head, NameNode.class);
            // Two names mean "v : Type", and the first becomes the name of self; "context c : Car"
            // lets the rule write c for self.
            if (names.size() == 2)
                selfName = text(((SyntaxNode) names.elementAt(0)));
            SyntaxNode typeName = (SyntaxNode) names.lastElement();
            type = typeByPath(new String[] { text(typeName) }, typeName);
        }
        else if (head instanceof OperationContextNode)
        {
            SyntaxNode typeName = head.getChild(0);
            // The operation's classifier is looked up from its first child, as a single name.
            type = typeByPath(new String[] { text(typeName) }, typeName);
            for (int i = 0; i < head.getChildCount(); i++)
            {
                if (head.getChild(i) instanceof FormalParameterListNode)
                    parameters = formalParameters(head.getChild(i));
                if (head.getChild(i) instanceof ReturnTypeNode)
                    resultType = resolveType(head.getChild(i).getChild(0));
            }
        }
        else if (head instanceof StateDiagramContextNode)
            type = OclType.basic("OclConfig");
        else
            type = OclType.basic("SequenceDiagram");
        context.type = type;
        context.label = selfName;
        // Made only once, so pass 2 reuses the self constant of pass 1, which the def items
        // declared in pass 1 hold as constants[0].
        if (context.expression == null)
            context.expression = new OclConstant(selfName, type);
        OclConstant self = (OclConstant) context.expression;
        // Self is both a fixed variable and the first implicit source; temporalCall reads element
        // 0 of implicitSources as self.
        scope.add(variable(selfName, type, OclLetItem.KIND_FIXED, self));
        implicitSources.add(self);
        // The vector alternates name and type, hence the step of 2: [a, Integer, b, String]
        // declares a and b.
        for (int i = 0; i < parameters.size(); i += 2)
            scope.add(variable((String) parameters.elementAt(i), (OclType) parameters.elementAt(i + 1),
                OclLetItem.KIND_PARAM, null));
        if (resultType != null)
            scope.add(variable("result", resultType, OclLetItem.KIND_FIXED, null));
        context.arguments = parameters;
        return self;
    }

    /**
     * Names and types of a formal parameter list, alternating.
     */
    private Vector formalParameters(SyntaxNode list) throws LocatedCheckException
    {
        // A list "(a : Integer, b : String)" gives [a, Integer, b, String]; each name is paired
        // with the type specifier that follows it.
        Vector result = new Vector();
        for (int i = 0; i < list.getChildCount(); i++)
        {
            if (list.getChild(i) instanceof NameNode)
                result.add(text(list.getChild(i)));
            if (list.getChild(i) instanceof TypeSpecifierNode)
                result.add(resolveType(list.getChild(i)));
        }
        return result;
    }

    private OclLetItem variable(String name, OclType type, int mode, OclConstant constant)
    {
        OclLetItem item = new OclLetItem(name, type, mode, null);
        // unqualified returns this value for a name used without parentheses, so the given
        // constant (self or an iterator) is what such a name evaluates to.
        item.value = constant != null ? constant : new OclConstant(name, type);
        return item;
    }

    // -------------------- LET AND DEF -----------------------------------

    /**
     * Makes the item of a let or def: its parameters become constants (a def's self first),
     * its declared type becomes its result type. The body is typed by typeLet.
     */
    private OclLetItem declareLet(LetExpressionNode node, int mode, OclConstant self, SyntaxNode owner)
        throws LocatedCheckException
    {
        // Child 1 holds the item's name; the children from index 2 on hold its parameters and
        // declared type.
        OclLetItem item = new OclLetItem(text(node.getChild(1)), null, mode, null);
        Vector parameters = new Vector();
        for (int i = 2; i < node.getChildCount(); i++)
        {
            if (node.getChild(i) instanceof FormalParameterListNode)
                parameters = formalParameters(node.getChild(i));
            if (node.getChild(i) instanceof TypeSpecifierNode)
                item.resultType = resolveType(node.getChild(i));
        }
        Vector constants = new Vector();
        // For a def, constants[0] is self and the parameters follow; typeLet relies on this order
        // for derived items.
        if (self != null)
            constants.add(self);
        for (int i = 0; i < parameters.size(); i += 2)
        {
            // parameterTypes gives the argument types that matches compares against, one per
            // parameter constant.
            item.parameterTypes.add(parameters.elementAt(i + 1));
            constants.add(new OclConstant((String) parameters.elementAt(i),
                (OclType) parameters.elementAt(i + 1)));
        }
        item.constants = (OclConstant[]) constants.toArray(new OclConstant[0]);
        // For a def the owner is the context node, whose type defCall compares with the source
        // type; for a local let it is the let node itself, which unqualified casts back to pass to
        // letCall.
        item.scope = owner;
        node.value = item;
        return item;
    }

    /**
     * Types the body of a let or def item with its parameters in scope; a def body sees its
     * own self and no other names of the place it is used from.
     */
    private void typeLet(LetExpressionNode node) throws LocatedCheckException
    {
        OclLetItem item = (OclLetItem) node.value;
        // a recursive call of an item with a declared type needs no more than that type
        if (item.expression != null || typing.get(item) != null && item.resultType != null)
            return;
        // E.g. "def: f(n : Integer) = if n = 0 then 1 else n * f(n - 1) endif" fails here, while
        // the same def declared ": Integer" types the inner call as Integer.
        if (typing.get(item) != null)
            throw new LocatedCheckException("the type of " + item.name
                + " depends on itself: declare it", node);
        typing.put(item, item);
        Vector savedScope = scope;
        Vector savedSources = implicitSources;
        String savedStereotype = stereotype;
        // A def body gets a new scope holding only its own self as variable and implicit source; a
        // local let copies the current scope, so it sees the enclosing variables and keeps the
        // enclosing implicit sources.
        if (item.mode == OclLetItem.KIND_DERIVED)
        {
            scope = new Vector();
            implicitSources = new Vector();
            scope.add(variable(item.constants[0].name, item.constants[0].type,
                OclLetItem.KIND_FIXED, item.constants[0]));
            implicitSources.add(item.constants[0]);
        }
        else
            scope = new Vector(scope);
        // Number of leading constants that are not parameters: 1 for a def (its self) and 0 for a
        // let; a def with two parameters has three constants and starts at 1.
        int first = item.constants.length - item.parameterTypes.size();
        for (int i = first; i < item.constants.length; i++)
            scope.add(variable(item.constants[i].name, item.constants[i].type,
                OclLetItem.KIND_PARAM, item.constants[i]));
        try
        {
            OclExpression body = build(node.getChild(node.getChildCount() - 1));
            // A declared type must accept the body's type; an undeclared item takes the body's
            // type.
            if (item.resultType != null && !body.type.conformsTo(item.resultType))
                throw new LocatedCheckException(item.name + " is declared " + item.resultType.getFullName()
                    + " but is " + body.type.getFullName(), node);
            if (item.resultType == null)
                item.resultType = body.type;
            item.expression = body;
        }
        finally
        {
            // Restored in finally so that a failed body leaves the outer names as they were and
            // the item can be typed again.
            scope = savedScope;
            implicitSources = savedSources;
            stereotype = savedStereotype;
            typing.remove(item);
        }
    }

    // -------------------- CONSTRAINTS -----------------------------------

    private void checkBody(ConstraintBodyNode body, ContextNode context) throws LocatedCheckException
    {
        // Let items of the body are visible to the children after them and are dropped at the end
        // by truncating back to this size.
        int mark = scope.size();
        for (int i = 0; i < body.getChildCount(); i++)
        {
            SyntaxNode child = body.getChild(i);
            if (child instanceof LetExpressionNode)
            {
                // The item is typed before it is added to scope, so its own body cannot refer to
                // it by name.
                OclLetItem item = declareLet((LetExpressionNode) child, OclLetItem.KIND_LOCAL, null, child);
                typeLet((LetExpressionNode) child);
                scope.add(item);
            }
            else if (child instanceof ExpressionNode)
            {
                OclExpression e = build(child);
                // The body's result is that of its expression child, the last one when several are
                // given.
                body.expression = e;
                body.type = e.type;
            }
        }
        scope.setSize(mark);
        body.checked = true;
    }

    /**
     * Puts an InvariantNode with the same tokens, children and expression in place of the
     * constraint body at the given index.
     */
    private void placeInvariant(SyntaxNode declaration, int index)
    {
        SyntaxNode body = declaration.getChild(index);
        InvariantNode invariant = new InvariantNode();
        // The invariant takes over the body's token range, children and computed results, and the
        // children are reparented to it.
        invariant.tokens = body.tokens;
        invariant.startIndex = body.startIndex;
        invariant.endIndex = body.endIndex;
        invariant.parent = declaration;
        invariant.children = body.children;
        invariant.expression = body.expression;
        invariant.type = body.type;
        invariant.label = body.label;
        invariant.checked = true;
        for (int i = 0; i < invariant.getChildCount(); i++)
            invariant.getChild(i).parent = invariant;
        Vector children = new Vector();
        for (int i = 0; i < declaration.getChildCount(); i++)
            children.add(i == index ? invariant : declaration.getChild(i));
        // The declaration's child list is rebuilt in the same order with the invariant at the
        // body's index.
        declaration.children.clear();
        for (int i = 0; i < children.size(); i++)
            declaration.children.add((SyntaxNode) children.elementAt(i));
    }

    // -------------------- TYPES -----------------------------------------

    private String[] pathNames(SyntaxNode path)
    {
        Vector names = childrenOf(path, NameNode.class);
        String[] result = new String[names.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = text(((SyntaxNode) names.elementAt(i)));
        return result;
    }

    private OclType typeByPath(String[] path, SyntaxNode where) throws LocatedCheckException
    {
        OclType type = findType(path);
        if (type == null)
            throw new LocatedCheckException("unknown type " + join(path, "::"), where);
        return type;
    }

    /**
     * A basic type, or a classifier of the model; null when there is none of that name.
     */
    private OclType findType(String[] path)
    {
        // A single name that is a basic type wins over a model classifier of the same name.
        if (path.length == 1 && OclType.basic(path[0]) != null)
            return OclType.basic(path[0]);
        if (api == null)
            return null;
        Classifier classifier = api.findClassifier(path, packagePath);
        return classifier == null ? null : modelType(classifier);
    }

    /**
     * The type of a classifier: a class of the model, or the basic type of a data type.
     */
    private OclType modelType(Classifier classifier)
    {
        // Only Class classifiers become model types; other classifiers map by name: Boolean;
        // Integer, UnlimitedInteger or any name ending in Kind to Integer, so VisibilityKind is
        // Integer; Real; another basic type name; and anything else to String.
        if (classifier instanceof com.welmero.umlapi.foundation.core.Class)
            return new OclType(api.getClassInfo(classifier));
        String name = classifier.getName();
        if (name.equals("Boolean"))
            return OclType.basic("Boolean");
        if (name.equals("Integer") || name.equals("UnlimitedInteger") || name.endsWith("Kind"))
            return OclType.basic("Integer");
        if (name.equals("Real"))
            return OclType.basic("Real");
        if (OclType.basic(name) != null)
            return OclType.basic(name);
        return OclType.basic("String");
    }

    /**
     * The type of a type specifier: simple, collection or tuple type.
     */
    private OclType resolveType(SyntaxNode node) throws LocatedCheckException
    {
        // Unwraps a type specifier, resolves a simple path, or builds a collection from its kind
        // (child 0) and element type (child 2); any other node is read as a tuple type whose names
        // and part types pair up in order.
        if (node instanceof TypeSpecifierNode)
            return resolveType(node.getChild(0));
        if (node instanceof SimpleTypeSpecifierNode)
            return typeByPath(pathNames(node.getChild(0)), node);
        if (node instanceof CollectionTypeNode)
            return new OclType(collectionKind(node.getChild(0)), resolveType(node.getChild(2)));
        Vector names = new Vector();
        Vector types = new Vector();
        for (int i = 0; i < node.getChildCount(); i++)
        {
            if (node.getChild(i) instanceof NameNode)
                names.add(text(node.getChild(i)));
            if (node.getChild(i) instanceof TypeSpecifierNode)
                types.add(resolveType(node.getChild(i)));
        }
        return new OclType(names, types);
    }

    private int collectionKind(SyntaxNode kindNode)
    {
        String kind = text(kindNode);
        // Only entries strictly between the first and the last of KIND_NAMES are tried; a text
        // matching none of them gives COLLECTION.
        for (int i = 1; i < OclType.KIND_NAMES.length - 1; i++)
            if (OclType.KIND_NAMES[i].equals(kind))
                return i;
        return OclType.COLLECTION;
    }

    /**
     * The OCL type of the values a Java getter gives; declared is the type the model gives, if
     * any, used for the elements of a collection.
     */
    private OclType javaType(Class c, OclType declared)
    {
        // Checked in order: String, boolean, integral types including UnlimitedInteger, floating
        // types, then an Enumeration or Set becomes a Set and another Collection a Sequence, both
        // of the declared element type or OclAny; a getter returning an Enumeration for an end
        // declared as Class types as Set(Class).
        if (c == String.class)
            return OclType.basic("String");
        if (c == boolean.class || c == Boolean.class)
            return OclType.basic("Boolean");
        if (c == int.class || c == long.class || c == Integer.class || c == Long.class
            || UnlimitedInteger.class.isAssignableFrom(c))
            return OclType.basic("Integer");
        if (c == double.class || c == float.class)
            return OclType.basic("Real");
        if (Enumeration.class.isAssignableFrom(c) || java.util.Set.class.isAssignableFrom(c))
            return new OclType(OclType.SET, declared != null ? declared : OclType.basic("OclAny"));
        if (java.util.Collection.class.isAssignableFrom(c))
            return new OclType(OclType.SEQUENCE, declared != null ? declared : OclType.basic("OclAny"));
        if (declared != null)
            return declared;
        // A umlapi class is mapped to its ClassInfo by package and simple name; a failed lookup is
        // swallowed and the type falls back to OclAny.
        if (api != null && c.getName().startsWith(CheckerUtil.PACKAGE_PREFIX + "umlapi."))
        {
            try
            {
                return new OclType(api.getClassInfoByName(c.getPackage().getName(),
                    CheckerUtil.getSimpleClassName(c)));
            }
            catch (CheckException e)
            {
            }
        }
        return OclType.basic("OclAny");
    }

    // -------------------- EXPRESSIONS -----------------------------------

    /**
     * Builds and types the expression of a node, and keeps both in the node.
     */
    private OclExpression build(SyntaxNode node) throws LocatedCheckException
    {
        // Every typed node keeps its expression and type here, and other passes and callers read
        // them from the node.
        OclExpression e = buildExpression(node);
        node.expression = e;
        node.type = e.type;
        node.checked = true;
        return e;
    }

    private OclExpression buildExpression(SyntaxNode node) throws LocatedCheckException
    {
        // Wrapper rules with one child pass through; a primary expression with more children is "(
        // e )", whose expression is child 1.
        if (node instanceof ExpressionNode || node instanceof PrimaryExpressionNode
            && node.getChildCount() == 1 || node instanceof LiteralNode)
            return build(node.getChild(0));
        if (node instanceof PrimaryExpressionNode)
            return build(node.getChild(1));
        if (node instanceof UntilExpressionNode)
            return until(node);
        if (node instanceof LogicalExpressionNode)
            return logical(node);
        if (node instanceof RelationalExpressionNode || node instanceof AdditiveExpressionNode
            || node instanceof MultiplicativeExpressionNode)
            return binary(node);
        if (node instanceof UnaryExpressionNode)
            return unary(node, 0);
        if (node instanceof PostfixExpressionNode)
            return postfix(node);
        if (node instanceof FeatureCallNode)
            return featureCall(null, (FeatureCallNode) node, false);
        // The literal's back quotes are removed from its text.
        if (node instanceof StringLiteralNode)
            return new OclConstant(null, OclType.basic("String"), new OclString(unquote(text(node))));
        if (node instanceof NumberLiteralNode)
            return number(node);
        if (node instanceof EnumLiteralNode)
            return enumLiteral(node);
        if (node instanceof CollectionLiteralNode)
            return collectionLiteral(node);
        if (node instanceof TupleLiteralNode)
            return tupleLiteral(node);
        if (node instanceof IfExpressionNode)
            return ifExpression(node);
        if (node instanceof TemporalExpressionNode)
            return temporal(node);
        if (node instanceof CollectionTypeNode || node instanceof TupleTypeNode)
            return typeLiteral(resolveType(node));
        throw new LocatedCheckException("unexpected " + text(node), node);
    }

    private OclExpression number(SyntaxNode node) throws LocatedCheckException
    {
        String text = text(node);
        try
        {
            // The kind of the first token decides: "12" gives Integer 12, "1.5e3" gives Real
            // 1500.0; an integer too large for a long fails to parse and is reported as a bad
            // number.
            if (node.getChild(0).getFirstToken().getKind() == Token.INTEGER)
                return new OclConstant(null, OclType.basic("Integer"), new OclInteger(Long.parseLong(text)));
            return new OclConstant(null, OclType.basic("Real"), new OclReal(Double.parseDouble(text)));
        }
        catch (NumberFormatException e)
        {
            throw new LocatedCheckException("bad number " + text, node);
        }
    }

    /**
     * #literal or Kind#literal: the int constant of a umlapi enumeration kind.
     */
    private OclExpression enumLiteral(SyntaxNode node) throws LocatedCheckException
    {
        String literal = text(node.getChild(node.getChildCount() - 1));
        String[] kinds = KINDS;
        // With a path, only its last segment is tried as the kind; without one, every kind of
        // KINDS is tried in order and the first that has the upper-cased literal as a field wins,
        // so #public reads VisibilityKind.PUBLIC.
        if (node.getChild(0) instanceof PathNameNode)
        {
            String[] path = pathNames(node.getChild(0));
            kinds = new String[] { path[path.length - 1] };
        }
        for (int i = 0; i < kinds.length; i++)
        {
            try
            {
                Class kind = Class.forName(CheckerUtil.PACKAGE_PREFIX + "umlapi.foundation.dataTypes."
                    + kinds[i]);
                String field = literal.toUpperCase();
                // Reads the static int field; any failure, such as no such class or field, moves
                // on to the next kind.
                int value = kind.getField(field).getInt(null);
                return new OclConstant(literal, OclType.basic("Integer"), new OclInteger(value));
            }
            catch (Exception e)
            {
            }
        }
        throw new LocatedCheckException("unknown enumeration literal " + text(node), node);
    }

    private OclExpression typeLiteral(OclType type)
    {
        // A type used as a value is a constant of type OclType holding the type itself; generic
        // recognises allInstances sources and type-test arguments by this shape.
        return new OclConstant(type.getFullName(), OclType.basic("OclType"), type);
    }

    private OclExpression collectionLiteral(SyntaxNode node) throws LocatedCheckException
    {
        int kind = collectionKind(node.getChild(0));
        if (kind == OclType.COLLECTION)
            throw new LocatedCheckException("Collection is abstract: write Set, Bag or Sequence", node);
        Vector firsts = new Vector();
        Vector lasts = new Vector();
        // The element type starts at OclVoid and is widened by each part's first expression, so
        // Set{} stays OclVoid and Sequence{1..5} is Sequence(Integer).
        OclType element = OclType.basic("OclVoid");
        for (int i = 0; i < node.getChildCount(); i++)
        {
            SyntaxNode part = node.getChild(i);
            if (!(part instanceof CollectionLiteralPartNode))
                continue;
            OclExpression first = build(part.getChild(0));
            // A range part "a .. b" has its upper bound as child 2; single parts keep null in
            // lasts, so firsts and lasts stay parallel.
            OclExpression last = part.getChildCount() > 2 ? build(part.getChild(2)) : null;
            if (last != null && (!first.type.isBasic("Integer") || !last.type.isBasic("Integer")))
                throw new LocatedCheckException("range bounds must be Integers", part);
            element = OclType.commonType(element, first.type);
            firsts.add(first);
            lasts.add(last);
        }
        return new OclCollectionLiteral(new OclType(kind, element),
            (OclExpression[]) firsts.toArray(new OclExpression[0]),
            (OclExpression[]) lasts.toArray(new OclExpression[0]));
    }

    private OclExpression tupleLiteral(SyntaxNode node) throws LocatedCheckException
    {
        Vector names = new Vector();
        Vector types = new Vector();
        Vector parts = new Vector();
        OclType declared = null;
        for (int i = 0; i < node.getChildCount(); i++)
        {
            SyntaxNode child = node.getChild(i);
            if (child instanceof NameNode)
            {
                names.add(text(child));
                // A new name resets the declared type, so a type specifier applies only to its own
                // part.
                declared = null;
            }
            else if (child instanceof TypeSpecifierNode)
                declared = resolveType(child);
            else if (child instanceof ExpressionNode)
            {
                OclExpression part = build(child);
                if (declared != null && !part.type.conformsTo(declared))
                    throw new LocatedCheckException("tuple part " + names.lastElement() + " is not a "
                        + declared.getFullName(), child);
                parts.add(part);
                // A part's type in the tuple type is its declared type if one is given, else the
                // type of its expression.
                types.add(declared != null ? declared : part.type);
            }
        }
        return new OclTupleLiteral(new OclType(names, types),
            (String[]) names.toArray(new String[0]), (OclExpression[]) parts.toArray(new OclExpression[0]));
    }

    private OclExpression ifExpression(SyntaxNode node) throws LocatedCheckException
    {
        // The expression children are, in order, the condition, the then part and the else part.
        Vector parts = childrenOf(node, ExpressionNode.class);
        OclExpression condition = build((SyntaxNode) parts.elementAt(0));
        expectBoolean(condition, "if condition", (SyntaxNode) parts.elementAt(0));
        OclExpression thenPart = build((SyntaxNode) parts.elementAt(1));
        OclExpression elsePart = build((SyntaxNode) parts.elementAt(2));
        OclIf result = new OclIf(condition, thenPart, elsePart);
        result.type = OclType.commonType(thenPart.type, elsePart.type);
        return result;
    }

    /**
     * finally/globally e, possibly finally/globally e, possibly a until b: operations of the
     * OclConfig self of a StateDiagram context, given the expressions unevaluated.
     */
    private OclExpression temporal(SyntaxNode node) throws LocatedCheckException
    {
        // The operator tokens are joined with "_" to name the OclConfig method: "possibly finally
        // e" becomes possibly_finally with argument e, and an until token adds "_until".
        StringBuffer name = new StringBuffer();
        Vector arguments = new Vector();
        for (int i = 0; i < node.getChildCount(); i++)
        {
            SyntaxNode child = node.getChild(i);
            if (child instanceof TokenNode && !text(child).equals("until"))
                name.append(name.length() > 0 ? "_" : "").append(text(child));
            else if (child instanceof TokenNode)
                name.append("_until");
            else
                arguments.add(build(child));
        }
        return temporalCall(name.toString(), arguments, node);
    }

    private OclExpression temporalCall(String name, Vector arguments, SyntaxNode node)
        throws LocatedCheckException
    {
        // Element 0 is the self that resolveContext or a def body put first, so temporal operators
        // work only where that self is an OclConfig.
        OclConstant self = (OclConstant) implicitSources.elementAt(0);
        if (!self.type.isBasic("OclConfig"))
            throw new LocatedCheckException("temporal operator " + name.replace('_', ' ')
                + " outside a StateDiagram context", node);
        OclPropertyCall call = new OclPropertyCall(OclPropertyCall.TEMPORAL, name, self,
            (OclExpression[]) arguments.toArray(new OclExpression[0]));
        try
        {
            call.method = OclConfig.getMethod(name);
        }
        catch (CheckException e)
        {
            throw new LocatedCheckException(e.getMessage(), node);
        }
        call.type = OclType.basic("Boolean");
        return call;
    }

    private OclExpression until(SyntaxNode node) throws LocatedCheckException
    {
        // Operands sit at even indexes with until tokens between them, and chains fold to the
        // left: "a until b until c" becomes until(until(a, b), c).
        OclExpression result = build(node.getChild(0));
        for (int i = 2; i < node.getChildCount(); i += 2)
        {
            Vector arguments = new Vector();
            arguments.add(result);
            arguments.add(build(node.getChild(i)));
            result = temporalCall("until", arguments, node);
        }
        return result;
    }

    /**
     * and/or/xor/implies, by precedence: and before or and xor, those before implies; equal
     * precedence groups to the left.
     */
    private OclExpression logical(SyntaxNode node) throws LocatedCheckException
    {
        Vector operands = new Vector();
        Vector operators = new Vector();
        for (int i = 0; i < node.getChildCount(); i++)
        {
            if (node.getChild(i) instanceof LogicalOperatorNode)
                operators.add(node.getChild(i));
            else
                operands.add(build(node.getChild(i)));
        }
        if (operators.isEmpty())
            return (OclExpression) operands.elementAt(0);
        int[] position = { 0 };
        // Starts at the lowest level, 1, so every operator can be taken.
        return precedence(operands, operators, position, 1);
    }

    private static int precedence(String operator)
    {
        // implies binds loosest (1), or and xor in the middle (2), and tightest (3).
        return operator.equals("implies") ? 1 : operator.equals("and") ? 3 : 2;
    }

    private OclExpression precedence(Vector operands, Vector operators, int[] position, int level)
        throws LocatedCheckException
    {
        // Operand i stands left of operator i, so the shared position indexes both; the
        // one-element array lets recursive calls advance it for the caller.
        OclExpression left = (OclExpression) operands.elementAt(position[0]);
        while (position[0] < operators.size())
        {
            SyntaxNode operator = (SyntaxNode) operators.elementAt(position[0]);
            int p = precedence(text(operator));
            if (p < level)
                break;
            position[0]++;
            // The right side takes only operators that bind tighter; "a or b and c implies d"
            // gives implies(or(a, and(b, c)), d), and "a or b xor c" gives xor(or(a, b), c).
            OclExpression right = precedence(operands, operators, position, p + 1);
            expectBoolean(left, text(operator), operator);
            expectBoolean(right, text(operator), operator);
            OclPropertyCall call = new OclPropertyCall(OclPropertyCall.LOGICAL, text(operator), left,
                new OclExpression[] { right });
            // The Java method on OclBoolean has the operator's own name and takes one OclBoolean.
            call.method = findMethod(OclBoolean.class, text(operator), new Class[] { OclBoolean.class });
            call.type = OclType.basic("Boolean");
            operator.expression = call;
            left = call;
        }
        return left;
    }

    private OclExpression binary(SyntaxNode node) throws LocatedCheckException
    {
        OclExpression left = build(node.getChild(0));
        for (int i = 1; i + 1 < node.getChildCount(); i += 2)
        {
            SyntaxNode operator = node.getChild(i);
            OclExpression right = build(node.getChild(i + 1));
            String name = text(operator);
            // = and <> become equality calls with no method lookup, so values of any two types may
            // be compared; other operators are looked up on the left operand's value class.
            if (name.equals("=") || name.equals("<>"))
            {
                OclPropertyCall call = new OclPropertyCall(OclPropertyCall.EQUALITY, name, left,
                    new OclExpression[] { right });
                call.type = OclType.basic("Boolean");
                left = call;
            }
            else
                left = operation(left, name, new OclExpression[] { right }, operator);
            // Operators group to the left, and each operator node keeps the result built up to it:
            // "a + b - c" is subs(add(a, b), c).
            operator.expression = left;
        }
        return left;
    }

    private OclExpression unary(SyntaxNode node, int index) throws LocatedCheckException
    {
        // The last child is the operand and the ones before it are prefix operators, applied
        // innermost first: "- - x" is minus(minus(x)), and "+" leaves the operand unchanged.
        if (index == node.getChildCount() - 1)
            return build(node.getChild(index));
        OclExpression operand = unary(node, index + 1);
        String name = text(node.getChild(index));
        if (name.equals("+"))
            return operand;
        return operation(operand, name.equals("-") ? "minus" : name, new OclExpression[0],
            node.getChild(index));
    }

    private OclExpression postfix(SyntaxNode node) throws LocatedCheckException
    {
        OclExpression source = build(node.getChild(0));
        // Child 0 is the source, followed by pairs of "." or "->" and a feature call; each feature
        // call node keeps the result up to it.
        for (int i = 1; i + 1 < node.getChildCount(); i += 2)
        {
            boolean arrow = text(node.getChild(i)).equals("->");
            source = featureCall(source, (FeatureCallNode) node.getChild(i + 1), arrow);
            node.getChild(i + 1).expression = source;
            node.getChild(i + 1).type = source.type;
        }
        return source;
    }

    // -------------------- FEATURE CALLS ---------------------------------

    /**
     * A name, property or operation call, with or without a source.
     */
    private OclExpression featureCall(OclExpression source, FeatureCallNode node, boolean arrow)
        throws LocatedCheckException
    {
        SyntaxNode nameNode = node.getChild(0);
        String name = nameNode instanceof PathNameNode ? join(pathNames(nameNode), "::")
            : text(nameNode);
        FeatureCallParametersNode parameters = null;
        for (int i = 1; i < node.getChildCount(); i++)
        {
            SyntaxNode child = node.getChild(i);
            // A time expression (@pre) is rejected unless the current stereotype is post.
            if (child instanceof TimeExpressionNode && !"post".equals(stereotype))
                throw new LocatedCheckException("@pre is only allowed in postconditions", child);
            if (child instanceof QualifiersNode)
            {
                node.qualifiers = new Vector();
                // Qualifier expressions are in child 1 of the qualifiers node; they are built and
                // kept on the feature call node.
                Vector qualifiers = childrenOf(child.getChild(1), ExpressionNode.class);
                for (int j = 0; j < qualifiers.size(); j++)
                    node.qualifiers.add(build((SyntaxNode) qualifiers.elementAt(j)));
            }
            if (child instanceof FeatureCallParametersNode)
                parameters = (FeatureCallParametersNode) child;
        }
        OclExpression result;
        if (source == null)
            result = unqualified(name, parameters, node);
        else if (arrow)
        {
            // "->" on a single value wraps it in asSet of type Set(T), so "x->size()" works on one
            // object.
            if (!source.type.isCollection())
            {
                OclPropertyCall asSet = new OclPropertyCall(OclPropertyCall.AS_SET, "asSet", source, null);
                asSet.type = new OclType(OclType.SET, source.type);
                source = asSet;
            }
            // Iterator names go to iterator; every other arrow call is a datatype operation on the
            // collection.
            if (indexOf(ITERATORS, name) >= 0)
                result = iterator(source, name, parameters, node);
            else
                result = operation(source, name, arguments(parameters, node), node);
        }
        else
            result = property(source, name, parameters, node, true);
        return result;
    }

    /**
     * The typed argument expressions of a call; null when the call has no parentheses.
     */
    private OclExpression[] arguments(FeatureCallParametersNode parameters, SyntaxNode node)
        throws LocatedCheckException
    {
        // Null means no parentheses, which differs from an empty list: "size" is null, "size()" is
        // empty; unqualified matches plain variables only in the null case.
        if (parameters == null)
            return null;
        Vector result = new Vector();
        for (int i = 0; i < parameters.getChildCount(); i++)
        {
            SyntaxNode child = parameters.getChild(i);
            if (child instanceof DeclaratorNode)
                throw new LocatedCheckException("iterator variables are only allowed after ->", child);
            if (child instanceof ActualParameterListNode)
            {
                Vector expressions = childrenOf(child, ExpressionNode.class);
                for (int j = 0; j < expressions.size(); j++)
                    result.add(build((SyntaxNode) expressions.elementAt(j)));
            }
        }
        node.arguments = result;
        return (OclExpression[]) result.toArray(new OclExpression[0]);
    }

    /**
     * A name without a source: a variable or let item, true or false, a property of self or of
     * an implicit iterator, a def item, or a type.
     */
    private OclExpression unqualified(String name, FeatureCallParametersNode parameters, SyntaxNode node)
        throws LocatedCheckException
    {
        // Lookup order: scope from innermost out, then true and false, then properties of the
        // implicit sources from innermost out, then a type name; in "self.items->forAll(price >
        // 0)" price is tried on the implicit iterator before self.
        OclExpression[] args = arguments(parameters, node);
        Vector argTypes = types(args);
        for (int i = scope.size() - 1; i >= 0; i--)
        {
            OclLetItem item = (OclLetItem) scope.elementAt(i);
            // A variable matches only when used without parentheses; a let item matches by name
            // and argument types and becomes a call with no source.
            if (item.expression == null && args == null && item.name.equals(name))
                return item.value;
            if (item.expression != null && item.matches(name, argTypes))
                return letCall((LetExpressionNode) item.scope, null, args);
        }
        if (args == null && (name.equals("true") || name.equals("false")))
            return new OclConstant(name, OclType.basic("Boolean"), new OclBoolean(name.equals("true")));
        for (int i = implicitSources.size() - 1; i >= 0; i--)
        {
            OclExpression source = (OclExpression) implicitSources.elementAt(i);
            OclExpression found = property(source, name, parameters, node, false);
            if (found != null)
                return found;
        }
        // A type is found only for a name without parentheses; "A::B" is split into a path.
        OclType type = args == null ? findType(name.split("::")) : null;
        if (type != null)
            return typeLiteral(type);
        throw new LocatedCheckException("unknown name " + name, node);
    }

    private Vector types(OclExpression[] args)
    {
        if (args == null)
            return null;
        Vector result = new Vector();
        for (int i = 0; i < args.length; i++)
            result.add(args[i].type);
        return result;
    }

    private OclExpression letCall(LetExpressionNode node, OclExpression source, OclExpression[] args)
        throws LocatedCheckException
    {
        // Typing on use lets a def be used before the place it is declared; during recursion on a
        // declared item this returns early and the declared type is used.
        typeLet(node);
        OclLetItem item = (OclLetItem) node.value;
        OclPropertyCall call = new OclPropertyCall(OclPropertyCall.LET, item.name, source, args);
        call.feature = item;
        call.type = item.resultType;
        return call;
    }

    /**
     * A property or operation called with "." on a source; on a collection it is applied to
     * each element. Returns null when nothing of that name is found and required is false.
     */
    private OclExpression property(OclExpression source, String name, FeatureCallParametersNode parameters,
                                   SyntaxNode node, boolean required) throws LocatedCheckException
    {
        // On a collection the property is looked up on the element type and the result is
        // collected: Set(Car) with wheels : Set(Wheel) gives Sequence(Wheel), with name : String
        // gives Sequence(String).
        OclType type = source.type;
        boolean collect = type.isCollection();
        if (collect)
            type = type.elementType;
        OclExpression[] args = arguments(parameters, node);
        // Tried in order: the generic operations, a tuple part, a model property, a def item, and
        // for basic types with parentheses a datatype operation.
        OclPropertyCall call = generic(source, type, name, args, node);
        if (call == null && type.kind == OclType.TUPLE && args == null)
        {
            int index = type.partNames.indexOf(name);
            if (index >= 0)
            {
                call = new OclPropertyCall(OclPropertyCall.TUPLE_PART, name, source, null);
                call.type = (OclType) type.partTypes.elementAt(index);
            }
        }
        if (call == null && type.kind == OclType.SIMPLE && !type.type.isBasic())
            call = modelProperty(source, type, name, args, node);
        if (call == null && type.kind == OclType.SIMPLE)
            call = defCall(source, type, name, args);
        // On a collection a missing element operation returns null here, so the unknown-property
        // error below reports it instead.
        if (call == null && type.kind == OclType.SIMPLE && type.type.isBasic() && args != null)
            call = operation(source, type, name, args, node, required && !collect);
        if (call == null)
        {
            if (!required)
                return null;
            throw new LocatedCheckException("unknown property " + name + " of " + type.getFullName(), node);
        }
        if (collect)
        {
            call.collect = true;
            call.type = new OclType(OclType.SEQUENCE,
                call.type.isCollection() ? call.type.elementType : call.type);
        }
        return call;
    }

    /**
     * The operations every value has: oclIsUndefined, oclIsKindOf, oclIsTypeOf, oclAsType, dump,
     * and allInstances of a type.
     */
    private OclPropertyCall generic(OclExpression source, OclType type, String name, OclExpression[] args,
                                    SyntaxNode node) throws LocatedCheckException
    {
        OclPropertyCall call = null;
        // oclIsUndefined needs empty parentheses; dump may be written with or without them.
        if (name.equals("oclIsUndefined") && args != null && args.length == 0)
        {
            call = new OclPropertyCall(OclPropertyCall.UNDEFINED_TEST, name, source, null);
            call.type = OclType.basic("Boolean");
        }
        else if (name.equals("dump") && (args == null || args.length == 0))
        {
            call = new OclPropertyCall(OclPropertyCall.DUMP, name, source, null);
            call.type = OclType.basic("Boolean");
        }
        else if (name.equals("allInstances") && source instanceof OclConstant
                 && ((OclConstant) source).getValue() instanceof OclType)
        {
            OclType target = (OclType) ((OclConstant) source).getValue();
            call = new OclPropertyCall(OclPropertyCall.ALL_INSTANCES, name, source, null);
            call.type = new OclType(OclType.SET, target);
        }
        else if (name.equals("oclIsKindOf") || name.equals("oclIsTypeOf") || name.equals("oclAsType"))
        {
            // The argument must itself be a type literal, as in oclIsKindOf(Car); the target type
            // is kept as the call's feature.
            if (args == null || args.length != 1 || !(args[0] instanceof OclConstant)
                || !(((OclConstant) args[0]).getValue() instanceof OclType))
                throw new LocatedCheckException(name + " needs a type as its argument", node);
            OclType target = (OclType) ((OclConstant) args[0]).getValue();
            call = new OclPropertyCall(OclPropertyCall.TYPE_TEST, name, source, null);
            call.feature = target;
            call.type = name.equals("oclAsType") ? target : OclType.basic("Boolean");
        }
        return call;
    }

    /**
     * A def item of the source's type or of one of its ancestors.
     */
    private OclPropertyCall defCall(OclExpression source, OclType type, String name, OclExpression[] args)
        throws LocatedCheckException
    {
        if (root == null)
            return null;
        Vector argTypes = types(args);
        for (int i = 0; i < root.annotations.size(); i++)
        {
            LetExpressionNode node = (LetExpressionNode) root.annotations.elementAt(i);
            OclLetItem item = (OclLetItem) node.value;
            // A def matches by name and argument types, and its context type must accept the
            // source's type, so a def on a parent class is found for its subclasses.
            if (item.matches(name, argTypes) && type.conformsTo(item.scope.type))
                return (OclPropertyCall) letCall(node, source, args);
        }
        return null;
    }

    /**
     * A property of a model class: in the metamodel an attribute, association end or operation
     * read through the umlapi getter or method; in a user model an attribute slot, a navigation
     * over links, or an operation, which has no body to evaluate.
     */
    private OclPropertyCall modelProperty(OclExpression source, OclType type, String name,
                                          OclExpression[] args, SyntaxNode node) throws LocatedCheckException
    {
        Classifier classifier = type.type.getMetaInfo();
        Class apiClass = type.getValueClass();
        // The first letter is upper-cased to form getter names: name gives getName, isName and
        // name as candidates.
        String capital = name.substring(0, 1).toUpperCase() + name.substring(1);
        OclPropertyCall call = null;
        if (args == null)
        {
            for (Iterator iter = classifier.allAttributes().iterator(); iter.hasNext() && call == null; )
            {
                Attribute attribute = (Attribute) iter.next();
                if (!name.equals(attribute.getName()))
                    continue;
                OclType declared = attribute.getType() == null ? null : modelType(attribute.getType());
                // In the metamodel an attribute is read by reflection through a getter; in a user
                // model it becomes an attribute call carrying the attribute.
                if (api.isUML)
                    call = getter(source, apiClass, name, new String[] { "get" + capital, "is" + capital,
                        name }, declared);
                else
                {
                    call = new OclPropertyCall(OclPropertyCall.ATTRIBUTE, name, source, null);
                    call.feature = attribute;
                    call.type = declared != null ? declared : OclType.basic("OclAny");
                }
            }
            for (Iterator iter = classifier.allOppositeAssociationEnds().iterator();
                 iter.hasNext() && call == null; )
            {
                AssociationEnd end = (AssociationEnd) iter.next();
                String endName = end.getName();
                // An unnamed end takes the participant's name with a lower-case first letter: an
                // end at Rental is called rental.
                if (endName == null || endName.length() == 0)
                    endName = end.getParticipant().getName().substring(0, 1).toLowerCase()
                        + end.getParticipant().getName().substring(1);
                if (!name.equals(endName))
                    continue;
                OclType target = modelType(end.getParticipant());
                if (api.isUML)
                    call = getter(source, apiClass, name, new String[] { "get" + capital + "List",
                        "get" + capital }, target);
                else
                {
                    call = new OclPropertyCall(OclPropertyCall.NAVIGATION, name, source, null);
                    call.feature = end;
                    call.many = isMany(end);
                    // An end that allows many values gives a Set of the target type, a single end
                    // the target type itself.
                    call.type = call.many ? new OclType(OclType.SET, target) : target;
                }
            }
            // In the metamodel a getter is also tried for names with no attribute or end, and
            // javaType alone then decides the type.
            if (call == null && api.isUML)
                call = getter(source, apiClass, name, new String[] { "get" + capital, "is" + capital,
                    name, "get" + capital + "List" }, null);
            return call;
        }
        for (Iterator iter = classifier.allOperations().iterator(); iter.hasNext(); )
        {
            Operation operation = (Operation) iter.next();
            if (!name.equals(operation.getName()))
                continue;
            OclType result = OclType.basic("OclVoid");
            int count = 0;
            // Parameters other than the return parameter are counted; the return parameter's type,
            // if given, is the result, else OclVoid.
            for (Enumeration e = operation.getParameterList(); e.hasMoreElements(); )
            {
                Parameter parameter = (Parameter) e.nextElement();
                if (parameter.getKind() == ParameterDirectionKind.RETURN)
                    result = parameter.getType() == null ? result : modelType(parameter.getType());
                else
                    count++;
            }
            // Operations are matched by name and argument count only; the first that fits is used.
            if (count != args.length)
                continue;
            call = new OclPropertyCall(OclPropertyCall.OPERATION, name, source, args);
            // In the metamodel a Java method with fitting argument classes decides the type
            // through its return class; when none is found, the model's return type is used.
            call.method = api.isUML ? findMethod(apiClass, name, valueClasses(args)) : null;
            call.type = call.method == null ? result : javaType(call.method.getReturnType(), null);
            return call;
        }
        if (api.isUML)
        {
            Method method = findMethod(apiClass, name, valueClasses(args));
            if (method != null)
            {
                call = new OclPropertyCall(OclPropertyCall.OPERATION, name, source, args);
                call.method = method;
                call.type = javaType(method.getReturnType(), null);
            }
        }
        return call;
    }

    private OclPropertyCall getter(OclExpression source, Class apiClass, String name, String[] methodNames,
                                   OclType declared)
    {
        for (int i = 0; i < methodNames.length; i++)
        {
            // Getters are looked up as public methods without parameters, in the order of the
            // candidate names.
            Method method = findMethod(apiClass, methodNames[i], new Class[0]);
            if (method != null)
            {
                OclPropertyCall call = new OclPropertyCall(OclPropertyCall.OPERATION, name, source, null);
                call.method = method;
                call.type = javaType(method.getReturnType(), declared);
                return call;
            }
        }
        return null;
    }

    /**
     * An end is single when its multiplicity's upper bound is 1.
     */
    private static boolean isMany(AssociationEnd end)
    {
        // Many unless every range has an upper bound of exactly 1: 0..1 is single, 1..* and 0..2
        // are many; no multiplicity counts as many and an empty range list as single.
        if (end.getMultiplicity() == null)
            return true;
        for (Enumeration e = end.getMultiplicity().getRangeList(); e.hasMoreElements(); )
        {
            UnlimitedInteger upper = ((MultiplicityRange) e.nextElement()).getUpper();
            if (upper == null || upper.isUnlimited() || upper.getValue() != 1)
                return true;
        }
        return false;
    }

    /**
     * An operation of the datatypes, called on the source value by reflection: an infix or
     * prefix operator, or a named operation such as size() or union(s).
     */
    private OclExpression operation(OclExpression source, String name, OclExpression[] args, SyntaxNode node)
        throws LocatedCheckException
    {
        // Missing parentheses count as an empty argument list, so "->size" works as "->size()".
        return operation(source, source.type, name, args == null ? new OclExpression[0] : args, node, true);
    }

    private OclPropertyCall operation(OclExpression source, OclType sourceType, String name,
                                      OclExpression[] args, SyntaxNode node, boolean required)
        throws LocatedCheckException
    {
        // Operator symbols map to Java names, e.g. "<=" to lessEqual; other names such as size are
        // used as they are.
        String javaName = name;
        for (int i = 0; i < OPERATORS.length; i++)
            if (OPERATORS[i][0].equals(name))
                javaName = OPERATORS[i][1];
        // "-" without arguments is negation, not subtraction.
        if (name.equals("-") && args.length == 0)
            javaName = "minus";
        Method method = findMethod(sourceType.getValueClass(), javaName, valueClasses(args));
        // Methods Object declares, such as equals, are not taken as OCL operations.
        if (method == null || method.getDeclaringClass() == Object.class)
        {
            if (!required)
                return null;
            // The message lists the argument types, e.g. "operation +(String) is not defined on
            // Integer".
            StringBuffer signature = new StringBuffer(name).append("(");
            for (int i = 0; i < args.length; i++)
                signature.append(i == 0 ? "" : ", ").append(args[i].type.getFullName());
            throw new LocatedCheckException("operation " + signature + ") is not defined on "
                + sourceType.getFullName(), node);
        }
        OclPropertyCall call = new OclPropertyCall(OclPropertyCall.OPERATION, name, source, args);
        call.method = method;
        call.type = resultType(method.getReturnType(), sourceType, name, args);
        return call;
    }

    /**
     * The OCL type of a datatype operation's result, from its Java class; a collection keeps the
     * element type of its source, and the elements it gives have that type.
     */
    private OclType resultType(Class c, OclType sourceType, String name, OclExpression[] args)
    {
        OclType element = sourceType.isCollection() ? sourceType.elementType : OclType.basic("OclAny");
        // union, intersection and including widen the element type to the common type of the
        // source's elements and the argument or its elements.
        if ((name.equals("union") || name.equals("intersection") || name.equals("including"))
            && args.length == 1)
            element = OclType.commonType(element, args[0].type.isCollection()
                ? args[0].type.elementType : args[0].type);
        if (c == OclSet.class)
            return new OclType(OclType.SET, element);
        if (c == OclSequence.class)
            return new OclType(OclType.SEQUENCE, element);
        // A method returning the general collection class keeps the source's collection kind.
        if (c == OclCollection.class)
            return new OclType(sourceType.kind, element);
        if (name.equals("sum") && sourceType.isCollection())
            return element;
        if (c == OclBoolean.class)
            return OclType.basic("Boolean");
        if (c == OclInteger.class)
            return OclType.basic("Integer");
        // A Real result of an argument-less operation on an Integer stays Integer, e.g. unary
        // minus; with an argument it is Real.
        if (c == OclReal.class)
            return sourceType.isBasic("Integer") && args.length == 0 ? sourceType : OclType.basic("Real");
        if (c == OclString.class)
            return OclType.basic("String");
        if (c == Undefined.class)
            return OclType.basic("OclVoid");
        // Any other result class is taken to be an element of the source, or OclAny when the
        // source is not a collection.
        return element;
    }

    /**
     * forAll, exists, select, reject, collect, iterate, any, one, isUnique, sortedBy.
     */
    private OclExpression iterator(OclExpression source, String name, FeatureCallParametersNode parameters,
                                   SyntaxNode node) throws LocatedCheckException
    {
        if (parameters == null)
            throw new LocatedCheckException(name + " needs a body", node);
        // The source is always a collection here, since featureCall wraps single values in asSet.
        OclType element = source.type.elementType;
        Vector iterators = new Vector();
        OclConstant accumulator = null;
        OclExpression init = null;
        SyntaxNode bodyNode = null;
        // Sizes saved so iterators, the accumulator and an implicit source can be dropped after
        // the body.
        int mark = scope.size();
        int sourcesMark = implicitSources.size();
        for (int i = 0; i < parameters.getChildCount(); i++)
        {
            SyntaxNode child = parameters.getChild(i);
            if (child instanceof ActualParameterListNode)
            {
                if (child.getChildCount() != 1)
                    throw new LocatedCheckException(name + " takes one body", child);
                bodyNode = child.getChild(0);
            }
            if (!(child instanceof DeclaratorNode))
                continue;
            // In "x, y : T ; acc : A = init" the names before ";" are iterators and the one after
            // is the accumulator; a type before ";" applies to all iterators named so far and must
            // accept the element type.
            boolean afterSemicolon = false;
            OclType declared = null;
            String accumulatorName = null;
            for (int j = 0; j < child.getChildCount(); j++)
            {
                SyntaxNode part = child.getChild(j);
                if (part instanceof TokenNode && text(part).equals(";"))
                    afterSemicolon = true;
                else if (part instanceof NameNode && !afterSemicolon)
                    iterators.add(new OclConstant(text(part), element));
                else if (part instanceof NameNode)
                    accumulatorName = text(part);
                else if (part instanceof TypeSpecifierNode)
                {
                    declared = resolveType(part);
                    if (!afterSemicolon)
                    {
                        if (!element.conformsTo(declared))
                            throw new LocatedCheckException("iterator type " + declared.getFullName()
                                + " does not fit " + element.getFullName(), part);
                        for (int k = 0; k < iterators.size(); k++)
                            ((OclConstant) iterators.elementAt(k)).type = declared;
                    }
                }
                else if (part instanceof ExpressionNode)
                {
                    init = build(part);
                    // The accumulator's type is the declared one, else the type of its initial
                    // value.
                    accumulator = new OclConstant(accumulatorName, declared != null ? declared : init.type);
                }
            }
        }
        if (bodyNode == null)
            throw new LocatedCheckException(name + " needs a body", node);
        // iterate must have an accumulator and no other iterator may have one.
        if (name.equals("iterate") != (accumulator != null))
            throw new LocatedCheckException(name.equals("iterate") ? "iterate needs an accumulator"
                : "only iterate takes an accumulator", node);
        // Only forAll and exists take several iterators.
        if (iterators.size() > 1 && !name.equals("forAll") && !name.equals("exists"))
            throw new LocatedCheckException(name + " takes one iterator", node);
        if (iterators.isEmpty())
        {
            // Without a named iterator an unnamed one is added as an implicit source, so bare
            // names in the body are read as its properties.
            OclConstant implicit = new OclConstant(null, element);
            iterators.add(implicit);
            implicitSources.add(implicit);
        }
        for (int k = 0; k < iterators.size(); k++)
        {
            OclConstant iterator = (OclConstant) iterators.elementAt(k);
            if (iterator.name != null)
                scope.add(variable(iterator.name, iterator.type, OclLetItem.KIND_LOCAL, iterator));
        }
        if (accumulator != null)
            scope.add(variable(accumulator.name, accumulator.type, OclLetItem.KIND_LOCAL, accumulator));
        OclExpression body;
        try
        {
            body = build(bodyNode);
        }
        finally
        {
            // Restored in finally, so an error in the body leaves no iterator names visible
            // outside.
            scope.setSize(mark);
            implicitSources.setSize(sourcesMark);
        }
        OclType type;
        // collect gives a Sequence flattened one level; select and reject keep the source type;
        // any gives an element; sortedBy a Sequence; iterate the accumulator type; forAll, exists,
        // one and isUnique a Boolean.
        if (name.equals("collect"))
            type = new OclType(OclType.SEQUENCE, body.type.isCollection() ? body.type.elementType : body.type);
        else if (name.equals("select") || name.equals("reject"))
            type = source.type;
        else if (name.equals("any"))
            type = element;
        else if (name.equals("sortedBy"))
            type = new OclType(OclType.SEQUENCE, element);
        else if (name.equals("iterate"))
        {
            if (!body.type.conformsTo(accumulator.type))
                throw new LocatedCheckException("iterate body gives " + body.type.getFullName() + ", not "
                    + accumulator.type.getFullName(), bodyNode);
            type = accumulator.type;
        }
        else
            type = OclType.basic("Boolean");
        // The body must be Boolean except for collect, iterate, isUnique and sortedBy.
        if (!name.equals("collect") && !name.equals("iterate") && !name.equals("isUnique")
            && !name.equals("sortedBy"))
            expectBoolean(body, "the body of " + name, bodyNode);
        OclIteratorCall call = new OclIteratorCall(name, source,
            (OclConstant[]) iterators.toArray(new OclConstant[0]), accumulator, init, body);
        call.type = type;
        return call;
    }

    // -------------------- HELPERS ---------------------------------------

    private void expectBoolean(OclExpression e, String what, SyntaxNode node) throws LocatedCheckException
    {
        // OclVoid is accepted where a Boolean is needed.
        if (!e.type.isBasic("Boolean") && !e.type.isBasic("OclVoid"))
            throw new LocatedCheckException(what + " needs a Boolean, not " + e.type.getFullName(), node);
    }

    private static Class[] valueClasses(OclExpression[] args)
    {
        Class[] result = new Class[args == null ? 0 : args.length];
        for (int i = 0; i < result.length; i++)
            result[i] = args[i].type.getValueClass();
        return result;
    }

    /**
     * The public method of that name whose parameters accept the argument classes; among several,
     * the one with the most specific parameters.
     */
    static Method findMethod(Class c, String name, Class[] argClasses)
    {
        if (c == null)
            return null;
        Method best = null;
        Method[] methods = c.getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            Method m = methods[i];
            Class[] params = m.getParameterTypes();
            // Methods with another name or number of parameters, bridge methods and static methods
            // are skipped.
            if (!m.getName().equals(name) || params.length != argClasses.length || m.isBridge()
                || Modifier.isStatic(m.getModifiers()))
                continue;
            boolean fits = true;
            for (int j = 0; j < params.length; j++)
                fits &= params[j].isAssignableFrom(argClasses[j])
                    || argClasses[j] == Undefined.class;
            if (!fits)
                continue;
            // Among fitting methods the more specific replaces the one kept so far; if neither is,
            // the earlier one stays.
            if (best == null || moreSpecific(m, best))
                best = m;
        }
        return best;
    }

    private static boolean moreSpecific(Method a, Method b)
    {
        Class[] pa = a.getParameterTypes();
        Class[] pb = b.getParameterTypes();
        // a is more specific when each of its parameter types is assignable to b's: for a String
        // argument, m(String) beats m(Object); with equal parameter lists, a wins only if its
        // return type is a subtype of b's.
        for (int i = 0; i < pa.length; i++)
            if (!pb[i].isAssignableFrom(pa[i]))
                return false;
        return !java.util.Arrays.equals(pa, pb) || b.getReturnType().isAssignableFrom(a.getReturnType());
    }

    private static Vector childrenOf(SyntaxNode node, Class c)
    {
        Vector result = new Vector();
        for (int i = 0; i < node.getChildCount(); i++)
            if (c.isInstance(node.getChild(i)))
                result.add(node.getChild(i));
        return result;
    }

    /**
     * The text of a node without the white space the parser may have put in its range: the text
     * of its only token for a leaf rule such as a name, literal or operator.
     */
    static String text(SyntaxNode node)
    {
        // A token node's text is its token's text, without surrounding white space.
        if (node instanceof TokenNode)
            return node.getFirstToken().getText();
        // A single-child chain is followed down to its leaf, so a name node gives its token's
        // text.
        if (node.getChildCount() == 1)
            return text(node.getChild(0));
        // A node with several children gives its whole text, trimmed.
        return node.getText().trim();
    }

    /**
     * The text of a string literal without its back quotes.
     */
    private static String unquote(String text)
    {
        // "`abc`" gives abc; text without both quotes is returned unchanged.
        if (text.length() >= 2 && text.startsWith("`") && text.endsWith("`"))
            return text.substring(1, text.length() - 1);
        return text;
    }

    private static int indexOf(String[] names, String name)
    {
        for (int i = 0; i < names.length; i++)
            if (names[i].equals(name))
                return i;
        return -1;
    }

    private static String join(String[] names, String separator)
    {
        // E.g. ["Core", "Class"] with "::" gives Core::Class; an empty array gives the empty
        // string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < names.length; i++)
            buffer.append(i == 0 ? "" : separator).append(names[i]);
        return buffer.toString();
    }
}
