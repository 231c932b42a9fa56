package com.tallarix.common.lnf.icons.zaplax;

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
    private int DEFAULT_SIZE;

    private int MIN_SIZE;
    private int MAX_SIZE;

    public EmptyIcon(JComponent c, int defaultSize, int minSize, int maxSize)
    {
        comp = c;
        DEFAULT_SIZE = defaultSize;
        MIN_SIZE = minSize;
        MAX_SIZE = maxSize;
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
     * The icon is square and follows the component height, falling back to DEFAULT_SIZE outside
     * [MIN_SIZE, MAX_SIZE]. For example, with limits 10..30 and default 16, height 24 gives 24 and
     * height 0 gives 16.
     */
    private int getIconSize()
    {
        int size = comp.getHeight();
        if (size < MIN_SIZE || size > MAX_SIZE)
        {
            size = DEFAULT_SIZE;
        }
        return size;
    }
}
