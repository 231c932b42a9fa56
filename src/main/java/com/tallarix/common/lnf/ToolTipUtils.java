package com.tallarix.common.lnf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 *
 * Helps control placement of tool tips to prevent them from drawing off screen or on a different screen.
 */
public class ToolTipUtils
{
  /** Arbitrary buffer to keep tips off the edge of the screen */
  public static final int DEFAULT_TOOLTIP_BUFFER = 10;

  /** Instance of graphical component to use for calculating tip dimensions */
  private JToolTip toolTip;

  /**
   *
   * Determine which monitor a point is on
   */
  public GraphicsConfiguration getDrawingGraphicsContext(final Point pointOnScreen)
  {
    final GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
    // Screens are checked in the order the environment reports them, so where bounds overlap the
    // first device listed wins.
    for (final GraphicsDevice device : env.getScreenDevices()) {
      final GraphicsConfiguration[] configArray = device.getConfigurations();
      for (final GraphicsConfiguration config : configArray) {
        final Rectangle rect = config.getBounds();
        if (rect.contains(pointOnScreen)) {
          return config;
        }
      }
    }

    // A point outside every screen gives null, and callers treat that as no placement override.
    return null;
  }

  /**
   *
   * This is a handler for a tooltip, it reports a new location if the tip would be rendered under the task bar, or off screen
   */
  public Point getToolTipLocationOverride(final MouseEvent event)
  {
    final Component comp = event.getComponent();
    if (!(comp instanceof JComponent)) {
      return null;
    }

    final String tooltipText = ((JComponent) comp).getToolTipText();
    if (tooltipText == null || tooltipText.isEmpty()) {
      return null;
    }

    // One tip component is created lazily and reused only to measure preferred sizes; it is never
    // shown.
    if (toolTip == null) {
      toolTip = new JToolTip();
    }

    final Point myLocation = event.getLocationOnScreen();
    final GraphicsConfiguration gc = getDrawingGraphicsContext(myLocation);
    if (gc == null) {
        return null;
    }

    final Rectangle sBounds = gc.getBounds();

    // Insets cover the task bar or dock, so the usable bottom edge is the screen bottom minus
    // insets.bottom.
    final Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(gc);

    toolTip.setTipText(tooltipText);
    final Dimension size = toolTip.getPreferredSize();
    // Example: a 20 pixel tall tip needs 30 pixels of room below the pointer once the 10 pixel
    // buffer is added.
    final int tooltipHeight = size.height+DEFAULT_TOOLTIP_BUFFER;
    if (myLocation.y + tooltipHeight > (sBounds.y + sBounds.height - screenInsets.bottom)) {
      // The returned point is in component coordinates from the event, not the screen location
      // used for the test above.
      return new Point(event.getX(), event.getY() - tooltipHeight);
    }

    // Null keeps Swing's default placement whenever the tip fits above the bottom inset.
    return null;
  }
}
