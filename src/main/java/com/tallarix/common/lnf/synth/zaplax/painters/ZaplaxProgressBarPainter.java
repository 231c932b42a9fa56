/*
 * Paints progress bars as a plain fill behind, a border in the read-only color, and a foreground
 * of diagonal stripes. The two stripe colors come from the component's client properties.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

public class ZaplaxProgressBarPainter extends ZaplaxBackgroundPainter {
	private static final int STRIPE_WIDTH = 40;

	@Override
	public void paintProgressBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
		paintFill(context, g, x, y, w, h);
	}

	@Override
	public void paintProgressBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
		Color borderColor = UIManager.getColor("Color.readonlyborder");
		paintBorder(context, g, x, y, w, h, 0, borderColor);
	}

	@Override
	public void paintProgressBarForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
		
		Color progressFg1 = (Color) context.getComponent().getClientProperty("progressBg1");
		Color progressFg2 = (Color) context.getComponent().getClientProperty("progressBg2");
		
		paintFill(context, g, x, y, w, h, progressFg1);
		
		Graphics2D g2 = setRenderingHints(g);
		Shape origClip = g2.getClip();
		g2.setClip(x, y, w, h);
		g2.setPaint(progressFg2);
		// Each inner pass draws 40 adjacent one-pixel diagonals and advances i by 40; the outer
		// step then adds 41 more. The result is stripes 40 pixels wide separated by 41-pixel gaps.
		// Starting at -h lets the first slanted lines reach the left edge, and the clip trims
		// anything outside the bar.
		for (int i = -h; i < w; i += STRIPE_WIDTH, i++) {
			for (int j = 0; j < STRIPE_WIDTH; j++) {
				g2.drawLine(x + i + h, y, x + i, y + h);
				i++;
			}
		}
		g2.setClip(origClip);
		resetRenderingHints(g);
	}
}
