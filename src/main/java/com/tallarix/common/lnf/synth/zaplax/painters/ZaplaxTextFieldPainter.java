/*
 * Paints text-input backgrounds and borders for Synth. Every formatted field, password field, text
 * area, text pane and combo box call is routed to the two text-field methods, which hand off to
 * the inherited input helpers. Backgrounds go to paintInputBackground with a last argument of 0.
 * Borders go to paintInputBorder the same way, with the focused border colour passed only when the
 * component state has FOCUSED set. A change to the text-field pair therefore changes all of these
 * components at once.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * Zaplax Text Field Painter
 *
 * Draws the background and borders for text fields, text areas, text panes and combo boxes
 */
public class ZaplaxTextFieldPainter extends ZaplaxInputPainter {

	@Override
	public void paintTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintInputBackground(context, g, x, y, w, h, 0);
	}

	@Override
	public void paintTextFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
		// A null colour leaves the choice to paintInputBorder (disabled, pressed, hover).
		Color borderColor = null;
		// The state is tested with a bit mask because it can combine several flags; for example,
		// FOCUSED together with MOUSE_OVER still takes the focused colour.
		if ((context.getComponentState() & SynthConstants.FOCUSED) != 0) {
			borderColor = getFocusedInputBorderColor();
		}
		paintInputBorder(context, g, x, y, w, h, 0, borderColor);
	}

	@Override
	public void paintFormattedTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintTextFieldBackground(context, g, x, y, w, h);
	}

	@Override
	public void paintFormattedTextFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintTextFieldBorder(context, g, x, y, w, h);
	}

	@Override
	public void paintPasswordFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintTextFieldBackground(context, g, x, y, w, h);
	}

	@Override
	public void paintPasswordFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintTextFieldBorder(context, g, x, y, w, h);
	}

	@Override
	public void paintTextAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintTextFieldBackground(context, g, x, y, w, h);
	}

	@Override
	public void paintTextAreaBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintTextFieldBorder(context, g, x, y, w, h);
	}

	@Override
	public void paintTextPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintTextFieldBackground(context, g, x, y, w, h);
	}

	@Override
	public void paintTextPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintTextFieldBorder(context, g, x, y, w, h);
	}

	/**
	 * Combo boxes share the text-field look, so a focused combo box gets the same focus border as
	 * a focused text field.
	 */
	@Override
	public void paintComboBoxBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintTextFieldBackground(context, g, x, y, w, h);
	}

	@Override
	public void paintComboBoxBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintTextFieldBorder(context, g, x, y, w, h);
	}
}
