package com.tallarix.common.lnf;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * Adds a MouseWheelListener for applying mouse wheel scrolling when the
 * scroll bars are not visible.  When a scroll bar is visible Swing will
 * handle wheel scrolling.
 * <br>
 * Assign client property "ScrollWhenHidden" if handling mouse wheel scroll
 * while the scroll bars are hidden.
 * 
 * <br>The scroll step is the unit increment of the vertical scroll bar,
 * or 20 if there is no vertical scroll bar.
 */
public class OverrideScrollPaneUI {

    public static ComponentUI createUI(JComponent c) {
        ComponentUI ui = SynthLookAndFeel.createUI(c);

        if (c instanceof JScrollPane) {
            // The stored listener stops repeated UI creation from adding a second wheel listener
            // to the same pane.
            Object scrollListener = c.getClientProperty("com.tallarix.wheelScrollListener");
            if (scrollListener == null) {
                ScrollAdapter sa = new ScrollAdapter((JScrollPane)c);
                c.putClientProperty("com.tallarix.wheelScrollListener", sa);
                ((JScrollPane)c).addMouseWheelListener(sa);
            }
        }
        
        return ui;
    }

    /**
     * Overrides the scroll pane behavior when the scroll bars are not visible.
     */
    public static class ScrollAdapter extends MouseAdapter {
        private JScrollPane scrollpane;
        public ScrollAdapter(JScrollPane jsp) {
            scrollpane = jsp;
        }
        public void mouseWheelMoved(MouseWheelEvent e) {
            if (scrollpane.isWheelScrollingEnabled()) {
                if (e.getWheelRotation() != 0) {
                    JScrollBar toScroll = scrollpane.getVerticalScrollBar();
                    int direction = (e.getWheelRotation() < 0 ? -1 : 1);
                    boolean checkNeeded = false;

                    int increment = 20;
                    // A hidden vertical bar still supplies the step size; the default of 20 is
                    // used only when there is no vertical bar at all.
                    if (toScroll == null || !toScroll.isVisible()) {
                        if (toScroll != null) increment = toScroll.getUnitIncrement();
                        toScroll = scrollpane.getHorizontalScrollBar();
                        if (toScroll == null || !toScroll.isVisible()) {
                            checkNeeded = true;
                        }
                    }
                    
                    // Acts only when both bars are hidden and the pane opted in with
                    // ScrollWhenHidden; otherwise Swing's own wheel handling applies.
                    if (!checkNeeded || !Boolean.TRUE.equals(scrollpane.getClientProperty("ScrollWhenHidden"))) return;
                    
                    // Block scrolling is left unconsumed and unhandled here.
                    if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
                        e.consume();

                        JViewport jvp = scrollpane.getViewport();

                        Dimension extentSize = jvp.getExtentSize();
                        Point position = jvp.getViewPosition();
                        Dimension viewSize = jvp.getViewSize();

                        // At 100 percent or more of the view visible there is nothing to scroll.
                        double percentVisible = (extentSize.getHeight() / viewSize.getHeight());
                        if (percentVisible >= 1) {
                            return;
                        }
                        
                        // The wheel scroll amount is not used: each event moves one increment, so
                        // with increment 20 a downward notch moves the view 20 pixels.
                        int newY = position.y + (increment*direction);
                        
                        if (newY < 0) newY = 0;
                        // Clamps to the last full extent; a view of 500 with an extent of 200
                        // stops at y 300.
                        if (newY+extentSize.getHeight() > viewSize.getHeight()) newY = (int)(viewSize.getHeight() - extentSize.getHeight());
                        
                        position.setLocation(position.getX(), newY);
                        jvp.setViewPosition(position);
                    }
                }
            }
        }
    }
}
