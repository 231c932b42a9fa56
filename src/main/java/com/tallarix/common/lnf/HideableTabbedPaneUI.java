/*
 * Collapses the tab strip of a tabbed pane holding at most one tab by reporting a zero tab area
 * height, and the two shouldPaint methods answer false in that case. setTabbedPane must supply the
 * pane first; while it is null, the default height is used and both checks answer true.
 */
package com.tallarix.common.lnf;

import javax.swing.JTabbedPane;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class HideableTabbedPaneUI extends BasicTabbedPaneUI {
    private JTabbedPane parent;
    
    public void setTabbedPane(JTabbedPane tabs) {
        parent = tabs;
    }
    
    protected int calculateTabAreaHeight(int tab_placement, int run_count, int max_tab_height) {
        if (parent != null && parent.getTabCount() <= 1) {
            return 0;
        }
        return super.calculateTabAreaHeight(tab_placement, run_count, max_tab_height);
    }
    
    protected boolean shouldPaintTabBorder() {
        if (parent != null && parent.getTabCount() <= 1) {
            return false;
        }
        return true;
    }

    protected boolean shouldPaintTabBackground() {
        if (parent != null && parent.getTabCount() <= 1) {
            return false;
        }
        return true;
    }
}
