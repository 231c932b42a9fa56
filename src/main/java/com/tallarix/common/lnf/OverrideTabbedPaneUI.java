package com.tallarix.common.lnf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * Tabbed pane UI registered by the COMMON look and feel; tabbed panes are drawn by Synth.
 */
public class OverrideTabbedPaneUI {

    /**
     * This returns Synth's own UI for the pane, so nothing here changes tab painting.
     */
    public static ComponentUI createUI(JComponent c) {
        return SynthLookAndFeel.createUI(c);
    }
}
