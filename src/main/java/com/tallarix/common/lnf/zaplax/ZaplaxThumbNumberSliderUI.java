/*
 * Draws a small number-style slider: a 4 px track and a 12 px gradient disc as the thumb, whose
 * grab area is widened by 15 px on each side along the slider axis. init sizes the track insets
 * and the padded thumb from the orientation, and update reruns that geometry when the orientation
 * changes. calculateTrackBuffer measures the track against the bare disc so the fill ends at the
 * disc centre.
 */
package com.tallarix.common.lnf.zaplax;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

public class ZaplaxThumbNumberSliderUI extends ZaplaxThumbSliderUI {

    /**
     * Orientation seen by the last init; update compares against it to detect a switch.
     */
    private int orientation;

    private static final int TRACK_WIDTH = 4;
    private static final int THUMBSIZE = 12;
    private static final int GRAB_PADDING = 15; // add GRAB_PADDING px on either side of the disc for the interaction zone

    private static final int TICK_LENGTH = 8;
    private static final Color THUMB_GRAD_START_COLOR = new Color(169, 176, 189);
    private static final Color THUMB_GRAD_END_COLOR = new Color(116, 121, 130);

    private static final int TICK_PADDING = 4;

    public ZaplaxThumbNumberSliderUI(JSlider slider) {
        // No thumb icons are passed, so the base constructor skips icon loading and minor tick
        // adjustment and goes straight to init.
        super(slider, TRACK_WIDTH, new Dimension(THUMBSIZE, THUMBSIZE), TICK_LENGTH, null, null);

    }

    @Override
    protected void init(JSlider slider) {
        orientation = slider.getOrientation();
        // Centres the track across the thumb: (12 - 4) / 2 = 4 px inset on each side.
        int trackPadding = (thumbWidth - trackWidth) / 2;

        if (slider.getOrientation() == SwingConstants.HORIZONTAL) {
            trackInsets = new Insets(trackPadding, 0, trackPadding, 0);
            // Along the axis the padded thumb is 12 + 2 * 15 = 42 px; across it, 12 px.
            thumbSize = new Dimension(thumbWidth + (GRAB_PADDING * 2), thumbHeight);
        } else {
            trackInsets = new Insets(0, trackPadding, 0, trackPadding);
            thumbSize = new Dimension(thumbWidth, thumbHeight + (GRAB_PADDING * 2));
        }
    }

    @Override
    public void update(Graphics g, JComponent c) {
        // re-initialize the cached geometry if the slider orientation changed since the last init
        if (slider.getOrientation() != orientation) {
            init(slider);
            calculateGeometry();
        }

        super.update(g, c);
    }

    @Override
    public void paintThumb(Graphics g) {
        Graphics2D g2D = (Graphics2D) g;
        Object oldAA = g2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        GradientPaint grad = null;
        // The gradient runs top to bottom over the disc's 12 px height; in vertical sliders the
        // disc sits 15 px below the thumb rectangle's top, so the gradient is shifted by the same
        // amount.
        if (slider.getOrientation() == SwingConstants.HORIZONTAL) {
            grad = new GradientPaint(thumbRect.x, thumbRect.y, THUMB_GRAD_START_COLOR, thumbRect.x, thumbRect.y + THUMBSIZE, THUMB_GRAD_END_COLOR);
        }
        else {
            grad = new GradientPaint(thumbRect.x, thumbRect.y + GRAB_PADDING, THUMB_GRAD_START_COLOR, thumbRect.x, thumbRect.y + GRAB_PADDING + THUMBSIZE, THUMB_GRAD_END_COLOR);
        }
        g2D.setPaint(grad);
        if (slider.getOrientation() == SwingConstants.HORIZONTAL) {
            // Only the disc is filled, with the grab padding trimmed from both ends: a 42 px wide
            // thumb rectangle gives a 12 px disc starting 15 px in.
            g.fillArc(thumbRect.x + GRAB_PADDING, thumbRect.y, thumbRect.width - (GRAB_PADDING * 2), thumbRect.height, 0, 360);
        }
        else {
            g.fillArc(thumbRect.x, thumbRect.y + GRAB_PADDING, thumbRect.width, thumbRect.height - (GRAB_PADDING * 2), 0, 360);
        }
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAA);

    }

    @Override
    protected void calculateTickRect() {
        if (slider.getOrientation() == SwingConstants.HORIZONTAL) {
            tickRect.x = trackRect.x;
            // Ticks sit TICK_PADDING (4 px) beyond the track and are sized by the tick length.
            tickRect.y = trackRect.y + trackRect.height + TICK_PADDING;
            tickRect.width = trackRect.width;
            tickRect.height = getTickLength();

            if (!slider.getPaintTicks()) {
                // no ticks painted: collapse the tick area
                tickRect.y--;
                tickRect.height = 0;
            }
        } else {
            tickRect.x = trackRect.x + trackRect.width + TICK_PADDING;
            tickRect.y = trackRect.y;
            tickRect.width = getTickLength();
            tickRect.height = trackRect.height;

            if (!slider.getPaintTicks()) {
                // no ticks painted: collapse the tick area
                tickRect.x--;
                tickRect.width = 0;
            }
        }
    }

    @Override
    protected void paintMajorTickForVertSlider(Graphics g, Rectangle tickBounds, int y) {
        // super is the thumb slider version, whose class-name check passes this class on to the
        // standard vertical tick painting.
        super.paintMajorTickForVertSlider(g, tickBounds, y);
    }

    @Override
    protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int y) {
        super.paintMinorTickForVertSlider(g, tickBounds, y);
    }

    public static ComponentUI createUI(JComponent c) {
        return new ZaplaxThumbNumberSliderUI((JSlider) c);
    }

    @Override
    protected void calculateTrackBuffer() {
        // The padded size is saved so the buffer can be measured against the bare 12 px disc, then
        // restored for the thumb rectangle.
        Dimension cachedSize = thumbSize;
        thumbSize = new Dimension(thumbWidth, thumbHeight); // force track/fill to end center of thumb, ignore grab padding
        calculateThumbSize();
        super.calculateTrackBuffer();
        // reset to use grab padding again
        thumbSize = cachedSize;
        calculateThumbSize();
    }
}
