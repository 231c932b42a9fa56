/*
 * Builds a split pane's delegate with the converted panel background and the shared factory's
 * fallback foreground.
 */
package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.UIUtils;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class ZaplaxSplitPaneUI
extends ZaplaxComponentUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return ZaplaxComponentUI.createComponentUI(c, UIUtils.convertToStandardColor(UIManager.getColor("Color.panelbg")));
    }
}
