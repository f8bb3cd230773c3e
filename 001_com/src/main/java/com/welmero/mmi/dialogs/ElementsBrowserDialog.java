/*
 * Lets the user pick storage objects from a modal two-pane browser. The left list holds the names
 * of storage spaces gathered from one or more storage roots. Selecting spaces fills the right list
 * with their objects, optionally narrowed by transformation parameters and by matching
 * isMetaAllowed against imageFilterFlag. Selecting objects shows their description and, when an
 * image filter is set, a snapshot scaled to fit 50 by 50. candidateElements and displayNames are
 * parallel vectors, and every list selection is mapped back to objects by comparing names as
 * strings. initComponents ends by showing the dialog, so each constructor blocks until the dialog
 * is hidden, after which getReturnList gives what OK collected.
 */
package com.welmero.mmi.dialogs;

import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.storage.DefaultTransformationStorageSpace;
import com.welmero.storage.StorageObject;
import com.welmero.storage.StorageRoot;
import com.welmero.storage.StorageSpace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ElementsBrowserDialog extends JDialog
{

    private JSplitPane splitPane = new JSplitPane();
    private JList leftList;
    private JList elementList = new JList();
    private JScrollPane elementScrollPane = new JScrollPane(elementList);
    private JScrollPane leftScrollPane;
    /**
     * Spaces from the first root, with the spaces of any further roots appended to the same
     * Vector. The code casts every entry to StorageSpace when filling the right list.
     */
    private Vector storageItems = null;
    /**
     * Objects offered in the right list, with no duplicates. displayNames holds their names at the
     * same indices, and setListData is fed from it.
     */
    private Vector candidateElements = new Vector();
    /**
     * Filled only by onOkClicked with the candidates whose names are selected, and read by the
     * caller through getReturnList.
     */
    private Vector returnList = new Vector();
    private Vector displayNames = new Vector();
    private boolean multiSelectElements;
    /**
     * Defaults to true; only the five-argument boolean constructor can make the left list
     * single-select.
     */
    private boolean multiSelectItems = true;
    /**
     * Null means no meta filtering and no image panel. TRUE or FALSE keeps only Transformable
     * objects whose isMetaAllowed equals it, and turns on the snapshot preview.
     */
    private Boolean imageFilterFlag = null;
    private JPanel buttonPanel = new JPanel();
    private JButton cancelButton = new JButton();
    private JButton okButton = new JButton();
    private JPanel messagePanel = new JPanel();
    private JTextArea messageArea = new JTextArea();
    private JPanel bottomPanel = new JPanel();
    private BorderLayout mainLayout = new BorderLayout();
    private BorderLayout bottomLayout = new BorderLayout();
    private JPanel imagePanel;
    private JLabel imageLabel = new JLabel();
    /**
     * Set only by the six-argument constructor, and applied only to
     * DefaultTransformationStorageSpace entries.
     */
    private Vector filterElements = null;

    public ElementsBrowserDialog(Frame frame, String title, StorageRoot storage, boolean bMultiSelectElements)
    {
        super(frame, title, true);
        setLocationRelativeTo(frame);
        multiSelectElements = bMultiSelectElements;
        storageItems = storage.getStorageSpaces();
        try
        {
            // initComponents makes the modal dialog visible, so this call returns only after OK or
            // Cancel has hidden it.
            initComponents();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public ElementsBrowserDialog(Frame frame, String title, StorageRoot[] storages, boolean bMultiSelectElements, boolean bMultiSelectItems)
    {
        super(frame, title, true);
        setLocationRelativeTo(frame);
        multiSelectElements = bMultiSelectElements;
        multiSelectItems = bMultiSelectItems;
        // storages needs at least one element, since the first root supplies the Vector that the
        // rest are added to.
        storageItems = storages[0].getStorageSpaces();
        for (int i = 1; i < storages.length; i++)
        {
            Vector items = storages[i].getStorageSpaces();
            for (int j = 0; j < items.size(); j++)
                storageItems.addElement(items.elementAt(j));
        }
        try
        {
            initComponents();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public ElementsBrowserDialog(Frame frame, String title, StorageRoot[] storages, boolean bMultiSelectElements, Boolean imageFilter)
    {
        super(frame, title, true);
        setLocationRelativeTo(frame);
        imageFilterFlag = imageFilter;
        multiSelectElements = bMultiSelectElements;
        storageItems = storages[0].getStorageSpaces();
        for (int i = 1; i < storages.length; i++)
        {
            Vector items = storages[i].getStorageSpaces();
            for (int j = 0; j < items.size(); j++)
                storageItems.addElement(items.elementAt(j));
        }
        try
        {
            initComponents();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public ElementsBrowserDialog(Frame frame, String title, StorageRoot[] storages, boolean bMultiSelectElements, Boolean imageFilter, Vector filter)
    {
        super(frame, title, true);
        System.out.println("------------------ Having filtering into account");
        filterElements = filter;
        setLocationRelativeTo(frame);
        imageFilterFlag = imageFilter;
        multiSelectElements = bMultiSelectElements;
        storageItems = storages[0].getStorageSpaces();
        for (int i = 1; i < storages.length; i++)
        {
            Vector items = storages[i].getStorageSpaces();
            for (int j = 0; j < items.size(); j++)
                storageItems.addElement(items.elementAt(j));
        }
        try
        {
            initComponents();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public Vector getReturnList()
    {
        return returnList;
    }

    private String[] buildItemNames()
    {
        // One slot per storage item; an entry that is not a StorageSpace leaves its slot null.
        String[] names = new String[storageItems.size()];
        for (int i = 0; i < storageItems.size(); i++)
        {
            storageItems.elementAt(i);
            if (storageItems.elementAt(i) instanceof StorageSpace)
                names[i] = ((StorageSpace) storageItems.elementAt(i)).getName();
        }
        return names;
    }

    private void initComponents() throws Exception
    {
        Dimension dim = new Dimension(100,50);
        System.out.println("StorageBrowser jbIbit");
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);
        messageArea.setOpaque(false);
        messageArea.setEnabled(false);
        messageArea.setText("Message");
        messageArea.setDisabledTextColor(Color.black);
        leftList = new JList(buildItemNames());
        // Right-list selection mode follows the constructor flag, and the left list is limited
        // only when multiSelectItems is false.
        if (!multiSelectElements)
            elementList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (!multiSelectItems)
            leftList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        leftScrollPane = new JScrollPane(leftList);
        this.getContentPane().setLayout(mainLayout);
        leftList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent evt)
            {
                onStorageSelected(evt);
            }
        });
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                onCancelClicked(evt);
            }
        });
        okButton.setText("Ok");
        okButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                onOkClicked(evt);
            }
        });
        elementList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent evt)
            {
                onElementSelected(evt);
            }
        });
        this.getContentPane().add(splitPane, BorderLayout.CENTER);
        this.setSize(404, 322);
        splitPane.add(leftScrollPane, "left");
        splitPane.add(elementScrollPane, "right");
        elementScrollPane.setMinimumSize(dim);
        leftScrollPane.setMinimumSize(dim);
        splitPane.setPreferredSize(new Dimension(400,200));
        bottomPanel.setLayout(bottomLayout);
        bottomPanel.add(buttonPanel, BorderLayout.SOUTH);
        bottomPanel.add(messagePanel, BorderLayout.CENTER);
        messagePanel.add(messageArea, null);
        // The image panel exists only with a filter flag, and every later access to imageLabel is
        // guarded by the same null check.
        if (imageFilterFlag != null)
        {

            imagePanel = new JPanel();
            imagePanel.add(imageLabel, null);
            this.getContentPane().add(imagePanel, BorderLayout.EAST);
        }
        this.getContentPane().add(bottomPanel, BorderLayout.SOUTH);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        // Must stay last: for a modal dialog this blocks until it is hidden, so all listeners and
        // components have to be in place first.
        this.setVisible(true);
    }

    /**
     * Appends objects from every selected space to the candidate and name vectors, then rebuilds
     * the right list from all accumulated names. These vectors are cleared only by
     * onStorageSelected, so earlier entries remain when more spaces are added to a selection.
     */
    private void updateElementList()
    {
        String[] selected = new String[]{"" + leftList.getSelectedValue()};
        Object[] selections = leftList.getSelectedValues();
        Object[] names = null;
        messageArea.setText("");
        if (imageFilterFlag != null)
        {
            imageLabel.setText("");
            imageLabel.setIcon(null);
        }
        for (int k = 0; k < selections.length; k++)
        {
            // Spaces are matched by name, so every space whose name equals a selected entry
            // contributes its objects.
            for (int i = 0; i < storageItems.size(); i++)
            {
                StorageSpace item = (StorageSpace) storageItems.elementAt(i);
                if (item.getName().equals("" + selections[k]))
                {
                    System.out.println("I'm gonna look to the filter " + item.getClass().toString() + " filter " + (filterElements == null));
                    Vector itemVector = null;
                    // Filtered lookup only for transformation storage spaces when a filter vector
                    // was supplied; any other space returns all its items.
                    if (item instanceof DefaultTransformationStorageSpace && filterElements != null)
                    {
                        System.out.println("Usign filtering");
                        for (int j = 0; j < filterElements.size(); j++)
                        {
                            System.out.println("Filter element " + j + ": " +filterElements.elementAt(j));
                        }
                        itemVector = ((DefaultTransformationStorageSpace) item).getTransformationsWithParams(filterElements,false);
                    }
                    else
                    {
                        System.out.println("NOT Usign filtering");
                        itemVector = item.getItems();
                    }
                    names = new String[itemVector.size()];
                    for (int j = 0; j < itemVector.size(); j++)
                    {
                        StorageObject element = (StorageObject) itemVector.elementAt(j);
                        // Skips objects already offered, so an object that several selected spaces
                        // share appears once.
                        if (!candidateElements.contains(element))
                        {
                            if (imageFilterFlag == null)
                            {
                                displayNames.addElement(element.getName());
                                candidateElements.addElement(element);
                            }
                            else if (imageFilterFlag.booleanValue() == ((Transformable) itemVector.elementAt(j)).isMetaAllowed())
                            {
                                displayNames.addElement(element.getName());
                                candidateElements.addElement(element);
                                System.out.println("The element " + element.getName() + " is added!");
                            }
                        }
                    }
                }
            }
        }
        String[] elementNameArray = new String[displayNames.size()];
        for (int i = 0; i < displayNames.size(); i++)
            elementNameArray[i] = "" + displayNames.elementAt(i);
        elementList.setListData(elementNameArray);
    }

    void onElementSelected(javax.swing.event.ListSelectionEvent e)
    {
        if (!elementList.isSelectionEmpty())
        {
            // Each selected name is compared with every candidate, so when names repeat, the last
            // matching candidate decides the message and image shown.
            Object[] selections = elementList.getSelectedValues();
            for (int k = 0; k < selections.length; k++)
            {
                for (int j = 0; j < candidateElements.size(); j++)
                {
                    Object element = candidateElements.elementAt(j);
                    if (element instanceof StorageObject && ((StorageObject) element).getName().equals("" + selections[k]))
                    {
                        ImageIcon imageIcon = null;
                        String snapShotDirectory = "";
                        String elementDescription = ((StorageObject) element).getDescription();
                        // A null or empty description clears the message area instead of showing
                        // the previous one.
                        if (elementDescription != null)
                        {
                            if (!elementDescription.equals(""))
                            {

                                messageArea.setText(((StorageObject) element).getDescription());
                                messageArea.setSize(new Dimension(this.getWidth() - 10, messageArea.getHeight()));
                            }
                            else
                                messageArea.setText("");
                        }
                        else
                            messageArea.setText("");
                        if (imageFilterFlag != null)
                        {
                            Transformable elementItem = (Transformable) element;
                            // A snapshot counts only if present with a positive width; otherwise
                            // the label reads "No Image!".
                            if (elementItem.getSnapShot() != null && elementItem.getSnapShot().getIconWidth() > 0)
                            {
                                if (!elementItem.getSnapShot().equals(new ImageIcon()))
                                {
                                    ImageIcon image = elementItem.getSnapShot();
                                    int aux1 = image.getIconWidth();
                                    int aux2 = image.getIconHeight();
                                    // Fit the snapshot into a 50x50 box, keeping its aspect ratio
                                    if (aux1 > 50 || aux2 > 50)
                                    {
                                        // The longer side becomes 50 and the other is scaled with
                                        // integer division. For example, 200x100 gives 50x25, and
                                        // 30x120 gives 12x50. Images within 50x50 keep their size.
                                        if (aux1 > aux2)
                                        {
                                            aux2 = aux2 * 50 / aux1;
                                            aux1 = 50;
                                        }
                                        else
                                        {
                                            aux1 = aux1 * 50 / aux2;
                                            aux2 = 50;
                                        }
                                    }
                                    imageIcon = new ImageIcon(image.getImage().getScaledInstance(aux1, aux2, Image.SCALE_SMOOTH));
                                    imageLabel.setIcon(imageIcon);
                                    imageLabel.setText("");
                                }
                            }
                            else
                            {
                                imageLabel.setIcon(null);
                                imageLabel.setText("No Image!");
                            }
                        }
                    }
                }
            }
        }
    }

    void onOkClicked(ActionEvent evt)
    {
        // Rebuilt from scratch on each click, so a second OK after changing the selection does not
        // keep earlier picks.
        returnList.removeAllElements();
        System.out.println("The returnList is Clear!\n New returnList Size:" + returnList.size());
        if (!elementList.isSelectionEmpty())
        {
            Object[] selections = elementList.getSelectedValues();
            for (int k = 0; k < selections.length; k++)
            {
                for (int j = 0; j < candidateElements.size(); j++)
                {
                    Object element = candidateElements.elementAt(j);
                    // Every candidate whose name equals a selected entry is added, and the
                    // contains check stops the same object being added twice.
                    if ((element instanceof StorageObject) && ((StorageObject) element).getName().equals("" + selections[k]) && !returnList.contains(element))
                    {
                        returnList.addElement(element);
                        System.out.println("Add " + selections[k] + " to the returnList!\n New returnList Size:" + returnList.size());
                    }
                }
            }
        }

        // With nothing collected, the warning is shown and the dialog stays open; otherwise hiding
        // it lets the blocked constructor return.
        if (returnList.isEmpty())
        {
            JOptionPane.showMessageDialog(null, "There is no element selected.", "Can't export", JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            setVisible(false);
        }
    }

    void onCancelClicked(ActionEvent evt)
    {
        // Empties returnList so the caller gets an empty result after Cancel. The candidate and
        // name vectors are emptied and then set to null.
        candidateElements.removeAllElements();
        displayNames.removeAllElements();
        returnList.removeAllElements();
        displayNames = null;
        candidateElements = null;
        setVisible(false);
    }

    void onStorageSelected(javax.swing.event.ListSelectionEvent event)
    {
        // Reverses the hiding done below when the selection became empty.
        elementList.setVisible(true);
        // A single selected space resets all three vectors, so clicking one space shows only its
        // objects. With several selected, new objects are appended to those already listed.
        if (leftList.getSelectedIndices().length == 1)
        {
            candidateElements.removeAllElements();
            displayNames.removeAllElements();
            returnList.removeAllElements();
        }
        if (!leftList.isSelectionEmpty())
        {
            updateElementList();
        }
        else
        {
            // An empty selection drops the candidates and hides the right list; returnList is left
            // as it was.
            candidateElements.removeAllElements();
            displayNames.removeAllElements();
            elementList.setVisible(false);
        }
    }

}
