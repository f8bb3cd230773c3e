/*
 * Command-line benchmark that parses one XMI file repeatedly with a single parser and prints
 * timings and heap figures. It takes a file name and a loop count, and times parser construction
 * and SAX reader setup from one start point. The first parse is timed on its own; memory and
 * cumulative time are then reported before each further parse and once at the end.
 */
package com.welmero.xmiparser.test;

import com.welmero.NeptuneXMIParser;

import javax.xml.parsers.SAXParserFactory;

public class ParserBenchmark { 
  public static void main (String args[]) throws Exception {
    try {
      int loops = 0;
      if (args.length != 2) {
        System.out.println("Error: an XMI file name and a number of loops must be specified as programme arguments");
        System.exit(-1);
      } else {
        // A count that does not parse stays 0, so the check below rejects it and exits with -2.
        try {
          loops = Integer.parseInt(args[1]);
        } catch (NumberFormatException ignore) {
        }
        if (loops<=0) {
          System.out.println("Error: the second programme argument must be a number greater than 0");
          System.exit(-2);
        }
      }
      System.out.println(new StringBuffer().append("Loops: ").append(loops).toString());
      long elapsed = System.currentTimeMillis();
      NeptuneXMIParser parser = new NeptuneXMIParser();
      // Both initialization figures are measured from the same start, so the second includes the
      // first.
      System.out.println(new StringBuffer().append("Initialization 1: ").append(System.currentTimeMillis()-elapsed).append(" ms").toString());
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setValidating(true);
      javax.xml.parsers.SAXParser saxParser = factory.newSAXParser();
      parser.setXmlReader(saxParser.getXMLReader());
      System.out.println(new StringBuffer().append("Initialization 2: ").append(System.currentTimeMillis()-elapsed).append(" ms").toString());
      long procTime = System.currentTimeMillis();
      parser.setFileToParse(args[0]);
      parser.parse();
      System.out.println(new StringBuffer().append("First loop: ").append(System.currentTimeMillis()-procTime).append(" ms").toString());
      // Starts at 1 because the first parse runs above, so with 3 loops it parses twice more.
      for (int i=1; i<loops; i++) {
        System.out.println(new StringBuffer().append("Mem. total: ").append(Runtime.getRuntime().totalMemory()).append(" Mem. free: ").append(Runtime.getRuntime().freeMemory()).append(" Elapsed time: ").append(System.currentTimeMillis()-procTime).toString());
        parser.setFileToParse(args[0]);
        parser.parse();
      }
      System.out.println(new StringBuffer().append("Mem. total: ").append(Runtime.getRuntime().totalMemory()).append(" Mem. free: ").append(Runtime.getRuntime().freeMemory()).append(" Elapsed time: ").append(System.currentTimeMillis()-procTime).toString());
      // The average uses integer division, so 1000 ms over 3 loops prints 333.
      System.out.println(new StringBuffer().append("Total: ").append(System.currentTimeMillis()-procTime).append(" ms, ").append((System.currentTimeMillis()-procTime)/loops).append(" each").toString());
    } catch (Throwable t) {
      t.printStackTrace();
    }
    System.gc();
  }
}
