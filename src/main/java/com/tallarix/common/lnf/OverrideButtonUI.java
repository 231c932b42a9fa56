/*
 * Creates the Synth delegate for a component, first giving any button or label with no foreground
 * the Panel.foreground color.
 */
package com.tallarix.common.lnf;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthLookAndFeel;

public class OverrideButtonUI {

    private static Color panelForeground = null;
    
    public static ComponentUI createUI(JComponent c) {
        if (c != null && c.getForeground() == null && (c instanceof AbstractButton || c instanceof JLabel)) {
            if (panelForeground == null) {
                Color col = UIManager.getColor("Panel.foreground");
                // Built once and then shared; copying through getRGB yields a plain Color rather
                // than whatever Color subclass UIManager returned.
                panelForeground = new Color(col.getRGB());
            }
            c.setForeground(panelForeground);
        }
        
        return SynthLookAndFeel.createUI(c);
    }
}
