package com.welmero.mmi.menu;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.w3c.dom.Node;

public class XmlRuleReaderTest {

    /**
     * The rule import reads the document's first child as the rules root and an ocl element's
     * first child as its whole text, so comments and CDATA must not split them.
     */
    @Test
    public void rootAndOclTextAreFirstChildren() throws Exception {
        File file = File.createTempFile("rules", ".xml");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write("<?xml version=\"1.0\"?>\n<!-- rules -->\n<rules><package name=\"P\"><class name=\"C\">"
            + "<inv name=\"I\"><ocl>self.a <![CDATA[< 3]]> and true</ocl></inv></class></package></rules>");
        writer.close();

        Node rules = new XmlRuleReader(file).getSource().getNode().getFirstChild();
        assertEquals("rules", rules.getNodeName());
        Node ocl = rules.getFirstChild().getFirstChild().getFirstChild().getFirstChild();
        assertEquals("self.a < 3 and true", ocl.getFirstChild().getNodeValue());
    }
}
