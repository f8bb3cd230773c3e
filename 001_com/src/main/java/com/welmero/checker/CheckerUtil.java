package com.welmero.checker;

import com.welmero.checker.datatypes.OclAny;
import com.welmero.checker.datatypes.OclCollection;
import com.welmero.checker.datatypes.OclString;
import com.welmero.checker.datatypes.OclTuple;
import com.welmero.checker.eval.OclPropertyCall;
import com.welmero.checker.nodes.ContextNode;
import com.welmero.checker.NameNode;
import com.welmero.umlapi.foundation.core.Feature;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.Operation;
import com.welmero.umlapi.foundation.core.Parameter;

import java.util.Enumeration;
import com.welmero.umlapi.foundation.dataTypes.ParameterDirectionKind;

/** Utilities helper class. Contains methods that help converting values to
  * strings and dumping output, and holds the current checker state.
  * All fields and methods are accessible statically.
  *
  */
public class CheckerUtil {

     /** Listener used in debugging mode to be notified when an OCL property
       * is entered/left.
       */
    public static interface DebugListener {
        public void onPropertyEnter (OclPropertyCall propertyCall);
        public void onPropertyLeave (OclPropertyCall propertyCall);
    }

    /** Package name prefix.
      */
    public final static String PACKAGE_PREFIX = "com.welmero.";

    /** File name of the UML metamodel.
      */
    public final static String UML_METAMODEL_FILE = "uml14.xmi";

    /** File name of the OCL library.
      */
    public final static String OCL_LIBRARY_FILE = "ocl14.xml";

    /** UML interface API.
      */
    public static OclUmlApi umlApi = null;

    /** Element collector of the current context.
      * May not be set yet (value is null).
      */
    public static ElementCollector checkerContext = null;

    /** Debug mode flag.
      */
    public static boolean debugEnabled = false;

    /** Debug listener to get notified on entering/leaving OCL properties.
      */
    public static DebugListener debugListener = null;

    /** Object to send string output to in dump() method. If set output
      * works instead of System.out
      */
    private static OclEngine.DumpListener dumpListener = null;

    /** Model context of the current check session. 
      * May not be set yet (value is <code>null</code>).
      */
    public static ModelContext modelContext = null;

    /** Resets the state of the checker utility.
      */
    public static void resetState () {
      // Only the session fields are cleared. debugEnabled, debugListener and dumpListener keep
      // their values across sessions.
      umlApi = null;
      checkerContext = null;
      modelContext = null;
    }

    /** Gets the simple name of a class. This is the last segment of the
      * full qualified class name. For classes with Impl-Suffix you get the
      * name without the suffix.
      * 
      * @param cl class to get name from
      * @return simple name of the class
      */
    public static String getSimpleClassName (Class cl) {
      // Only a trailing "Impl" is cut here (4 is its length), e.g. "com.welmero.x.ClassImpl" gives
      // "Class". The Object overload uses stripImplSuffix, which also removes "Impl" in the middle
      // of a name.
      String result = new String (lastNameSegment (cl.getName ()));
      if (result.endsWith ("Impl")) {
          result = result.substring (0, result.length () - 4);
      }
      return result;
    }

    /** Gets the rest of a string from the last '.' to the end of the string.
      */
    public static String lastNameSegment (String fullName) {
        // A name without a dot is returned whole, e.g. "a.b.C" gives "C" and "C" stays "C". Nested
        // classes keep their "$" part, e.g. "Outer$Inner".
        if (fullName.indexOf (".") < 0) {
            return fullName;
        } else {
            int iLastDot = fullName.lastIndexOf (".");
            return fullName.substring(iLastDot + 1);
        }
    }

    /** Strips the substring "Impl" from a string.
      */
    public static String stripImplSuffix (String name) {
        int iPos = 0;
        do {
          iPos = name.indexOf ("Impl");
          if (iPos >= 0) {
            // For example, "FooImplBar" becomes "FooBar".
            name = name.substring (0, iPos) +
                    name.substring (iPos + 4);
          }
        } while (iPos >= 0);
        return name;
    }

    /** Gets the class name of an object without package name and "Impl" suffix.
      * 
      * @param obj object to find class name for
      */
    public static String getSimpleClassName (Object obj) {
        // obj must not be null, or getClass throws a NullPointerException.
        Class clazz = obj.getClass ();
        String fullName = clazz.getName ();
        fullName = lastNameSegment (fullName);
        // Replace "Impl"
        fullName = stripImplSuffix (fullName);
        return fullName;
    }

