/*
 * Creates the Synth delegate and then sets any scroll bar's unit increment to 20, so each UI
 * install overrides an earlier value.
 */
package com.tallarix.common.lnf;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * Sets the unit increment of scroll bars to 20.
 */
public class OverrideScrollBarUI {

    public static ComponentUI createUI(JComponent c) {
        ComponentUI ui = SynthLookAndFeel.createUI(c);

        if (c instanceof JScrollBar) {
            ((JScrollBar)c).setUnitIncrement(20);
        }
        
        return ui;
    }
}
