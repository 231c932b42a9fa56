package com.tallarix.common.lnf.synth.zaplax.painters;

import com.tallarix.common.lnf.UIConsts;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * Generic Input Action Painter
 *
 * Draws the input styling for Input buttons (eg. Text Fields, Comboboxes, Uncheck Radio Buttons...)
 */
public class ZaplaxInputPainter extends ZaplaxBackgroundPainter {
    /**
     * Shared by all painters and rebuilt on each check mark paint; not safe for concurrent
     * painting.
     */
    protected static final GeneralPath PATH_CHECKMARK = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 3);

    private static final float DISABLED_OPACITY = 0.25f;

    /**
     * Paints a checkbox or radio button sized from the component's icon
     * @see ZaplaxRadioButtonPainter
     * @see ZaplaxCheckBoxPainter
     */
    protected void paintCheckboxRadioGraphics(SynthContext context, Graphics g, int x, int y, int w, int h) {
        JComponent comp = context.getComponent();
        
        Icon icon = ((AbstractButton) comp).getIcon();
        // Buttons without an icon get no box and no background fill at all.
        if (icon == null) {
            return;
        }
        // The box is drawn 5 pixels smaller than the icon height; an icon shorter than 6 pixels
        // gives a zero or negative size.
        int size = icon.getIconHeight() - 5;

        Point pos = getCheckboxRadioCoordinates(
                comp,
                w,
                h,
                size,
                ((AbstractButton) comp).getHorizontalAlignment(),
                ((AbstractButton) comp).getVerticalAlignment()
                );

        paintCheckboxRadioGraphics(size, pos, context, g, x, y, w, h);
    }

    protected void paintCheckboxRadioGraphics(int iconSize, Point iconPosition, SynthContext context, Graphics g, int x, int y, int w, int h)  {

        JComponent comp = context.getComponent();

        Color bgColor = null;
        // Items inside a popup menu skip the background fill, since the menu item painter has
        // already filled the row.
        if (!(comp.getParent() instanceof JPopupMenu)) {
            paintFill(context, g, x, y, w, h, bgColor);
        }

        int roundness = getRoundness(iconSize);

        // From here x and y hold the box origin rather than the component bounds.
        x = iconPosition.x;
        y = iconPosition.y;
        
        if (isInParamViewTable(comp)) {
        	// Inside a table the component is forced opaque so its background covers the cell;
        	// this changes component state during painting.
        	comp.setOpaque(true);
        	bgColor = getDefaultInputBackgroundColor();
        } else {
        	bgColor = getButtonBackground();
        }
        
        // The translucent composite fades the box alone; it is restored after the border, so the
        // label and later drawing on the same Graphics are not faded.
        Composite composite = ((Graphics2D) g).getComposite();
        if (!comp.isEnabled()) {
			((Graphics2D) g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, DISABLED_OPACITY));
		}

        paintInputBackground(context, g, x, y, iconSize, iconSize, roundness, bgColor);

        // Paint the marking: check / radio button
        if ((context.getComponentState() & SynthConstants.SELECTED) != 0) {
            paintSelectionIcon(context, g, x, y, iconSize);
        }

        Color border = UIManager.getColor("Color.lightdivider");

        paintInputBorder(context, g, x, y, iconSize, iconSize, roundness, border);
        ((Graphics2D) g).setComposite(composite);
    }

    /*
     * Whether the component sits inside a table, judged by the class name
     * of its grandparent.
     */
    public boolean isInParamViewTable(JComponent comp) {
    	Container parent = comp.getParent();
    	if(parent == null) return false;
    	Container grandparent = parent.getParent();
    	if(grandparent == null) return false;
    	
		// Any grandparent whose class name contains "table", in any case, counts as a table.
		return grandparent.getClass().getName().toLowerCase().contains("table");
	}


	protected void paintSelectionIcon(SynthContext context, Graphics g, int x, int y, int size) {}

    protected Color getButtonBackground() {
        return UIManager.getColor("Color.buttonbg");
    }

    protected int getRoundness(int size) {
        return UIConsts.DEFAULT_ROUNDNESS;
    }

    /** Reused Point returned by getCheckboxRadioCoordinates */
    protected Point p = new Point();

    /**
     * Return the position requested for a Checkbox/Radiobox
     * of given size and with respect to its parent testing bounds
     *
     * @param c         Component requesting placement
     * @param w         Testing width
     * @param h         Testing height
     * @param size      Small dimension of the box
     * @param horizontal    Horizontal alignment constraint
     * @param vertical      Vertical alignment constraint
     * @return Point interpreted based on input values
     */
    protected Point getCheckboxRadioCoordinates(JComponent c, int w, int h, int size, int horizontal, int vertical) {

        // Stays 0 unless the component is a button, which leaves the centred box in the middle.
        int fontWidth = 0;
        Font font = c.getFont();
        int fontHeight = c.getFontMetrics(font).getHeight();

        p.x = 0;
        p.y = h/2 - size/2;

        // Right alignment puts the box against the right edge; any vertical alignment other than
        // centre centres it horizontally.
        if ((horizontal == SwingConstants.RIGHT) || (horizontal == SwingConstants.EAST)) {
            p.x = w - size;
        } else if (vertical !=  SwingConstants.CENTER) {
            p.x = w/2 - size/2;
        }

        // Top and bottom alignments leave room for one line of text plus 2 pixels between the box
        // and the edge.
        if (vertical ==  SwingConstants.TOP || vertical == SwingConstants.NORTH) {
            p.y = fontHeight +2;
        } else if (vertical == SwingConstants.BOTTOM || vertical == SwingConstants.SOUTH) {
            p.y = h - size - fontHeight -2;
        }

        if (vertical == SwingConstants.CENTER && horizontal == SwingConstants.CENTER ) {

            if (c instanceof AbstractButton && ((AbstractButton) c).getText() != null) {
                String buttonText = ((AbstractButton) c).getText();
                fontWidth = c.getFontMetrics(font).stringWidth(buttonText);
            }

            if (fontWidth > 0) {
                // For centred text the box is shifted left by half the text width and 6 more
                // pixels so box and text are centred as a pair, clamped at 0. Example: w 100, size
                // 12, text 40 gives 100/2 - 6 - 20 - 6 = 18.
                p.x = w/2 - size/2 - fontWidth/2 -6;
                p.x = Math.max(p.x, 0);
            }
            p.y = h/2 - size/2;
        }
        // A button with null or blank text is always centred horizontally, overriding every
        // earlier rule.
        if (c instanceof AbstractButton
                && (((AbstractButton) c).getText() == null
                || "".equals(((AbstractButton) c).getText().trim())) )
        {
            p.x = w/2 - size/2;
        }

        return p;
    }

    /** Paints the background of an input element such as a JTextField */
    protected void paintInputBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int roundness) {
        paintInputBackground(context, g, x, y, w, h, roundness, null);
        // This overload alone also draws the background image, over the fill.
        paintBackgroundImage(context, g, x, y, w, h);
    }
    
    /** Paints the background of an input element such as a JTextField */
    protected void paintInputBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int roundness, Color bgColor) {
    	JComponent comp = context.getComponent();
        if(bgColor == null) bgColor = comp.getBackground();

        // The disabled colour overrides any colour the caller passed.
        if ((context.getComponentState() & SynthConstants.DISABLED) != 0) {
            bgColor = getDisabledInputBackgroundColor();
        }

        paintFill(context, g, x, y, w, h, roundness, bgColor);
    }

    /** Paints the border of an input element such as a JTextField */
    protected void paintInputBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int roundness) {
        paintInputBorder(context, g, x, y, w, h, roundness, null);
    }

    /** Return the color that the icons/internal marks should be */
    protected Color getIconColor(SynthContext context) {
        Color color = null;
        if ((context.getComponentState() & SynthConstants.DISABLED) != 0) {
            color = getDisabledInputForegroundColor();
        } else {
            color = context.getComponent().getForeground();
        }
        return color;
    }
}
