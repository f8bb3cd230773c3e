/*
 * Reads a command file one line at a time and adds objects and links to a model so that
 * constraints have instances to check. run trims each line, splits it on white space and sends an
 * "object" line of three words to createObject and a "link" line of four words to createLink.
 * Objects are remembered by name in a table that link lines read, so an object must be created on
 * an earlier line than any link that names it. Each new object or link joins the model through its
 * own ownership element. A failing line is reported and skipped; an I/O error ends the run.
 */
package com.welmero.checker;

import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkEndImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.ObjectImpl;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.ElementOwnershipImpl;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.modelManagement.Model;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import com.welmero.umlapi.foundation.dataTypes.VisibilityKind;

/**
 * Runs a command file on a model, to give it instances to check. One command a line, words
 * separated by blanks; empty lines and lines starting with # are skipped:
 * <pre>
 * object car1 Car              creates the object car1, an instance of the class Car
 * link car1 rental rental1     links car1 to rental1 through the association end rental
 *                              of car1's class
 * </pre>
 * A line that cannot be run is reported on System.err with its number, and the next one runs.
 */
public class ModelCommandRunner
{
    private Model model;
    private String cmdFile;
    /**
     * Object name to ObjectImpl, filled by createObject and read by instance; a second object line
     * with the same name replaces the earlier entry, so later links reach the newer object.
     */
    private Hashtable objects = new Hashtable();

    public ModelCommandRunner(Model model, String cmdFile)
    {
        this.model = model;
        this.cmdFile = cmdFile;
    }

    public void run()
    {
        // Built once for the whole run and used only to look up classes by name.
        OclUmlApi api = new OclUmlApi(model);
        int lineNumber = 0;
        try
        {
            BufferedReader reader = new BufferedReader(new FileReader(cmdFile));
            try
            {
            String line;
            while ((line = reader.readLine()) != null)
            {
                lineNumber++;
                // Trimming first means a blank line splits into a single empty word, which the
                // length test below skips; "  object car1 Car " gives the three words object, car1
                // and Car.
                String[] words = line.trim().split("\\s+");
                if (words[0].length() == 0 || words[0].startsWith("#"))
                    continue;
                try
                {
                    // A known command with the wrong word count, such as "object car1", falls
                    // through to the unknown-command error.
                    if (words[0].equals("object") && words.length == 3)
                        createObject(api, words[1], words[2]);
                    else if (words[0].equals("link") && words.length == 4)
                        createLink(words[1], words[2], words[3]);
                    else
                        throw new CheckException("unknown command: " + line.trim());
                }
                catch (CheckException e)
                {
                    // Errors are caught per line, so one bad line does not stop the lines after
                    // it.
                    System.err.println(cmdFile + ":" + lineNumber + ": " + e.getMessage());
                }
            }
            }
            finally
            {
                // Closed in finally, so the file is released even when reading stops with an
                // exception.
                reader.close();
            }
        }
        catch (IOException e)
        {
            // An error while opening or reading ends the run; objects and links from earlier lines
            // stay in the model.
            System.err.println(cmdFile + ": " + e.getMessage());
        }
    }

    private void createObject(OclUmlApi api, String name, String className) throws CheckException
    {
        // The class name is looked up as a one-segment path with no package path to start from.
        Classifier classifier = api.findClassifier(new String[] { className }, null);
        if (classifier == null)
            throw new CheckException("unknown class " + className);
        ObjectImpl object = new ObjectImpl();
        object.setName(name);
        // The object gets its classifier and is put into the model before it is registered by name
        // for later link lines.
        object.addClassifier(classifier);
        own(object);
        objects.put(name, object);
    }

    private void createLink(String from, String endName, String to) throws CheckException
    {
        Instance source = instance(from);
        Instance target = instance(to);
        AssociationEnd end = null;
        // Searches the opposite association ends of each classifier of the source object; the
        // outer loop stops after the first classifier that has a match, and within that classifier
        // the last end with the name is kept.
        for (Enumeration e = source.getClassifierList(); e.hasMoreElements() && end == null; )
            for (Iterator iter = ((Classifier) e.nextElement()).allOppositeAssociationEnds().iterator();
                 iter.hasNext(); )
            {
                AssociationEnd candidate = (AssociationEnd) iter.next();
                if (endName.equals(candidate.getName()))
                    end = candidate;
            }
        if (end == null)
            throw new CheckException("no association end " + endName + " at " + from);
        // Takes as the source end the end of the association that is not the named one; with more
        // than two ends, the last such end is kept.
        AssociationEnd sourceEnd = null;
        for (Enumeration e = end.getAssociation().getConnectionList(); e.hasMoreElements(); )
        {
            AssociationEnd candidate = (AssociationEnd) e.nextElement();
            if (candidate != end)
                sourceEnd = candidate;
        }
        // The source instance sits at the source end and the target instance at the named end, so
        // navigating endName from the source reaches the target.
        LinkImpl link = new LinkImpl();
        link.setAssociation(end.getAssociation());
        LinkEndImpl sourceLinkEnd = new LinkEndImpl();
        sourceLinkEnd.setAssociationEnd(sourceEnd);
        sourceLinkEnd.setInstance(source);
        link.addConnection(sourceLinkEnd);
        LinkEndImpl targetLinkEnd = new LinkEndImpl();
        targetLinkEnd.setAssociationEnd(end);
        targetLinkEnd.setInstance(target);
        link.addConnection(targetLinkEnd);
        own(link);
    }

    private Instance instance(String name) throws CheckException
    {
        Instance instance = (Instance) objects.get(name);
        if (instance == null)
            throw new CheckException("unknown object " + name);
        return instance;
    }

    /**
     * Puts an element in the model, as the parser does.
     */
    private void own(ModelElement element)
    {
        // A new public ownership makes the model the namespace of the element; this class keeps no
        // reference to the ownership.
        ElementOwnership ownership = new ElementOwnershipImpl();
        ownership.setVisibility(VisibilityKind.PUBLIC);
        ownership.setOwnedElement(element);
        ownership.setNamespace(model);
    }
}
