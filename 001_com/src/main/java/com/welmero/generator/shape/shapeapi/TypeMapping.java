/*
 * Maps implementation class names to compact type names through a Properties table loaded from a
 * classpath resource. The table lives in one shared static instance, which lookupType,
 * getTypeNames and getProperties each create on first call from propertiesPath; later calls all
 * read that same table. main is a separate step that reads classes.properties, swaps each key and
 * value, and writes the result to propertiesPath as a file path relative to the working directory.
 */
package com.welmero.generator.shape.shapeapi;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Create this class as a Singleton
 */
public class TypeMapping
{
  private Properties properties;
  private static TypeMapping instance;
  /**
   * Public and non-final: changing it before the first static call loads a different resource;
   * once the instance exists, changes have no effect.
   */
  public static String propertiesPath = "com/welmero/types.properties";

  /**
   * The static methods read only the shared instance, never tables built by calling this
   * constructor directly.
   */
  public TypeMapping (String file) throws IOException
  {
    properties = loadProperties (file);
  }

  /**
   * Converts what should be a fully qualified type name into
   * a more compact type name.
   * It converts
   * <code>com.welmero.umlapi.attributes.ClassifierFeatureImpl</code>
   * into
   * <code>UML\:ClassifierFeature</code>, the form the transformation panel saves.
   */
  public static String lookupType (String type)
  {
    if (TypeMapping.instance == null)
    {
      try
      {
        TypeMapping.instance = new TypeMapping (propertiesPath);
      }
      catch (IOException e)
      {
        System.out.println ("Error while loading types.properties: " + e);
      }
    }
    // Drops the first six characters. "com.welmero.umlapi.X" becomes "ptune.umlapi.X", which is
    // then looked up. A name shorter than six characters throws StringIndexOutOfBoundsException.
    String lookup = type.substring(6, type.length());
    // The key is the name without its first six characters: com.welmero.umlapi.X gives
    // lmero.umlapi.X. An absent key returns null.
    return (String) getProperties().get(lookup);
  }

  public static Set getTypeNames ()
  {
    if (TypeMapping.instance == null)
    {
      try
      {
        TypeMapping.instance = new TypeMapping (propertiesPath);
      }
      catch (IOException e)
      {
        System.out.println ("Error while loading types.properties: " + e);
      }
    }
    return getProperties().keySet();
  }

  public static Properties getProperties ()
  {
    if (TypeMapping.instance == null)
    {
      try
      {
        TypeMapping.instance = new TypeMapping (propertiesPath);
      }
      catch (IOException e)
      {
        System.out.println ("Error while loading types.properties: " + e);
      }
    }
    return TypeMapping.instance.properties;  
  }

  private Properties loadProperties (String path) throws IOException
  {
      Properties p;
      InputStream in;

      p = new Properties();
      in = getClass().getClassLoader().getResourceAsStream(path);
      try
      {
        // Properties.load unescapes sequences such as \: into :, so looked-up values come back
        // with a plain colon.
        p.load(in);
      }
      finally
      {
        // The stream is closed whether or not load succeeds.
        if (in != null)
          in.close();
      }
      return p;
  }

  public static void main (String[] args)
  {
    try
    {
      File list = new File("classes.properties");
      File outfile = new File(TypeMapping.propertiesPath);

      InputStreamReader in = new FileReader(list);
      OutputStreamWriter out = new FileWriter(outfile);

      BufferedReader bReader = new BufferedReader(in);
      BufferedWriter bWriter = new BufferedWriter(out);

      try
      {
        String line = bReader.readLine();

        // swap key and value of each line
        while (line != null)
        {
          // Splits on '=': "a=b" is written as "b=a". Tokens after the second are dropped, and a
          // line with fewer than two tokens throws NoSuchElementException, which the catches below
          // do not handle.
          StringTokenizer toke = new StringTokenizer (line, "=");
          String key = toke.nextToken();
          String keyVal = toke.nextToken();
          bWriter.write (keyVal + "=" + key);
          bWriter.newLine();
          line = bReader.readLine();
        }
      }
      finally
      {
        try
        {
          // The nested finally closes the writer even if closing the reader throws; closing it
          // flushes the buffered lines to the file.
          bReader.close();
        }
        finally
        {
          bWriter.close();
        }
      }
    }
    catch (FileNotFoundException e)
    {
      System.out.println (e);
    }
    catch (IOException e)
    {
      System.out.println (e);
    }
  }
}
