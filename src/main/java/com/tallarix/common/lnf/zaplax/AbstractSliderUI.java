package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.util.ISizableIcon;
import com.tallarix.common.lnf.util.IconCreationException;
import com.tallarix.common.lnf.util.IconFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Base for slider UIs whose thumb and track sizes are given along two axes: "width" is
 * perpendicular to motion, "height" is parallel to it.
 */
public abstract class AbstractSliderUI
extends BasicSliderUI
{
    protected Color trackColor = UIManager.getColor("Color.inputbg");
    protected Color accentColor = UIManager.getColor("Color.selected");
    protected int trackWidth = 20;
    protected int thumbWidth = 20;
    protected int thumbHeight = 20;
    private int tickLength = 0;
    
    protected Insets trackInsets;
    protected Dimension thumbSize;
    protected ISizableIcon thumbIcon;
    
    public AbstractSliderUI(JSlider b)
    {
        super(b);
    }
    
    /**
     * Must run after any setTrackWidth/setThumbWidth/setThumbHeight calls, since it snapshots
     * those values into trackInsets and thumbSize; later setter calls have no effect until init
     * runs again.
     */
    protected void init(JSlider b)
    {
        // Centres the track inside the thumb's perpendicular extent, e.g. thumbWidth 20 and
        // trackWidth 10 give 5 on each side. Integer division drops an odd pixel, and a track
        // wider than the thumb gives negative padding.
        int trackPadding = (thumbWidth - trackWidth) / 2;
        if (b.getOrientation() == JSlider.HORIZONTAL)
        {
            trackInsets = new Insets(trackPadding, 0, trackPadding, 0);
            // For horizontal motion the parallel size (thumbHeight) is the Dimension's width, so
            // the two values swap here.
            thumbSize = new Dimension(thumbHeight, thumbWidth);
        }
        else
        {
            trackInsets = new Insets(0, trackPadding, 0, trackPadding);
            thumbSize = new Dimension(thumbWidth, thumbHeight);
        }
    }

    @Override
    protected void calculateTrackRect()
    {
        // Lets the base class place the track first, then overrides only the perpendicular extent
        // to trackWidth plus padding.
        super.calculateTrackRect();
        if (slider.getOrientation() == JSlider.HORIZONTAL)
        {
            // trackInsets is null until init has run, so calling this earlier throws a
            // NullPointerException.
            trackRect.height = trackWidth + (trackInsets.top + trackInsets.bottom);
        }
        else
        {
            trackRect.width = trackWidth + (trackInsets.right + trackInsets.left);
        }
    }

    @Override
    protected Dimension getThumbSize()
    {
        // Returns null until init has run.
        return this.thumbSize;
    }

    @Override
    protected int getTickLength()
    {
        return this.tickLength;
    }
    
    @Override
    protected void paintMinorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x)
    {
        // Skips a minor tick whose pixel position is a multiple of the major-tick pixel position,
        // or that sits on either end. This compares pixel positions, not values, so it matches
        // major ticks only when the track starts at pixel 0. A pixel position of 0 for the spacing
        // value makes the modulo throw ArithmeticException.
        if (x % xPositionForValue(slider.getMajorTickSpacing()) != 0 &&
                x != xPositionForValue(slider.getMinimum()) &&
                x != xPositionForValue(slider.getMaximum()))
        {
            super.paintMinorTickForHorizSlider(g, tickBounds, x);
        }
    }
    
    @Override
    protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int y)
    {
        // Same filter as the horizontal case, using y pixel positions.
        if (y % yPositionForValue(slider.getMajorTickSpacing()) != 0 &&
                y != yPositionForValue(slider.getMinimum()) &&
                y != yPositionForValue(slider.getMaximum()))
        {
            super.paintMinorTickForVertSlider(g, tickBounds, y);
        }
    }

    @Override
    public void paintFocus(Graphics g)
    {
        // Do not paint any focus indicator
    }
    
    /**
     * This method sets the value of trackWidth, which is the width of the track on the axis that is perpendicular to
     * motion.
     * 
     * @param trackWidth The value that trackWidth is set to.
     */
    protected void setTrackWidth(int trackWidth)
    {
        this.trackWidth = trackWidth;
    }
    
    /**
     * This method sets the value of thumbHeight, which is the height of the thumb on the axis that is parallel to the
     * motion.
     * 
     * @param thumbHeight The value that thumbHeight is set to.
     */
    protected void setThumbHeight(int thumbHeight)
    {
        this.thumbHeight = thumbHeight;
    }
    
    /**
     * This method sets the value of thumbWidth, which is the width of the thumb on the axis that is perpendicular to
     * motion.
     * 
     * @param thumbWidth The value that thumbWidth is set to.
     */
    protected void setThumbWidth(int thumbWidth)
    {
        this.thumbWidth = thumbWidth;
    }
    
    /**
     * This method sets the value of tickLength, which is the size of the ticks in the axis perpindicular to the motion
     * of the slider.
     * 
     * @param tickLength The value that tickLength is set to.
     */
    protected void setTickLength(int tickLength)
    {
        this.tickLength = tickLength;
    }
    
    protected void setThumbIcon(JSlider slider, URL horizontalIconURL, URL verticalIconURL)
    {
        if (slider.getOrientation() == JSlider.HORIZONTAL)
        {
            setThumbIcon(horizontalIconURL);
        }
        else
        {
            setThumbIcon(verticalIconURL);
        }
    }
        
    
    /**
     * On an IconCreationException, thumbIcon keeps its previous value, which may be null, and the
     * error is only printed. The cast throws ClassCastException if the factory returns an icon
     * that is not an ISizableIcon.
     */
    protected void setThumbIcon(URL iconURL)
    {
        try
        {
            thumbIcon = (ISizableIcon)IconFactory.getDefault().createIcon("svg", iconURL);
        }
        catch (IconCreationException e)
        {
            e.printStackTrace();
        }
    }
}
