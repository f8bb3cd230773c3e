package com.welmero.generator.shape.shapeapi;

import java.io.Serializable;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The ExternalDocumentation class specifies one particular template
 * that acts as an input parameter to a transformation.
 * A transformation may have more than one ExternalDocumentation associated
 * with it.
 */
public class ExternalDocumentation implements Serializable {
    private String file;
    private String tag;

    public ExternalDocumentation(String file, String tag) {
        this.file = file;
        this.tag = tag;
    }

    public void setFile(String filename) {
        file = filename;
    }

    public void setTag(String etag) {
        tag = etag;
    }

    public String getFile() {
        return file;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns a new object with the same file and tag strings, so later setFile or setTag calls on
     * either object leave the other unchanged.
     */
    public ExternalDocumentation copy()
    {
        return new ExternalDocumentation(file, tag);
    }

    /**
     * Writes an ExtDoc element with name, file and filterPath attributes.
     * parseExternalDocumentation does not read this form back; it reads only the
     * ExternalDocumentation form.
     */
    public void appendExtDoc(Document dom, Element parentElement,
                                    String optionKey)
    {
        Element tempElement;
        Attr attr;

        // create the ExtDoc element
        tempElement = dom.createElement("ExtDoc");


        // create the name = "$name" item.
        attr = dom.createAttribute("name");
        tempElement.setAttributeNode(attr);
        // The attribute is attached before its value is set. The attribute node is shared, so the
        // value still reaches the element.
        attr.setValue(optionKey);

        // create the file = "$file" item.
        attr = dom.createAttribute("file");
        tempElement.setAttributeNode(attr);
        attr.setValue(this.getFile());


        // create the filterPath = "$tag" item.
        attr = dom.createAttribute("filterPath");
        tempElement.setAttributeNode(attr);
        attr.setValue(this.getTag());

        parentElement.appendChild(tempElement);
        return;
    }
    /**
     * Write out an external documentation entry in the format:<br>
     * &lt;ExternalDocumentation File=&quot; file &quot; Tag=&quot; tag &quot; /&gt;
     * @param dom the DOM to add elements to
     * @param parentElement the parent element to append to
     */
    public void appendExternalDocumentation(Document dom, Element parentElement)
    {
        Element tempElement;
        Attr attr;

        // create the ExternalDocumentation element
        tempElement = dom.createElement("ExternalDocumentation");


        // create the name = "File" item.
        attr = dom.createAttribute("File");
        tempElement.setAttributeNode(attr);
        attr.setValue(getFile());

        // create the name = "Tag" item.
        attr = dom.createAttribute("Tag");
        tempElement.setAttributeNode(attr);
        attr.setValue(getTag());

        parentElement.appendChild(tempElement);
    }

    /**
     * Accepts an &lt;ExternalDocumentation&gt; element and
     * returns an external documentation
     */
    public static ExternalDocumentation parseExternalDocumentation(Element exdocElement)
        throws TransformationException
    {
        String file = null;
        String tag = null;
        String path = null;
        if(exdocElement.getTagName().equals("ExternalDocumentation"))
        {
            file = exdocElement.getAttribute("File");
            tag = exdocElement.getAttribute("Tag");

        return new ExternalDocumentation(file, tag);
        }
        else
            throw new TransformationException("Expected tag: ExternalDocumentation, encountered tag: "+ exdocElement.getTagName());
    }
}
