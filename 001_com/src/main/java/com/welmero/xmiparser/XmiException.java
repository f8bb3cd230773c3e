/*
 * Carries a numeric error code alongside a message for failures met while turning XMI into model
 * elements. Code 0 means an unknown error, and codes 100 to 118 name specific property, relation,
 * class, tag and idref problems. The public constructors take their message from the MESSAGES
 * table, indexed by code. Each static create method pairs one code with a message built from its
 * arguments and passes both to the private constructor, so callers usually throw what a factory
 * returns.
 */
package com.welmero.xmiparser;

public class XmiException extends Exception {
	/**
	 * Codes are plain ints rather than an enum so they can index MESSAGES in messageOf; the
	 * specific codes start at 100 and rise by one.
	 */
	public final static int UNKNOWN_ERROR = 0;
	public final static int PROPERTY_NOT_FOUND = 100;
	public final static int PROPERTY_VALUE_NOT_FOUND = 101;
	public final static int CONSTANTS_CLASS_NOT_FOUND = 102;
	public final static int INVALID_PROPERTY_VALUE = 103;
	public final static int ELEMENT_LACKS_PROPERTY = 104;
	public final static int PROPERTY_ACCESS_FAILED = 105;
	public final static int PROPERTY_CHANGE_FAILED = 106;
	public final static int CLASS_IMPLEMENTATION_MISSING = 107;
	public final static int ATTRIBUTE_UNSUPPORTED = 108;	
	public final static int CLASS_CREATION_FAILED = 109;
	public final static int UNEXPECTED_OBJECT_TYPE = 110;
	public final static int RELATION_NOT_FOUND = 111;
	public final static int UNKNOWN_XMI_TAG = 112;
	public final static int RELATION_SINGLE_PARTICIPANT = 113;
	public final static int UNSUPPORTED_PROPERTY_VALUE = 114;
	public final static int ELEMENT_LACKS_RELATION = 115;
	public final static int RELATION_ACCESS_FAILED = 116;
	public final static int RELATION_CHANGE_FAILED = 117;
	public final static int IDREF_NOT_FOUND = 118;
	
	/**
	 * Indexed directly by error code in messageOf, so entry i is the message for code i; it holds
	 * one entry, at index 0.
	 */
	private final static String[] MESSAGES;
	
	static {
		MESSAGES = new String[] { "Unknown error encountered" };
    }

    /**
     * Set once per instance by the private constructor and kept alongside the message passed to
     * Exception.
     */
    private int errorCode;

    /**
     * Same as new XmiException(UNKNOWN_ERROR), which gives the message stored at MESSAGES[0].
     */
    public XmiException() {
        this(UNKNOWN_ERROR);
    }

    public XmiException(int errorCode) {
        this(errorCode, messageOf(errorCode));	
    }
    
    /**
     * Private, so the create factories below are the only way to pair a code with custom text.
     */
    private XmiException(int errorCode, String errorString) {
        super(errorString);
        this.errorCode = errorCode;
    }

    /**
     * Each factory concatenates its arguments into the text, so a null id appears as the word
     * null; for example, createPropertyNotFound("x") gives code 100 and a message naming property
     * x.
     */
    public static XmiException createPropertyNotFound(String id) {
        String msg = "Property "+id+" not found in property type library";
        return new XmiException(PROPERTY_NOT_FOUND, msg);
    }

    public static XmiException createClassImplementationMissing(String id) {
        String msg = "Tha class implementation associated to  "+id+" does not exist";
        return new XmiException(CLASS_IMPLEMENTATION_MISSING, msg);
    }

    public static XmiException createPropertyValueNotFound(String id) {
        String msg = "A value for the property "+id+" could not be found";
        return new XmiException(PROPERTY_VALUE_NOT_FOUND, msg);
    }
   
    
    public static XmiException createConstantsClassNotFound(String id, String className) {
        String msg = "Could not find the class "+className+" containing the possible constant values for the property "+id;
        return new XmiException(CONSTANTS_CLASS_NOT_FOUND, msg);
    }

