/*
 * Parses an XML file of OCL invariants into a DOM tree and turns each invariant into a small OCL
 * package text that is registered with a Checker. The constructor disables external entity and DTD
 * loading and stores the parsed document. Later, addRules walks the package, class and inv element
 * nesting and builds one text per inv element. If construction fails, the error is printed and the
 * document stays null, so addRules does nothing.
 */
package com.welmero.checker;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

class DocumentDOM
   {
   /**
    * IO, parser-configuration and parse errors are only printed to standard error and never
    * rethrown, so a failed parse leaves document null.
    */
   public DocumentDOM(File file)
      {
      DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
      try
         {
         // keep the parser from resolving external entities and DTDs
         factory.setFeature("http://xml.org/sax/features/external-general-entities",false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
         // Entity references are kept as reference nodes in the tree instead of being replaced by
         // their text.
         factory.setExpandEntityReferences(false);
         DocumentBuilder builder=factory.newDocumentBuilder();
         document=builder.parse(file);
         source=new DOMSource(document);
         }
      catch(IOException exception)
         {
         System.err.println("fatal error: cannot open "+file);
         }
      catch(ParserConfigurationException exception)
         {
         System.err.println("fatal error: "+exception);
         }
      catch(SAXException exception)
         {
         System.err.println("fatal error: "+exception);
         }
      }

   public void addRules(Checker registry)
      {
      // The root element's children are scanned for package elements.
      if(document==null) return;
      Node node=document.getDocumentElement();
      NodeList children=node.getChildNodes();

      // Only direct children of the root element are examined, and any child not named package,
      // including whitespace text nodes, is skipped.
      for(int i=0;i<children.getLength();++i)
         {
         Node packageElement=children.item(i);
         if(packageElement.getNodeName().equals("package"))
            {
            // Class and inv elements are found by walking siblings, so only elements nested
            // directly inside their parent are matched.
            for(Node classElement=packageElement.getFirstChild();classElement!=null;classElement=classElement.getNextSibling())
               {
               if(classElement.getNodeName().equals("class"))
                  {
                  for(Node invElement=classElement.getFirstChild();invElement!=null;invElement=invElement.getNextSibling())
                     {
                     if(invElement.getNodeName().equals("inv"))
                        {
                        // An invariant without an ocl text gets the expression self=self, and one
                        // without a comment text gets an empty comment.
                        String name,ocl="self=self",comment="";
                        Node nameNode=invElement.getAttributes().getNamedItem("name");
                        if(nameNode==null)
                           {
                           // unnamed invariants are named after their class and number
                           nameNode=classElement.getAttributes().getNamedItem("name");
                           // The class name and the num attribute are joined, so class Account
                           // with num 2 gives the name Account2.
                           name=nameNode.getNodeValue();
                           Node num=invElement.getAttributes().getNamedItem("num");
                           String numText=num.getNodeValue();
                           name=name+numText;
                           }
                        else name=nameNode.getNodeValue();
                        for(Node elem=invElement.getFirstChild();elem!=null;elem=elem.getNextSibling())
                           {
                           if(elem.getNodeName().equals("ocl"))
                              {
                              // Only the first child node is read, so text that follows a nested
                              // element or comment inside ocl is ignored.
                              Node oclItem=elem.getFirstChild();
                              if(oclItem!=null)
                                 {
                                 CharacterData data=(CharacterData)oclItem;
                                 ocl=data.getData();
                                 }
                              }
                           // When an inv has several ocl or comment elements, each later one
                           // overwrites the earlier value, so the last one wins.
                           if(elem.getNodeName().equals("comment"))
                              {
                              Node commentItem=elem.getFirstChild();
                              if(commentItem!=null)
                                 {
                                 CharacterData data=(CharacterData)commentItem;
                                 comment=data.getData();
                                 }
                              }
                           }
                        // For package bank, class Account, invariant Account2 and ocl balance>=0,
                        // this builds four lines: package bank, context Account, an indented inv
                        // Account2: balance>=0, and endpackage.
                        String text=new StringBuffer()
                           .append("package ")
                           .append(packageElement.getAttributes().getNamedItem("name").getNodeValue())
                           .append("\n")
                           .append("context ")
                           .append(classElement.getAttributes().getNamedItem("name").getNodeValue())
                           .append("\n")
                           .append("   inv ")
                           .append(name)
                           .append(": ")
                           .append(ocl)
                           .append("\n")
                           .append("endpackage\n")
                           .toString();
                        // Each generated text is echoed to standard output before it is
                        // registered.
                        System.out.println(text);
                        // One Identifier is added per inv element, carrying the invariant name,
                        // its comment and the full package text.
                        registry.addIdentifier(new Identifier(name,comment,text));
                        }
                     }
                  }
               }
            }
         }
      }


   private DOMSource source;
   private Document document;
   }
