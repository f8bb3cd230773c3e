package com.welmero.mmi.designer.shape;

import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.mmi.components.MultiTypeCellEditor;
import com.welmero.mmi.components.XmlTree;

/**
*	Editor panel for an applied transformation.
*   This one is used for instances of Applied transformation when the filter is a metamodel
*/
public class MetaModelFilterPanel extends ElementEditorPanel
{

    /**
     * Opens an existing applied transformation for editing, with the filter shown as a metamodel
     * filter.
     */
    public MetaModelFilterPanel(AppliedTransformation element, ShapeDesignerPanel designer)
    {
        super(element, designer);
        try
        {
            buildUi();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected void loadFields()
    {
        super.loadFields();
    }

    private void buildUi() throws Exception
    {
        // Fields are loaded before the filter label and table are adjusted.
        loadFields();
        MultiTypeCellEditor editor = new MultiTypeCellEditor(1);
        filterLabel.setText("MetaModel Filter:");

        filterTable.configureColumnWithMode(0, XmlTree.STRING_NODES);
        filterTable.setSortingEnabled(false);
        // The metamodel filter table is shown read-only and unsorted.
        filterTable.setEnabled(false);

    }


}
