/*
 * Spinner UI that keeps Synth's painting of the spinner but, when UIUtils reports a touch UI,
 * gives both arrow buttons a square preferred size equal to the touch item height. createUI is the
 * factory Swing calls, and each arrow button goes through adapt as it is created.
 */
package com.tallarix.common.lnf;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthSpinnerUI;

/**
 * Synth spinner whose arrow buttons grow to the touch item height in touch UI.
 */
public class AdaptiveSpinnerUI extends SynthSpinnerUI {

    public static ComponentUI createUI(JComponent c) {
        return new AdaptiveSpinnerUI();
    }

    @Override
    protected Component createNextButton() {
        return adapt(super.createNextButton());
    }

    @Override
    protected Component createPreviousButton() {
        return adapt(super.createPreviousButton());
    }

    /**
     * Outside touch UI the button is returned unchanged, so its preferred size is whatever Synth
     * gave it.
     */
    private static Component adapt(Component button) {
        if (UIUtils.isTouchUI()) {
            int size = UIUtils.getTouchItemHeight();
            button.setPreferredSize(new Dimension(size, size));
        }
        return button;
    }
}
