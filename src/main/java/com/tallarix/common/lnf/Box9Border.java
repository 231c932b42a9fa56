/*
 * Draws a border by stretching one image in nine slices, and reports insets that depend on the
 * component: none for tabbed panes, a tighter set for buttons and toggle buttons, and the border
 * insets for everything else. getInstance builds one shared border from a bundled image on its
 * first call and caches it, falling back to an empty border if loading fails. Painting uses the
 * slice insets, while layout uses the separate reported insets.
 */
package com.tallarix.common.lnf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * Defines a 9-box border to use with a component.
 * 
 * @see Paint9
 */
public class Box9Border extends AbstractBorder {
    private static final long serialVersionUID = -6373959476230486740L;

    /**
     * Null until the first getInstance call; after that it is never reset, even when it holds the
     * empty fallback.
     */
    private static Border pillowInstance = null;
    public static Border getInstance() {
        if (pillowInstance == null) {
            InputStream is = null;
            try {
                try {
                    is = Box9Border.class.getResourceAsStream("images/pillow-border.png");
                    Image img = ImageIO.read(is);
                    pillowInstance = new Box9Border(img, new Insets(10,10,10,10), new Insets(6, 7, 6, 6));
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
            } catch(Exception e) {
                // Any failure, such as a missing resource or an unreadable image, caches an empty
                // border, so later calls do not retry the load.
                pillowInstance = BorderFactory.createEmptyBorder();
            }
        }
        return pillowInstance;
    }
    
    private Image image;
    private Insets insets;
    private Insets borderInsets;
    /**
     * Offsets added to the reported insets for buttons; with the shared border's 6,7,6,6 insets
     * they become top 3, left 6, bottom 1, right 5.
     */
    private Insets buttonInsets = new Insets(-3,-1,-5,-1);
    
    /**
     * Creates a 9-box border.
     * 
     * @param img the border image
     * @param insets border/slices
     * @param borderInsets insets reported for the component; falls back to insets when null
     */
    public Box9Border(Image img, Insets insets, Insets borderInsets) {
        image = img;
        this.insets = insets;
        this.borderInsets = borderInsets;
        if (borderInsets == null) {
            this.borderInsets = insets;
        }
        buttonInsets.left += this.borderInsets.left;
        buttonInsets.right += this.borderInsets.right;
        buttonInsets.top += this.borderInsets.top;
        buttonInsets.bottom += this.borderInsets.bottom;
    }

    /* (non-Javadoc)
     * @see javax.swing.border.AbstractBorder#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        if (c instanceof JTabbedPane) {
            return;
        }
        Paint9.paint9(image, (Graphics2D)g, x, y, width, height, insets);
    }

    /* (non-Javadoc)
     * @see javax.swing.border.AbstractBorder#getBorderInsets(java.awt.Component)
     */
    public Insets getBorderInsets(Component c) {
        if (c instanceof JTabbedPane) {
            return new Insets(0,0,0,0);
        }
        if (c instanceof JButton || c instanceof JToggleButton) {
            return buttonInsets;
        }
        return borderInsets;
    }

    /* (non-Javadoc)
     * @see javax.swing.border.AbstractBorder#getBorderInsets(java.awt.Component,java.awt.Insets)
     */
    public Insets getBorderInsets(Component c, Insets insets) {
        // Fills in the same insets as the single-argument form, by component type.
        Insets componentInsets = getBorderInsets(c);
        // Writes into the caller's object and returns it, so this form never hands out the shared
        // inset instances returned by the one-argument form.
        insets.set(componentInsets.top, componentInsets.left, componentInsets.bottom, componentInsets.right);
        return insets;
    }
}
