package com.welmero.generator.transformation;

import java.io.Serializable;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
  * This class is designed to allow shapes to know how many and which kind
  * of arguments can be sent to a transformation.
  * The same class can design an argument from model element perspective
  * and the external documentation perspective.
  *
  */
public class ExpectedArgument implements Serializable {
	/**
	  * The tag to identify an external doc argument
	  */
	public final static String EXTERNAL_DOC_LABEL = "External Documentation";


	/**
	  * The argument long name
	  */
    private String longName;

	/**
	  * The argument short name
	  */
    private String shortName;

	/**
	  * The argument type
	  */
    private String type;

	/**
	  * The default constructor.
	  * @param longName the argument long name
	  * @param shortName the argument short name
	  * @param type the argument type
	  */
    public ExpectedArgument (String longName, String shortName, String type) {
        // No value is checked, and nulls are stored as given. The type is what
        // ArgumentedTransformation.acceptsArguments compares against.
        this.longName = longName;
        this.shortName = shortName;
        this.type = type;
    }

	/**
	  * Return the long name of the argument.
	  * @return the long name of the argument
	  */
    public String getLongName() {
		return longName;
    }

	/**
	  * Return the short name of the argument.
	  * @return the short name of the argument
	  */
    public String getShortName() {
		return shortName;
    }

	/**
	  * Return the type of the argument.
	  * @return the type of the argument
	  */
    public String getType() {
		return type;
    }
    
    
    /**
     * Builds an Argument element carrying LongName, ShortName and Type but does not append it, so
     * the caller must attach the returned element.
     */
    public Element exportArgument(Document document, Element document_style_sheets_mapping){
    	System.out.println( "Xport of the ExpectedArgument: " +this.getLongName());
    	
    	Element      		theExpectedArgument   = null;
		Attr	   		 		theLongName       = null;
		Attr	       		theShortName      = null;
		Attr	       		theType           = null;
				

		theExpectedArgument = document.createElement("Argument");

		theLongName = document.createAttribute("LongName");
		theExpectedArgument.setAttributeNode(theLongName);
		theLongName.setValue(this.getLongName());
		
		theShortName = document.createAttribute("ShortName");
		theExpectedArgument.setAttributeNode(theShortName);
		theShortName.setValue(this.getShortName());

		theType = document.createAttribute("Type");
		theExpectedArgument.setAttributeNode(theType);
		theType.setValue(this.getType());
		
		return theExpectedArgument;
	}
	
	
	/**
	 * This is the reverse of exportArgument and reads the same three attribute names, case
	 * included. Absent attributes are not rejected, and nothing checks that the element is an
	 * Argument.
	 */
	public static ExpectedArgument parseArgument(Element exdArgElmt){
		String        	   		 arg_longName;
		String        	   		 arg_shortName;
		String     		 		arg_type;
		
		
		arg_longName = exdArgElmt.getAttribute("LongName");
		arg_shortName = exdArgElmt.getAttribute("ShortName");
		arg_type = exdArgElmt.getAttribute("Type");
		
		return new ExpectedArgument(arg_longName, arg_shortName, arg_type);
	}
}
