/*
 * Parses the tokens of one or more character streams into a syntax tree of OCL constraints, by
 * recursive descent with ordered choice and backtracking. The constructor drains every stream into
 * one token array; parse() then walks that array with a shared cursor, starting at parseModels,
 * and either leaves a RootNode in root or throws OclParseException. Each grammar rule that has its
 * own node type builds a fresh detached node, lets helper methods add children to it, and attaches
 * it to its parent through completeNode only on success. Helper methods for sequences, choices,
 * options and repetitions build no node; on failure they restore the cursor and cut the parent's
 * child list back to its size on entry. Every token placed in the tree is consumed by matchToken,
 * which also records the furthest index reached and the type expected there for parse()'s error
 * message.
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
import com.welmero.checker.ContextNode;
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
import com.welmero.checker.NameNode;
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

import java.util.HashMap;
import java.util.Vector;

/**
 * This class is a parser for the OCL syntax.  It is a hand-written
 * backtracking recursive descent parser.
 *
 * All tokens of the given streams are read in the constructor;
 * <code>parse()</code> then builds the syntax tree, which is
 * available through <code>getRoot()</code>.  Every rule creates its
 * own node; every matched token becomes a leaf node of its rule.
 * This class does not do any semantic checking.
 **/
public class OclParser {
    /**
     * names for the OCL syntax elements; the index of a name is its token type
     **/
    private static final String[] TOKEN_NAMES = {
        "#",
        "(",
        ")",
        "*",
        "+",
        ",",
        "-",
        "->",
        ".",
        "..",
        "/",
        ":",
        "::",
        ";",
        "<",
        "<=",
        "<>",
        "=",
        ">",
        ">=",
        "@",
        "Bag",
        "Collection",
        "Sequence",
        "SequenceDiagram",
        "Set",
        "StateDiagram",
        "Tuple",
        "TupleType",
        "[",
        "]",
        "action",
        "and",
        "context",
        "def",
        "div",
        "else",
        "endif",
        "endmodel",
        "endpackage",
        "finally",
        "globally",
        "if",
        "implies",
        "in",
        "inv",
        "let",
        "mod",
        "model",
        "not",
        "or",
        "package",
        "possibly",
        "post",
        "pre",
        "send",
        "then",
        "to",
        "until",
        "when",
        "xor",
        "{",
        "|",
        "}",
        "NAME",
        "NUMBER",
        "STRING",
    };

    /**
     * Maps each name in TOKEN_NAMES to its index as an Integer; "context", for example, maps to
     * 33, the same number the context rule passes to matchToken. The rule methods pass such
     * indices as literal numbers, so inserting or reordering entries in TOKEN_NAMES shifts every
     * later index and requires updating those literals. The map is filled by the static block
     * below, and Java runs static initializers in textual order, so the *_TYPE fields must stay
     * below that block or their lookups would find nothing.
     */
    static HashMap TOKEN_INDEX = new HashMap();
    static {
        // load the token index table
        for (int i = 0; i < TOKEN_NAMES.length; i++) {
            // Each name in the array is distinct, so no put replaces an earlier entry; the loop
            // gives "#" index 0 and "STRING" index 66.
            TOKEN_INDEX.put(TOKEN_NAMES[i], new Integer(i));
        }
    }

    /**
     * Resolves to 66, the last index; matchToken accepts a token of kind 1 only when this type is
     * requested.
     */
    public static int STRING_TYPE = ((Integer)TOKEN_INDEX.get("STRING")).intValue();

    /**
     * Resolves to 65; matchToken accepts a token of kind 2 or 5 only when this type is requested.
     */
    public static int NUMBER_TYPE = ((Integer)TOKEN_INDEX.get("NUMBER")).intValue();
    /**
     * Special token types
     **/
    public static int NAME_TYPE = ((Integer)TOKEN_INDEX.get("NAME")).intValue();

    /**
     * All tokens of every stream, in stream order and then in read order, including the
     * Token.SYMBOL kind that matchToken steps over. Every attached node is given a reference to
     * this same array and addresses its tokens by index into it.
     */
    private Token[] tokens;
    /**
     * Index of the next token to examine. Every rule and helper saves it on entry and restores it
     * on failure, so a failed attempt leaves it where the next alternative expects to start.
     */
    private int position;
    /**
     * Highest index any match attempt has reached during the current parse; it is only ever
     * raised, never lowered, so errorToken points where parsing got furthest rather than where the
     * last alternative backed up to.
     */
    private int furthestPosition;
    /**
     * Tree built by the latest call to parse(); null before the first call.
     */
    private SyntaxNode root;
    /**
     * Token type requested by the latest attempt at furthestPosition. Every alternative tried at
     * that index overwrites it, so when several choices fail at one spot the error message names
     * only the last one recorded.
     */
    private int expectedType;

    /**
     * Construct a new OCL parser.
     * @param stream  the stream to parse
     * @exception LexException  failed to read the tokens of the stream
     **/
    public OclParser(CharStream stream) throws LexException {
        // Wraps the single stream in a one-element array, so both constructors read tokens the
        // same way.
        this(new CharStream[] { stream });
    }

    /**
     * Construct a new OCL parser.
     * @param streams the streams to parse
     * @exception LexException failed to read the tokens of at least one of the streams
     **/
    public OclParser(CharStream[] streams) throws LexException {
        // A growable Vector is used because the token count is known only after each stream has
        // returned null.
        Vector v = new Vector();
        for (int i = 0; i < streams.length; i++) {
            Token tok;
            // nextToken(false) is called until it returns null, which ends that stream; the next
            // stream's tokens follow directly, so nothing in the token array marks where one
            // stream stops and a declaration may run across the boundary. A LexException from any
            // stream propagates out of the constructor.
            while ((tok = streams[i].nextToken(false)) != null)
                v.add(tok);
        }
        // Copies the collected tokens into a fixed array so the parser can index them directly by
        // position.
        this.tokens = new Token[v.size()];
        for (int i = 0; i < v.size(); i++)
            this.tokens[i] = (Token)v.elementAt(i);
    }

    /**
     * Returns the tree of the most recent parse. After a failed parse this is still the new
     * RootNode: it has no children when no model parsed, and a ModelsNode child when the failure
     * was extra trailing text.
     */
    public SyntaxNode getRoot() {
        return root;
    }

    public void parse() throws OclParseException {
        // Resetting the cursor and error tracking lets parse() be called again on the same tokens,
        // each call building a fresh tree.
        position = 0;
        furthestPosition = 0;
        root = new RootNode();
        // The root never goes through completeNode, so it keeps this range, with endIndex below
        // startIndex, and no parent; the ModelsNode attached under it carries the span of the
        // parsed text.
        root.startIndex = 1;
        root.endIndex = 0;
        root.tokens = tokens;
        // parseModels succeeds on any prefix that forms at least one model declaration, because
        // its repetitions simply stop at the first token they cannot use; the loop below is what
        // rejects leftover tokens.
        if (parseModels(root)) {
            // only skipped tokens (kind 6) may follow the last model
            for (; position < tokens.length; position++) {
                // Throws on the first leftover token that is not of kind Token.SYMBOL; the token
                // reported comes from furthestPosition, not from this loop's index.
                if (tokens[position].getKind() != Token.SYMBOL)
                    throw new OclParseException(
                        "extra text after end of file",
                        errorToken());
            }
        } else {
            // Reached when not even one model declaration parses. Example: for "context Foo inv ;
            // x", inv is matched at index 2, then at index 3 the optional name and the required
            // ":" are both tried and fail, so the message reads expected ":" and the reported
            // token is the ";".
            throw new OclParseException(
                "syntax error: expected \"" + TOKEN_NAMES[expectedType] + "\"",
                errorToken());
        }
    }

