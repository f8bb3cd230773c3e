package com.welmero.checker;

import com.welmero.checker.eval.OclExpression;

import java.util.Iterator;
import java.util.Vector;

/**
* The abstract syntax node represents the nodes in the abstract syntax tree.
*/
public abstract class SyntaxNode
{
    /**
     * an array of tokens which where matched (terminals and nonterminals)
     * for this particular node
     */
    public Token[] tokens;

    /**
    * the index of the first token in the tokens array
    */
    public int startIndex;

    /**
    * the index of the last token in the tokens array
    */
    public int endIndex;

    /**
    * the child nodes
    */
    public ArrayProxy children;

    /**
    * the parent node
    */
    public SyntaxNode parent;

    /**
    * used by the static checker to store the encountered
    * ocl type with this particular node
    */
    public OclType type;

    /**
     * The label of this node
     */
    public java.lang.String label;

    /**
     * The vector of annotations of this node
     */
    public Vector annotations;

    /**
     * The value associated to this node
     */
    public Object value;

    /**
     * The Qualifiers that this node has, if any
     */
    public Vector qualifiers;

    /**
     * The arguments that this node has, if any
     */
    public Vector arguments;

    public boolean checked = false;

    public OclExpression expression;

    /**
     * Growable list of child nodes that starts with 16 slots; size() reports the logical count,
     * not the array length.
     */
    public static class ArrayProxy
    {
        private SyntaxNode[] elements = new SyntaxNode[16];

        private int count = 0;

        private int capacity = 16;

        public void add(SyntaxNode element)
        {
            // When the array is full the capacity doubles, so the 17th add grows 16 slots to 32
            // and copies the first 16 across.
            if (count == capacity)
            {
                SyntaxNode[] tmp = elements;
                capacity = Math.max(capacity * 2, 1); // double the capacity
                elements = new SyntaxNode[capacity];
                for (int i = 0; i < count; i++)
                {
                    elements[i] = tmp[i];
                }
            }
            elements[count++] = element;
        }
        /**
         * Only moves the logical end; array slots past it keep their references.
         */
        public void truncate(int count) {
            this.count = count;
        }
        /**
         * Keeps the array and its references; only the logical size goes back to zero.
         */
        public void clear() { count = 0; }
        /**
         * Replaces the array with one of exactly count slots, dropping references held past the
         * logical end.
         */
        public void trimToSize()
        {
            SyntaxNode[] tmp = elements;
            elements = new SyntaxNode[count];
            for (int i = 0; i < count; i++)
            {
                elements[i] = tmp[i];
            }
            capacity = count;
        }
        public int size()
        {
            return count;
        }
        public Object get(int i)
        {
            return elements[i];
        }
        public Iterator iterator()
        {
            // The iterator keeps the array and count as they are now, so a later add that grows
            // the array is not seen by it.
            return new MyIterator(elements, count);
        }

        private class MyIterator implements Iterator
        {
            private SyntaxNode[] elements;
            private int index = 0;
            private int count;

            public MyIterator(SyntaxNode[] elements, int count)
            {
                this.count = count;
                this.elements = elements;
            }

            public boolean hasNext() { return index < count; }
            public Object next() { return elements[index++]; }
            public void remove() { }
        }
    }

    /**
     * default constructor
     */
    public SyntaxNode()
    {
        // Every node gets its own empty child list here, so visitChildren and getChildCount work
        // on leaf nodes.
        children = new ArrayProxy();
    }

    public void trimChildren()
    {
        children.trimToSize();
    }

    /**
     * Rebuilds the source text from tokens startIndex through endIndex inclusive. A space is added
     * only between two tokens that both end in a letter or digit, so "self" "." "x" gives "self.x"
     * and "not" "x" gives "not x". Every token's text must be non-empty, since its last character
     * is read.
     */
    public String getText()
    {
        StringBuffer result = new
            StringBuffer();
        // Starting with a blank means the first token never gets a leading space.
        String text1 = " ";
        String text2 = " ";
        for (int i = startIndex; i <= endIndex; ++i)
        {
            String current = tokens[i].getText();
            // separate two tokens that both end in a letter or digit
            if (Character.isLetterOrDigit(current.charAt(current.length() - 1))
                && Character.isLetterOrDigit(text1.charAt(text1.length() - 1)))
                result.append(" ");
            result.append(tokens[i].getText());
            text1 = current;
        }
        return result.toString();
    }

    public abstract void accept(NodeVisitor visitor)
        throws LocatedCheckException;

    /**
     * visits a nodes children
     * @param visitor visitor for this tree
     */
    public void visitChildren(NodeVisitor visitor) throws LocatedCheckException
    {
        // Children are visited in insertion order.
        Iterator iter = children.iterator();
        while (iter.hasNext())
        {
            SyntaxNode lChild
                = (SyntaxNode) iter.next();
            lChild.accept(visitor);
        }

    }

    /**
     * returns the number of tokens used by this syntax node
     * @return the number of tokens used by this syntax node
     */
    public int tokenCount()
    {
        // Both indices are inclusive, so startIndex 3 and endIndex 5 give 3 tokens.
        return endIndex - startIndex + 1;
    }

    /**
     * gets the first token consumed by a node.
     * @return the first token consumed by a node.
     **/
    public Token getFirstToken()
    {
        return tokens[startIndex];
    }

    /**
     * gets the last token consumed by a node.
     * @return the last token consumed by a node.
     **/
    public Token getLastToken()
    {
        return tokens[endIndex];
    }

    /**
     * Gets the first child of the node
     * @return the first child
     */
    public SyntaxNode getFirstChild()
    {
        return (SyntaxNode) children.get(0);
    }

    /**
     * Gets any child node by index.
     * @return the child node indicated by index
     */
    public SyntaxNode getChild(int index)
    {
        // An out-of-range index returns null rather than throwing.
        if (index < 0 || index >= this.children.size())
            return null;
        return (SyntaxNode) children.get(index);
    }

    /**
     * Gets the number of children.
     * @return the number of children.
     */
    public int getChildCount()
    {
        return children.size();
    }

    /**
     * Gets the line of this syntax node
     * @return the line
     */
    public int getLine()
    {
        return tokens[startIndex].getLine();
    }

    /**
     * Gets the column of this syntax node
     * @return the column
     */
    public int getColumn()
    {
        return tokens[startIndex].getColumn();
    }

    /**
     * Gets the snipped of this syntax node
     * @return the snipped
     */
    public String getSnippet()
    {
        return tokens[startIndex].getSnippet();
    }

    /**
     * Gets the parent Node of this node
     * @return the parent node
     */
    public SyntaxNode getParent()
    {
        return parent;
    }

    /**
     * Compares by identity, not equals; returns -1 when the node is not a child of this one.
     */
    public int indexOfChild(SyntaxNode node)
    {
        for (int i = 0; i < children.size(); ++i)
            if (node == children.get(i))
                return i;
        return -1;
    }

    public java.lang.String toString()
    {
        return getText();
    }
}
