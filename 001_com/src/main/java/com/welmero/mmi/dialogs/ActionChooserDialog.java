/*
 * Modal dialog in which the user picks one of three kinds of new file by clicking an icon or its
 * caption, then confirms or cancels. Mouse listeners go through static handle methods to private
 * select methods, which move the bold font and raised bevel border from the old selected pair to
 * the clicked one. OK maps the selected caption to SHAPE, RULE or TRANSFORMATION in result and
 * hides the dialog. Cancel only hides it, so result keeps its old value, which is NONE on a new
 * dialog. The caller shows the modal dialog, then calls getResult, which disposes it and returns
 * the code.
 */
package com.welmero.mmi.dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.welmero.mmi.Settings;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Dialog that lets the user pick the kind of a new file: shape, rule or transformation.
 */

public class ActionChooserDialog extends JDialog
{
  private JLabel shapeIconLabel = new JLabel();
  private JLabel ruleIconLabel = new JLabel();
  private JLabel transformationIconLabel = new JLabel();
  private XYLayout layout = new XYLayout();
  private JLabel shapeLabel = new JLabel();
  private JLabel ruleLabel = new JLabel();
  private JLabel transformationLabel = new JLabel();
  private JButton okButton = new JButton();
  private JButton cancelButton = new JButton();
  /**
   * The current selection starts on the shape pair, matching the bold font and bevel that
   * initComponents puts on those two labels.
   */
  private JLabel selectedLabel = shapeLabel;
  private JLabel selectedIconLabel = shapeIconLabel;
  /**
   * Codes returned by getResult. A dialog closed only through Cancel returns NONE.
   */
  public static final int NONE = 0;
  public static final int SHAPE = 1;
  public static final int TRANSFORMATION = 2;
  public static final int RULE = 3;
  /**
   * Public, so a caller can also read it without the dispose that getResult does.
   */
  public int result = NONE;

