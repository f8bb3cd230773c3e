/*
 * Represents a state-machine configuration as a list of state vertices and exposes OCL operations
 * on it, which callers find by name through getMethod and can then invoke reflectively. getMethod
 * maps an operation name to a public method taking zero, one or two OclExpression arguments.
 * printValue, oclInState and next read the vertex list, while the temporal operations return true
 * without reading it.
 */
package com.welmero.checker.datatypes;

import com.welmero.checker.eval.OclExpression;
import com.welmero.checker.CheckException;
import com.welmero.umlapi.behavioralElements.stateMachines.StateMachine;
import com.welmero.umlapi.behavioralElements.stateMachines.StateVertex;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class OclConfig extends OclAny {

    /**
     * Holds the configuration's vertices in insertion order; printValue and next cast every
     * element to StateVertex.
     */
    private Vector configuration;
    /**
     * Caches of the Class objects used by getMethod; once a lookup through loadClass succeeds, the
     * stored value is reused.
     */
    static Class class$com$neptune$checker$datatypes$OclConfig;
    static Class class$com$neptune$checker$eval$OclExpression;

    public OclConfig(StateMachine sm)
    {
        configuration = new Vector();
    }

    public OclConfig(Enumeration e)
    {
        configuration = new Vector();
        // Copies every remaining element of the enumeration, leaving it exhausted; duplicates are
        // kept.
        for(;e.hasMoreElements(); configuration.add(e.nextElement()));
    }

    public static Method getMethod(String name)
        throws CheckException
    {
        // "finally" is a Java keyword, so the operation is implemented as finaly
        if (name.equals("finally")) name = "finaly";
        // Tries the arities in turn: no arguments, then one OclExpression, then two. For example,
        // until fails the first two lookups and is found with two parameters, while an unknown
        // name ends in CheckException.
        try {
            return (class$com$neptune$checker$datatypes$OclConfig != null ? class$com$neptune$checker$datatypes$OclConfig : (class$com$neptune$checker$datatypes$OclConfig = loadClass("com.welmero.checker.datatypes.OclConfig"))).getMethod(name, new Class[0]);
        }
        catch(Exception e) {
            try {
                return (class$com$neptune$checker$datatypes$OclConfig != null ? class$com$neptune$checker$datatypes$OclConfig : (class$com$neptune$checker$datatypes$OclConfig = loadClass("com.welmero.checker.datatypes.OclConfig"))).getMethod(name, new Class[] {
                    class$com$neptune$checker$eval$OclExpression != null ? class$com$neptune$checker$eval$OclExpression : (class$com$neptune$checker$eval$OclExpression = loadClass("com.welmero.checker.eval.OclExpression"))
                });
            }
            catch(Exception e1) {
                try {
                    return (class$com$neptune$checker$datatypes$OclConfig != null ? class$com$neptune$checker$datatypes$OclConfig : (class$com$neptune$checker$datatypes$OclConfig = loadClass("com.welmero.checker.datatypes.OclConfig"))).getMethod(name, new Class[] {
                        class$com$neptune$checker$eval$OclExpression != null ? class$com$neptune$checker$eval$OclExpression : (class$com$neptune$checker$eval$OclExpression = loadClass("com.welmero.checker.eval.OclExpression")), class$com$neptune$checker$eval$OclExpression != null ? class$com$neptune$checker$eval$OclExpression : (class$com$neptune$checker$eval$OclExpression = loadClass("com.welmero.checker.eval.OclExpression"))
                    });
                }
                catch(Exception e2) {
                    throw new CheckException("method " + name + "cannot be found in OclConfig");
                }
            }
        }
    }

    //
    //Basic Operations
    //
    public String printValue()
    {
        StringBuffer mess = new StringBuffer("OclConfig(");
        for (Iterator iter = configuration.iterator(); iter.hasNext(); )
        {
	        // Names are appended with no separator, so vertices A and B print as OclConfig(AB); an
	        // element that is not a StateVertex raises ClassCastException.
	        mess.append( (	(StateVertex) iter.next() ).getName() );
	    }
        mess.append(')');
        return mess.toString();
    }
    /**
     * oclInState : Reports the status of this configuration
     *              The parameter is a StateVertex ( state x )
     */
    public OclBoolean oclInState(Object o)
    {
        // Membership is tested with equals against the vertices given at construction.
        return new OclBoolean(configuration.contains(o));
    }

    /**
     * (Set) next : Reports the set of configurations reached through the outgoing transitions
     */
    public OclSet next()
    {
        OclSet answer = new OclSet();
        // Each vertex's outgoing list becomes its own configuration, so n vertices give at most n
        // elements; the set's add drops any configuration equal to one already present.
        for(Iterator iter = configuration.iterator(); iter.hasNext();
                answer.getCollection().add(
                    new OclConfig( ((StateVertex) iter.next()).getOutgoingList())));
        return answer;
    }

    //
    //Temporal operations; not evaluated, they always hold
    //

    public OclBoolean globally(OclExpression expr)
    {
        // The expression argument is ignored, as it is in the five operations below.
        return new OclBoolean(true);
    }

    public OclBoolean finaly(OclExpression expr)
    {
        return new OclBoolean(true);
    }

     public OclBoolean possibly_globally(OclExpression expr)
    {
        return new OclBoolean(true);
    }

     public OclBoolean possibly_finally(OclExpression expr)
    {
        return new OclBoolean(true);
    }

    public OclBoolean until(OclExpression expr1, OclExpression expr2)
    {
        return new OclBoolean(true);
    }

    public OclBoolean possibly_until(OclExpression expr1, OclExpression expr2)
    {
        return new OclBoolean(true);
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an Error that getMethod's catch blocks
     * for Exception do not intercept.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }


}
