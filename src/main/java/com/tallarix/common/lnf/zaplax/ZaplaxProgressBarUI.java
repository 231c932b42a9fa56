/*
 * Stores two theme colors on the progress bar as client properties before building its delegate.
 * The background is left as is, and the foreground falls back to inactive text.
 */
package com.tallarix.common.lnf.zaplax;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class ZaplaxProgressBarUI
extends ZaplaxComponentUI
{
    public static ComponentUI createUI(JComponent c)
    {
        c.putClientProperty("progressBg1", UIManager.getColor("Color.selected"));
        c.putClientProperty("progressBg2", UIManager.getColor("Color.progressbarstripe"));
        return ZaplaxComponentUI.createComponentUI(c, null);
    }
}
