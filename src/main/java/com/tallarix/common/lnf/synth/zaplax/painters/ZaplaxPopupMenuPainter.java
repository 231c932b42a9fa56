/*
 * Paints popup menus, menu items and menus. Items get a hover or list fill plus a divider, the
 * popup gets colored bands on its top and bottom edges, and menus reuse the item background with
 * an arrow added for nested menus.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class ZaplaxPopupMenuPainter extends ZaplaxBackgroundPainter {
	
	@Override
	public void paintMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		Color bgColor = null;
        // Hover highlighting applies only to enabled items; a disabled item under the mouse keeps
        // the list color.
        if (((context.getComponentState() & SynthConstants.MOUSE_OVER) != 0) && context.getComponent().isEnabled()) {
            bgColor = UIManager.getColor("Color.selected");
        } else {
            bgColor = UIManager.getColor("Color.listbg");
        }
        g.setColor(bgColor);
        g.fillRect(x, y, w, h);
        
        // The foreground is reset on the component itself on every paint, so its text color tracks
        // the enabled state.
        if (!context.getComponent().isEnabled()) {
            context.getComponent().setForeground(UIManager.getColor("Color.disabledtext"));
        } else {
            context.getComponent().setForeground(UIManager.getColor("Color.activetext"));
        }
		
		paintMenuDivider(context, g, x, y, w);
	}
	
	@Override
	public void paintPopupMenuBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintFill(context, g, x, y, w, h, 0, UIManager.getColor("Color.darkdivider"));
		g.setColor(UIManager.getColor("Color.selected"));
		// Bands 3 pixels thick in the selected color cover the top and bottom edges of the darker
		// fill.
		int thick = 3;
		g.fillRect(x, y, w, thick);
		g.fillRect(x, y + h - thick, w, thick);
	}
	
	@Override
	public void paintMenuBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintMenuItemBackground(context, g, x, y, w, h);
		// Only nested menus get the arrow, and the cast assumes the component is a JMenu. For
		// example, w=200, h=24 and an 8x10 icon place it at (x+190, y+7). Icons that are not
		// ImageIcon are skipped.
		if (!((JMenu) context.getComponent()).isTopLevelMenu() && h > 0) {
			Icon rightArrow = context.getStyle().getIcon(context, "Menu.RightArrow");
			if (rightArrow instanceof ImageIcon) {
				int rightDist = 2;
				g.drawImage(((ImageIcon) rightArrow).getImage(), x + (w - rightArrow.getIconWidth() - rightDist), y + (h - rightArrow.getIconHeight()) / 2, null);
			}
		}
	}
}
