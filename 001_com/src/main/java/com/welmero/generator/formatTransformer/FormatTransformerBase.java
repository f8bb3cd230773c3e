/*
 * Gives the formatters a shared static createFile, which makes a file's missing parent directories
 * and then the file, printing failures before rethrowing them.
 */
package com.welmero.generator.formatTransformer;

import java.io.File;
import java.io.IOException;

public class FormatTransformerBase {

    public FormatTransformerBase() {
    }


    public static File createFile(String fileName) throws IOException {
        File aFile = new File(fileName);
        File parent = aFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            // An existing file is not an error here: createNewFile just returns false, and the
            // existing file is returned.
            aFile.createNewFile();
        } catch (IOException ex) {
            System.out.println("Can not create file: " + fileName + "\n");
            throw ex;
        }
        return aFile;
    }

}
