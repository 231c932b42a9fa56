/*
 * Paints scrollbar tracks as flat fills and thumbs as rounded rectangles inset from their bounds.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

/**
 * Zaplax ScrollBar Painter
 *
 * Draws the background and thumb for Scrollbars
 */
public class ZaplaxScrollBarPainter extends ZaplaxBackgroundPainter {

	private static final int THUMB_ROUNDNESS = 4;
	private static final int THUMB_PADDING = 2;

	@Override
	public void paintScrollBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
		g.setColor(UIManager.getColor("Color.scrollbg"));
		g.fillRect(x, y, w, h);
	}

	@Override
	public void paintScrollBarThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
		Graphics2D g2 = setRenderingHints(g);
		// The thumb is inset 2 pixels on every side, so it shrinks by 4 in each dimension. For
		// example, a 12x100 thumb at (0,50) becomes an 8x96 shape at (2,52) with 4-pixel corner
		// arcs.
		x += THUMB_PADDING;
		y += THUMB_PADDING;
		w -= THUMB_PADDING * 2;
		h -= THUMB_PADDING * 2;
		g2.setColor(UIManager.getColor("Color.scrollthumb"));
		g2.fillRoundRect(x, y, w, h, THUMB_ROUNDNESS, THUMB_ROUNDNESS);
		resetRenderingHints(g2);
	}
}
