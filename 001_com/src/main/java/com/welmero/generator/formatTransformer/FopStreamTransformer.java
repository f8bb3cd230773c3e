package com.welmero.generator.formatTransformer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.fop.apps.Driver;
import org.apache.fop.apps.FOPException;
import org.apache.log.Hierarchy;
import org.apache.log.LogTarget;
import org.apache.log.Logger;
import org.apache.log.Priority;
import org.apache.log.format.Formatter;
import org.apache.log.format.PatternFormatter;
import org.apache.log.output.io.StreamTarget;
import org.w3c.dom.Document;

/**
 * Same FOP setup as PdfFormatter, but the renderer is chosen by number and the output file is
 * opened directly.
 */
public class FopStreamTransformer extends FormatTransformerBase{

    /*
     * Renders a DOM tree representing FO markup with FOP renderer 7 and writes the
     * result into a file
     * @param document Fo DOM tree
     * @param outStream Name of the file in which output has to be written
     * @throws FileNotFoundException
     * @throws FOPException
     */
	public void renderToStream(Document document, String outStream) throws FileNotFoundException, FOPException {
		
		Driver driver = new Driver();
		Hierarchy hierarchy = Hierarchy.getDefaultHierarchy();
		Formatter formatter;
		formatter = new PatternFormatter("[%{priority}]: %{message}\n%{throwable}");
		LogTarget target = null;
		// This replaces the default target of the shared default hierarchy, so all of its loggers
		// print to System.out.
		hierarchy.setDefaultLogTarget(new StreamTarget(System.out, formatter));
		Logger logger = hierarchy.getLoggerFor("fop"); 
		logger.setPriority(Priority.INFO);
		driver.setLogger(logger);
		// Renderer 7 is the one the doc comment names. PdfFormatter passes Driver.RENDER_PDF at
		// this point instead.
		driver.setRenderer(7);
		// No parent directories are created here, unlike createFile, so a missing directory raises
		// FileNotFoundException.
		FileOutputStream out = new FileOutputStream(outStream);
		try {
			driver.setOutputStream(out);
			driver.render(document);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				logger.error("Could not close output file " + outStream, e);
			}
		}

	}
}
