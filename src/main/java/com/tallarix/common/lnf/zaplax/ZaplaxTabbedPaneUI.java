package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.HideableTabbedPaneUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Flat tabs: a divider line between tabs, a selection colour bar, and no content border on the
 * edge that touches the tabs.
 */
public class ZaplaxTabbedPaneUI extends HideableTabbedPaneUI {
    private static final int SELECTED_LINE_THICKNESS = 4;
    private static final int CONTENT_BORDER_THICKNESS = 1;

    private static final int TAB_PLACEMENT_TOP = SwingConstants.TOP;
    private static final int TAB_PLACEMENT_LEFT = SwingConstants.LEFT;
    private static final int TAB_PLACEMENT_BOTTOM = SwingConstants.BOTTOM;
    private static final int TAB_PLACEMENT_RIGHT = SwingConstants.RIGHT;

    private static final Insets TAB_INSETS = new Insets(7, 12, 7, 12); // tab Insets
    private static final Insets TAB_AREA_INSETS = new Insets(0, 0, 0, 0); // tabAreaInsets
    private static final Insets SELECTED_TAB_PAD_INSETS = new Insets(0, 0, 0, 0); // selectedTabPadInsets
    private static final Insets TAB_EMPTY_INSETS = new Insets(0, 0, 0, 0);

    private static final Insets CONTENT_BORDER_INSETS_TOP = new Insets(0, 1, 1, 1);
    private static final Insets CONTENT_BORDER_INSETS_LEFT = new Insets(1, 0, 1, 1);
    private static final Insets CONTENT_BORDER_INSETS_BOTTOM = new Insets(1, 1, 0, 1);
    private static final Insets CONTENT_BORDER_INSETS_RIGHT = new Insets(1, 1, 1, 0);
    private static final Insets CONTENT_BORDER_INSETS_DEFAULT = new Insets(1, 1, 1, 1);

    private static final int SPACING_BETWEEN_SEPARATOR_AND_SELECTION = 3;
    private static final int SPACING_BETWEEN_TOP_AND_SEPARATOR = 8;
    private static final int SPACING_BETWEEN_MIDLINE_AND_SIDE = 8;
    
    /**
     * This method creates a ZaplaxTabbedPaneUI for the given JComponent.
     * 
     * @param c The JComponent to create a ZaplaxTabbedPaneUI for.
     * @return The ZaplaxTabbedPaneUI.
     */
    public static ComponentUI createUI(JComponent c) {
        return new ZaplaxTabbedPaneUI();
    }

    @Override
    protected void installDefaults() {
        // Written to the global UIManager before super reads them, so the change affects every
        // tabbed pane created afterwards.
        UIManager.put("TabbedPane.tabsOpaque", Boolean.TRUE);
        UIManager.put("TabbedPane.opaque", Boolean.TRUE);

        super.installDefaults();

        // Replaces the insets after super has loaded them; setting them before super would be
        // overwritten.
        tabInsets = TAB_INSETS;
        tabAreaInsets = TAB_AREA_INSETS;
        selectedTabPadInsets = SELECTED_TAB_PAD_INSETS;
    }

