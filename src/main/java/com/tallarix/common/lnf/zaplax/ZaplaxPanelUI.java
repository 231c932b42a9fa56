/*
 * Builds a panel's delegate with the converted panel background. It then installs the drag
 * listener from OverrideSpinnerUI on that panel before returning the delegate.
 */
package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.OverrideSpinnerUI;
import com.tallarix.common.lnf.UIUtils;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class ZaplaxPanelUI
extends ZaplaxComponentUI
{
    public static ComponentUI createUI(JComponent c)
    {
        ComponentUI ui = ZaplaxComponentUI.createComponentUI(c, UIUtils.convertToStandardColor(UIManager.getColor("Color.panelbg")));
        
        OverrideSpinnerUI.installDragListener(c);
        
        return ui;
    }
}
