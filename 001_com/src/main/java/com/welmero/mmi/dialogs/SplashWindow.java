/*
 * Splash window showing a scaled image above a status message while the program loads. Both
 * constructors build the panel and position the window: the first centers it on the screen, and
 * the second through showSplash centers it over the MMIManager window. Each then starts a daemon
 * thread whose run loop repaints this window and the MMIManager window every 100 ms. setMessage
 * changes the status line and paints it at once. hideSplash sets loaderThread to null, which ends
 * the loop, and hides the window.
 */
package com.welmero.mmi.dialogs;

import com.welmero.mmi.Settings;
import com.welmero.mmi.MMIManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class SplashWindow extends JWindow implements Runnable
{
    /**
     * Volatile so the run loop on the loader thread sees the null written by hideSplash on another
     * thread.
     */
    private volatile Thread loaderThread;
    private JLabel messageLabel = new JLabel("Loading MetaModel...", SwingConstants.CENTER);
    /**
     * The image is made no wider than three quarters of the given width.
     */
    private static double scaleFactor = 0.75;    
    private JPanel panel;
    private JLabel imageLabel;
    
    /**
     * Loaded once and shared by every instance.
     */
    private static ImageIcon cachedIcon = null;
    
    public SplashWindow()
    {
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        JPanel p = new JPanel(new BorderLayout());
        setBackground(Color.lightGray);
        p.setFont(new Font("Monospaced", Font.PLAIN, 14));
        
        imageLabel = new JLabel(loadScaledIcon(d));
        p.add("North", imageLabel);
        p.add("South", messageLabel);
        p.setBorder( new EtchedBorder(EtchedBorder.RAISED));
       
        getContentPane().add(p);
        pack();
        // Centers on the screen. On a screen 1024 wide, a window 400 wide gets x = 312.
        setLocation(new Point( (d.width - getSize().width) / 2, (d.height - getSize().height) / 2));
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setVisible(true);
        
        loaderThread = new Thread(this);
        // A daemon thread does not keep the JVM running once other threads end.
        loaderThread.setDaemon(true);
        loaderThread.setPriority(Thread.NORM_PRIORITY);
        loaderThread.start();
    }
    
    public SplashWindow(Frame parent)
    {
        super(parent);
        // Only the parent's size is used here. showSplash then moves the window using the
        // MMIManager window's size and location.
        Dimension d = parent.getSize();
        setBackground(Color.lightGray);
        panel = new JPanel(new BorderLayout());
        panel.setFont(new Font("Monospaced", Font.PLAIN, 14));
        
        imageLabel = new JLabel(loadScaledIcon(d));
        panel.add("North", imageLabel);
        panel.add("South", messageLabel);
        panel.setBorder( new EtchedBorder(EtchedBorder.RAISED));
       
        getContentPane().add(panel);
        pack();
        setLocation(new Point((d.width - getSize().width) / 2, (d.height - getSize().height) / 2));
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        showSplash();
    }
    /**
     * Displays the Splash window with scaling on the current MMI window.
     */
    public void showSplash()
    {
        // Requires MMIManager.getMMIManager() to return a window, because its size and location
        // are read without a null check.
        Dimension parentDim = MMIManager.getMMIManager().getSize();
        
        try
        {
            // If rescaling fails, the previous icon stays.
            imageLabel.setIcon(loadScaledIcon(parentDim));
        }
        catch ( Exception e )
        {
        }
        pack();
        Point parentLocation = MMIManager.getMMIManager().getLocation();
        // Adds the parent's location to the centered offset. A parent 800 wide at x 100 and a
        // window 400 wide give x = 300.
        setLocation(new Point((int) (((parentDim.getWidth() - this.getSize().getWidth()) / 2.)+ parentLocation.x), (int) ((parentDim.getHeight() - this.getSize().getHeight()) / 2.+ parentLocation.y)));
        
        setVisible(true);
        // A new thread is made only when there is none, for example after hideSplash has cleared
        // the field.
        if( loaderThread == null )
        {
            loaderThread = new Thread(this);
            loaderThread.setDaemon(true);
            loaderThread.setPriority(Thread.MAX_PRIORITY);
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Starting an already started thread throws IllegalThreadStateException, so the catch
        // keeps repeated showSplash calls harmless.
        try
        {
            loaderThread.start();
        }
        catch (IllegalThreadStateException ie)
        {
            //This gets thrown if the thread was already started.
        }
    }
    
    /**
     * Thread target method.
     */
    public void run()
    {
        // The loop ends once hideSplash sets the field to null.
        while( loaderThread != null)
        {
            try
            {
                // getGraphics returns null when the window cannot be displayed, which is why the
                // NullPointerException is ignored.
                paintComponents( getContentPane().getGraphics() );
            }
            catch (NullPointerException npe)
            {
            }
            
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if ( MMIManager.getMMIManager() != null )
            {
                MMIManager.getMMIManager().repaint();
                MMIManager.getMMIManager().paintComponents(MMIManager.getMMIManager().getGraphics());
            }
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException ie)
            {
            }
        }
    }
    
    /**
     * Sets the message label to the designated message.
     * @param message this is the message to display in the label.
     */
    public void setMessage(String message)
    {
        messageLabel.setText(message);
        paintComponents( getContentPane().getGraphics() );
    }
    /**
     * Hides the splash window and stops the loader thread.
     */
    public void hideSplash()
    {
        if( loaderThread != null )
        {
            // The interrupt cuts the 100 ms sleep short, so the loop sees the null field sooner.
            loaderThread.interrupt();
        }
        loaderThread = null;
        setVisible(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Loads the splash image, scaled down with the scale factor to fit the given dimensions.
     * @param dim the dimensions of the window.
     */
    private ImageIcon loadScaledIcon( Dimension dim )
    {
        if ( cachedIcon == null )
        {
            cachedIcon = Settings.loadImageIcon( Settings.getAppDirectory() + "/images/splash.jpg" );
        }
        
        ImageIcon icon = cachedIcon;
        
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        
        // With a width of 800, newWidth is 600. A 1000 by 500 image gets scale 0.6 and becomes 600
        // by 300. A narrower image is returned unscaled.
        int newWidth = (int)(dim.getWidth() * scaleFactor);
        
        if ( width > newWidth )
        {
            double scale = (newWidth / (double)width);
            
            int newHeight = (int)(height * scale);
            
            Image scaledImage = icon.getImage().getScaledInstance( newWidth, newHeight, Image.SCALE_SMOOTH );
            icon = new ImageIcon(scaledImage);
        }
        
        return icon;
    }
}
