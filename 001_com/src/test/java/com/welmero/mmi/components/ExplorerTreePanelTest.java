/*
 * Builds the metamodel explorer from the application's meta/metamodel.xml and checks the metaclass
 * tree read from it. The helper find walks the whole tree in preorder and returns the first node
 * whose XmlTree node object equals a label, or null. The second test hangs a model element node
 * under the "Class" metaclass, selects the element and checks its path, then reloads the explorer
 * to check that the attached node is gone.
 */
package com.welmero.mmi.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welmero.mmi.Settings;
import com.welmero.mmi.components.tree.TreeNodeInfo;
import com.welmero.mmi.components.tree.TreeUserObject;
import com.welmero.umlapi.foundation.core.ClassImpl;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class ExplorerTreePanelTest {

    /**
     * The metamodel explorer as MMIManager.initialize builds it.
     */
    private ExplorerTreePanel metaModelExplorer() {
        // Each call builds a new explorer, so each test starts from a tree with nothing attached.
        return new ExplorerTreePanel("MetaModel", Settings.readTextFile(Settings.getAppDirectory() + "/meta/metamodel.xml"));
    }

    private DefaultMutableTreeNode find(ExplorerTreePanel explorer, String label) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) explorer.getTree().getModel().getRoot();
        // Preorder visits a parent before its children, so the first match in depth-first order
        // wins, and null is returned when no label matches.
        for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (label.equals(XmlTree.getNodeObject(node))) return node;
        }
        return null;
    }

    @Test
    public void metaclassTreeIsReadFromMetamodelXml() {
        // find returns null for a missing label, so this assertion fails before the user object is
        // inspected.
        DefaultMutableTreeNode classNode = find(metaModelExplorer(), "Class");
        assertNotNull(classNode);
        assertTrue(classNode.getUserObject() instanceof TreeNodeInfo);
        // The path holds each user object from the root down, so "Class" is expected three levels
        // below a "UML" root, under Foundation and Core.
        assertEquals("[UML, Foundation, Core, Class]", Arrays.asList(classNode.getUserObjectPath()).toString());
    }

    /**
     * Get Model attaches the model's elements under their metaclass; "Go To MetaModel" and the
     * rule checker then find them there, they can be dragged, and closing the model drops them.
     */
    @Test
    public void modelElementsHangUnderTheirMetaclassUntilReload() {
        ExplorerTreePanel explorer = metaModelExplorer();
        ModelElement element = new ClassImpl();
        // The element is wrapped in a TreeUserObject inside a TreeNodeInfo, the same user-object
        // type the metaclass nodes carry.
        DefaultMutableTreeNode elementNode = new DefaultMutableTreeNode(new TreeNodeInfo(null, null, new TreeUserObject(element)));
        Vector nodes = new Vector();
        nodes.add(elementNode);
        Hashtable nodesByType = new Hashtable();
        // Keys are metaclass labels; "Class" must equal the label that find looks up for the
        // parent check to pass.
        nodesByType.put("Class", nodes);

        explorer.attachExtraChildren(nodesByType);
        assertSame(find(explorer, "Class"), elementNode.getParent());
        // The element is located by its model object, not its node, and getSelectedElements is
        // expected to return exactly that object.
        explorer.selectElement(element);
        assertEquals(Arrays.asList(new Object[] {element}), explorer.getSelectedElements());
        XmlTree tree = (XmlTree) explorer.getTree();
        // The selected path ends at the attached element node, and the tree must accept it.
        assertTrue(tree.acceptsPath(tree.getSelectionPath()));

        explorer.reload();
        // After reload, find locates the "Class" node again, and it must have no children, so the
        // attached element node is dropped.
        assertEquals(0, find(explorer, "Class").getChildCount());
    }
}
