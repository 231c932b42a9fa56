/*
 * Builds a label's delegate and sets its foreground explicitly to the converted inactive-text
 * color, with no background change.
 */
package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.UIUtils;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class ZaplaxLabelUI
extends ZaplaxComponentUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return ZaplaxComponentUI.createComponentUI(c, null, UIUtils.convertToStandardColor(UIManager.getColor("Color.inactivetext")));
    }
}
