package com.tallarix.common.lnf.synth;

import com.tallarix.common.lnf.Paint9;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

/**
 * Paints component backgrounds: the style's background colour, the 9-part image UIManager holds
 * for buttons, toggle buttons and text fields (tinted through its mask with that colour), and the
 * "bgImage" client property placed by "bgFill", "bgAnchor", "bgInsets" and "bgNudge". Tabs, slider
 * tracks and thumbs, scroll bar thumbs and split pane dividers are filled with their style's
 * background colour, and the progress bar's bar with its foreground colour.
 */
public class BackgroundPainter extends SynthPainter {

    /** One Paint9 for each 9-part image found in UIManager, keeping its colour cache. */
    private final Map<Object, Paint9> paint9s = new HashMap<Object, Paint9>();

    /**
     * The "bgNudge" client property when it is a Point, else (0,0); never null.
     */
    public static Point getNudgeAmount(SynthContext context, JComponent comp) {
        // Any value that is not a Point, including null, gives a new zero Point. A Point property
        // is returned as is, not copied, so changing it moves the image on later paints.
        Object nudge = comp.getClientProperty("bgNudge");
        return nudge instanceof Point ? (Point) nudge : new Point(0, 0);
    }

    @Override
    public void paintButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        // The key names the UIManager entries "Button", "Button.mask" and "Button.Insets" that
        // getPaint9 reads. "Toggle" and "TextField" work the same way.
        paintBackground(context, g, x, y, w, h, "Button");
    }

    @Override
    public void paintToggleButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        paintBackground(context, g, x, y, w, h, "Toggle");
    }

    @Override
    public void paintTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        paintBackground(context, g, x, y, w, h, "TextField");
    }

    @Override
    public void paintFormattedTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        // Formatted and password fields share the text field's 9-part image.
        paintBackground(context, g, x, y, w, h, "TextField");
    }

    @Override
    public void paintPasswordFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        paintBackground(context, g, x, y, w, h, "TextField");
    }

    @Override
    public void paintPanelBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        // Panels and labels have no 9-part image. They get only the colour fill and any bgImage.
        paintBackground(context, g, x, y, w, h, null);
    }

    @Override
    public void paintLabelBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        paintBackground(context, g, x, y, w, h, null);
    }

    @Override
    public void paintTabbedPaneTabBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex) {
        fill(context, g, ColorType.BACKGROUND, x, y, w, h);
    }

    @Override
    public void paintSliderTrackBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        fill(context, g, ColorType.BACKGROUND, x, y, w, h);
    }

    @Override
    public void paintSliderThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
        fill(context, g, ColorType.BACKGROUND, x, y, w, h);
    }

    @Override
    public void paintScrollBarThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
        fill(context, g, ColorType.BACKGROUND, x, y, w, h);
    }

    @Override
    public void paintSplitPaneDividerBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
        fill(context, g, ColorType.BACKGROUND, x, y, w, h);
    }

    @Override
    public void paintProgressBarForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation) {
        fill(context, g, ColorType.FOREGROUND, x, y, w, h);
    }

    /**
     * This fills the whole rectangle whether or not the component is opaque, unlike
     * paintBackground.
     */
    private static void fill(SynthContext context, Graphics g, ColorType type, int x, int y, int w, int h) {
        g.setColor(context.getStyle().getColor(context, type));
        g.fillRect(x, y, w, h);
    }

    /**
     * @param imageKey UIManager key of the 9-part image, with its ".mask" and ".Insets" entries;
     *        null for none
     */
    protected void paintBackground(SynthContext context, Graphics g, int x, int y, int w, int h, String imageKey) {
        // An empty or negative area paints nothing, and no Paint9 is created or cached for it.
        if (w <= 0 || h <= 0) {
            return;
        }
        JComponent comp = context.getComponent();
        // The colour is set even when no fill follows, because Paint9.paint tints its mask with
        // the Graphics colour, as Paint9Test shows.
        g.setColor(context.getStyle().getColor(context, ColorType.BACKGROUND));
        // The fill happens only for opaque components, or when either client property is
        // Boolean.TRUE. The 9-part image and bgImage are still painted over a component that is
        // not opaque.
        if (comp.isOpaque() || Boolean.TRUE.equals(comp.getClientProperty("ZaplaxBackgroundColor"))
                || Boolean.TRUE.equals(comp.getClientProperty("ForceBackground"))) {
            g.fillRect(x, y, w, h);
        }

        Object bg = comp.getClientProperty("bgImage");
        Image bgImage = bg instanceof ImageIcon ? ((ImageIcon) bg).getImage() : null;
        Object fill = comp.getClientProperty("bgFill");
        // Missing properties default to fill "both", anchor "center" and zero insets. Any other
        // value is passed on through its toString, so an unknown word reaches Paint9 unchanged.
        String bgFill = fill != null ? fill.toString() : "both";
        Object anchor = comp.getClientProperty("bgAnchor");
        String bgAnchor = anchor != null ? anchor.toString() : "center";
        Object insets = comp.getClientProperty("bgInsets");
        Insets bgInsets = insets instanceof Insets ? (Insets) insets : new Insets(0, 0, 0, 0);
        Point nudge = getNudgeAmount(context, comp);

        // With a 9-part image, Paint9 places bgImage itself. Without one, the image is placed here
        // in the inset area.
        Paint9 paint9 = imageKey != null ? getPaint9(imageKey) : null;
        if (paint9 != null) {
            paint9.paint((Graphics2D) g, x, y, w, h, bgImage, bgFill, bgAnchor, bgInsets, nudge.x, nudge.y, false);
        } else if (bgImage != null) {
            // Insets shrink the area and the nudge shifts it without resizing. For example, x=0,
            // w=40, left=10, right=0 and nudge.x=5 give x 15 and width 30.
            Paint9.paintBackgroundImage((Graphics2D) g, x + nudge.x + bgInsets.left, y + nudge.y + bgInsets.top,
                    w - bgInsets.left - bgInsets.right, h - bgInsets.top - bgInsets.bottom, bgImage, bgFill, bgAnchor);
        }
    }

    private Paint9 getPaint9(String imageKey) {
        final Object image = UIManager.get(imageKey);
        final Object mask = UIManager.get(imageKey + ".mask");
        final Object insets = UIManager.get(imageKey + ".Insets");
        // All three entries must be present with these types. If any is missing the component gets
        // no 9-part image, and nothing is cached.
        if (!(image instanceof ImageIcon) || !(mask instanceof Icon) || !(insets instanceof Insets)) {
            return null;
        }
        // The cache is keyed by the image object. A new ImageIcon put under the same key makes a
        // new Paint9, and the earlier one remains in the map.
        Paint9 paint9 = paint9s.get(image);
        if (paint9 == null) {
            paint9 = new Paint9(((ImageIcon) image).getImage(), (Icon) mask, (Insets) insets, Paint9.STANDAD_CACHE_SIZE);
            paint9s.put(image, paint9);
        }
        return paint9;
    }
}
