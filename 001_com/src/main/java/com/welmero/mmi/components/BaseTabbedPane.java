package com.welmero.mmi.components;

import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.mmi.designer.DesignerDocument;
import com.welmero.storage.StorageObject;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane of documents. The title of a modified document is marked, and a tab can be closed
 * through its document or found by the object it shows.
 */
public class BaseTabbedPane extends JTabbedPane {

    /**
     * Appended to the title of a modified document.
     */
    public final static String MODIFIED_MARK = " *";

    /**
     * The component holding this pane.
     */
    protected Component owner;

    public BaseTabbedPane(Component owner) {
        super();
        this.owner = owner;
    }

    /**
     * Gives the tab of the component the given title, adding the tab if the component has none.
     */
    public void addTab(Component component, String title) {
        int index = indexOfComponent(component);
        if (index >= 0) {
            setTitleAt(index, title);
        } else {
            addTab(title, component);
        }
    }

    public void setTitleModified(Component component) {
        int index = indexOfComponent(component);
        if (index >= 0 && !getTitleAt(index).endsWith(MODIFIED_MARK)) {
            setTitleAt(index, getTitleAt(index) + MODIFIED_MARK);
        }
    }

    public void clearTitleModified(Component component) {
        int index = indexOfComponent(component);
        if (index >= 0 && getTitleAt(index).endsWith(MODIFIED_MARK)) {
            String title = getTitleAt(index);
            setTitleAt(index, title.substring(0, title.length() - MODIFIED_MARK.length()));
        }
    }

    /**
     * Closes the selected tab through its document, which may ask to save it first.
     *
     * @return the document's close status (1 when closed, 0 when the close was cancelled), 1 for a
     * tab holding no document and 0 when no tab is selected.
     */
    public int closeSelectedTab() {
        Component selected = getSelectedComponent();
        if (selected == null) {
            return 0;
        }
        if (selected instanceof DesignerDocument) {
            return ((DesignerDocument) selected).close();
        }
        remove(selected);
        return 1;
    }

    /**
     * Removes, without asking, the tab showing the stored object.
     */
    public void removeTab(StorageObject object) {
        removeTabFor(object);
    }

    /**
     * Removes, without asking, every tab whose document shows the object: its content, or the
     * storage of a shape it shows.
     */
    public void removeTabFor(Object object) {
        for (int i = getTabCount() - 1; i >= 0; i--) {
            Component component = getComponentAt(i);
            if (component instanceof DesignerDocument) {
                Object content = ((DesignerDocument) component).getContent();
                if (content == object || (content instanceof TransformationTreeModel && ((TransformationTreeModel) content).getStorage() == object)) {
                    remove(component);
                }
            }
        }
    }
}
