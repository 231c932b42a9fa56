/*
 * Provides the shared factory that each Zaplax UI class calls. It gets the Synth delegate for the
 * component, then applies an optional background, a foreground and a converted font. The shorter
 * overloads pass null for the colors they omit.
 */
package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.UIUtils;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthLookAndFeel;

public abstract class ZaplaxComponentUI
{
    public static ComponentUI createComponentUI(JComponent c)
    {
        return createComponentUI(c, null, null);
    }
    
    public static ComponentUI createComponentUI(JComponent c, Color bgColor)
    {
        return createComponentUI(c, bgColor, null);
    }
    
    public static ComponentUI createComponentUI(JComponent c, Color bgColor, Color fgColor)
    {
        ComponentUI ui = SynthLookAndFeel.createUI(c);
        
        // With a null background, the component keeps the background it already has.
        if (bgColor != null)
        {
            c.setBackground(bgColor);
        }
        
        // A null foreground does not leave the current color in place. It falls back to the
        // converted inactive-text color.
        if (fgColor != null)
        {
            c.setForeground(fgColor);
        }
        else
        {
            c.setForeground(UIUtils.convertToStandardColor(UIManager.getColor("Color.inactivetext")));
        }
        
        Font f = UIUtils.convertToStandardFont(c.getFont());
        // If the converter returns null, the component keeps its current font.
        if (f != null)
        {
            c.setFont(f);
        }
        
        return ui;
    }
}