    /** Converts a value to its OCL printable string representation.
      */
    public static String toOclString (Object value) {
      if (value == null) {
          return "null";
      }
      if (value instanceof String) {
          // Plain Java strings are wrapped so that they print in OCL string form.
          return (new OclString ((String)value)).printValue ();
      } else if (value instanceof OclCollection) {
          return ((OclCollection)value).printValue ();
      } else if (value instanceof OclTuple) {
          return ((OclTuple)value).printValue ();
      } else if (value instanceof OclAny) {
          return ((OclAny)value).printValue ();
      } else if (value instanceof Feature) {
          // A Feature must also be a ModelElement, because its name is read through that cast.
          // This branch comes before the ModelElement branch so that features print with their
          // owner, e.g. "Attribute(Customer::name)", or "Attribute(?::name)" when there is no
          // owner.
          String featureString = getSimpleClassName (value) + "(";
          ModelElement owner = ((Feature)value).getOwner ();
          if (owner == null)
              featureString += "?";
          else
              featureString += owner.getName ();
          return featureString + "::" +
                    ((ModelElement)value).getName () + ")";
      } else if (value instanceof ModelElement) {
          String elementName = ((ModelElement)value).getName();
          // An unnamed element prints as, e.g., "Class(?)".
          if (elementName == null)
              elementName = "?";
          return getSimpleClassName (value) +
                 "(" + elementName + ")";
      } else if (value instanceof OclType) {
          return ((OclType)value).getFullName ();
      } else {
          return getSimpleClassName(value);
      }
    }

    /** Gets the signature of an operation including its parameter types and
      * return type.
      * For example: <code>totalValue(Integer):Integer</code>
      * 
      * @return signature of an operation
      */
    public static String operationSignature (Operation opr) {
        // Parameters are read in list order. The one with kind 4 closes the bracket and adds the
        // return type, e.g. "totalValue(Integer):Integer". With no parameters and no return, the
        // result is "f()".
        StringBuffer signature = new StringBuffer (opr.getName() + "(");
        boolean first = true;
        boolean hasReturn = false;
        for (Enumeration par = opr.getParameterList (); par.hasMoreElements (); ) {
            Parameter param = (Parameter)par.nextElement ();
            if (param.getKind () == ParameterDirectionKind.RETURN) {
                signature.append ("):");
                hasReturn = true;
            } else if (!first) {
                signature.append (",");
            }
            signature.append (param.getType ().getName ());
            first = false;
        }
        // The bracket is closed here only when no return parameter has already closed it.
        if (!hasReturn) {
            signature.append (")");
        }
        return signature.toString ();
    }

    /** Gets the text of a node, prefixed by its context name if any and
      * cut to the given length.
      */
    public static String truncatedLabel (SyntaxNode node, int maxLength) {
        String label = node.getText ();
        String prefix = "";
        String context;
        // Show context ?
        if (node instanceof ContextNode) {
            // Find context name
            context = getContextName ((ContextNode)node);
            // A prefix is added only for context nodes with a non-empty name, e.g. "[Customer]"
            // followed by the node text.
            if (context.length () > 0) {
                prefix = "[" + context + "]";
            }
        }
        // Add prefix (context)
        label = prefix + label;
        // Cut if necessary.
        if (label.length () > maxLength) {
            // The result is exactly maxLength characters, e.g. 10 gives 7 characters plus "...".
            // maxLength must be at least 3, or substring throws.
            label = label.substring (0, maxLength - 3);
            label = label + "...";
        }
        return label;
    }

    /** Gets the text of the name node two positions before the given node
      * in its parent, or an empty string.
      */
    public static String getContextName (ContextNode node) {
        // The node must have a parent. The context name is expected two children before the node.
        SyntaxNode parent = node.getParent ();
        int iPos = parent.indexOfChild (node);
        SyntaxNode cur = parent.getChild (iPos - 2);
        if (cur instanceof NameNode) {
            // Is a name node
            return cur.getText ();
        }
        return "";
    }

    /** Sets a listener object to send output to in dump() method.
     * If set, output is sent to the listener instead of System.out.
      *
      * @param listener output receiver to send output to
      */
    public static void setDumpListener (OclEngine.DumpListener listener) {
        // Passing null sends output to System.out again.
        dumpListener = listener;
    }

    /** Sends a string to stdout or to a dump listener (if set).
      *
      * @param str string to send
      */
    public static void dump (String str) {
        if (dumpListener == null) {
            // No line break is added, and the string is printed as is.
            System.out.print (str);
        } else {
            dumpListener.onDump (str);
        }
    }

    /** Gets current model context of the check session.
      *
      * @return context of the current check
      */
    public static ModelContext getModelContext () {
        // Returns null until a session has set modelContext, and again after resetState.
        return modelContext;
    }
}
