package com.tallarix.common.lnf;

import java.awt.Insets;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * Uses a hierarchy listener to hook into when the menu item is moved between submenus and top level menus.<br>
 * <br>
 * Uses the UIManager property <i>SubMenu.AdditionalInsets</i> to offset the border area of the
 * menu item for additional painting of a background image.
 *
 */
public class OverrideMenuUI {
    /**
     * Only the first call adds the hierarchy listener; it is kept under a client property.
     */
    public static ComponentUI createUI(final JComponent c) {
        ComponentUI ui = SynthLookAndFeel.createUI(c);

        if (c.getClientProperty("com.tallarix.menuHierarchyListener") != null) {
            return ui;
        }
        c.putClientProperty("com.tallarix.menuHierarchyListener", Boolean.TRUE);
        c.addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                if (e.getChanged() instanceof JMenu) {
                    Object additionalInsets = UIManager.get("SubMenu.AdditionalInsets");
                    // The flag makes the extra insets apply once, on the first move into a
                    // submenu, and be undone only when the item moves back under a top level menu.
                    if (!Boolean.TRUE.equals(c.getClientProperty("InsetsOverridden"))) {
                        if (((JMenu)e.getChanged()).isTopLevelMenu() == false) {
                            if (additionalInsets instanceof Insets) {
                                // The flag is set only with the saved border, so the restore
                                // branch never puts back a border that was not saved.
                                c.putClientProperty("InsetsOverridden", Boolean.TRUE);
                                // save the old border state
                                Border originalBorder = c.getBorder();
                                c.putClientProperty("OriginalBorder", originalBorder);
                                // set an empty border for the additional insets
                                Border additionalBorder = BorderFactory.createEmptyBorder(((Insets)additionalInsets).top, ((Insets)additionalInsets).left, ((Insets)additionalInsets).bottom, ((Insets)additionalInsets).right);
                                if (c.getBorder() != null) {
                                    // The original border stays outermost, with the extra space
                                    // inside it.
                                    c.setBorder(BorderFactory.createCompoundBorder(originalBorder, additionalBorder));
                                } else {
                                    c.setBorder(additionalBorder);
                                }
                            }
                        }
                    } else {
                        if (((JMenu)e.getChanged()).isTopLevelMenu()) {
                            // Restores whatever border was saved, which may be null.
                            c.setBorder((Border)c.getClientProperty("OriginalBorder"));
                            c.putClientProperty("InsetsOverridden", Boolean.FALSE);
                        }
                    }
                }
            }
        });
        return ui;
    }
}