    /**
     * Paints the background of the tab area. Modified to allow painting of a border at the top and bottom of the tab
     *  area, if either tab placement is TOP or BOTTOM.
     */
    @Override
    protected void paintTabArea(Graphics g, int tabPlacement, int selectedIndex) {
        Border b = tabPane.getBorder();

        Insets borderInsets;
        if (b != null) {
            borderInsets = b.getBorderInsets(tabPane);
        }
        else {
            // A pane without a border is treated as having zero insets.
            borderInsets = TAB_EMPTY_INSETS;
        }

        // Given the left and right border, calculate the size of the tabs.
        Rectangle tabArea;
        switch (tabPlacement) {
            case TAB_PLACEMENT_LEFT:
                tabArea =
                        new Rectangle(borderInsets.left, borderInsets.top,
                                calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth), tabPane.getHeight()
                                        - borderInsets.top - borderInsets.bottom);
                break;
            case TAB_PLACEMENT_RIGHT:
                tabArea = new Rectangle(tabPane.getWidth() - borderInsets.right
                                      - calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth), borderInsets.top,
                                      calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth), 
                                      tabPane.getHeight() - borderInsets.top - borderInsets.bottom);
                break;
            case TAB_PLACEMENT_BOTTOM:
                tabArea =
                        new Rectangle(borderInsets.left, tabPane.getHeight()
                                      - borderInsets.bottom
                                      - calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight), tabPane.getWidth()
                                      - borderInsets.left - borderInsets.right,
                                      calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight));
                break;
            case TAB_PLACEMENT_TOP:
            default:
                tabArea = new Rectangle(borderInsets.left, borderInsets.top, tabPane.getWidth() 
                                      - borderInsets.left - borderInsets.right,
                                      calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight));
        }

        g.setColor(UIManager.getColor("Color.tabbg"));
        // Always fills the tab-area height even for LEFT/RIGHT placement, where tabArea.height is
        // the pane height.
        g.fillRect(tabArea.x, tabArea.y, tabArea.width, calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight));

        // Reuses the tab painters with tabIndex equal to the tab count, a sentinel meaning "the
        // whole tab area": the tabIndex < count checks then skip the divider and top-line
        // trimming.
        paintTabBackground(g, tabPlacement, tabPane.getTabCount(), tabArea.x, tabArea.y, tabArea.width, 
                           tabArea.height, false);
        paintTabBorder(g, tabPlacement, tabPane.getTabCount(), tabArea.x, tabArea.y, tabArea.width, tabArea.height, 
                       false);

        super.paintTabArea(g, tabPlacement, selectedIndex);
    }

    /**
     * Paints the background of the specified tab. Modified to paint the tab as "selected" if the tab is selected. Also
     * modified to paint a line to the right of a tab.
     */
    @Override
    protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
            boolean isSelected) {
        if (!shouldPaintTabBackground()) {
            return;
        }

        if (tabPlacement == TAB_PLACEMENT_TOP || tabPlacement == TAB_PLACEMENT_BOTTOM) {
            // Fill whole background
            g.setColor(UIManager.getColor("Color.tabbg"));
            g.fillRect(x, y, w, h);

            if (tabIndex < tabPane.getTabCount() && x + w < tabPane.getWidth()) {
                // Draw line on right side.
                g.setColor(UIManager.getColor("Color.darkdivider"));
                // A 1-pixel divider inset 8 pixels from the top and bottom; it is omitted on a tab
                // that reaches the pane's right edge.
                g.fillRect(x + w - 1, y + SPACING_BETWEEN_TOP_AND_SEPARATOR, 1, h - 2 * SPACING_BETWEEN_TOP_AND_SEPARATOR);
            }
        }
        else {
            // Tab placement is left or right. No line on the right.
            g.setColor(UIManager.getColor("Color.tabbg"));
            g.fillRect(x, y, w, h);
        }

        if (isSelected) {
            // Draw selection color.
            g.setColor(UIManager.getColor("Color.selectedmuted"));
            // The selection fill is inset 3 pixels on the left and 4 on the right, leaving room
            // for the divider. Example: w 100 gives a width of 93 starting at x + 3.
            g.fillRect(x + SPACING_BETWEEN_SEPARATOR_AND_SELECTION, y, w - 1 - SPACING_BETWEEN_SEPARATOR_AND_SELECTION 
                       - SPACING_BETWEEN_SEPARATOR_AND_SELECTION, h);
        }
    }

    /**
     * Paints a separator line below the tab area and the selected tab. Modified to draw a "selection color bar".
     */
    @Override
    protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
            boolean isSelected) {
        if (!shouldPaintTabBorder()) {
            return;
        }

        // The top line is drawn only when the area is not at y 0, so a pane with tabs flush to the
        // top has no line.
        if (y > 0 && (tabPlacement == TAB_PLACEMENT_TOP || tabPlacement == TAB_PLACEMENT_BOTTOM)) {
            // Draw line at the top of tab area.
            g.setColor(UIManager.getColor("Color.darkdivider"));

            int topLineX = x;
            int topLineWidth = w;

            // The first tab's line starts 8 pixels in from the pane edge.
            if (x == 0) {
                // Draw line at left edge of first tab.
                topLineX = SPACING_BETWEEN_MIDLINE_AND_SIDE;
                topLineWidth = w - SPACING_BETWEEN_MIDLINE_AND_SIDE;
            }

            // Do not draw on blank spaces after the last tab.
            if (tabIndex < tabPane.getTabCount() && topLineX + w > tabPane.getWidth() - SPACING_BETWEEN_MIDLINE_AND_SIDE) {
                topLineWidth = w - SPACING_BETWEEN_MIDLINE_AND_SIDE;
            }

            g.fillRect(topLineX, y, topLineWidth, 1);
        }

        if (isSelected) {
            // Draw selection bar.
            int lineX = x;
            int lineY = y;
            int lineW = w;
            int lineH = h;
            switch (tabPlacement) {
                case TAB_PLACEMENT_BOTTOM:
                    lineH = SELECTED_LINE_THICKNESS;
                    lineX += SPACING_BETWEEN_SEPARATOR_AND_SELECTION;
                    // Bar is 4 pixels thick, inset the same as the selection fill, e.g. w 100
                    // gives a 93-pixel bar.
                    lineW = w - 1 - SPACING_BETWEEN_SEPARATOR_AND_SELECTION - SPACING_BETWEEN_SEPARATOR_AND_SELECTION;
                    break;
                case TAB_PLACEMENT_TOP:
                    lineH = SELECTED_LINE_THICKNESS;
                    // For top tabs the bar sits on the bottom edge, next to the content.
                    lineY += (h - SELECTED_LINE_THICKNESS);
                    lineX += SPACING_BETWEEN_SEPARATOR_AND_SELECTION;
                    lineW = w - 1 - SPACING_BETWEEN_SEPARATOR_AND_SELECTION - SPACING_BETWEEN_SEPARATOR_AND_SELECTION;
                    break;
                case TAB_PLACEMENT_LEFT:
                    lineW = SELECTED_LINE_THICKNESS;
                    // Left tabs have their bar on the right edge; right tabs have it on the left
                    // edge, so the bar always faces the content.
                    lineX += (w - SELECTED_LINE_THICKNESS);
                    break;
                case TAB_PLACEMENT_RIGHT:
                    lineW = SELECTED_LINE_THICKNESS;
                    break;
            }

            g.setColor(UIManager.getColor("Color.selected"));
            g.fillRect(lineX, lineY, lineW, lineH);
        }
    }

    /**
     * Tab runs are never rotated.
     */
    @Override
    protected boolean shouldRotateTabRuns(int tabPlacement) {
        return false;
    }

    /**
     * Disabled focus indicator. Painting a focus indicator by default will paint a gray border around the
     * selected tab.
     */
    @Override
    protected void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex,
            Rectangle iconRect, Rectangle textRect, boolean isSelected) {
    }

    /**
     * There should not be any X offset on the label text since we are not painting "raised" tabs.
     */
    @Override
    protected int getTabLabelShiftX(int tabPlacement, int tabIndex, boolean isSelected) {
        return 0;
    }

    /**
     * There should not be any Y offset on the label text since we are not painting "raised" tabs.
     */
    @Override
    protected int getTabLabelShiftY(int tabPlacement, int tabIndex, boolean isSelected) {
        return 0;
    }

    @Override
    protected Insets getContentBorderInsets(int tabPlacement) {
        // Switches on the pane's placement rather than the argument. The side touching the tabs
        // gets 0, matching the edge painters below that skip that side.
        switch (tabPane.getTabPlacement()) {
            case TAB_PLACEMENT_TOP:
                return CONTENT_BORDER_INSETS_TOP;
            case TAB_PLACEMENT_LEFT:
                return CONTENT_BORDER_INSETS_LEFT;
            case TAB_PLACEMENT_BOTTOM:
                return CONTENT_BORDER_INSETS_BOTTOM;
            case TAB_PLACEMENT_RIGHT:
                return CONTENT_BORDER_INSETS_RIGHT;
        }
        return CONTENT_BORDER_INSETS_DEFAULT;
    }

    @Override
    protected void paintContentBorderTopEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w,
            int h) {
        // The edge that touches the tabs is not painted, so the selected tab merges into the
        // content area.
        if (tabPlacement != TAB_PLACEMENT_TOP) {
            g.setColor(UIManager.getColor("Color.tabbg"));
            super.paintContentBorderTopEdge(g, tabPlacement, selectedIndex, x, y, w, h);
        }
    }

    @Override
    protected void paintContentBorderLeftEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w,
            int h) {
        if (tabPlacement != TAB_PLACEMENT_LEFT) {
            g.setColor(UIManager.getColor("Color.tabbg"));
            super.paintContentBorderLeftEdge(g, tabPlacement, selectedIndex, x, y, w, h);
        }
    }

    @Override
    protected void paintContentBorderBottomEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w,
            int h) {
        if (tabPlacement != TAB_PLACEMENT_BOTTOM) {
            g.setColor(UIManager.getColor("Color.tabbg"));
            super.paintContentBorderBottomEdge(g, tabPlacement, selectedIndex, x, y, w, h);
        }
    }

    @Override
    protected void paintContentBorderRightEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w,
            int h) {
        if (tabPlacement != TAB_PLACEMENT_RIGHT) {
            g.setColor(UIManager.getColor("Color.tabbg"));
            super.paintContentBorderRightEdge(g, tabPlacement, selectedIndex, x, y, w, h);
        }
    }

    /**
     * Paints an arrow scroll button for a scrollable tabbed pane.
     */
    private class ZaplaxScrollableTabButton extends BasicArrowButton implements UIResource, SwingConstants {
        public ZaplaxScrollableTabButton(int direction) {
            // The arrow buttons use fixed colours rather than theme colours.
            super(direction, null, Color.darkGray, Color.white, null);
        }
    }

    /**
     * Create a scrollable tab button for a scrollable tabbed pane.
     */
    @Override
    protected JButton createScrollButton(int direction) {
        return new ZaplaxScrollableTabButton(direction);
    }
}
