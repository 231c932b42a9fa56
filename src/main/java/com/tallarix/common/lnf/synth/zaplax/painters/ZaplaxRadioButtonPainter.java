/*
 * Paints radio buttons and radio menu items through the shared box drawing in ZaplaxInputPainter.
 * The box is drawn with a roundness equal to its full size, and a filled dot is drawn as the
 * selection mark. Menu items use a fixed 18-pixel box placed 3 pixels from the left.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

/**
 * Zaplax Radio Button Painter
 * 
 * Draws the background and checkbox for radio buttons
 */
public class ZaplaxRadioButtonPainter extends ZaplaxInputPainter {

    private static final int RADIO_BUTTON_MENU_SIZE = 18;

    private static final int RADIO_BUTTON_MENU_X_OFFSET = 3;

    /**
     * Paints the radio button sized from the component's icon
     * 
     * @see ZaplaxRadioButtonPainter
     * @see ZaplaxCheckBoxPainter
     */
    @Override
    public void paintRadioButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        paintCheckboxRadioGraphics(context, g, x, y, w, h);
    }

    @Override
    public void paintRadioButtonMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        paintRadioButtonBackground(context, g, x, y, w, h);
        
        // Menu item background with a divider line on top
        g.setColor(UIManager.getColor("Color.listbg"));
        g.fillRect(x, y, w, h);
        g.setColor(UIManager.getColor("Color.darkdivider"));
        g.fillRect(x, y, w, 1);
        
        if (context.getComponent() instanceof JRadioButtonMenuItem) {

            JComponent comp = context.getComponent();
            Point pos = getCheckboxRadioCoordinates(
                    comp,
                    w,
                    h,
                    RADIO_BUTTON_MENU_SIZE,
                    ((AbstractButton) comp).getHorizontalAlignment(),
                    ((AbstractButton) comp).getVerticalAlignment() );
            // Only the vertical position from the helper is kept; x is pinned to the menu inset.
            pos.x = RADIO_BUTTON_MENU_X_OFFSET;

            paintCheckboxRadioGraphics(RADIO_BUTTON_MENU_SIZE, pos, context, g, x, y, w, h);

        } else {
            paintRadioButtonBackground(context, g, x, y, w, h);
        }
    }
    
    @Override
    protected void paintSelectionIcon(SynthContext context, Graphics g, int x, int y, int size) {
        // Padding grows faster than the size. For 18 it is (int)(101.97/27)+2 = 5, leaving an
        // 8-pixel dot; for 13 it is (int)(60.58/27)+2 = 4, leaving 5.
        int innerCirclePadding = (int) (Math.pow(size, 1.6) / 27) + 2;
        int innerSize = size - innerCirclePadding * 2;

        Color col = getIconColor(context);

        paintFill(context, g, x + innerCirclePadding, y + innerCirclePadding, innerSize, innerSize, innerSize, col);
    }

    /**
     * A roundness equal to the box size is used for both the fill and the border of the box.
     */
    @Override
    protected int getRoundness(int size) {
        return size;
    }
}
