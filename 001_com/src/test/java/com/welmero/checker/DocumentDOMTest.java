/*
 * Writes a small XML rule file to a temporary file and passes it to DocumentDOM.addRules. The
 * Checker is a proxy that records every addIdentifier argument in call order. The test then checks
 * the three Identifiers it gets: their names, their descriptions and the OCL text built for each.
 * Each of those texts must also parse.
 */
package com.welmero.checker;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.Test;

public class DocumentDOMTest
{
    @Test
    public void rulesOfAFileBecomeIdentifiersThatParse() throws Exception
    {
        File file = File.createTempFile("rules", ".xml");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        // The second inv has no name, only num="2", and is expected to come out as Car2. The third
        // has an empty ocl element, which is expected to become self=self. The &gt; entity and the
        // CDATA section must reach the rule text unescaped, as the expected ">=" shows.
        writer.write("<?xml version=\"1.0\"?>\n<!-- car rules -->\n<root><package name=\"Rental\">"
            + "<class name=\"Car\"><inv name=\"Car1\"><ocl>rental->isEmpty() or km &gt;= 0</ocl>"
            + "<comment>free car</comment></inv><inv num=\"2\"><ocl><![CDATA[color <> `red`]]></ocl>"
            + "<comment/></inv><inv name=\"Car3\"><ocl/></inv></class></package></root>");
        writer.close();
        final Vector<Object> rules = new Vector<Object>();
        // The handler returns null for every call. Any Checker method with a primitive return type
        // would therefore throw if addRules called it. Calls other than addIdentifier are ignored.
        Checker registry = (Checker) Proxy.newProxyInstance(Checker.class.getClassLoader(),
            new Class[] { Checker.class }, (proxy, method, args) -> {
                if (method.getName().equals("addIdentifier"))
                    rules.add(args[0]);
                return null;
            });

        new DocumentDOM(file).addRules(registry);

        assertEquals(3, rules.size());
        Identifier first = (Identifier) rules.get(0);
        assertEquals("Car1", first.getName());
        assertEquals("free car", first.getDescription());
        // The generated text wraps the rule in package and context lines and indents the inv by
        // three spaces. It is the form that OclParserTest.parse must accept below.
        assertEquals("package Rental\ncontext Car\n   inv Car1: rental->isEmpty() or km >= 0\nendpackage\n",
            first.getDescription2());
        assertEquals("Car2", ((Identifier) rules.get(1)).getName());
        assertEquals("", ((Identifier) rules.get(1)).getDescription());
        assertEquals("package Rental\ncontext Car\n   inv Car3: self=self\nendpackage\n",
            ((Identifier) rules.get(2)).getDescription2());
        for (int i = 0; i < rules.size(); i++)
            OclParserTest.parse(((Identifier) rules.get(i)).getDescription2());
    }
}