    public static XmiException createInvalidPropertyValue(String id, String value) {
        String msg = "The value "+value+" for the property "+id+" is not valid";
        return new XmiException(INVALID_PROPERTY_VALUE, msg);
    }

    /**
     * Object arguments are rendered with their toString, so the message for an element depends on
     * how that element's class prints itself.
     */
    public static XmiException createElementLacksProperty(Object el, String id) {
        String msg = "The element "+el+" doesn't have the property "+id;
        return new XmiException(ELEMENT_LACKS_PROPERTY, msg);
    }

    public static XmiException createPropertyAccessFailed(Object el, String id) {
        String msg = "Can't access the property "+id+" of "+el;
        return new XmiException(PROPERTY_ACCESS_FAILED, msg);
    }
            
    public static XmiException createPropertyChangeFailed(Object el, String id) {
        String msg = "Can't change the value of the property "+id+" of "+el;
        return new XmiException(PROPERTY_CHANGE_FAILED, msg);
    }
                
    public static XmiException createAttributeUnsupported(String cls, String id) {
        String msg = "The attribute "+id+" is not supported for "+cls;
        return new XmiException(ATTRIBUTE_UNSUPPORTED, msg);
    }
                  
    public static XmiException createClassCreationFailed(String className) {
        String msg = "The class "+className+" could not be created ";
        return new XmiException(CLASS_CREATION_FAILED, msg);
    }
    
    /**
     * Takes the expected class name, the relation id and the class actually found, and places them
     * in the message in that same order.
     */
    public static XmiException createUnexpectedObjectType(String expCls, String relId, String foundCls) {
        String msg = "An object of the class "+expCls+" was expected for the relation "+relId+". Found "+foundCls+" instead";
        return new XmiException(UNEXPECTED_OBJECT_TYPE, msg);
    }

    public static XmiException createRelationNotFound(String id) {
        String msg = "The relation "+id+" does not exist ";
        return new XmiException(RELATION_NOT_FOUND, msg);
    }
    
    public static XmiException createUnknownXmiTag(String id) {
        String msg = "XMI Tag not known: "+id;
        return new XmiException(UNKNOWN_XMI_TAG, msg);
    }
    
    public static XmiException createRelationSingleParticipant(String id) {
        String msg = "The relation "+id+" only accepts one participant";
        return new XmiException(RELATION_SINGLE_PARTICIPANT, msg);
    }
    
    public static XmiException createUnsupportedPropertyValue(String id, Object value) {
        String msg = "The property "+id+" does not support the value "+value;
        return new XmiException(UNSUPPORTED_PROPERTY_VALUE, msg);
    }

    public static XmiException createElementLacksRelation(Object el, String id) {
        String msg = "The element "+el+" doesn't have the relation "+id;
        return new XmiException(ELEMENT_LACKS_RELATION, msg);
    }
    
   public static XmiException createRelationAccessFailed(Object el, String id) {
       String msg = "Can't access the relation "+id+" of "+el;
       return new XmiException(RELATION_ACCESS_FAILED, msg);
   }
   
   public static XmiException createRelationChangeFailed(Object el, String id) {
       String msg = "Can't change the value of the property "+id+" of "+el;
       return new XmiException(RELATION_CHANGE_FAILED, msg);
   }

   /**
    * Accepts any object as the idref and prints it through string concatenation; code 118 is the
    * highest one defined.
    */
   public static XmiException createIdrefNotFound(Object idref) {
       String msg = "No object found for idref "+idref;
       return new XmiException(IDREF_NOT_FOUND, msg);
   }

    /**
     * Looks up the message for a code by array index; code 0 yields the generic unknown-error
     * text.
     */
    private static String messageOf(int errorCode) {
        return MESSAGES[errorCode];
    }
}
