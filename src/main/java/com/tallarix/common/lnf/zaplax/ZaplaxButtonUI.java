/*
 * Builds a button's Synth delegate through the shared factory, then picks a padding border by
 * matching text in the component's class name.
 */
package com.tallarix.common.lnf.zaplax;

import javax.swing.JComponent;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;

public class ZaplaxButtonUI
extends ZaplaxComponentUI
{
    public static ComponentUI createUI(JComponent c)
    {
        ComponentUI ui = ZaplaxComponentUI.createComponentUI(c);
        
        if (c.getClass().getName().contains("JDayChooser"))
        {
            // The match is a substring test on the fully qualified class name, so any class whose
            // name contains this text gets only 8 by 4 padding.
            c.setBorder(new EmptyBorder(8, 4, 8, 4));
        }
        else
        {
            // Nested empty borders add up to 10 pixels on every side.
            c.setBorder(new CompoundBorder(new EmptyBorder(2, 2, 2, 2), new EmptyBorder(8, 8, 8, 8)));
        }
        
        // This check runs after the border branch, so a matching button also keeps the border
        // chosen above.
        if (c.getClass().getName().contains("ColumnControlButton"))
        {
            c.putClientProperty("look", "label");
            c.setOpaque(true);
        }
        
        return ui;
    }
}
