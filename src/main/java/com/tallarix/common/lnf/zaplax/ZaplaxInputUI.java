/*
 * Gives input components the converted input background and active-text foreground, on top of the
 * Synth delegate from the shared factory.
 */
package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.UIUtils;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class ZaplaxInputUI
extends ZaplaxComponentUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return ZaplaxComponentUI.createComponentUI(c, UIUtils.convertToStandardColor(UIManager.getColor("Color.inputbg")),
                UIUtils.convertToStandardColor(UIManager.getColor("Color.activetext")));
    }
}
