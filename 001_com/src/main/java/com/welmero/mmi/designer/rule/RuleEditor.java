package com.welmero.mmi.designer.rule;

import com.welmero.mmi.designer.editor.CodeEditor;

/**
 * Code editor used for showing and typing rule expressions.
 */
public class RuleEditor extends CodeEditor {
}
