/*
 * Represents an undefined OCL value with an optional reason that appears in its printed form.
 */
package com.welmero.checker.datatypes;

public class Undefined extends OclAny
{
    private String reason;
    static Class class$com$neptune$checker$datatypes$Undefined ;


    public Undefined()
    {
        reason = null;
    }

    public Undefined(String reason)
    {
        this.reason = reason;
    }

    public Object getValue()
    {
       // Returns the Undefined Class object, cached in the static field, so every instance yields
       // the same value.
       return (class$com$neptune$checker$datatypes$Undefined != null ? class$com$neptune$checker$datatypes$Undefined : (class$com$neptune$checker$datatypes$Undefined = loadClass("com.welmero.checker.datatypes.Undefined")));
    }

    public String printValue()
    {
        // A reason of div by zero prints as Undefined(div by zero); a null reason prints just
        // Undefined.
        return "Undefined" + (reason==null?"":("(" + reason + ")"));
    }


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
