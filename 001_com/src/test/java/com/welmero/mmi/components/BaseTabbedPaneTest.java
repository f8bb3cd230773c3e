/*
 * Checks DesignerTabbedPane's modified-title marking and its removal of tabs by content, using a
 * stub DesignerPanel whose content is a fixed object. The test adds two tabs, marks and clears the
 * first, retitles it, and then closes it through the object it shows.
 */
package com.welmero.mmi.components;

import static org.junit.Assert.assertEquals;

import com.welmero.mmi.designer.DesignerPanel;
import com.welmero.mmi.designer.DesignerTabbedPane;

import org.junit.Test;

public class BaseTabbedPaneTest {

    private static class Document extends DesignerPanel {
        /**
         * The object that removeTabFor is expected to match: removeTabFor(rule) below closes the
         * tab whose document returns this object.
         */
        private Object content;

        Document(Object content) {
            this.content = content;
        }

        public int save() {
            return OPTION_YES;
        }

        public void reset() {
        }

        public Object getContent() {
            return content;
        }
    }

    /**
     * A modified document's title is marked once and cleared on save; deleting an element from
     * the project explorer closes only the tab showing it.
     */
    @Test
    public void titlesAreMarkedAndTabsRemovedByContent() {
        DesignerTabbedPane tabs = new DesignerTabbedPane(null);
        Object rule = new Object();
        Document ruleDocument = new Document(rule);
        tabs.add("NewRule", ruleDocument);
        tabs.add("Other", new Document(new Object()));

        tabs.setTitleModified(ruleDocument);
        // Marking twice must still give one " *" suffix, as the next assertion checks.
        tabs.setTitleModified(ruleDocument);
        assertEquals("NewRule *", tabs.getTitleAt(0));
        tabs.clearTitleModified(ruleDocument);
        // ruleDocument is already in the pane, so this call is expected to retitle its tab rather
        // than add a third tab.
        tabs.addTab(ruleDocument, "Rule1");
        assertEquals("Rule1", tabs.getTitleAt(0));

        tabs.removeTabFor(rule);
        // Two tabs minus one leaves one, which also confirms that addTab above added no tab;
        // "Other" moves to index 0.
        assertEquals(1, tabs.getTabCount());
        assertEquals("Other", tabs.getTitleAt(0));
    }
}
