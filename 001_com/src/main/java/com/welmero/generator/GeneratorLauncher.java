/*
 * A command-line demo. It builds a sample shape, gives it a style sheet with styles at indices 0
 * to 2 plus a default style, and runs the file-based generateAll pipeline to write a PDF from the
 * model file class1.xml.
 */
package com.welmero.generator;

import com.welmero.generator.shape.Shape;
import com.welmero.generator.shape.ShapeFactory;
import com.welmero.generator.style.NamedStyle;
import com.welmero.generator.style.StyleSheetBuilder;

import java.awt.Color;

public class GeneratorLauncher
{

    public static void main(String[] args)
    {
        DocumentGenerator gen;
        Shape shape;
        
        gen = new DocumentGenerator();
        shape = ShapeFactory.createSampleShape();
        
        // Style configuration
        StyleSheetBuilder style = new StyleSheetBuilder();

        // Styles
        NamedStyle style2 = new NamedStyle();
        // NamedStyle is passed to Swing's StyleConstants setters, so it serves as a Swing
        // attribute set holding font size, family, weight and colour.
        javax.swing.text.StyleConstants.setFontSize(style2, 10);
        javax.swing.text.StyleConstants.setFontFamily(style2, "Helvetica");
        javax.swing.text.StyleConstants.setBold(style2, true);
        style.setStyleAt(2, style2);
        javax.swing.text.StyleConstants.setForeground(style2, Color.cyan);

        NamedStyle style0 = new NamedStyle();
        javax.swing.text.StyleConstants.setFontSize(style0, 10);
        javax.swing.text.StyleConstants.setFontFamily(style0, "Helvetica");
        javax.swing.text.StyleConstants.setBold(style0, true);
        style.setStyleAt(0, style0);
        javax.swing.text.StyleConstants.setForeground(style0, Color.red);

        NamedStyle style1 = new NamedStyle();
        javax.swing.text.StyleConstants.setItalic(style1, true);
        javax.swing.text.StyleConstants.setFontSize(style1, 18);
        javax.swing.text.StyleConstants.setFontFamily(style1, "Helvetica");
        style.setStyleAt(1, style1);
        javax.swing.text.StyleConstants.setForeground(style1, Color.black);

        // Configure default style
        NamedStyle defStyle = new NamedStyle();
        javax.swing.text.StyleConstants.setFontSize(defStyle, 10);
        javax.swing.text.StyleConstants.setFontFamily(defStyle, "Helvetica");
        style.setDefaultStyle(defStyle);
        javax.swing.text.StyleConstants.setForeground(defStyle, Color.black);


        // Assocate style and shape
        shape.setStyle(style);
        gen.setShape(shape);
        // The model path and the output file below are relative, so they resolve against the
        // working directory, where generateAll also writes and deletes its temporary files.
        gen.setModelPath("class1.xml");
        shape.setTitle("xmlShape.xml");

        try{
		// The format must be one of the upper-case names writeOutput recognises; any
		// GeneratorException is only printed, and main returns normally.
		gen.generateAll("PDF","_7PDFDocument.pdf");
        }
        catch (GeneratorException e){
            System.out.println(e);
        }

    }
}
