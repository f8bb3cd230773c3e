/*
 * Empty Swing top-level window type with no members of its own.
 */
package com.welmero.mmi;

import javax.swing.JFrame;

public class MMIFrame extends JFrame {
}
