/*
 * Hosts the editor for one shape (a TransformationTreeModel): the constructor builds nested split
 * panes around a structure tree, a style table, an element/image table and a tab pane of element
 * editors, then loadShape copies the shape's title, styles and content items into those views.
 * save pushes the edits back: it lets each ElementEditorPanel tab validate and store its content,
 * checks the element/image rows, replaces the shape's content items and style sheet from the
 * tables, and renames the shape's storage while it is out of the project's shape storage. Style
 * rows are name, Color, Font, the layout styleToRow writes and save reads back.
 */
package com.welmero.mmi.designer.shape;

import com.welmero.generator.shape.content.ContentItem;
import com.welmero.generator.shape.content.StringContent;
import com.welmero.generator.shape.content.LabelContent;
import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.generator.style.NamedStyle;
import com.welmero.generator.style.StyleSheetBuilder;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.components.BaseTabbedPane;
import com.welmero.mmi.components.ModelTree;
import com.welmero.mmi.designer.DesignerPanel;
import com.welmero.mmi.designer.DesignerDocument;
import com.welmero.mmi.Settings;
import com.welmero.storage.StorageException;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;
import javax.swing.text.StyleConstants;
import com.welmero.mmi.components.XmlTree;

public class ShapeDesignerPanel extends DesignerPanel
{
    private JSplitPane      mainSplit;
    private GridLayout      gridLayout;
    /**
     *  The model of this shape.
     */
    private TransformationTreeModel shape;
    /**
     * The shape that getShape returns and loadShape reads, while save writes to shape and
     * getContent returns shape; the constructor sets both to the same object.
     */
    private TransformationTreeModel currentShape;
    /**
     * Shared by all instances; the two columns hold the content item (text or model element) and
     * its icon or image name.
     */
    private static String[]
                            columnNames = new String[] { "Element", "Image" };
    private static Object[][]
                            emptyRows = new String[][] { };
    private DataTable elementImageTable;
    private JSplitPane          topSplit;
    private JSplitPane          leftSplit;
    private BaseTabbedPane      tabbedPane;
    private ShapeStructureTreePanel      structureTree;
    private ColorTable          styleTable;

