package com.tallarix.common.lnf.icons.common;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * <p>
 * EmptyIcon class
 * </p>
 * Simple invisible icon.
 */
public class EmptyIcon implements Icon
{
    private JComponent comp;
    /**
     * These limits belong to each icon, so icons built for other components keep their own.
     */
    private int defaultSize;

    private int minSize;
    private int maxSize;

    public EmptyIcon(JComponent c, int defaultSize, int minSize, int maxSize)
    {
        comp = c;
        this.defaultSize = defaultSize;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        // do nothing
    }

    public int getIconWidth()
    {
        return getIconSize();
    }

    public int getIconHeight()
    {
        return getIconSize();
    }
    
    /**
     * The icon is square and follows the component height, falling back to defaultSize outside
     * [minSize, maxSize]. For example, with limits 10..30 and default 16, height 24 gives 24 and
     * height 0 gives 16.
     */
    private int getIconSize()
    {
        int size = comp.getHeight();
        if (size < minSize || size > maxSize)
        {
            size = defaultSize;
        }
        return size;
    }
}
