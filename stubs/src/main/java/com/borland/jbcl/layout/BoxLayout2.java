/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.BoxLayout2 (not served by any registry).
 * A javax.swing.BoxLayout along the X axis, bound to its container when first used.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import javax.swing.BoxLayout;

public class BoxLayout2 implements LayoutManager2 {
    private BoxLayout box;

    private BoxLayout boxFor(Container target) {
        if (box == null || box.getTarget() != target) {
            box = new BoxLayout(target, BoxLayout.X_AXIS);
        }
        return box;
    }

    public void addLayoutComponent(Component comp, Object constraints) {
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container target) {
        boxFor(target).layoutContainer(target);
    }

    public Dimension preferredLayoutSize(Container target) {
        return boxFor(target).preferredLayoutSize(target);
    }

    public Dimension minimumLayoutSize(Container target) {
        return boxFor(target).minimumLayoutSize(target);
    }

    public Dimension maximumLayoutSize(Container target) {
        return boxFor(target).maximumLayoutSize(target);
    }

    public float getLayoutAlignmentX(Container target) {
        return boxFor(target).getLayoutAlignmentX(target);
    }

    public float getLayoutAlignmentY(Container target) {
        return boxFor(target).getLayoutAlignmentY(target);
    }

    public void invalidateLayout(Container target) {
        boxFor(target).invalidateLayout(target);
    }
}
