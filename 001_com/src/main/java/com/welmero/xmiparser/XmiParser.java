/*
 * Reads an XMI document through a SAX XMLReader and sends each element to a TagProcessor chosen by
 * tag name, falling back to a default processor. Callers set an input, register processors and
 * then call parse. Parse creates a fresh XmiContext, which the processors fill in as the document
 * streams past. After the document ends, the resolvers in the listener list are run in repeated
 * passes until none make progress. Parse failures are not thrown: SAX errors and IO failures go to
 * the context's error list, and SAX warnings go to its warning list.
 */
package com.welmero.xmiparser;

import com.welmero.umlapi.modelManagement.Model;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class XmiParser implements XmiReader{
    /**
     * Replaced by a new instance at the start of every parse, so results from a previous run are
     * discarded, and references obtained earlier keep pointing at the old context.
     */
    private XmiContext context = new XmiContext();

    private LinkedList listeners = new LinkedList();
    private HashMap tagProcessors= new HashMap();
    private InputSource inputSource;
    private TagProcessor defaultProcessor;
    /**
     * The setters keep parserClassName and xmlReader mutually exclusive; parse builds a reader
     * from the class name whenever that name is non-null.
     */
    private String parserClassName = "org.apache.xerces.parsers.SAXParser";
    private XMLReader xmlReader = null;
  
    public XmiParser() {
    }
    
    /**
     * The stream opened here is handed to the InputSource; nothing in this class closes it.
     */
    public void setInput(String path) throws FileNotFoundException {
    	FileInputStream fs = new FileInputStream(path);
        setInput(new BufferedInputStream(fs));
    }
    
    public void setInput(Reader reader) {
        inputSource = new InputSource(reader);
    }
    
    public void setInput(InputStream inputStream) {
        inputSource = new InputSource(inputStream);
    }
    
    public List getErrors() {
    	return context.getErrors();
    }
    
    /**
     * Clears the resolver list and swaps in a new context before reading, so everything reported
     * afterward by getErrors, getWarnings and getModel belongs to this run.
     */
    public void parse() {
        listeners.clear();
        context = new XmiContext();
        try {
            MyContentHandler contentHandler = new MyContentHandler();
            XMLReader xmlReader;
            
            if( getParserClassName() != null) {
                xmlReader = XMLReaderFactory.createXMLReader(getParserClassName());
                // These features are set only on readers built from the class name; a reader
                // supplied through setXmlReader is used with whatever features it already has.
                xmlReader.setFeature("http://xml.org/sax/features/validation", true);
                // do not resolve external general or parameter entities
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } else {
                xmlReader = getXmlReader();
            }   
            xmlReader.setContentHandler(contentHandler);
            xmlReader.setErrorHandler(contentHandler);
            // Resolvers run only when no exception reaches this method, because a thrown
            // SAXException or IOException skips runListeners.
            xmlReader.parse(inputSource);
            runListeners();
        } catch (SAXException e) {
            // Also catches the exception rethrown by fatalError, so a fatal parse problem ends up
            // as an entry in the error list rather than propagating.
            getErrors().add(e);
            
        } catch (IOException e) {
            getErrors().add(e);
        }
    }
    
	public List getWarnings() {
		return context.getWarnings();
	}
	
    public Model getModel( ) {
    	return context.getModel();
    }
    
    public XmiContext getContext( ) {
        return context;
    }
    
    public void addListener(Resolver listener) {
        listeners.add(listener);
    }
    
    public void removeListener(Resolver listener) {
        listeners.remove(listener);
    }
    
    public void registerTagProcessor(String tag, TagProcessor handler) {
        tagProcessors.put(tag,handler);
    }
    
    public void unregisterTagProcessor(String tag) {
        tagProcessors.remove(tag);
    }

    public TagProcessor getDefaultProcessor() {
        return defaultProcessor;
    }

    public void setDefaultProcessor(TagProcessor defaultProcessor) {
        this.defaultProcessor = defaultProcessor;
    }

    public String getParserClassName() {
        return parserClassName;
    }

    /**
     * A non-null name clears the reader; the nested setXmlReader(null) does not call back here
     * because its argument is null, so the recursion stops after one step.
     */
    public void setParserClassName(String parserClassName) {
        this.parserClassName = parserClassName;
        if (parserClassName != null)
            setXmlReader(null);
    }
    
    public XMLReader getXmlReader() {
        return xmlReader;
    }

    /**
     * A non-null reader clears the class name, so parse takes its else branch and uses this
     * reader.
     */
    public void setXmlReader(XMLReader reader) {
        this.xmlReader = reader;
        if (reader != null)
            setParserClassName(null);
    }

    // Keeps running the resolvers until each one has reported success or a pass resolves none.
    private void runListeners() {
        // Works on a clone, so removing finished resolvers leaves the listener list itself
        // untouched.
        LinkedList copy = (LinkedList) listeners.clone();
        // Each pass retries every pending resolver and drops the ones that return true. The loop
        // ends once all have succeeded or a pass makes no progress.
        while( copy.size()>0 ) {
            // Example: with resolvers A, B and C where only A succeeds at first, pass one leaves 2
            // pending and pass two may drop B; if C then fails, the size stays at 1 and the loop
            // stops with C unresolved and no error recorded.
            int pending = copy.size();
            ListIterator it = copy.listIterator();
            while( it.hasNext() ) 
                if ( ((Resolver)it.next()).resolve(context) )
                    it.remove();
            if (copy.size() == pending)
                break;
        }
    }

    
    /**
     * These package-level static accessors let the inner handler, and other code in this package,
     * read parser state without public getters.
     */
    static HashMap tagProcessorsOf(XmiParser parser) {
        return parser.tagProcessors;
    }

    static TagProcessor defaultProcessorOf(XmiParser parser) {
        return parser.defaultProcessor;
    }

    static XmiContext contextOf(XmiParser parser) {
        return parser.context;
    }


   /**
    * Turns SAX callbacks into TagProcessor calls, keeping one stack entry per open element so that
    * end and text events reach the same processor that the start event chose.
    */
   private class MyContentHandler extends DefaultHandler {
        // entries are {tag name, TagProcessor or null}
        private Stack elementStack;
        private final XmiParser parser = XmiParser.this;
        
        public void startDocument() {
            elementStack = new Stack();
        }
        
        /**
         * Uses the qualified name, or the local name when the qualified name is null, as the key
         * into the processor map.
         */
        public void startElement( String namespace, String localName, String qName, Attributes atts ) { 
            String resolvedName = qName;
            if (resolvedName == null)
                resolvedName = localName;
            TagProcessor processor = (TagProcessor)tagProcessorsOf(parser).get(resolvedName);
            if (processor == null)
                processor = defaultProcessorOf(parser);

            if (processor != null) {
                processor.startTag(resolvedName, atts, contextOf(parser));  
            } else 
                parser.getErrors().add("No TagProcessor for "+resolvedName);
            // The entry is pushed even when no processor was found, so endElement and characters
            // always pop or peek the entry that matches the current element.
            elementStack.push(new Object[]{resolvedName, processor});
         }
        
        public void endElement( String namespace, String localName, String qName ) {
            String resolvedName = qName;
            if (resolvedName == null)
                resolvedName = localName;
            if (resolvedName == null)
                resolvedName = localName;
            // Reuses the processor stored at the start tag rather than looking it up again, so a
            // change to the processor map during parsing cannot split one element across two
            // processors.
            TagProcessor processor = (TagProcessor)((Object[])elementStack.peek())[1];
            if (processor != null)
                processor.endTag(resolvedName, contextOf(parser));
            elementStack.pop();
        }
        
        public void characters(char[] buffer, int start, int length) {
            // SAX may reuse its buffer between calls, so the slice is copied before it is handed
            // to the processor; one element's text can arrive over several calls.
            char[] saved = new char[length];
            Object[] item = (Object[])elementStack.peek();
            System.arraycopy(buffer, start, saved, 0, length);
            if (item[1] != null)
                ((TagProcessor)item[1]).characters((String)item[0], saved);
        }
        
        public void error(SAXParseException spe) {
            // Recoverable errors, such as validation failures, are recorded and parsing continues.
            parser.getErrors().add(spe);
        }
        
        public void fatalError(SAXParseException spe) throws SAXException {
            // DefaultHandler rethrows the exception, which ends the parse; parse then catches it
            // and records it.
            super.fatalError(spe);
        }
        
        public void warning(SAXParseException spe) {
            parser.getWarnings().add(spe);
        }
    }
}
