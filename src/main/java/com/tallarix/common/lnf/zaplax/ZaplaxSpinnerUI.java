/*
 * Builds a spinner's delegate by starting from the text-field delegate. For a JSpinner on a touch
 * UI it replaces that delegate with the adaptive spinner delegate. Otherwise it keeps the delegate
 * and swaps the editor text field's Synth border for side padding.
 */
package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.AdaptiveSpinnerUI;
import com.tallarix.common.lnf.UIUtils;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

public class ZaplaxSpinnerUI
extends ZaplaxTextFieldUI
{
    public static ComponentUI createUI(JComponent c)
    {
        // This call always runs first, even on the touch path where its result is replaced.
        ComponentUI ui = ZaplaxTextFieldUI.createUI(c);
        
        if (c instanceof JSpinner)
        {
            if (UIUtils.isTouchUI())
            {
                ui = AdaptiveSpinnerUI.createUI(c);
            }
            else
            {
                // Replace a Synth border on the editor's text field with a plain padding border
                JComponent editor = ((JSpinner)c).getEditor();
                // Only the standard editor types expose a text field, so a custom editor keeps its
                // own border.
                if (editor instanceof JSpinner.DefaultEditor) {
                  JFormattedTextField textfield = ((JSpinner.DefaultEditor)editor).getTextField();
                  if (textfield != null)
                  {
                      Border border = textfield.getBorder();
                      // Matched by class name, so borders that are already custom are left
                      // untouched.
                      if (border != null && border.getClass().getName().contains("Synth"))
                      {
                          // Zero top and bottom padding adds no height to the field, and 6 pixels
                          // each side keep the text off the edges.
                          textfield.setBorder(new EmptyBorder(0,6,0,6));
                      }
                  }
                }
            }
        }
        
        return ui;
    }
}
