/*
 * Converts an XSL-FO file into an RTF file with the jfor Converter. It reads the input through a
 * SAX InputSource built from the path and writes through a buffered writer on a newly created
 * output file. Progress messages go to standard error. Any failure is printed and rethrown as a
 * GeneratorException.
 */
package com.welmero.generator.formatTransformer;

import com.welmero.generator.GeneratorException;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.Writer;

import org.jfor.jfor.converter.Converter;
import org.xml.sax.InputSource;

public class RtfFormatter extends FormatTransformerBase {
	
    public void format(String foFile, String rtfFile) throws GeneratorException {
        try {	
            
        	String inxml = foFile;
            String outrtf = rtfFile;

            System.err.println("Creating input and output objects...");
            // The InputSource takes the string as a system identifier, so foFile must be a URI or
            // a path the parser can resolve.
            InputSource in = new InputSource(inxml);
            Writer out = new BufferedWriter(new FileWriter(createFile(outrtf)));
            try {
            
            System.err.println("Converting XSL:FO file '" + inxml + "' to RTF output '" + outrtf + "'...");

            // The constructor does the whole conversion; a failure throws before the message.
            Converter conv = new Converter(in, out, Converter.createConverterOption());
            System.err.println("Done writing RTF output '" + outrtf + "'.");
            } finally {
                // Closing in finally flushes the buffered RTF and releases the file even when the
                // conversion throws.
                out.close();
            }
			
        } catch (Exception e) {
    		System.out.println(e);
    		throw new GeneratorException("Error while converting FO source :\n" + e);
    	}
    }
}
