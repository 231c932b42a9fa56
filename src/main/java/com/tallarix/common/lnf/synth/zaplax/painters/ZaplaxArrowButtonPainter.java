/*
 * Paints the arrow on arrow buttons, drawing a one-pixel separator line next to the button when
 * its grandparent is a JSplitPane. The line's colour and the divider size come from UIManager, and
 * the line is drawn with the clip lifted so it can extend past the button's bounds. The arrow icon
 * is created once, on the first paint, and reused, so its colour is read from "Color.activetext"
 * only at that moment.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import com.tallarix.common.lnf.icons.common.ArrowIcon;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

public class ZaplaxArrowButtonPainter extends ZaplaxBackgroundPainter {
	
	private static final int DEFAULT_ARROW_SIZE = 10;
    private static final int LINE_THICKNESS = 1;
    private ArrowIcon arrow;
    
    public void paintArrowButtonForeground(SynthContext context,
                                           Graphics g, int x, int y,
                                           int w, int h, int direction) {
        if(arrow == null) {
        	arrow = new ArrowIcon(DEFAULT_ARROW_SIZE, UIManager.getColor("Color.activetext"));
        }
        // True for horizontal directions, where the separator and the centring use swapped axes.
        boolean flipArrow = direction == SwingConstants.WEST || direction == SwingConstants.EAST;
        // Draw a separator line next to the button when it sits on a split pane divider
        if(context.getComponent().getParent().getParent() instanceof JSplitPane) {
    		int dividerSize = UIManager.getInt("SplitPane.size");
    		g = setRenderingHints(g);
    		Shape oldClip = g.getClip();
    		// Clearing the clip lets the separator, which is as long as the whole divider, extend
    		// beyond the button's painted area. The original clip is restored afterwards.
    		g.setClip(null);
    		g.setColor(UIManager.getColor("Color.inputbg"));
    		if(!flipArrow) {
    			// A vertical line at the button's right edge, centred on the button: with
    			// dividerSize 10 and h 6 it starts at y-2 and ends at y+8, sharing the centre y+3.
    			g.fillRect(x + w, y - (dividerSize - h)/2, LINE_THICKNESS, dividerSize);
    		} else {
    			// A horizontal line just below the button, centred on it in the same way along x.
    			g.fillRect(x - (dividerSize - w)/2, y + h, dividerSize, LINE_THICKNESS);
    		}
    		g.setClip(oldClip);
    		resetRenderingHints(g);
        }
    	arrow.setDirection(direction);
    	// The arrow is centred in the w-by-h area from the origin, ignoring x and y. For WEST/EAST
    	// the icon's height is measured against w and its width against h.
    	if(!flipArrow) {
    		arrow.paintIcon(context.getComponent(), g, (w - arrow.getIconWidth())/2, (h - arrow.getIconHeight())/2);
    	} else {
    		arrow.paintIcon(context.getComponent(), g, (w - arrow.getIconHeight())/2, (h - arrow.getIconWidth())/2);
    	}
     
    }
    
}