    /**
     * currentShape must be set before layoutComponents, because the structure tree panel created
     * in reset calls getShape during its own construction.
     */
    public ShapeDesignerPanel(TransformationTreeModel shape)
    {
        this.shape = shape;
        currentShape = shape;
        try
        {
            layoutComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Runs even if layout failed, so a layout exception is only printed.
        loadShape();
        System.out.println("ShapeDesigner created successfully");
    }

    public BaseTabbedPane getTabbedPane()
    {
        return tabbedPane;
    }

    public TransformationTreeModel getShape() {
            
        System.out.println("Devuelvo shape : " + currentShape.toString());
        return currentShape;
    }

    public Object getContent()
    {
        return shape;
    }

    public ShapeStructureTreePanel getStructureTree()
    {
        return structureTree;
    }

    /**
     * Fills the views from currentShape; it reads the style sheet and the element enumeration up
     * front and expects the components from reset to exist.
     */
    public void loadShape()
    {
        StyleSheetBuilder  style = currentShape.getStyle();
        Enumeration       elements = currentShape.getElements();

        name = currentShape.getTitle();
        // The placeholder title "NewShape" becomes an empty name and marks the document modified,
        // so a new shape counts as unsaved.
        if( name.equals("NewShape") )
        {
            name = "";
            modified = Boolean.TRUE;
        }
        else
            modified = Boolean.FALSE;
        structureTree.setModel(currentShape);
        structureTree.setDisplayMode(XmlTree.APPLIED_TRANSFORMATION_NODES);
        try
        {
            // add the default style if exist
            NamedStyle defaultStyle = style.getDefaultStyle();
            // The style table is cleared only on this path, and the default row goes in first,
            // before the named styles.
            if(defaultStyle != null)
            {
                styleTable.reset();
                Vector values = this.styleToRow(defaultStyle);
                styleTable.insertRows(values);
            }
        }
        catch(Exception e){}//ignored

        try
        {
            // A failure here is swallowed and leaves whatever rows were already inserted.
            for(int i=0; i<style.getStyleCount(); i++)
            {
                Vector values = this.styleToRow(style.getStyle(i));
                styleTable.insertRows(values);
            }
        }
        catch(Exception e){}//ignored

        elementImageTable.reset();
        while(elements.hasMoreElements())
        {
            // A StringContent row shows its text; any other item is cast to LabelContent and its
            // label is resolved to a model element, so save can turn it back into a LabelContent
            // from that element's id.
            ContentItem element = (ContentItem) elements.nextElement();
            Vector row = new Vector();
            if(element instanceof StringContent)
                        row.add(((StringContent)element).getText());
            else
            row.add(ModelTree.findElement(((LabelContent)element).getLabel()));
            row.add(currentShape.getIcon(element));
            elementImageTable.insertRows(row);
        }
    }

    /**
     * The editor must be a Component; save later finds the ElementEditorPanel ones among the tab
     * pane's components.
     */
    public void addEditorTab(String title, DesignerDocument editor)
    {
        tabbedPane.addTab(title, (Component) editor);
    }

    /**
     * Returns 0 if any element editor rejects its content or an element/image row is incomplete.
     * This happens before the shape is changed. Returns 1 otherwise, including when no project is
     * open and nothing is written.
     */
    public int save()
    {
        // Without an open project nothing is validated or written, and the method still falls
        // through to OPTION_YES.
        if( MMIManager.getMMIManager().getProject()!= null )
        {
            // The enumeration is taken before any change, so it lists the content items the shape
            // had when save began.
            Enumeration   elements = shape.getElements();
            StyleSheetBuilder  style = new StyleSheetBuilder();
            ElementEditorPanel editor;
            Component comp;
            int index = 0;

            for( int i = 0; i < tabbedPane.getComponentCount(); ++i )
            {
                comp = tabbedPane.getComponent(i);
                if(comp instanceof ElementEditorPanel)
                {
                    editor = (ElementEditorPanel) comp;

                    // A nonzero result means the editor stored its content, and its fields are
                    // reloaded; zero aborts the whole save before the shape is touched.
                    if( editor.save() != 0 )
                        editor.loadFields();
                    else //if not valid content was entered then cancel the operation
                        return OPTION_NO;
                }
            }
            // An incomplete element/image row cancels the save before the shape is changed.
            for(int i = 0; i < elementImageTable.getRowCount(); i++)
            {
                // Both the element and the icon cell must be filled; the first bad row is selected
                // so the dialog's "selected row" points at it.
                if(elementImageTable.getValueAt(i, 0) == null || elementImageTable.getValueAt(i, 1) == null)
                {
                    elementImageTable.selectRows(i, i);
                    JOptionPane.showMessageDialog(MMIManager.getMMIManager(), "The selected row is not complete", "Missign parameters", JOptionPane.ERROR_MESSAGE);
                    return OPTION_NO;
                }
            }
            //first we remove the current elements on the shape
            while(elements.hasMoreElements())
            {
                Object element = elements.nextElement();
                shape.removeElement((ContentItem)element);
            }

            //Now we add all the elements available on the elementImage table
            for(int i = 0; i < elementImageTable.getRowCount(); i++)
            {
                // Column 1 holds either an image name (loaded through Settings) or an ImageIcon
                // already loaded by loadShape.
                Object element  = elementImageTable.getValueAt(i, 0);
                Object elementIcon  = (elementImageTable.getValueAt(i, 1)); 
                
                //The element is valid so we add it
                if(element != null && elementIcon != null)
                {
                    ImageIcon icon;
                    
                    if(elementIcon instanceof String)
                    {
                        icon = Settings.loadImageIcon((String)elementIcon);
                        System.out.println("Load image");
                    }
                    else
                    {
                        icon = (ImageIcon) elementIcon;
                        System.out.println("Copy as is");
                    }
                    // A model element is stored by its ModelTree id as a LabelContent; a String
                    // becomes a StringContent; the item is attached to the shape only through
                    // setIcon.
                    if(element instanceof ModelElement)
                    {
                        LabelContent label = new LabelContent(ModelTree.getElementId((ModelElement) element));
                        if(elementIcon instanceof String)
                        {
                            shape.setIcon(label, icon);
                            System.out.println("Load image");
                        }
                        else
                        {
                            shape.setIcon(label, icon);
                            System.out.println("Copy as is");
                        }
                    }
                    if(element instanceof String)
                    {
                        StringContent label = new StringContent((String)element);
                        shape.setIcon(label, icon);
                    }
                }
                else
                {
                    // An incomplete row is reported and skipped. Such rows are normally rejected
                    // above, before the shape is changed.
                    elementImageTable.selectRows(i, i);
                    JOptionPane.showMessageDialog(MMIManager.getMMIManager(), "The selected row is not complete", "Missign parameters", JOptionPane.ERROR_MESSAGE);                    
                }
            }

            // the storage is removed here and added again once it has been renamed
            MMIManager.getMMIManager().getProject().getShapeStorage().removeShape(shape.getStorage());
            
            try{
                // If renaming fails the error is printed and the storage is still reinserted
                // below, under its previous name.
                shape.getStorage().setName(name);
            }catch(StorageException e)
            {
                e.printStackTrace();
            }
            System.out.println("The name of the shape is: "+name);
            //Now we add all styles available on the styleTable
            try
            {
                // Clearing is best effort; the sheet is replaced by the newly built one at
                // setStyle anyway.
                shape.getStyle().clear();
            }
            catch( Exception e ){/* Ignored */}
            for(int i=0; i<styleTable.getRowCount(); i++)
            {
                NamedStyle st = new NamedStyle();
                // Columns 1 and 2 must hold a Color and a Font, as styleToRow writes them; other
                // values throw ClassCastException here, after the content items and storage were
                // already changed.
                StyleConstants.setForeground(st, (Color) styleTable.getValueAt(i,1) );
                Font font = (Font) styleTable.getValueAt(i, 2);
                StyleConstants.setFontFamily(st, font.getFamily());
                StyleConstants.setFontSize(st, font.getSize());
                StyleConstants.setItalic(st, font.isItalic());
                StyleConstants.setBold(st, font.isBold());
                st.setName((String) styleTable.getValueAt(i,0) );

                //Remember that the default style should NOT be added on the
                //styles array.
                if( st.getName().equals("Default") )
                    style.setDefaultStyle(st);
                else
                {
                    // Named styles get consecutive indices from 0 in table order, skipping
                    // Default; for rows Default, Title, Body, Title goes to 0 and Body to 1.
                    style.setStyleAt(index,st);
                    index++;
                }
            }
            shape.setStyle(style);
            // Reinsertion comes last, after the name and style sheet are updated, matching the
            // removal done before renaming.
            MMIManager.getMMIManager().getProject().getShapeStorage().insertShape(shape.getStorage());
            modified = Boolean.FALSE;
            }
            return OPTION_YES;
        }



    /**
     * Creates fresh components only; they are placed in the panel by layoutComponents, which calls
     * this first.
     */
    public void reset()
    {
        mainSplit = new JSplitPane();
        gridLayout = new GridLayout();
        // Starts with no rows and the shared two column names.
        elementImageTable = new DataTable(emptyRows, columnNames);
        elementImageTable.setSortingEnabled(true);
        topSplit = new JSplitPane();
        leftSplit = new JSplitPane();
        tabbedPane = new BaseTabbedPane(this);
        structureTree = new ShapeStructureTreePanel("StructuralElement", this);
        styleTable = new ColorTable();
    }

    /**
     * Builds the nesting: mainSplit has topSplit above the element/image table; topSplit has
     * leftSplit beside the tab pane; leftSplit has the structure tree above the style table.
     */
    private void layoutComponents() throws Exception
    {
        reset();

        this.setLayout(gridLayout);
        
        //main split
        mainSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
        mainSplit.setPreferredSize(new Dimension(1000, 100));

        //left split
        leftSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);

        topSplit.setPreferredSize(new Dimension(100, 566));
        structureTree.setBorder(new TitledBorder(""));
        
        this.add(mainSplit, null);
        // For vertical splits BOTTOM and TOP map to the right and left components, which is why
        // the minimum-size block uses getLeftComponent and getRightComponent on them too.
        mainSplit.add(elementImageTable, JSplitPane.BOTTOM);

        mainSplit.add(topSplit, JSplitPane.TOP);
        topSplit.add(leftSplit, JSplitPane.LEFT);
        
        leftSplit.add(styleTable, JSplitPane.BOTTOM);
        leftSplit.add(structureTree, JSplitPane.TOP);

        topSplit.add(tabbedPane, JSplitPane.RIGHT);

        //Let every split pane be collapsed completely; components that are
        //not JComponents are skipped
        try
        {
            ( (JComponent) topSplit.getLeftComponent()).setMinimumSize(new Dimension(0,0));
            ( (JComponent) topSplit.getRightComponent()).setMinimumSize(new Dimension(0,0));
    
            ( (JComponent) mainSplit.getLeftComponent()).setMinimumSize(new Dimension(0,0));
            ( (JComponent) mainSplit.getRightComponent()).setMinimumSize(new Dimension(0,0));
    
            ( (JComponent) leftSplit.getLeftComponent()).setMinimumSize(new Dimension(0,0));
            ( (JComponent) leftSplit.getRightComponent()).setMinimumSize(new Dimension(0,0));
        }
        catch(ClassCastException ex){}
        

        // Initial divider positions in pixels, set after all components are added.
        mainSplit.setDividerLocation(572);
        topSplit.setDividerLocation(207);
        leftSplit.setDividerLocation(342);
    }

    /**
     * Produces one style-table row, the inverse of the loop in save.
     */
    private Vector styleToRow(NamedStyle st)
    {
        Vector data = new Vector();
        // Bold and italic combine with OR; a bold italic style gives Font.BOLD | Font.ITALIC, that
        // is 1 | 2 = 3, and neither gives Font.PLAIN, 0.
        int style = Font.PLAIN;
        if(StyleConstants.isBold(st))
            style = Font.BOLD;
        if(StyleConstants.isItalic(st))
            style |= Font.ITALIC;

        // row columns: name, color, font
        data.add(st.getName());
        data.add(StyleConstants.getForeground(st));
        data.add(new Font(
                    StyleConstants.getFontFamily(st),
                    style,
                    StyleConstants.getFontSize(st)));
        return data;
    }
}
