/*
 * Variant of ElementEditorPanel whose filter table takes model-element nodes; after the parent
 * constructor builds the widgets, its own buildUi loads the element's fields and labels the
 * filter.
 */
package com.welmero.mmi.designer.shape;

import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.mmi.components.MultiTypeCellEditor;
import com.welmero.mmi.components.XmlTree;

public class ModelFilterPanel extends ElementEditorPanel {

  public ModelFilterPanel(AppliedTransformation appliedTransformation, ShapeDesignerPanel owner) {
    super(appliedTransformation, owner);

    try {
      buildUi();

    } catch (Exception ex) {
      ex.printStackTrace();

    }
  }

  protected void loadFields() {
    super.loadFields();

  }

  /**
   * Separate from the parent's private buildUi, which has already run by this point.
   */
  private void buildUi() throws Exception {
    loadFields();
    new MultiTypeCellEditor(1);

    filterLabel.setText("Model Filter:");

    filterTable.configureColumnWithMode(0, XmlTree.MODEL_ELEMENT_NODES);
  }

}
