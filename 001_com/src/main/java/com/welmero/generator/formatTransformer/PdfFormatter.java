package com.welmero.generator.formatTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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
 * Renders an FO DOM to a PDF file through the FOP Driver. Log output from FOP goes to System.out.
 */
public class PdfFormatter extends FormatTransformerBase {

    /*
    * Convert a DOM tree representing FO markup into PDF and copies the result into a pdf file
    * @param foDocument Fo DOM tree
    * @param outputFile File in wich the result pdf document has to be stored
    * @throws IOException
    * @throws FOPException
    */
    public void format(Document foDocument, String outputFile) throws IOException, FOPException {

        OutputStream out = null;
        // createFile makes any missing parent directories first, so the FileOutputStream below can
        // open the path.
        File file = createFile(outputFile);
        out = new FileOutputStream(file);
        try {

        Driver driver = new Driver();

        Hierarchy hierarchy = Hierarchy.getDefaultHierarchy();
        Formatter formatter;
        formatter = new PatternFormatter("[%{priority}]: %{message}\n%{throwable}");
        LogTarget target = null;
        // This replaces the default target of the shared default hierarchy. Every logger in that
        // hierarchy now prints to System.out in this pattern, not only the fop logger.
        hierarchy.setDefaultLogTarget(new StreamTarget(System.out, formatter));

        Logger logger = hierarchy.getLoggerFor("fop");
        logger.setPriority(Priority.INFO);
        driver.setLogger(logger);
        driver.setRenderer(Driver.RENDER_PDF);
        driver.setOutputStream(out);
        driver.render(foDocument);
        } finally {

        try {
            // A close failure is printed with the file name and then rethrown to the caller.
            out.close();
        } catch (IOException ex) {
            System.out.println("Can not close file: " + outputFile + "\n");
            throw ex;

        }
        }

    }
}
