package com.tallarix.common.lnf;

import java.awt.Color;

import javax.swing.UIDefaults;

/**
 * Writes the UIManager entries that this library reads and that Synth does not provide, each
 * taken from a "Color.*" entry of the loaded synth XML.
 */
public class OverrideDefaults {

    /** Pairs of the key written and the "Color.*" key its value comes from. */
    private static final String[][] COLOR_KEYS = {
        {"Panel.foreground", "Color.activetext"},
        {"Panel.disabledForeground", "Color.disabledtext"},
        {"Panel.background", "Color.panelbg"},
        {"TextField.foreground", "Color.activetext"},
        {"TextField.background", "Color.inputbg"},
        {"Menu.selectionForeground", "Color.activetext"},
        {"Menu.selectionBackground", "Color.selected"},
        {"Defaults.SelectionForeground", "Color.activetext"},
        {"Defaults.SelectionBackground", "Color.selected"},
    };

    /**
     * A missing or non-Color source entry leaves the target key as it was, so any value already in
     * the table stays. Several targets may read the same source.
     */
    public void installDefaults(UIDefaults table) {
        for (String[] keys : COLOR_KEYS) {
            Color color = table.getColor(keys[1]);
            if (color != null) {
                table.put(keys[0], color);
            }
        }
    }
}
