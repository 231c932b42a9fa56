/*
 * Paints a filled, antialiased triangle in one color, pointing north, east, south or west, in a
 * box whose long side is the given size and whose short side is half of it. setSize and
 * setDirection only store values, and paintIcon reads them on every call, so a change shows on the
 * next repaint.
 */
package com.tallarix.common.lnf.icons.zaplax;

import com.tallarix.common.lnf.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * A simple arrow icon. This makes it easier to change the color of the icon.
 */
public class ArrowIcon implements Icon
{
    // everything is relative to the width; the height is half of it
    private int width;
    private int height;

    private Color color;
    
    /**
     * A SwingConstants value. Only NORTH, EAST, SOUTH and WEST set the points, so any other value
     * paints with all three points at 0, 0; that includes the 0 that the two-argument constructor
     * leaves in place.
     */
    private int direction;

    public ArrowIcon(Color color)
    {
        this(UIUtils.getIconSize(), color, SwingConstants.NORTH);
    }
    
    public ArrowIcon(int size, Color color)
    {
        setSize(size);
        this.color = color;
    }

    public ArrowIcon(int size, Color color, int direction)
    {
        setSize(size);
        this.color = color;
        this.direction = direction;
    }
    
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        int w = getIconWidth();
        int h = getIconHeight();

        // draw the arrow with antialiasing on
        Object origAA = ((Graphics2D) g).getRenderingHint(RenderingHints.KEY_ANTIALIASING); 
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        int[] arrowX = new int[3];
        int[] arrowY = new int[3];
        
        // For size 16 (w 16, h 8), NORTH gives a base from (x, y+8) to (x+16, y+8) and a tip at
        // (x+8, y). EAST gives a base from (x, y) to (x, y+16) and a tip at (x+8, y+8). Sideways
        // arrows are therefore h wide and w tall.
        switch (direction)
        {
        case SwingConstants.NORTH:
            arrowX[0] = x; arrowY[0] = y + h;
            arrowX[1] = x + w; arrowY[1] = y + h;
            arrowX[2] = x + (w / 2); arrowY[2] = y;
            break;
        case SwingConstants.EAST:
            arrowX[0] = x; arrowY[0] = y;
            arrowX[1] = x; arrowY[1] = y + w;
            arrowX[2] = x + h; arrowY[2] = y + (w / 2);
            break;
        case SwingConstants.SOUTH:
            arrowX[0] = x; arrowY[0] = y;
            arrowX[1] = x + w; arrowY[1] = y;
            arrowX[2] = x + (w / 2); arrowY[2] = y + h;
            break;
        case SwingConstants.WEST:
            arrowX[0] = x + h; arrowY[0] = y;
            arrowX[1] = x + h; arrowY[1] = y + w;
            arrowX[2] = x; arrowY[2] = y + (w / 2);
            break;
        }
    
        g.setColor(color);
        g.fillPolygon(arrowX, arrowY, 3);
        
        // restore the original antialiasing hint
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, origAA);
    }
    
    public int getIconWidth()
    {
        return width;
    }

    public int getIconHeight()
    {
        return height;
    }
    
    public void setSize(int size)
    {
        this.width = size;
        // Integer division: size 15 gives height 7, and paintIcon puts the tip at 15 / 2 = 7.
        this.height = size / 2;
    }
    
    // set the direction
    public void setDirection(int direction)
    {
        this.direction = direction;
    }
    
}
