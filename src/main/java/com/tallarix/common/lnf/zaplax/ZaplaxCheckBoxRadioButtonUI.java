/*
 * Sets up check boxes and radio buttons: an AbstractButton gets a 4-pixel icon-text gap and a
 * 24-pixel EmptyIcon, then the shared factory builds its delegate with the active-text foreground.
 */
package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.UIUtils;
import com.tallarix.common.lnf.icons.common.EmptyIcon;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class ZaplaxCheckBoxRadioButtonUI
extends ZaplaxComponentUI
{
    private static final int DEFAULT_CHECKBOX_RADIO_SIZE = 24;
    
    public static ComponentUI createUI(JComponent c)
    {
        // Components that are not AbstractButtons skip the icon setup but still get a delegate.
        if (c instanceof AbstractButton)
        {
            ((AbstractButton)c).setIconTextGap(4);
            ((AbstractButton)c).setIcon(new EmptyIcon(c, DEFAULT_CHECKBOX_RADIO_SIZE, DEFAULT_CHECKBOX_RADIO_SIZE, DEFAULT_CHECKBOX_RADIO_SIZE));
        }
        // A null background leaves the current background as it is.
        return ZaplaxComponentUI.createComponentUI(c, null, UIUtils.convertToStandardColor(UIManager.getColor("Color.activetext")));
    }
}