    private Token errorToken() {
        // Returns null only when there are no tokens at all, and falls back to the last token when
        // the furthest point is the end of the array.
        if (tokens.length == 0)
            return null;
        else if (furthestPosition < tokens.length)
            return tokens[furthestPosition];
        else
            return tokens[tokens.length - 1];
    }

    /**
     * Consumes one token of the requested type into parent as a TokenNode and returns true, or
     * returns false. On false the cursor may already have moved past skipped tokens, so every
     * caller restores position itself.
     */
    private boolean matchToken(SyntaxNode parent, int type) {
        // first skip the tokens of kind 6
        for (;;) {
            // Running out of tokens, even after only skipped ones, fails the match before
            // furthestPosition or expectedType are touched.
            if (position >= tokens.length)
                return false;
            else if (tokens[position].getKind() != Token.SYMBOL)
                break;
            position += 1;
        }

        // The attempt is recorded before it is known to match, so failed attempts also push the
        // error point forward; the >= lets a later attempt at the same index replace the expected
        // type.
        if (position >= furthestPosition) {
            furthestPosition = position;
            expectedType = type;
        }

        // match the token
        int start = position;
        if (tokens[position].getKind() == Token.SYMBOL)
            position += 1;
        // The token's kind decides which requested types can match: kind 1 only STRING, kinds 2
        // and 5 only NUMBER, kind 4 only NAME, and kind 3 only the type equal to its keyword id.
        // Example: a kind 3 token whose keyword id is 45 matches only a request for 45, "inv".
        // Kind 0 has no break, so when NAME is not requested it falls through to the keyword id
        // test.
        switch (tokens[position].getKind()) {
        case 0:
            // accepted as a name when a name is expected, otherwise compared by keyword id
            if (type == NAME_TYPE)
                break;
        case 3:
            if (type != tokens[position].getKeywordId())
                return false;
            break;
        case 1:
            if (type != STRING_TYPE)
                return false;
            break;
        case 2:
        case 5:
            if (type != NUMBER_TYPE)
                return false;
            break;
        case 4:
            if (type != NAME_TYPE)
                return false;
            break;
        default:
            return false;
        }

        // we have a match, create a token node and tell the parent about it
        position += 1;
        // Moves the error point past a matched token, so when the input ends right after a valid
        // prefix, errorToken falls back to the last token.
        if (position > furthestPosition)
            furthestPosition = position;
        // The leaf's range starts at start, the matched token itself, so skipped tokens before it
        // are not part of the leaf even though the enclosing rule's range may begin at them.
        completeNode(new TokenNode(), parent, start);
        return true;
    }

    /**
     * Gives node the inclusive token range from sIndex to position - 1, links it under parent and
     * calls trimChildren. It must run after the node's children are complete, since endIndex is
     * read from the current position. Example: a NameNode entered at index 4 whose token matched
     * at 4 gets the range 4 to 4. It always returns true so a rule can return its result directly.
     */
    private boolean completeNode(SyntaxNode node, SyntaxNode parent, int sIndex) {
        node.tokens = tokens;
        node.startIndex = sIndex;
        node.endIndex = position - 1;
        node.parent = parent;
        parent.children.add(node);
        node.trimChildren();
        return true;
    }

