/*
 * For a JScrollBar, sets the unit increment to 20 before building the delegate with default
 * colors. Other components only get the delegate.
 */
package com.tallarix.common.lnf.zaplax;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;

public class ZaplaxScrollBarUI
extends ZaplaxComponentUI
{
    private static final int SCROLL_INCREMENT = 20;

    public static ComponentUI createUI(JComponent c)
    {
        if (c instanceof JScrollBar)
        {
            ((JScrollBar)c).setUnitIncrement(SCROLL_INCREMENT);
        }
        
        return ZaplaxComponentUI.createComponentUI(c);
    }
}
