/*
 * Paints a slider with a rounded track, a fill from an anchor point up to the thumb, and a thumb
 * drawn from an icon, with focus shown as a bar inside the thumb. The constructor takes track and
 * thumb sizes and optional icon resources, derives the minor tick spacing, then calls init. The
 * anchor is set from a string that maps to min, max, mid or none. Vertical sliders, except the
 * number slider subclass, draw their own ticks on both sides of the thumb and report a tick length
 * of 0.
 */
package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.UIUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * UI which shows a slider with a slightly rounded track and a thumb drawn from an icon.
 */
public class ZaplaxThumbSliderUI extends AbstractSliderUI
{
    private static final int TRACK_FG_PADDING = 2;

    // the focus rect sides
    public static final int FOCUS_RECT_X_V = 8;
    /**
     * Offsets of the focus bar inside the thumb, for horizontal (_H) and vertical (_V) sliders;
     * RESIZE1 and RESIZE2 (8 + 8 = 16) are subtracted from the icon size to give the bar's width
     * and height.
     */
    public static final int FOCUS_RECT_X_H = 29;
    public static final int FOCUS_RECT_Y_V = 30;
    public static final int FOCUS_RECT_Y_H = 8;
    public static final int FOCUS_RECT_RESIZE1 = 59;
    public static final int FOCUS_RECT_RESIZE2 = FOCUS_RECT_Y_H + FOCUS_RECT_Y_H;

    private static final int DEFAULT_TRACK_WIDTH = 27;
    private static final Dimension DEFAULT_THUMBSIZE = new Dimension(45,62);
    private static final int DEFAULT_TICK_LENGTH = 0;
    private static final String DEFAULT_THUMBICON_H = "slider-thumb-h.svg";
    private static final String DEFAULT_THUMBICON_V = "slider-thumb-v.svg";

    /**
     * The gap between major ticks and the track.
     */
    private static final int MAJOR_TICK_OFFSET = 12;

    /**
     * Fill color for slider track.
     */
    private Color fillColor = null;

    /**
     * Starts as min, so the fill runs from the minimum end until setAnchor chooses otherwise.
     */
    private ANCHOR anchor = ANCHOR.min;

    /**
     * Static map (String,ANCHOR(enum)) for anchor points, used to convert input strings
     */
    private static Map<String, ANCHOR> anchorStringToEnumMap = Arrays.stream(ANCHOR.values()).collect(Collectors.toMap(Enum::toString, Function.identity()));

    @Override
    public void paint(Graphics g, JComponent c)
    {
        // fill the background when opaque or when a background is forced via client properties
        if ( c.isOpaque() || Boolean.TRUE.equals ( c.getClientProperty ( "ZaplaxBackgroundColor" ) ) || Boolean.TRUE.equals (
            c.getClientProperty ( "ForceBackground" ) ) )
        {
            g.setColor ( c.getBackground() );
            g.fillRect ( 0, 0, c.getWidth(), c.getHeight() );
        }

        super.paint ( g, c );
    }

    public ZaplaxThumbSliderUI(JSlider slider, int trackWidth, Dimension thumbSize, int tickLength, String thumbIconH, String thumbIconV)
    {
        super ( slider );
        setTrackWidth ( trackWidth );
        setThumbWidth ( thumbSize.width );
        setThumbHeight ( thumbSize.height );
        setTickLength ( tickLength );

        // Icons and minor tick spacing are set only when both icon names are given; otherwise the
        // slider's own settings are left as they are.
        if ( thumbIconH != null && thumbIconV != null )
        {
            setThumbIcon ( slider, getClass().getResource ( thumbIconH ), getClass().getResource ( thumbIconV ) );
            // Minor spacing becomes a sixth of the major spacing when that divides evenly, else a
            // fifth: major 30 gives 5, major 25 gives 5, and major 7 is left unchanged.
            if ( slider.getMajorTickSpacing() % 6 == 0 )
            {
                slider.setMinorTickSpacing ( slider.getMajorTickSpacing() / 6 );
            }
            else if ( slider.getMajorTickSpacing() % 5 == 0 )
            {
                slider.setMinorTickSpacing ( slider.getMajorTickSpacing() / 5 );
            }
        }

        // init runs last, after track width, thumb size and tick length are set, so an override
        // can derive its geometry from them.
        init ( slider );
    }

    public ZaplaxThumbSliderUI(JSlider slider)
    {
        this ( slider, DEFAULT_TRACK_WIDTH, DEFAULT_THUMBSIZE, DEFAULT_TICK_LENGTH, DEFAULT_THUMBICON_H, DEFAULT_THUMBICON_V );
    }