    //<code>models: modelDecl+ .</code>
    private boolean parseModels(SyntaxNode parent) {
        // Rule methods with their own node all follow this shape: create the node detached, let
        // the body add children to it, and attach it through completeNode only on success, so a
        // failed attempt leaves nothing in the tree.
        SyntaxNode node = new ModelsNode();
        int startIndex = position;

        if (parseAnyPath( node ))
            return completeNode( node, parent, startIndex );

        // Restoring the cursor and clearing the children undoes the failed attempt; the node
        // itself is never attached and is dropped.
        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>package: "package" pathName contextDecls "endpackage" | contextDecl+ .</code>
    private boolean parseBracketedTypeArgs(SyntaxNode parent)
    {
        // Holds either the "package" keyword, a PathNameNode, a ContextDeclarationListNode and
        // "endpackage", or, in the other form, ContextDeclarationNodes directly with no list node
        // around them.
        SyntaxNode node = new PackageNode();
        int startIndex = position;

        if (parseBracketed( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>contextDecls: contextDecl* .</code>
    private boolean parseArgList(SyntaxNode parent)
    {
        // Always succeeds because parseRepeatArgs always returns true, so "package P endpackage"
        // yields an empty list node.
        SyntaxNode node = new ContextDeclarationListNode();
        int startIndex = position;

        if (parseRepeatArgs( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>contextDecl: context constraint+ .</code>
    private boolean parseAttributes(SyntaxNode parent)
    {
        // Children are a ContextNode followed by the parts of every constraint laid flat, since
        // constraints have no node type: for "context A inv: x" these are ContextNode,
        // StereotypeNode, ":" and ConstraintBodyNode.
        SyntaxNode node = new ContextDeclarationNode();
        int startIndex = position;

        if (
            parseInvariantClause( node )
            &&
            parseRepeatName( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>actionConstraint: "action" ":" "when" expr "to" expr ("," expr)* "send" message ("," message)* .</code>
    private boolean parseLetDefinition(SyntaxNode parent)
    {
        // Every expression here is a full expr parsed by parseTerm. Example: "action: when a to b,
        // c send m(1), n" gives one ExpressionNode after "when", two after "to" separated by ",",
        // and two ActionMessageNodes after "send".
        SyntaxNode node = new ActionConstraintNode();
        int startIndex = position;

        if (
            matchToken(node , 31 ) // "action"
            &&
            matchToken(node , 11 ) // ":"
            &&
            matchToken(node , 59 ) // "when"
            &&
            parseTerm( node )
            &&
            matchToken(node , 57 ) // "to"
            &&
            parseTerm( node )
            &&
            parseSeparatedNames( node )
            &&
            matchToken(node , 55 ) // "send"
            &&
            parseLetBody( node )
            &&
            parseRepeatedNamedLets( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>message: NAME ("(" actualParams? ")")? .</code>
    private boolean parseLetBody(SyntaxNode parent)
    {
        // A bare NAME is a complete message, since the parenthesized part is optional and may be
        // empty: m, m() and m(a, b) all parse.
        SyntaxNode node = new ActionMessageNode();
        int startIndex = position;

        if (
            parseName( node )
            &&
            parseOptionalPair( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>context: "context" (stateDiagramContext | sequenceDiagramContext | operationContext | classifierContext) .</code>
    private boolean parseInvariantClause(SyntaxNode parent)
    {
        // The four context forms are tried in a fixed order by parseAlternatives, which explains
        // why that order matters.
        SyntaxNode node = new ContextNode();
        int startIndex = position;

        if (
            matchToken(node , 33 ) // "context"
            &&
            parseAlternatives( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>classifierContext: (NAME ":")? NAME .</code>
    private boolean parseContextHead(SyntaxNode parent)
    {
        // For "s : Student" the children are NameNode s, ":" and NameNode Student; for plain
        // "Student" the optional part backs out and only one NameNode remains.
        SyntaxNode node = new ClassifierContextNode();
        int startIndex = position;

        if (
            parseOptionalName( node )
            &&
            parseName( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>operationContext: NAME "::" operationName "(" formalParams ")" (":" returnType)? .</code>
    private boolean parseContextDecl(SyntaxNode parent)
    {
        // Only a single NAME may come before "::" in this form. The parameter list may be empty,
        // as in "A::f()", and the ": returnType" part is optional; because the operation name may
        // be an operator token, "A::+(o : A) : A" also parses.
        SyntaxNode node = new OperationContextNode();
        int startIndex = position;

        if (
            parseName( node )
            &&
            matchToken(node , 12 ) // "::"
            &&
            parseQualifier( node )
            &&
            matchToken(node , 1 ) // "("
            &&
            parseFeature( node )
            &&
            matchToken(node , 2 ) // ")"
            &&
            parseOptionalNames( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>sequenceDiagramContext: "SequenceDiagram" ":" ("*" | pathName) .</code>
    private boolean parseDefinition(SyntaxNode parent)
    {
        // The target is "*" or a path; "*" is tried first, and since a path must begin with a NAME
        // the two never compete for the same token.
        SyntaxNode node = new SequenceDiagramContextNode();
        int startIndex = position;

        if (
            matchToken(node , 24 ) // "SequenceDiagram"
            &&
            matchToken(node , 11 ) // ":"
            &&
            parseSelectorHead( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>stateDiagramContext: "StateDiagram" ":" pathName .</code>
    private boolean parseInvDecl(SyntaxNode parent)
    {
        // Unlike the sequence diagram form, a path is required after the colon and "*" is not
        // accepted.
        SyntaxNode node = new StateDiagramContextNode();
        int startIndex = position;

        if (
            matchToken(node , 26 ) // "StateDiagram"
            &&
            matchToken(node , 11 ) // ":"
            &&
            parseAttrRef( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>stereotype: "pre" | "post" | "inv" .</code>
    private boolean parseStereoType(SyntaxNode parent)
    {
        // Holds one TokenNode for whichever of the three keywords matched.
        SyntaxNode node = new StereotypeNode();
        int startIndex = position;

        if (parseStepOperator( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>operationName: NAME | an operator or operator keyword .</code>
    private boolean parseQualifier(SyntaxNode parent)
    {
        // Holds one NameNode or one operator TokenNode. Each alternative is a single token, so the
        // order among them only affects which type the error message can name.
        SyntaxNode node = new OperationNameNode();
        int startIndex = position;

        if (parseOperatorToken( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>formalParams: (NAME ":" type ("," NAME ":" type)*)? .</code>
    private boolean parseFeature(SyntaxNode parent)
    {
        // Always succeeds, so "()" gives an empty list node; with parameters the children are
        // NameNode, ":" and TypeSpecifierNode for each parameter, with "," between them.
        SyntaxNode node = new FormalParameterListNode();
        int startIndex = position;

        if (parseMaybeNamed( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>constraintBody: (letExpr* "in")? expr .</code>
    private boolean parseTypeName(SyntaxNode parent)
    {
        // Let definitions count only when "in" follows them: in "let x = 1 in x > 0" the let part
        // is kept, but without "in" everything added for the lets is cut off and the body expr is
        // parsed from the same start.
        SyntaxNode node = new ConstraintBodyNode();
        int startIndex = position;

        if (
            parseOptionalSeq( node )
            &&
            parseTerm( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>returnType: type .</code>
    private boolean parseParamList(SyntaxNode parent)
    {
        // Wraps one TypeSpecifierNode, which parseExpression builds.
        SyntaxNode node = new ReturnTypeNode();
        int startIndex = position;

        if (parseExpression( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>letExpr: "let" NAME ("(" formalParams ")")? (":" type)? "=" expr .</code>
    private boolean parseGuard(SyntaxNode parent)
    {
        // Example: "let f(a : Integer) : Integer = a + 1" gives "let", NameNode f, "(",
        // FormalParameterListNode, ")", ":", TypeSpecifierNode, "=" and ExpressionNode, all as
        // direct children.
        SyntaxNode node = new LetExpressionNode();
        int startIndex = position;

        if (
            matchToken(node , 46 ) // "let"
            &&
            parseName( node )
            &&
            parseParenList( node )
            &&
            parseOptionalComma( node )
            &&
            matchToken(node , 17 ) // "="
            &&
            parseTerm( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>type: tupleType | collectionType | simpleType .</code>
    private boolean parseExpression(SyntaxNode parent)
    {
        // Wraps the first of tuple type, collection type and plain path that matches, tried in
        // that order.
        SyntaxNode node = new TypeSpecifierNode();
        int startIndex = position;

        if (parseStatementBlock( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>collectionType: collectionKind "(" type ")" .</code>
    private boolean parseLetExpr(SyntaxNode parent)
    {
        // Nests through the inner type: "Set(Sequence(Integer))" gives a CollectionTypeNode whose
        // TypeSpecifierNode holds another CollectionTypeNode.
        SyntaxNode node = new CollectionTypeNode();
        int startIndex = position;

        if (
            parseRelOp( node )
            &&
            matchToken(node , 1 ) // "("
            &&
            parseExpression( node )
            &&
            matchToken(node , 2 ) // ")"
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>tupleType: "TupleType" "(" NAME ":" type ("," NAME ":" type)* ")" .</code>
    private boolean parseIfExpr(SyntaxNode parent)
    {
        // At least one field is required; later fields come from parseMoreNames, so "TupleType(a :
        // Integer, b : String)" holds two groups of NameNode, ":" and TypeSpecifierNode with a ","
        // between them.
        SyntaxNode node = new TupleTypeNode();
        int startIndex = position;

        if (
            matchToken(node , 28 ) // "TupleType"
            &&
            matchToken(node , 1 ) // "("
            &&
            parseName( node )
            &&
            matchToken(node , 11 ) // ":"
            &&
            parseExpression( node )
            &&
            parseMoreNames( node )
            &&
            matchToken(node , 2 ) // ")"
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>expr: untilExpr .</code>
    private boolean parseTerm(SyntaxNode parent)
    {
        // Entry point for every full expression. Nesting runs until, logical, relational,
        // additive, multiplicative, unary, postfix, primary, so each level binds tighter than the
        // one above it, and even a lone literal becomes a chain with one node per level.
        SyntaxNode node = new ExpressionNode();
        int startIndex = position;

        if (parseLogicalOr( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>ifExpr: "if" expr "then" expr "else" expr "endif" .</code>
    private boolean parseTripleClause(SyntaxNode parent)
    {
        // All three parts and "endif" are required; there is no form without "else".
        SyntaxNode node = new IfExpressionNode();
        int startIndex = position;

        if (
            matchToken(node , 42 ) // "if"
            &&
            parseTerm( node )
            &&
            matchToken(node , 56 ) // "then"
            &&
            parseTerm( node )
            &&
            matchToken(node , 36 ) // "else"
            &&
            parseTerm( node )
            &&
            matchToken(node , 37 ) // "endif"
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>untilExpr: logicalExpr ("until" logicalExpr)* .</code>
    private boolean parseLogicalOr(SyntaxNode parent)
    {
        // Chains stay flat: "a until b until c" gives one node with three LogicalExpressionNodes
        // and two "until" tokens, not a nested tree.
        SyntaxNode node = new UntilExpressionNode();
        int startIndex = position;

        if (
            parseLogicalAnd( node )
            &&
            parseSegments( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>logicalExpr: relationalExpr (logicalOp relationalExpr)* .</code>
    private boolean parseLogicalAnd(SyntaxNode parent)
    {
        // All four logical operators share this one level and are kept flat in source order: "a
        // and b or c" gives RelationalExpressionNode a, LogicalOperatorNode and, b,
        // LogicalOperatorNode or, c, with no grouping between and and or.
        SyntaxNode node = new LogicalExpressionNode();
        int startIndex = position;

        if (
            parseEquality( node )
            &&
            parseSegmentTail( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>relationalExpr: additiveExpr (relationalOp additiveExpr)? .</code>
    private boolean parseEquality(SyntaxNode parent)
    {
        // At most one comparison is taken: in "a < b < c" this node covers "a < b" and the second
        // "<" is left to the enclosing rule.
        SyntaxNode node = new RelationalExpressionNode();
        int startIndex = position;

        if (
            parseRelational( node )
            &&
            parseDotRepeat( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>additiveExpr: multiplicativeExpr (addOp multiplicativeExpr)* .</code>
    private boolean parseRelational(SyntaxNode parent)
    {
        // Multiplication binds tighter because it is nested one level down: "1 + 2 * 3" gives
        // MultiplicativeExpressionNode 1, AddOperatorNode +, then MultiplicativeExpressionNode for
        // "2 * 3".
        SyntaxNode node = new AdditiveExpressionNode();
        int startIndex = position;

        if (
            parseAdditive( node )
            &&
            parseChainTail( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>multiplicativeExpr: unaryExpr (multiplyOp unaryExpr)* .</code>
    private boolean parseAdditive(SyntaxNode parent)
    {
        // Keeps a chain flat and left to right: "a * b div c" holds three UnaryExpressionNodes
        // with two MultiplyOperatorNodes between them.
        SyntaxNode node = new MultiplicativeExpressionNode();
        int startIndex = position;

        if (
            parseMultiplicative( node )
            &&
            parseAdditiveTail( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>unaryExpr: unaryOp+ postfixExpr | postfixExpr .</code>
    private boolean parseMultiplicative(SyntaxNode parent)
    {
        // With prefix operators the children are one UnaryOperatorNode per operator followed by
        // the PostfixExpressionNode, so "not not a" has two operator nodes; without any, only the
        // PostfixExpressionNode.
        SyntaxNode node = new UnaryExpressionNode();
        int startIndex = position;

        if (parseMultiplicativeTail( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>postfixExpr: primaryExpr (("." | "->") featureCall)* .</code>
    private boolean parseUnary(SyntaxNode parent)
    {
        // Example: "self.items->size()" gives a PrimaryExpressionNode for self, then ".",
        // FeatureCallNode items, "->" and FeatureCallNode size holding its empty parameter node.
        SyntaxNode node = new PostfixExpressionNode();
        int startIndex = position;

        if (
            parseCall( node )
            &&
            parseUnaryTail( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>primaryExpr: see parseCallRule .</code>
    private boolean parseCall(SyntaxNode parent)
    {
        // Wraps exactly one alternative chosen by parseCallRule; a parenthesized expr keeps its
        // "(" and ")" tokens as children around the ExpressionNode.
        SyntaxNode node = new PrimaryExpressionNode();
        int startIndex = position;

        if (parseCallRule( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>featureCallParams: "(" declarator? actualParams? ")" .</code>
    private boolean parseParenExpr(SyntaxNode parent)
    {
        // Both inner parts are optional, so "()" is valid. The declarator is tried first and backs
        // out unless a "|" follows: "->select(x | x > 0)" keeps x as a declarator, while
        // "->select(x)" falls back to x as an actual parameter.
        SyntaxNode node = new FeatureCallParametersNode();
        int startIndex = position;

        if (
            matchToken(node , 1 ) // "("
            &&
            parseParenOpt( node )
            &&
            parseOptParen( node )
            &&
            matchToken(node , 2 ) // ")"
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>literal: STRING | NUMBER | enumLiteral .</code>
    private boolean parseTerminalSeq(SyntaxNode parent)
    {
        // Holds one StringLiteralNode, NumberLiteralNode or EnumLiteralNode.
        SyntaxNode node = new LiteralNode();
        int startIndex = position;

        if (parseAccess( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>enumLiteral: pathName? "#" NAME .</code>
    private boolean parseNavigation(SyntaxNode parent)
    {
        // The path before "#" is optional, so both "Color#red" and "#red" parse; literals are
        // tried before feature calls, so "Color#red" does not end up as a call on Color.
        SyntaxNode node = new EnumLiteralNode();
        int startIndex = position;

        if (
            parseOptionalNav( node )
            &&
            matchToken(node , 0 ) // "#"
            &&
            parseName( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>simpleType: pathName .</code>
    private boolean parseCollectionOp(SyntaxNode parent)
    {
        // Holds one PathNameNode, such as for "Pkg::Type".
        SyntaxNode node = new SimpleTypeSpecifierNode();
        int startIndex = position;

        if (parseAttrRef( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>collectionLiteral: collectionKind "{" (collectionPart ("," collectionPart)*)? "}" .</code>
    private boolean parseIterator(SyntaxNode parent)
    {
        // Parts may be absent: "Set{}" holds only the kind, "{" and "}", while "Sequence{a..b, c}"
        // holds two CollectionLiteralPartNodes, the first with a range.
        SyntaxNode node = new CollectionLiteralNode();
        int startIndex = position;

        if (
            parseRelOp( node )
            &&
            matchToken(node , 61 ) // "{"
            &&
            parseIteratorBody( node )
            &&
            matchToken(node , 63 ) // "}"
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>collectionPart: expr (".." expr)? .</code>
    private boolean parseSelector(SyntaxNode parent)
    {
        // An expr, optionally followed by ".." and a second expr that ends the range.
        SyntaxNode node = new CollectionLiteralPartNode();
        int startIndex = position;

        if (
            parseTerm( node )
            &&
            parseSelectorTail( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>tupleLiteral: "Tuple" "{" NAME (":" type)? "=" expr ("," NAME (":" type)? "=" expr)* "}" .</code>
    private boolean parseOperationCall(SyntaxNode parent)
    {
        // At least one field is required and every field needs "=" and a value, while its type is
        // optional, as in "Tuple{a : Integer = 1, b = x}".
        SyntaxNode node = new TupleLiteralNode();
        int startIndex = position;

        if (
            matchToken(node , 27 ) // "Tuple"
            &&
            matchToken(node , 61 ) // "{"
            &&
            parseName( node )
            &&
            parseOpCallTail( node )
            &&
            matchToken(node , 17 ) // "="
            &&
            parseTerm( node )
            &&
            parseOpArgs( node )
            &&
            matchToken(node , 63 ) // "}"
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>featureCall: (pathName | operationName) timeExpr? qualifiers? featureCallParams? .</code>
    private boolean parsePrimary(SyntaxNode parent)
    {
        // Example: "roles@pre[1](a)" gives PathNameNode roles, TimeExpressionNode, QualifiersNode
        // and FeatureCallParametersNode. A path is tried before an operation name, so a leading
        // NAME always becomes a PathNameNode and the operation-name form is reached only for
        // operator tokens such as "=" or "and".
        SyntaxNode node = new FeatureCallNode();
        int startIndex = position;

        if (
            parseCollectionBody( node )
            &&
            parseTupleItems( node )
            &&
            parseSetItems( node )
            &&
            parseLiteralItems( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>temporalExpr: ("finally" | "globally") logicalExpr | "possibly" possiblyBody .</code>
    private boolean parseCollectionLiteral(SyntaxNode parent)
    {
        // The body is a logicalExpr, not a full expr, so "finally a and b until c" groups as
        // (finally a and b) until c: the temporal body takes "a and b", and the enclosing until
        // expression takes "until c".
        SyntaxNode node = new TemporalExpressionNode();
        int startIndex = position;

        if (parseQuoted( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>qualifiers: "[" actualParams "]" .</code>
    private boolean parseTupleLiteral(SyntaxNode parent)
    {
        // The brackets must hold at least one expr, so "[]" does not parse as qualifiers.
        SyntaxNode node = new QualifiersNode();
        int startIndex = position;

        if (
            matchToken(node , 29 ) // "["
            &&
            parseNameList( node )
            &&
            matchToken(node , 30 ) // "]"
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>declarator: NAME ("," NAME)* (":" type)? (";" NAME (":" type)? "=" expr)? "|" .</code>
    private boolean parseTupleBody(SyntaxNode parent)
    {
        // Example: "x, y : Integer; acc : Integer = 0 |" gives NameNodes x and y, the type, then
        // ";", the accumulator's name, type, "=" and value, and the closing "|". Without the "|"
        // the whole declarator backs out.
        SyntaxNode node = new DeclaratorNode();
        int startIndex = position;

        if (
            parseName( node )
            &&
            parseTupleMore( node )
            &&
            parseTupleMember( node )
            &&
            parseTupleDefault( node )
            &&
            matchToken(node , 62 ) // "|"
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>pathName: NAME ("::" NAME)* .</code>
    private boolean parseAttrRef(SyntaxNode parent)
    {
        // Segments stay flat: "A::B::C" gives NameNode, "::", NameNode, "::", NameNode.
        SyntaxNode node = new PathNameNode();
        int startIndex = position;

        if (
            parseName( node )
            &&
            parseDepthGroup( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>timeExpr: "@" "pre" .</code>
    private boolean parseSetExpr(SyntaxNode parent)
    {
        // Both tokens are required; an "@" not followed by "pre" fails here and is given back to
        // the caller.
        SyntaxNode node = new TimeExpressionNode();
        int startIndex = position;

        if (
            matchToken(node , 20 ) // "@"
            &&
            matchToken(node , 54 ) // "pre"
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>actualParams: expr ("," expr)* .</code>
    private boolean parseNameList(SyntaxNode parent)
    {
        // One or more comma-separated exprs, each its own ExpressionNode.
        SyntaxNode node = new ActualParameterListNode();
        int startIndex = position;

        if (
            parseTerm( node )
            &&
            parseCommaNames( node )
            )
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>logicalOp: "and" | "or" | "xor" | "implies" .</code>
    private boolean parseModifier(SyntaxNode parent)
    {
        // Holds one TokenNode for the operator matched; it is reached only from the repetition in
        // parseSegmentTail.
        SyntaxNode node = new LogicalOperatorNode();
        int startIndex = position;

        if (parseRelOps( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>collectionKind: "Set" | "Bag" | "Sequence" | "Collection" .</code>
    private boolean parseRelOp(SyntaxNode parent)
    {
        // Holds one TokenNode; collection types and collection literals both begin with this node.
        SyntaxNode node = new CollectionKindNode();
        int startIndex = position;

        if (parseCompare( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>relationalOp: ">=" | "<=" | "<>" | "=" | ">" | "<" .</code>
    private boolean parseAddOp(SyntaxNode parent)
    {
        // Holds one TokenNode; it is reached only from the single optional comparison of a
        // relational expression.
        SyntaxNode node = new RelationalOperatorNode();
        int startIndex = position;

        if (parseCmpOps( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>addOp: "+" | "-" .</code>
    private boolean parseMulOp(SyntaxNode parent)
    {
        // Used only between additive operands, so a "-" here is binary; a "-" at the start of an
        // operand, as in "a - -b", is taken by the unary level instead.
        SyntaxNode node = new AddOperatorNode();
        int startIndex = position;

        if (parseShift( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>multiplyOp: "*" | "/" | "div" | "mod" .</code>
    private boolean parseUnaryOp(SyntaxNode parent)
    {
        // Used only between multiplicative operands, from parseAdditiveTail.
        SyntaxNode node = new MultiplyOperatorNode();
        int startIndex = position;

        if (parseSumOps( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>unaryOp: "-" | "+" | "not" .</code>
    private boolean parseDotChain(SyntaxNode parent)
    {
        // One node is built per prefix operator; parseDotLike and parseDotTail call this
        // repeatedly for stacked operators.
        SyntaxNode node = new UnaryOperatorNode();
        int startIndex = position;

        if (parseProdOps( node ))
            return completeNode( node, parent, startIndex );

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>NAME: .</code>
    private boolean parseName(SyntaxNode parent) {
        // Requests NAME_TYPE, which matchToken grants to tokens of kind 4 and also kind 0, and
        // wraps the matched TokenNode.
        SyntaxNode node = new NameNode();
        int startIndex = position;

        if (matchToken(node, NAME_TYPE))
            return completeNode(node, parent, startIndex);

        position = startIndex;
        node.children.clear();
        return false ;
    }

    //<code>STRING: .</code>
    private boolean parseStringLit(SyntaxNode parent)
    {
        // Only a token of kind 1 satisfies the STRING request in matchToken.
        SyntaxNode node = new StringLiteralNode();
        int startIndex = position;

        if (matchToken( node , STRING_TYPE ))
            return completeNode( node, parent, startIndex );
        else
        {
            position = startIndex;
            node.children.clear();
            return false ;
        }
    }


    //<code>NUMBER: .</code>
    private boolean parseNumberLit(SyntaxNode parent)
    {
        // Tokens of kind 2 and of kind 5 both satisfy the NUMBER request in matchToken.
        SyntaxNode node = new NumberLiteralNode();
        int startIndex = position;

        if (matchToken( node , NUMBER_TYPE ))
            return completeNode( node, parent, startIndex );
        else
        {
            position = startIndex;
            node.children.clear();
            return false ;
        }
    }


    /**
     *   <code>  modelDecl modelDecl*  </code>
     **/
    private boolean parseAnyPath( SyntaxNode parent )
    {
        // Helper methods like this add children straight to parent and build no node of their own.
        // markIndex records the child count on entry so a failure can cut the list back to exactly
        // what was there, undoing only this attempt's additions.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseQualifiedChain( parent )
            &&
            parseRepeatPath( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);
        return false;
    }


    /**
     *   <code>  modelDecl*  </code>
     **/
    private boolean parseRepeatPath( SyntaxNode parent )
    {
        // Repetition is written as recursion: each level takes one item and calls itself for the
        // rest, and the level that finds no more items backs out and returns true. The call stack
        // thus grows by a few frames per item.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseQualifiedChain( parent )
            &&
            parseRepeatPath( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        // Returning true after backing out is what makes zero further items acceptable.
        return true;
    }


    /**
     *   <code>  "package" pathName contextDecls "endpackage" | contextDecl+  </code>
     **/
    private boolean parseBracketed( SyntaxNode parent )
    {
        // The keyword form is tried first. If "package" matches but "endpackage" is missing,
        // everything is undone and the contextDecl+ form is tried from the same start, where it
        // fails on the "package" token.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken( parent , 51 ) // "package"
            &&
            parseAttrRef( parent )
            &&
            parseArgList( parent )
            &&
            matchToken( parent , 39 ) // "endpackage"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseDeepChain( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  contextDecl*  </code>
     **/
    private boolean parseRepeatArgs( SyntaxNode parent )
    {
        // Zero or more declarations; the loop ends at the first token that cannot begin a
        // contextDecl, such as "endpackage".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseAttributes( parent )
            &&
            parseRepeatArgs( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  constraint constraint*  </code>
     **/
    private boolean parseRepeatName( SyntaxNode parent )
    {
        // One or more constraints are required, so a context with none fails the whole
        // contextDecl.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseNestedBlock( parent )
            &&
            parseRepeatNames( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  constraint*  </code>
     **/
    private boolean parseRepeatNames( SyntaxNode parent )
    {
        // Ends at the "context" of the next declaration, since no constraint form begins with that
        // keyword.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseNestedBlock( parent )
            &&
            parseRepeatNames( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  ("," expr)*  </code>
     **/
    private boolean parseSeparatedNames( SyntaxNode parent )
    {
        // Expressions after "to"; a trailing "," with no expr after it is given back, and the
        // action then fails on it where "send" is required.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 5) // ","
            &&
            parseTerm( parent )
            &&
            parseSeparatedNames( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  ("," message)*  </code>
     **/
    private boolean parseRepeatedNamedLets( SyntaxNode parent )
    {
        // Messages after the first one following "send"; a trailing "," is given back.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 5) // ","
            &&
            parseLetBody( parent )
            &&
            parseRepeatedNamedLets( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  ("(" actualParams? ")")?  </code>
     **/
    private boolean parseOptionalPair( SyntaxNode parent )
    {
        // If "(" is present but ")" is not, the "(" is given back as well and the message ends at
        // its NAME.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 1) // "("
            &&
            parseFollow( parent )
            &&
            matchToken(parent, 2) // ")"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  stateDiagramContext | sequenceDiagramContext | operationContext | classifierContext  </code>
     **/
    private boolean parseAlternatives( SyntaxNode parent )
    {
        // The first form that succeeds wins and is never revisited, so longer forms come first. If
        // the classifier form were tried before the operation form, "A::f()" would match just A,
        // and the following "::" would then fail the constraint list with no way back into this
        // choice.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseInvDecl( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseDefinition( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseContextDecl( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseContextHead( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  (NAME ":")?  </code>
     **/
    private boolean parseOptionalName( SyntaxNode parent )
    {
        // For "context Student" the NAME matches but ":" does not, so Student is given back here
        // and then parsed again as the required NAME.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseName( parent )
            &&
            matchToken(parent, 11) // ":"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (":" returnType)?  </code>
     **/
    private boolean parseOptionalNames( SyntaxNode parent )
    {
        // A ":" with no type after it is given back, leaving the operation context to end at ")".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 11) // ":"
            &&
            parseParamList( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  "*" | pathName  </code>
     **/
    private boolean parseSelectorHead( SyntaxNode parent )
    {
        // Single-token "*" first; otherwise a full path.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 3) // "*"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseAttrRef( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  "pre" | "post" | "inv"  </code>
     **/
    private boolean parseStepOperator( SyntaxNode parent )
    {
        // Each keyword is one token; when all fail, the last type recorded for the error message
        // is "inv".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 54) // "pre"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 53) // "post"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 45) // "inv"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  NAME | "=" | "+" | "-" | "<=" | ">=" | "<>" | "<" | ">" | "/" | "*"
     *           | "implies" | "not" | "or" | "xor" | "and"  </code>
     **/
    private boolean parseOperatorToken( SyntaxNode parent )
    {
        // NAME is tried first, then each operator as a single token; the node built around this is
        // an OperationNameNode in both operation contexts and feature calls.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseName( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 17) // "="
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 4) // "+"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 6) // "-"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 15) // "<="
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 19) // ">="
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 16) // "<>"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 14) // "<"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 18) // ">"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 10) // "/"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 3) // "*"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 43) // "implies"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 49) // "not"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 50) // "or"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 60) // "xor"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 32) // "and"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  (NAME ":" type ("," NAME ":" type)*)?  </code>
     **/
    private boolean parseMaybeNamed( SyntaxNode parent )
    {
        // If the first parameter is incomplete, as in "a :" with no type, the whole list backs out
        // to empty, and the caller then fails where it requires ")".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseName( parent )
            &&
            matchToken(parent, 11) // ":"
            &&
            parseExpression( parent )
            &&
            parseAlias( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (letExpr* "in")?  </code>
     **/
    private boolean parseOptionalSeq( SyntaxNode parent )
    {
        // Zero lets followed by "in" also satisfy this part, so a body that begins with a bare
        // "in" takes it as this prefix.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseRepeatedKeywords( parent )
            &&
            matchToken(parent, 44) // "in"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  ("(" formalParams ")")?  </code>
     **/
    private boolean parseParenList( SyntaxNode parent )
    {
        // Parameter list of a let function; "let f() = 1" keeps the empty parentheses and an empty
        // FormalParameterListNode.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 1) // "("
            &&
            parseFeature( parent )
            &&
            matchToken(parent, 2) // ")"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (":" type)?  </code>
     **/
    private boolean parseOptionalComma( SyntaxNode parent )
    {
        // Optional type of the let variable or function result, placed before "=".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 11) // ":"
            &&
            parseExpression( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  tupleType | collectionType | simpleType  </code>
     **/
    private boolean parseStatementBlock( SyntaxNode parent )
    {
        // Tuple type and collection type each start with a keyword token, and the plain path is
        // tried last.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseIfExpr( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseLetExpr( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseCollectionOp( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  ("," NAME ":" type)*  </code>
     **/
    private boolean parseMoreNames( SyntaxNode parent )
    {
        // Each further field needs its name, ":" and type; an incomplete one is given back and the
        // tuple type then fails at its ")".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 5) // ","
            &&
            parseName( parent )
            &&
            matchToken(parent, 11) // ":"
            &&
            parseExpression( parent )
            &&
            parseMoreNames( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  ("until" logicalExpr)*  </code>
     **/
    private boolean parseSegments( SyntaxNode parent )
    {
        // Each "until" must be followed by a logicalExpr, otherwise the "until" is given back to
        // the caller.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 58) // "until"
            &&
            parseLogicalAnd( parent )
            &&
            parseSegments( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (logicalOp relationalExpr)*  </code>
     **/
    private boolean parseSegmentTail( SyntaxNode parent )
    {
        // Each operator must be followed by a relational expression; "a and" leaves "and"
        // unconsumed.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseModifier( parent )
            &&
            parseEquality( parent )
            &&
            parseSegmentTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (relationalOp additiveExpr)?  </code>
     **/
    private boolean parseDotRepeat( SyntaxNode parent )
    {
        // Optional once, not repeated; this is what limits a relational expression to a single
        // comparison.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseAddOp( parent )
            &&
            parseRelational( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (addOp multiplicativeExpr)*  </code>
     **/
    private boolean parseChainTail( SyntaxNode parent )
    {
        // Left-to-right repetition of "+" or "-" and a multiplicative operand, all as siblings in
        // one additive node.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseMulOp( parent )
            &&
            parseAdditive( parent )
            &&
            parseChainTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (multiplyOp unaryExpr)*  </code>
     **/
    private boolean parseAdditiveTail( SyntaxNode parent )
    {
        // Left-to-right repetition of a multiply operator and a unary operand, all as siblings in
        // one multiplicative node.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseUnaryOp( parent )
            &&
            parseMultiplicative( parent )
            &&
            parseAdditiveTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  unaryOp+ postfixExpr | postfixExpr  </code>
     **/
    private boolean parseMultiplicativeTail( SyntaxNode parent )
    {
        // The operator form is tried first; when the first token is not a unary operator it fails
        // at once and the plain postfix form is tried from the same start, so "not a" keeps its
        // operator and "a" does not.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseDotLike( parent )
            &&
            parseUnary( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseUnary( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  (("." | "->") featureCall)*  </code>
     **/
    private boolean parseUnaryTail( SyntaxNode parent )
    {
        // A "." or "->" must be followed by a feature call; otherwise it is given back and the
        // postfix expression ends before it.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseDotOp( parent )
            &&
            parsePrimary( parent )
            &&
            parseUnaryTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  collectionType | tupleType | temporalExpr | ifExpr | collectionLiteral
     *           | tupleLiteral | literal | featureCall | "(" expr ")"  </code>
     **/
    private boolean parseCallRule( SyntaxNode parent )
    {
        // First success wins. Collection type and collection literal both start with a collection
        // kind and differ only in "(" versus "{"; enum literals come before feature calls because
        // a feature call would take Color from "Color#red" and leave "#" unmatched. Nothing is
        // memoized, so for "Set{1}" the kind is parsed by the collection type attempt and again by
        // the collection literal.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseLetExpr( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseIfExpr( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseCollectionLiteral( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseTripleClause( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseIterator( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseOperationCall( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseTerminalSeq( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parsePrimary( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 1) // "("
            &&
            parseTerm( parent )
            &&
            matchToken(parent, 2) // ")"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  declarator?  </code>
     **/
    private boolean parseParenOpt( SyntaxNode parent )
    {
        // If the declarator fails, whatever it added is cut off here before actual parameters are
        // tried on the same tokens.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseTupleBody( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  actualParams?  </code>
     **/
    private boolean parseOptParen( SyntaxNode parent )
    {
        // Lets an empty parameter list through, as in "->size()".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseNameList( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  STRING | NUMBER | enumLiteral  </code>
     **/
    private boolean parseAccess( SyntaxNode parent )
    {
        // STRING and NUMBER are single tokens tried first; only when both fail is the enum form
        // with its optional path tried.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseStringLit( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseNumberLit( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseNavigation( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  pathName?  </code>
     **/
    private boolean parseOptionalNav( SyntaxNode parent )
    {
        // For "#red" no path is present, so this returns true with nothing added.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseAttrRef( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (collectionPart ("," collectionPart)*)?  </code>
     **/
    private boolean parseIteratorBody( SyntaxNode parent )
    {
        // Empty braces are accepted: with no first part this returns true with nothing added.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseSelector( parent )
            &&
            parseCollectionTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (".." expr)?  </code>
     **/
    private boolean parseSelectorTail( SyntaxNode parent )
    {
        // A ".." not followed by an expr is given back, so the part is then just its first expr.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 9) // ".."
            &&
            parseTerm( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (":" type)?  </code>
     **/
    private boolean parseOpCallTail( SyntaxNode parent )
    {
        // Optional type of the first tuple literal field, placed before its "=".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 11) // ":"
            &&
            parseExpression( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  ("," NAME (":" type)? "=" expr)*  </code>
     **/
    private boolean parseOpArgs( SyntaxNode parent )
    {
        // Each further field needs a name and "= expr" and may carry a type; an incomplete field
        // is given back and the literal then fails at "}".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 5) // ","
            &&
            parseName( parent )
            &&
            parseDefaultSequence( parent )
            &&
            matchToken(parent, 17) // "="
            &&
            parseTerm( parent )
            &&
            parseOpArgs( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  pathName | operationName  </code>
     **/
    private boolean parseCollectionBody( SyntaxNode parent )
    {
        // Path first, operation name second; see the feature call rule for what this order means
        // for NAME tokens.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseAttrRef( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseQualifier( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  timeExpr?  </code>
     **/
    private boolean parseTupleItems( SyntaxNode parent )
    {
        // Optional "@pre" directly after the feature name.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseSetExpr( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  qualifiers?  </code>
     **/
    private boolean parseSetItems( SyntaxNode parent )
    {
        // Optional bracketed qualifiers after the time expression.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseTupleLiteral( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  featureCallParams?  </code>
     **/
    private boolean parseLiteralItems( SyntaxNode parent )
    {
        // A "(" without a matching complete parameter list is given back, leaving the call without
        // parameters.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseParenExpr( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  ("finally" | "globally") logicalExpr | "possibly" possiblyBody  </code>
     **/
    private boolean parseQuoted( SyntaxNode parent )
    {
        // If "finally" or "globally" matches but no logicalExpr follows, the possibly form is
        // tried next and fails on that same first token.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseRelKeyword( parent )
            &&
            parseLogicalAnd( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 52) // "possibly"
            &&
            parseQualifiedRef( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  ("," NAME)*  </code>
     **/
    private boolean parseTupleMore( SyntaxNode parent )
    {
        // Further declarator names; "x, y |" gives NameNodes x and y with the "," between them.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 5) // ","
            &&
            parseName( parent )
            &&
            parseTupleMore( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (":" type)?  </code>
     **/
    private boolean parseTupleMember( SyntaxNode parent )
    {
        // Optional shared type for the declarator names, before any ";" part.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 11) // ":"
            &&
            parseExpression( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (";" NAME (":" type)? "=" expr)?  </code>
     **/
    private boolean parseTupleDefault( SyntaxNode parent )
    {
        // The ";" part declares one more name with a required initial value; if the "=" or its
        // expr is missing, the whole part is given back and the declarator fails at "|".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 13) // ";"
            &&
            parseName( parent )
            &&
            parseTypedValue( parent )
            &&
            matchToken(parent, 17) // "="
            &&
            parseTerm( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  ("::" NAME)*  </code>
     **/
    private boolean parseDepthGroup( SyntaxNode parent )
    {
        // A "::" not followed by a NAME is given back, so for "A::" the path is just A.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 12) // "::"
            &&
            parseName( parent )
            &&
            parseDepthGroup( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  ("," expr)*  </code>
     **/
    private boolean parseCommaNames( SyntaxNode parent )
    {
        // Further actual parameters; a trailing "," is given back.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 5) // ","
            &&
            parseTerm( parent )
            &&
            parseCommaNames( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  "and" | "or" | "xor" | "implies"  </code>
     **/
    private boolean parseRelOps( SyntaxNode parent )
    {
        // Each operator is one token; when all fail, the last type recorded for the error message
        // is "implies".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 32) // "and"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 50) // "or"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 60) // "xor"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 43) // "implies"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  "Set" | "Bag" | "Sequence" | "Collection"  </code>
     **/
    private boolean parseCompare( SyntaxNode parent )
    {
        // Four keyword alternatives, each a single token.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 25) // "Set"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 21) // "Bag"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 23) // "Sequence"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 22) // "Collection"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  ">=" | "<=" | "<>" | "=" | ">" | "<"  </code>
     **/
    private boolean parseCmpOps( SyntaxNode parent )
    {
        // Six comparison alternatives, each a single token.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 19) // ">="
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 15) // "<="
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 16) // "<>"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 17) // "="
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 18) // ">"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 14) // "<"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  "+" | "-"  </code>
     **/
    private boolean parseShift( SyntaxNode parent )
    {
        // Plus first, then minus; each is a single token.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 4) // "+"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 6) // "-"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  "*" | "/" | "div" | "mod"  </code>
     **/
    private boolean parseSumOps( SyntaxNode parent )
    {
        // Four alternatives, each a single token.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 3) // "*"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 10) // "/"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 35) // "div"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 47) // "mod"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  "-" | "+" | "not"  </code>
     **/
    private boolean parseProdOps( SyntaxNode parent )
    {
        // Three alternatives, each a single token; the same "-" and "+" tokens also serve as
        // binary operators at the additive level.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 6) // "-"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 4) // "+"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 49) // "not"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  modelDecl: "model" pathName package+ "endmodel" | package+  </code>
     **/
    private boolean parseQualifiedChain( SyntaxNode parent )
    {
        // The model's parts are added straight to the ModelsNode, since model declarations have no
        // node type: "model M package P endpackage endmodel" puts "model", PathNameNode M, a
        // PackageNode and "endmodel" side by side, and a following model's parts continue in the
        // same child list.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 48) // "model"
            &&
            parseAttrRef( parent )
            &&
            parseArrayBracket( parent )
            &&
            matchToken(parent, 38) // "endmodel"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        // Without "model", one or more packages form the declaration; because the bare package
        // form already takes every consecutive contextDecl, a file of plain contexts becomes a
        // single PackageNode.
        if (
            parseArrayRef( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  contextDecl contextDecl*  </code>
     **/
    private boolean parseDeepChain( SyntaxNode parent )
    {
        // One or more context declarations for the bare package form.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseAttributes( parent )
            &&
            parseDeepTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  contextDecl*  </code>
     **/
    private boolean parseDeepTail( SyntaxNode parent )
    {
        // Greedy, so all consecutive context declarations go into the current bare package and the
        // next package only starts at a "package" keyword.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseAttributes( parent )
            &&
            parseDeepTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  constraint: "def" NAME? ":" letExpr* | stereotypedConstraint  </code>
     **/
    private boolean parseNestedBlock( SyntaxNode parent )
    {
        // The def form allows the name to be left out and zero let definitions, so "def:" alone is
        // a complete constraint.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 34) // "def"
            &&
            parseSeqName( parent )
            &&
            matchToken(parent, 11) // ":"
            &&
            parseSeqTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        // Otherwise a stereotyped constraint or an action constraint.
        if (
            parseNameCall( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  actualParams?  </code>
     **/
    private boolean parseFollow( SyntaxNode parent )
    {
        // Lets a message have empty parentheses, as in "m()".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseNameList( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  ("," NAME ":" type)*  </code>
     **/
    private boolean parseAlias( SyntaxNode parent )
    {
        // Further formal parameters; a "," followed by an incomplete parameter is given back, and
        // the caller then fails at ")".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 5) // ","
            &&
            parseName( parent )
            &&
            matchToken(parent, 11) // ":"
            &&
            parseExpression( parent )
            &&
            parseAlias( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  letExpr*  </code>
     **/
    private boolean parseRepeatedKeywords( SyntaxNode parent )
    {
        // Takes lets greedily with no separator, so in "let a = 1 let b = 2 in a + b" both are
        // kept before the "in".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseGuard( parent )
            &&
            parseRepeatedKeywords( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  unaryOp unaryOp*  </code>
     **/
    private boolean parseDotLike( SyntaxNode parent )
    {
        // At least one prefix operator is required; parseMultiplicativeTail relies on this to fall
        // back to the plain postfix form.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseDotChain( parent )
            &&
            parseDotTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  unaryOp*  </code>
     **/
    private boolean parseDotTail( SyntaxNode parent )
    {
        // Stacked prefix operators after the first one, each its own UnaryOperatorNode.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseDotChain( parent )
            &&
            parseDotTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  "." | "->"  </code>
     **/
    private boolean parseDotOp( SyntaxNode parent )
    {
        // Either "." or "->"; both are single tokens.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 8) // "."
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 7) // "->"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  ("," collectionPart)*  </code>
     **/
    private boolean parseCollectionTail( SyntaxNode parent )
    {
        // A trailing comma as in "Set{1,}" is given back here, and the literal then fails at "}".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 5) // ","
            &&
            parseSelector( parent )
            &&
            parseCollectionTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  (":" type)?  </code>
     **/
    private boolean parseDefaultSequence( SyntaxNode parent )
    {
        // Optional type of a later tuple literal field, placed before its "=".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 11) // ":"
            &&
            parseExpression( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  "finally" | "globally"  </code>
     **/
    private boolean parseRelKeyword( SyntaxNode parent )
    {
        // Opening keyword of the first temporal form.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 40) // "finally"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 41) // "globally"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  possiblyBody: ("finally" | "globally") logicalExpr | logicalExpr "until" logicalExpr  </code>
     **/
    private boolean parseQualifiedRef( SyntaxNode parent )
    {
        // The keyword form is tried first; otherwise an until pair is required, so "possibly a"
        // alone fails, while "possibly a until b" puts both LogicalExpressionNodes and the "until"
        // inside the temporal node rather than in an until expression.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseAt( parent )
            &&
            parseLogicalAnd( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            parseLogicalAnd( parent )
            &&
            matchToken(parent, 58) // "until"
            &&
            parseLogicalAnd( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  (":" type)?  </code>
     **/
    private boolean parseTypedValue( SyntaxNode parent )
    {
        // Optional type of the declarator's ";" name.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 11) // ":"
            &&
            parseExpression( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  package package*  </code>
     **/
    private boolean parseArrayBracket( SyntaxNode parent )
    {
        // Packages inside a model; the loop ends at "endmodel", since no package form begins with
        // it.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseBracketedTypeArgs( parent )
            &&
            parseArrayTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  package*  </code>
     **/
    private boolean parseArrayTail( SyntaxNode parent )
    {
        // Further packages inside a model, each its own PackageNode.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseBracketedTypeArgs( parent )
            &&
            parseArrayTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  package package*  </code>
     **/
    private boolean parseArrayRef( SyntaxNode parent )
    {
        // Same one-or-more shape outside a model; a bare package and a keyword package may follow
        // each other, as in "context A inv: x package P endpackage", each in its own PackageNode.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseBracketedTypeArgs( parent )
            &&
            parseArrayRefTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  package*  </code>
     **/
    private boolean parseArrayRefTail( SyntaxNode parent )
    {
        // Further packages outside a model; ends at "model" or at any other token no package form
        // accepts.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseBracketedTypeArgs( parent )
            &&
            parseArrayRefTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  NAME?  </code>
     **/
    private boolean parseSeqName( SyntaxNode parent )
    {
        // Optional name after "def".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseName( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  letExpr*  </code>
     **/
    private boolean parseSeqTail( SyntaxNode parent )
    {
        // Let definitions after "def :"; the loop ends at the first token that cannot begin a let,
        // such as the next stereotype.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseGuard( parent )
            &&
            parseSeqTail( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


    /**
     *   <code>  stereotype NAME? ":" constraintBody | actionConstraint  </code>
     **/
    private boolean parseNameCall( SyntaxNode parent )
    {
        // Example: "pre ok: x > 0" gives StereotypeNode, NameNode ok, ":" and ConstraintBodyNode,
        // all added straight to the enclosing ContextDeclarationNode.
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseStereoType( parent )
            &&
            parseOptionalStereo( parent )
            &&
            matchToken(parent, 11) // ":"
            &&
            parseTypeName( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        // Unlike the stereotyped form, an action constraint gets its own ActionConstraintNode.
        if (
            parseLetDefinition( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  "finally" | "globally"  </code>
     **/
    private boolean parseAt( SyntaxNode parent )
    {
        // Same two keywords as parseRelKeyword, here directly after "possibly", as in "possibly
        // finally a".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            matchToken(parent, 40) // "finally"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        if (
            matchToken(parent, 41) // "globally"
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return false;
    }


    /**
     *   <code>  NAME?  </code>
     **/
    private boolean parseOptionalStereo( SyntaxNode parent )
    {
        // The name is optional but ":" is required after it, so "inv: x" skips the name and "inv
        // ok: x" keeps it, while "inv ok x" fails at the missing ":".
        int startIndex = position;
        int markIndex = parent.children.size();

        if (
            parseName( parent )
            )
            return true;

        position = startIndex;
        parent.children.truncate(markIndex);

        return true;
    }


}
