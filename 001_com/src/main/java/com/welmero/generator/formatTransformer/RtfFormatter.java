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
            // The FO file name serves as the system identifier of the SAX input.
            InputSource in = new InputSource(inxml);
            Writer out = new BufferedWriter(new FileWriter(createFile(outrtf)));
            try {
            
            System.err.println("Converting XSL:FO file '" + inxml + "' to RTF output '" + outrtf + "'...");

            // Only the constructor is invoked here; the message that follows treats the RTF as
            // written once it returns.
            Converter conv = new Converter(in, out, Converter.createConverterOption());
            System.err.println("Done writing RTF output '" + outrtf + "'.");
            } finally {
                out.close();
            }
			
        } catch (Exception e) {
    		// Failures are only printed, so the method returns normally whether or not the
    		// conversion worked.
    		System.out.println(e);
    	}
    }
}