    @Override
    public void paintTrack(Graphics g)
    {
        Object oldAA = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


        // The drawable track is trackRect shrunk by trackInsets; the outline and the fill are both
        // placed inside it.
        int w = trackRect.width - trackInsets.left - trackInsets.right;
        int h = trackRect.height - trackInsets.top - trackInsets.bottom;
        int x = trackRect.x + trackInsets.left;
        int y = trackRect.y + trackInsets.top;

        g.setColor ( trackColor );

        // draw outline
        g.fillRoundRect ( x, y, w, h, 5, 5 );
        g.setColor ( getFillColor() );

        if (getAnchor() == null)
            anchor = ANCHOR.min;

        if (slider.getOrientation() == SwingConstants.HORIZONTAL)
        {
            switch(anchor)
            {
                // The fill runs from the inset left edge to the thumb centre: with x = 10,
                // thumbRect.x = 50 and width 12, its width is 50 - 12 + 6 = 44, ending at 56, the
                // thumb centre.
                case min:
                    // draw filled rect
                    g.fillRoundRect ( x+TRACK_FG_PADDING, y+TRACK_FG_PADDING,
                                      thumbRect.x - (x+TRACK_FG_PADDING) + (thumbRect.width/2), h-(2*TRACK_FG_PADDING), 5, 5 );
                    break;

                case max:
                    g.fillRoundRect ( (thumbRect.x + (thumbRect.width/2)) + TRACK_FG_PADDING,
                                      y+TRACK_FG_PADDING, w - thumbRect.x, h-(2*TRACK_FG_PADDING), 5, 5 );
                    break;

                case mid:
                    // mid fills between the track centre and the thumb, taking the right or left
                    // branch by comparing the thumb position with the centre plus padding and half
                    // a thumb.
                    if(thumbRect.x > ((trackRect.width/2) + TRACK_FG_PADDING)+(thumbRect.width/2))
                    {
                        g.fillRoundRect ( ((trackRect.width/2) + TRACK_FG_PADDING)+(thumbRect.width/2),
                            y+TRACK_FG_PADDING, thumbRect.x - (w/2 + TRACK_FG_PADDING) + (thumbRect.width/2), h-(2*TRACK_FG_PADDING), 5, 5 );
                    }
                    else
                    {
                        g.fillRoundRect ( (thumbRect.x + (thumbRect.width/2)) + TRACK_FG_PADDING,
                                      y+TRACK_FG_PADDING, (w/2) - thumbRect.x, h-(2*TRACK_FG_PADDING), 5, 5 );
                    }
                    break;

                // Reached for none: the colour goes back to the track colour and no fill is drawn.
                default:
                    g.setColor ( trackColor );
            }

        }
        else
        {
            switch(anchor)
            {
                // The fill runs from the thumb centre down to the bottom edge; the height works
                // out to y + h - TRACK_FG_PADDING minus the thumb centre.
                case min:
                    g.fillRoundRect ( x+TRACK_FG_PADDING, thumbRect.y + (thumbRect.height/2), w - (2*TRACK_FG_PADDING),
                        (h - (thumbRect.y - y) - (thumbRect.height/2)- TRACK_FG_PADDING), 5, 5 );
                    break;

                case max:
                    // draw filled rect
                    g.fillRoundRect ( x+TRACK_FG_PADDING, (thumbRect.height/2),
                                      w-(2*TRACK_FG_PADDING), thumbRect.y - y - TRACK_FG_PADDING + (thumbRect.height/2), 5, 5 );
                    break;

                case mid:
                    if(thumbRect.y > ((trackRect.height/2) + TRACK_FG_PADDING)+(thumbRect.height/2))
                    {
                        g.fillRoundRect ( x+TRACK_FG_PADDING,
                            ((trackRect.height/2) + TRACK_FG_PADDING)+(thumbRect.height/2), w-(2*TRACK_FG_PADDING),
                            thumbRect.y - (h/2 + TRACK_FG_PADDING) + (thumbRect.height/2), 5, 5 );
                    }
                    else
                    {
                        g.fillRoundRect ( x+TRACK_FG_PADDING, thumbRect.y + (thumbRect.height/2) + TRACK_FG_PADDING, w-(2*TRACK_FG_PADDING), (trackRect.height/2) - thumbRect.y - TRACK_FG_PADDING, 5, 5 );
                    }
                    break;

                default:
                    g.setColor ( trackColor );
            }
        }


        ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAA);
    }

    /**
     * @param color
     * fill color for slider
     */
    public void setFillColor(Color color) {
        // The single-int Color constructor yields an opaque colour, so any alpha in the argument
        // is dropped; a null argument throws.
        fillColor = new Color(color.getRGB());
    }

    /**
     * @return fill color for slider
     */
    public Color getFillColor() {

        // With no fill colour set, the current track colour is adopted and kept, so the fill
        // matches the track until setFillColor is called.
        if ( fillColor == null ) {
            fillColor = trackColor;
        }

        return fillColor;
    }

    @Override
    public void paintThumb(Graphics g)
    {
        thumbIcon.paintIcon ( g, thumbRect.x, thumbRect.y, thumbRect.width, thumbRect.height );

        // paint focus
        if ( slider.hasFocus() )
        {
            Rectangle knobBounds = thumbRect;
            // Translating to the thumb's corner lets the focus offsets be given relative to the
            // thumb icon.
            g.translate ( knobBounds.x, knobBounds.y );

            // focus rect color
            g.setColor ( UIUtils.convertToStandardColor ( UIManager.getColor ( "Color.legacy.selectbg" ) ) );

            if ( slider.getOrientation() == SwingConstants.HORIZONTAL )
            {
                // horizontal slider, vertical focus rect
                g.fillRect ( FOCUS_RECT_X_H, FOCUS_RECT_Y_H,
                             thumbIcon.getIconWidth() - FOCUS_RECT_RESIZE1, thumbIcon.getIconHeight() - FOCUS_RECT_RESIZE2 );
            }
            else
            {
                // vertical slider, horizontal focus rect
                g.fillRect ( FOCUS_RECT_X_V, FOCUS_RECT_Y_V,
                             thumbIcon.getIconWidth() - FOCUS_RECT_RESIZE2, thumbIcon.getIconHeight() - FOCUS_RECT_RESIZE1 );
            }
        }
    }

    /**
     * This method sets an anchor point for the fill color so that it starts from a desired position(min/mid/max)
     *
     * @param anchorStr - anchor point position {min , mid, max, none}
     */
    public void setAnchor(String anchorStr)
    {
        //Setting default values in case of invalid input
        anchor = anchorStringToEnumMap.get( anchorStr );
        // The lookup uses the exact constant name and is case-sensitive, so null, "MIN" or any
        // unknown string ends up as min.
        if (anchor == null)
            anchor = ANCHOR.min;
    }

    /**
     * This method returns an anchor point for the fill color
     *
     * @return anchor- {min , mid, max, none}
     */
    public String getAnchor()
    {
        // Returns the constant's name: min, max, mid or none.
        return anchor.name();
    }

    @Override
    protected void paintMajorTickForVertSlider(Graphics g, Rectangle tickBounds, int y)
    {
        // vertical sliders paint their own ticks on both sides of the track, except the number slider
        if ( slider.getOrientation() == SwingConstants.VERTICAL && !getClass().getSimpleName().equals ( "ZaplaxThumbNumberSliderUI" ) )
        {
            // The translation to the tick area is undone so the lines can be placed from thumbRect
            // and trackRect, then put back afterwards.
            g.translate ( -tickBounds.x, 0 );
            // Two lines per major tick, one on each side of the track, each stopping
            // MAJOR_TICK_OFFSET (12 px) short of the track edge.
            g.drawLine ( thumbRect.x, y, thumbRect.x + ( thumbRect.width / 2 - trackRect.width / 2 ) - MAJOR_TICK_OFFSET, y );
            g.drawLine ( thumbRect.x + ( thumbRect.width / 2 + trackRect.width / 2 ) + MAJOR_TICK_OFFSET, y, thumbRect.x + thumbRect.width, y );
            g.translate ( tickBounds.x, 0 );
        }
        else
        {
            super.paintMajorTickForVertSlider ( g, tickBounds, y );
        }
    }

    @Override
    protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int y)
    {
        // vertical sliders paint their own ticks on both sides of the track, except the number slider
        if ( slider.getOrientation() == SwingConstants.VERTICAL && !getClass().getSimpleName().equals ( "ZaplaxThumbNumberSliderUI" ) )
        {
            g.translate ( -tickBounds.x, 0 );
            // Here the gap to the track is a sixth of the thumb width instead of a fixed 12 px,
            // e.g. 7 px for a thumb rectangle 45 px wide.
            g.drawLine ( thumbRect.x, y, thumbRect.x + ( thumbRect.width / 2 - trackRect.width / 2 ) - ( thumbRect.width / 6 ), y );
            g.drawLine ( thumbRect.x + ( thumbRect.width / 2 + trackRect.width / 2 ) + ( thumbRect.width / 6 ), y, thumbRect.x + thumbRect.width, y );
            g.translate ( tickBounds.x, 0 );
        }
        else
        {
            super.paintMinorTickForVertSlider ( g, tickBounds, y );
        }
    }

    @Override
    protected void calculateTrackRect()
    {
        super.calculateTrackRect();
    }

    @Override
    protected void calculateTickRect()
    {
        super.calculateTickRect();

        // fixed tick area size across the slider
        if ( slider.getOrientation() == SwingConstants.HORIZONTAL )
        {
            // After the base placement, the tick area thickness is fixed at 10 px; the number
            // slider subclass replaces this method and does not get it.
            tickRect.height = 10;
        }
        else
        {
            tickRect.width = 10;
        }
    }

    @Override
    protected int getTickLength()
    {
        // vertical sliders paint their own ticks, except the number slider
        if ( slider.getOrientation() == SwingConstants.VERTICAL && !getClass().getSimpleName().equals ( "ZaplaxThumbNumberSliderUI" ) )
        {
            // Zero because these vertical sliders draw their ticks around the track in the paint
            // tick methods above.
            return 0;
        }
        return super.getTickLength();
    }

    /** Our implementation of paintFocus is no-op, we paint the focus inside paintThumb **/
    @Override
    public void paintFocus(Graphics g) {
        // noop
    }

    private enum ANCHOR
    {
        /**
         * setAnchor accepts exactly these names, since its lookup map is keyed by the constant
         * names.
         */
        min,
        max,
        mid,
        none
    }
}
