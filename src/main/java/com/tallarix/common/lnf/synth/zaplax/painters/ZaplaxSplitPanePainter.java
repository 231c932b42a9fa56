/*
 * Paints split panes and their dividers. The divider is a flat fill with a grip of two short
 * parallel lines centered on it, and the pane gets a fill plus a border in the divider color.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

public class ZaplaxSplitPanePainter extends ZaplaxBackgroundPainter {
	private static final int DRAG_ICON_LENGTH = 30;
	private static final int DRAG_ICON_WIDTH = 7;
	private static final int LINE_THICKNESS = 1;
	
	@Override
	public void paintSplitPaneDividerBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
		g.setColor(dividerColor());
		g.fillRect(x, y, w, h);
	}

	@Override
	public void paintSplitPaneDividerForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {

		int dragY2;
		int dragY1;
		int dragX1;
		int dragX2;
		int dragW;
		int dragH;
		
		if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
			dragY1 = dragY2 = h / 2 - DRAG_ICON_LENGTH / 2;
			dragX1 = w / 2 - DRAG_ICON_WIDTH / 2;
			dragX2 = dragX1 + DRAG_ICON_WIDTH - 1;
			dragW = 1;
			dragH = DRAG_ICON_LENGTH;
		} else {
			 // Otherwise the lines are horizontal, 30 pixels wide, and stacked 6 pixels apart.
			 dragX1 = dragX2 = w /2 - DRAG_ICON_LENGTH / 2;
			dragY1 = h / 2 - DRAG_ICON_WIDTH / 2;
			dragY2 = dragY1 + DRAG_ICON_WIDTH - 1;
			dragW = DRAG_ICON_LENGTH;
			dragH = 1;
		}
		
		g.setColor(darkLineColor());
		g.fillRect(dragX1, dragY1, dragW, dragH);
		g.fillRect(dragX2, dragY2, dragW, dragH);
	}
	
	@Override
	public void paintSplitPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintFill(context, g, x, y, w, h);
		paintSplitPaneBorder(context, g, x, y, w, h);
	}
	
	@Override
	public void paintSplitPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintBorder(context, g, x, y, w, h, 0, dividerColor());
	}
	
	private Color dividerColor() {
		return UIManager.getColor("Color.tabbg");
	}
	
	private Color darkLineColor() {
		return UIManager.getColor("Color.inputbg");
	}
}