  public ActionChooserDialog(Frame parentFrame)
  {
    super(parentFrame, "New File", true);

    try
    {
      this.initComponents();
      setLocationRelativeTo(parentFrame);
    }

    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Call after show has returned. Show blocks until confirm or cancel hides the dialog, so result
   * is final by then.
   */
  public int getResult()
  {
    this.dispose();
    return this.result;
  }

  private void initComponents() throws Exception
  {
    this.shapeIconLabel.setBorder( BorderFactory.createRaisedBevelBorder() );
    // The class is looked up once and cached in the static mmiManagerClass, then passed with the
    // image path to Settings.loadIconResource for each of the three icons.
    this.shapeIconLabel.setIcon( Settings.loadIconResource( "images/shape.gif", (mmiManagerClass == null ? mmiManagerClass = classForName("com.welmero.mmi.MMIManager") : mmiManagerClass )) );
    // The shape icon reacts to mousePressed, but the shape caption below uses mouseClicked, which
    // fires only after a press and release without movement.
    this.shapeIconLabel.addMouseListener(new MouseAdapter()
    {
      private final ActionChooserDialog dialog = ActionChooserDialog.this;
      public void mousePressed(MouseEvent e)
      {
        dialog.selectShape(e);
      }

    });
    this.transformationIconLabel.setIcon( Settings.loadIconResource( "images/transformation.gif", (mmiManagerClass == null ? mmiManagerClass = classForName("com.welmero.mmi.MMIManager") : mmiManagerClass ) ) );
    this.ruleIconLabel.setIcon( Settings.loadIconResource("images/rule.gif", (mmiManagerClass == null ? mmiManagerClass = classForName("com.welmero.mmi.MMIManager") : mmiManagerClass)) );
    this.ruleIconLabel.addMouseListener( new MouseAdapter()
    {
      private final ActionChooserDialog dialog = ActionChooserDialog.this;
      public void mousePressed(MouseEvent e)
      {
        handleRuleSelect(dialog, e);
      }

    });
    // Each caption is routed to the same handler as its icon, so clicking either selects the pair.
    this.ruleLabel.addMouseListener( new MouseAdapter()
    {
      private final ActionChooserDialog dialog = ActionChooserDialog.this;
      public void mousePressed(MouseEvent e)
      {
        handleRuleSelect(dialog, e);
      }

    });
    this.getContentPane().setLayout( layout );
    this.transformationIconLabel.setVerticalTextPosition( SwingConstants.BOTTOM );
    this.transformationIconLabel.addMouseListener( new MouseAdapter()
    {
      private final ActionChooserDialog dialog = ActionChooserDialog.this;
      public void mousePressed(MouseEvent e)
      {
        handleTransformationSelect(dialog, e);
      }

    });
    this.transformationLabel.addMouseListener( new MouseAdapter()
    {
      private final ActionChooserDialog dialog = ActionChooserDialog.this;
      public void mousePressed(MouseEvent e)
      {
        handleTransformationSelect(dialog, e);
      }

    });
    // The three columns are 91 pixels wide at x 0, 91 and 182 and fill 273 of these 275 pixels.
    layout.setWidth(275);
    layout.setHeight(195);
    this.shapeLabel.setFont( new Font("Dialog", Font.BOLD, 12) );
    this.shapeLabel.setHorizontalAlignment( SwingConstants.CENTER );
    this.shapeLabel.setText( "Shape" );
    this.shapeLabel.addMouseListener( new MouseAdapter()
    {
      private final ActionChooserDialog dialog = ActionChooserDialog.this;
      public void mouseClicked(MouseEvent e)
      {
        dialog.selectShape(e);
      }

    });
    this.ruleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.ruleLabel.setText( "Rule" );
    this.transformationLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.transformationLabel.setText( "Transformation" );
    this.okButton.setText( "OK" );
    this.okButton.addActionListener( new ActionListener()
    {
      private final ActionChooserDialog dialog = ActionChooserDialog.this;
      public void actionPerformed(ActionEvent e)
      {
        handleOk(dialog, e);
      }

    });
    this.cancelButton.setText( "Cancel" );
    this.cancelButton.addActionListener( new ActionListener()
    {
      private final ActionChooserDialog dialog = ActionChooserDialog.this;
      public void actionPerformed(ActionEvent e)
      {
        handleCancel(dialog, e);
      }

    });
    // Icons take the top 104 pixels, captions start at y 110 and the buttons sit at y 153.
    this.getContentPane().add( this.shapeIconLabel, new XYConstraints(0, 0, 91, 104) );
    this.getContentPane().add( this.ruleIconLabel, new XYConstraints(91, 0, 91, 104) );
    this.getContentPane().add( this.transformationIconLabel, new XYConstraints(182, 0, 91, 104) );
    this.getContentPane().add( this.shapeLabel, new XYConstraints(0, 110, 91, -1) );
    this.getContentPane().add( this.ruleLabel, new XYConstraints(91, 110, 91, -1) );
    this.getContentPane().add( this.transformationLabel, new XYConstraints(182, 110, 91, -1) );
    this.getContentPane().add(this.okButton, new XYConstraints(43, 153, 73, -1));
    this.getContentPane().add(this.cancelButton, new XYConstraints(164, 153, -1, -1));
    this.setResizable( false );
    this.setModal( true );
    this.pack();
  }

  /**
   * The old pair is reset before the new pair is highlighted. If shape is already selected, it is
   * reset and then highlighted again, so nothing changes.
   */
  private void selectShape(MouseEvent e)
  {
    this.selectedLabel.setFont( new Font("Dialog", Font.PLAIN, 12) );
    this.selectedIconLabel.setBorder( null );
    this.shapeLabel.setFont( new Font("Dialog", Font.BOLD, 12) );
    this.shapeIconLabel.setBorder( BorderFactory.createRaisedBevelBorder() );
    this.selectedLabel = shapeLabel;
    this.selectedIconLabel = shapeIconLabel;
  }

  private void selectRule(MouseEvent e)
  {
    this.selectedLabel.setFont( new Font("Dialog", Font.PLAIN, 12) );
    this.selectedIconLabel.setBorder( null );
    this.ruleLabel.setFont(new Font("Dialog", Font.BOLD, 12) );
    this.ruleIconLabel.setBorder( BorderFactory.createRaisedBevelBorder() );
    this.selectedLabel = ruleLabel;
    this.selectedIconLabel = ruleIconLabel;
  }

  private void selectTransformation(MouseEvent e)
  {
    this.selectedLabel.setFont( new Font("Dialog", Font.PLAIN, 12) );
    this.selectedIconLabel.setBorder( null );
    this.transformationLabel.setFont(new Font("Dialog", Font.BOLD, 12) );
    this.transformationIconLabel.setBorder( BorderFactory.createRaisedBevelBorder() );
    this.selectedLabel = transformationLabel;
    this.selectedIconLabel = transformationIconLabel;
  }

  /**
   * Compares the selected caption label by identity. Any label other than rule or shape counts as
   * TRANSFORMATION.
   */
  private void confirm(ActionEvent e)
  {
    if ( this.selectedLabel == ruleLabel )
    {
      this.result = RULE;
    }
    else if ( this.selectedLabel == shapeLabel )
    {
      this.result = SHAPE;
    }
    else
    {
      this.result = TRANSFORMATION;
    }
    // Hiding the modal dialog returns control to the code that called show.
    this.setVisible(false);
  }

  private void cancel(ActionEvent e)
  {
    this.setVisible(false);
  }

  /**
   * Static cache shared by every instance and filled by the first icon load in initComponents.
   */
  static Class mmiManagerClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup fits inside
   * an expression. Being an Error, it is not caught by the constructor's catch of Exception and
   * reaches the caller.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }

    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError (e.getMessage());
    }
  }
  /**
   * These static handlers let the anonymous listeners reach the private instance methods.
   */
  static void handleRuleSelect(ActionChooserDialog dialog, MouseEvent event)
  {
    dialog.selectRule(event);
  }
  static void handleTransformationSelect(ActionChooserDialog dialog, MouseEvent event)
  {
    dialog.selectTransformation(event);
  }
  static void handleOk(ActionChooserDialog dialog, ActionEvent event)
  {
    dialog.confirm(event);
  }
  static void handleCancel(ActionChooserDialog dialog, ActionEvent event)
  {
    dialog.cancel(event);
  }
}
