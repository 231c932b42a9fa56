/*
 * Paints list backgrounds and borders by reusing the text-field painter, with colors chosen for
 * lists.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

/**
 * Zaplax List Painter
 * 
 * Draws the background and borders for Lists
 */
public class ZaplaxListPainter extends ZaplaxTextFieldPainter {

	@Override
	public void paintListBackground	(SynthContext context, Graphics g, int x, int y, int w, int h) {
		// A list inside a viewport has its own background property set to the list color, so the
		// change stays on the component after this paint.
		if (context.getComponent().getParent() instanceof JViewport) {
			context.getComponent().setBackground(UIManager.getColor("Color.listbg"));
		}
		paintTextFieldBackground(context, g, x, y, w, h);
	}

	@Override
	public void paintListBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
		
		JComponent comp = context.getComponent();
		Color borderColor = null;
		
		if (comp instanceof JList) {
			// A focused list gets the focused input border color. Otherwise null is passed, just
			// as the seven-argument paintInputBorder overload does.
			if ((context.getComponentState() & SynthConstants.FOCUSED) != 0) {
				borderColor = getFocusedInputBorderColor();
			}
			paintInputBorder(context, g, x, y, w, h, 0, borderColor);
		}
	}
}
