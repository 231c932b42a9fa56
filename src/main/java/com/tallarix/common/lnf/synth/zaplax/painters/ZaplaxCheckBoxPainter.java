/*
 * Paints check boxes and check-box menu items, using the shared box drawing inherited from
 * ZaplaxInputPainter. Plain check boxes take their box size and position from the button's icon.
 * Menu items fill their row and use a fixed 18-pixel box 3 pixels from the left. The shared
 * routine calls back into paintSelectionIcon to draw the tick only when the SELECTED state bit is
 * set.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

/**
 * Zaplax Checkbox Painter
 *
 * Draws the background and checkbox for checkboxes
 */
public class ZaplaxCheckBoxPainter extends ZaplaxInputPainter {

    private static final int CHECKBOX_MENU_SIZE = 18;
    private static final int CHECKBOX_MENU_X_OFFSET = 3;

    /**
     * Check Box
     */
    @Override
    public void paintCheckBoxBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        paintCheckboxRadioGraphics(context, g, x, y, w, h);
    }

    /**
     * Check Box Menu
     */
    @Override
    public void paintCheckBoxMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        
        // Only items inside a popup get the list color; anywhere else the fill below uses whatever
        // color the Graphics already holds.
        if (context.getComponent().getParent() instanceof JPopupMenu) {
            g.setColor(UIManager.getColor("Color.listbg"));
        }
        g.fillRect(x, y, w, h);
        paintMenuDivider(context, g, x, y, w);
        
        if (context.getComponent() instanceof JCheckBoxMenuItem) {
            JComponent comp = context.getComponent();
            Point pos = getCheckboxRadioCoordinates(
                    comp,
                    w,
                    h,
                    CHECKBOX_MENU_SIZE,
                    ((AbstractButton) comp).getHorizontalAlignment(),
                    ((AbstractButton) comp).getVerticalAlignment()
                    );
            // The helper's horizontal placement is replaced by a fixed left inset, and only its
            // vertical centering is kept. This edits the Point the helper reuses, which it resets
            // on its next call.
            pos.x = CHECKBOX_MENU_X_OFFSET;

            paintCheckboxRadioGraphics(CHECKBOX_MENU_SIZE, pos, context, g, x, y, w, h);
        } else {
            paintCheckBoxBackground(context, g, x, y, w, h);
        }
    }

    /**
     * Draws the check mark inside the box
     *
     * @param context
     * @param g Graphics object
     * @param x Left edge of the box
     * @param y Top edge of the box
     * @param size Size of the box
     */
    @Override
    protected void paintSelectionIcon(SynthContext context, Graphics g, int x, int y, int size)  {

		// Every measure scales with the box size. For size 18 the stroke is 3, and the tick runs
		// from (x+4.5, y+10.08) down to (x+7.92, y+12.75), then up to (x+13.5, y+5.25).
		float stroke = (float)size / 6;
		float paddingx = 1.5f * stroke;
		float paddingy = 1.75f * stroke;

		float x1 = (float)x + paddingx;
		float y1 = (float)y + (float)size * 0.56f;

		float x2 = (float)x + (float)size * 0.44f;
		float y2 = (float)y + (float)size - paddingy;

		float x3 = (float)x + (float)size - paddingx;
		float y3 = (float)y + paddingy;

		Color fgColor = getIconColor( context );
        g.setColor(fgColor);

		Graphics2D g2 = setRenderingHints( g );
        g2.setStroke(new BasicStroke(stroke, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));

		// The path is static and shared, so it must be cleared before each tick; otherwise the
		// earlier segments would be drawn again.
		PATH_CHECKMARK.reset();
		PATH_CHECKMARK.moveTo( x1, y1 );
		PATH_CHECKMARK.lineTo( x2, y2 );
		PATH_CHECKMARK.lineTo( x3, y3 );
		g2.draw(PATH_CHECKMARK);

		resetRenderingHints( g );
    }
}
