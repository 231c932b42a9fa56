/*
 * Paints tool tips as a flat fill with a border in the muted selection color.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

/**
 * Zaplax Tool Tip Painter
 * 
 * Draws the background and borders for tool tips
 */
public class ZaplaxToolTipPainter extends ZaplaxBackgroundPainter {

	/**
	 * One radius is shared by the fill and the border so their corners match.
	 */
	private static final int CORNER_RADIUS = 0;

	@Override
	public void paintToolTipBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintFill(context, g, x, y, w, h, CORNER_RADIUS, UIManager.getColor("Color.inputbg"));
	}

	@Override
	public void paintToolTipBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintBorder(context, g, x, y, w, h, CORNER_RADIUS, UIManager.getColor("Color.selectedmuted"));
	}
}
