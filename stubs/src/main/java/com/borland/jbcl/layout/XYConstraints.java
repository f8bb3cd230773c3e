/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.XYConstraints (not served by any registry).
 * Position and size of one component under XYLayout; a width or height of -1 means the
 * component's preferred size.
 */
package com.borland.jbcl.layout;

public class XYConstraints {
    int x;
    int y;
    int width;
    int height;

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
