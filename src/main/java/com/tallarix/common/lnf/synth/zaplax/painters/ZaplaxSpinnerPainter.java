/*
 * Paints spinner backgrounds and borders with the input styling, and picks the focused border
 * color based on the editor's text field.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.plaf.synth.SynthContext;

public class ZaplaxSpinnerPainter extends ZaplaxInputPainter {

	@Override
	public void paintSpinnerBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		paintInputBackground(context, g, x, y, w, h, 0);
	}
	
	@Override
	public void paintSpinnerBorder(SynthContext context, Graphics g, int x, int y, int w, int h) {
		
		JComponent comp = context.getComponent();
		Color borderColor = null;
		
		if (comp instanceof JSpinner) {
			JComponent editor = ((JSpinner) comp).getEditor();
			if (editor instanceof JSpinner.DefaultEditor) {
				JFormattedTextField textfield = ((JSpinner.DefaultEditor) editor).getTextField();
				// Focus is read from the default editor's text field, because that is where
				// keyboard focus lands. Spinners with other editors never get the focused color.
				if (textfield != null && textfield.hasFocus()) {
					borderColor = getFocusedInputBorderColor();
				}
			}
		}
		
		paintInputBorder(context, g, x, y, w, h, 0, borderColor);
    }
}
