/*
 * Paints Synth backgrounds, rounded input borders, background images, colour-tinted mask images
 * and popup-menu dividers, driven largely by client properties on the component.
 * paintPanelBackground and paintLabelBackground are the entry points. They hand off to paintFill,
 * which resolves the fill colour, optionally shrinks the area by the border insets, and calls
 * paint twice: once for the fill and once for the overlay. paint either fills a rounded rectangle
 * or, when "maskImage" is set, hands off to paintMaskImage, which tints the mask and caches the
 * result. setRenderingHints and resetRenderingHints share the origAA field, so each pair must
 * enclose a single drawing step.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import com.tallarix.common.lnf.Box9Border;
import com.tallarix.common.lnf.LRUCache;
import com.tallarix.common.lnf.Paint9;
import com.tallarix.common.lnf.UIConsts;
import com.tallarix.common.lnf.UIUtils;
import com.tallarix.common.lnf.synth.BackgroundPainter;
import com.tallarix.common.lnf.util.ISizableIcon;
import com.tallarix.common.lnf.util.ImageIconWithProperties;
import com.tallarix.common.lnf.util.LayeredIcon;
import com.tallarix.common.lnf.util.MultiIcon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;

public class ZaplaxBackgroundPainter extends SynthPainter
{
    /**
     * Height in pixels of the strip that paintMenuDivider fills at the top of a menu item.
     */
    public static final int MENU_DIVIDER_LINE_SIZE = 1;
    public static final int MENU_BORDER_SIZE = 3;

    /**
     * Key for the coloured-mask cache. The same icon tinted another colour, or drawn at another
     * size, gets its own entry because equality covers all four fields.
     */
    private static class ColorMaskCacheLookup
    {
        private Color color;
        private Icon icon;
        private int width, height;

        private ColorMaskCacheLookup(final Color color, final Icon icon, final int width, final int height)
        {
            this.color = color;
            this.icon = icon;
            this.width = width;
            this.height = height;
        }

        @Override
        public int hashCode()
        {
            // Combines exactly the four fields that equals compares, with a null colour or icon
            // counting as 0, so equal keys always hash alike.
            final int prime = 31;
            int result = 1;
            result = prime * result + (this.color == null ? 0 : this.color.hashCode());
            result = prime * result + this.height;
            result = prime * result + (this.icon == null ? 0 : this.icon.hashCode());
            result = prime * result + this.width;
            return result;
        }

        @Override
        public boolean equals(final Object obj)
        {
            if(this == obj)
            {
                return true;
            }

            if(obj == null)
            {
                return false;
            }

            // An exact class match is required, so a subclass instance never equals a plain key.
            if(this.getClass() != obj.getClass())
            {
                return false;
            }

            final ColorMaskCacheLookup other = (ColorMaskCacheLookup)obj;
            if(this.color == null)
            {
                if(other.color != null)
                {
                    return false;
                }
            }
            else if(!this.color.equals(other.color))
            {
                return false;
            }

            if(this.height != other.height)
            {
                return false;
            }

            // Icons are compared with their own equals, which is identity unless the icon class
            // overrides it.
            if(this.icon == null)
            {
                if(other.icon != null)
                {
                    return false;
                }
            }
            else if(!this.icon.equals(other.icon))
            {
                return false;
            }

            if(this.width != other.width)
            {
                return false;
            }
            return true;
        }
    }

    /**
     * Default border stroke. 1.0 width
     */
    private static BasicStroke DEFAULT_STROKE = new BasicStroke(UIConsts.DEFAULT_BORDER_THICKNESS);

    /**
     * Stroke for checkbox.
     */
    private static BasicStroke CHECKBOX_STROKE = new BasicStroke(UIConsts.CHECKBOX_BORDER_THICKNESS);
    /**
     * Rendering hint to remember if antialias was already set
     */
    protected Object origAA = null;

    /**
     * Tinted mask images keyed by colour, icon and size, built with a size argument of 50; only
     * paintMaskImage reads or fills it.
     */
    private LRUCache<ColorMaskCacheLookup, Image> coloredMasks = new LRUCache<ZaplaxBackgroundPainter.ColorMaskCacheLookup, Image>(
        50);

    /**
     * Color for input field on disable state
     */
    protected Color getDisabledInputBorderColor()
    {
        return UIManager.getColor("Color.readonlyborder");
    }

    /**
     * Color for input field on focused state
     */
    protected Color getFocusedInputBorderColor()
    {
        return UIManager.getColor("Color.selected");
    }

    /**
     * Color for input field on hover state
     */
    protected Color getHoverInputBorderColor()
    {
        return UIManager.getColor("Color.selectedmuted");
    }

    /**
     * Color for input field (combox/textbox/dateinput) on disabled state
     */
    protected Color getDisabledInputBackgroundColor()
    {
        return UIManager.getColor("Color.transparent");
    }

    /**
     * Color for input field (combox/textbox) on disabled state
     */
    protected Color getDisabledInputForegroundColor()
    {
        return UIManager.getColor("Color.inactivetext");
    }

    /**
     * Color for default input field
     */
    protected Color getDefaultInputBackgroundColor()
    {
        return UIManager.getColor("Color.inputbg");
    }

    @Override
    public void paintPanelBackground(final SynthContext context, final Graphics g, final int x, final int y, final int w,
        final int h)
    {
        // Produces the panel look in a fixed order: fill, then background image, then optional
        // border, each later step drawing over the earlier ones.
        final JComponent comp = context.getComponent();

        // hardcode an empty border on the combo text look
        final String name = comp.getName();
        if("Label.ComboTextLook".equals(name))
        {
            // The instanceof check means the 4-pixel border is installed once, not replaced on
            // every paint.
            if(comp.getBorder() instanceof EmptyBorder == false)
            {
                comp.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
            }
            this.paintFill(context, g, x, y, w, h);
            return;
        }

        // if opaque is false, but client property for bg color is true, we fill the rect
        // This will support setting bgColor even if opaque = false
        if(comp.isOpaque() || Boolean.TRUE.equals(comp.getClientProperty("ZaplaxBackgroundColor"))
            || Boolean.TRUE.equals(comp.getClientProperty("ForceBackground")))
        {
            this.paintFill(context, g, x, y, w, h);
        }

        // Support background image
        final Shape originalClip = g.getClip();
        UIUtils.setClipsAroundComponent(comp, g);
        this.paintBackgroundImage(context, g, x, y, w, h);
        g.setClip(originalClip);

        // A null colour is passed so paintInputBorder chooses the colour from the disabled,
        // pressed/focus or hover state.
        if(Boolean.TRUE.equals(context.getComponent().getClientProperty("hasBorder")))
        {
            this.paintInputBorder(context, g, x, y, w, h, 0, null);
        }
    }

    @Override
    public void paintLabelBackground(final SynthContext context, final Graphics g, int x, int y, int w, int h)
    {
        // Combo list renderers get a plain fill and tree cell renderers get nothing. Every other
        // label goes through paintPanelBackground, sometimes after the area is shrunk to inside
        // its border.
        final JComponent comp = context.getComponent();
        final String name = comp.getName();
        if("ComboBox.listRenderer".equals(name))
        {
            this.paintFill(context, g, x, y, w, h);
        }
        else if("Tree.cellRenderer".equals(name))
        {
            // tree cell renderers get no background here
        }
        else
        {
            final Color bgCol = context.getComponent().getBackground();
            if(bgCol != null)
            {
                final Border bdr = context.getComponent().getBorder();

                final Boolean isMaskOverride = comp.getClientProperty("maskImage") != null;
                final Object bg = comp.getClientProperty("bgImage");

                // The area shrinks only when the border is a Box9Border or ForceBackground is
                // TRUE, and there is also a mask, a bgImage or a JButton. For example, insets top
                // 2, left 3, bottom 2, right 3 on 0,0,100,30 give 3,2,94,26.
                if((bdr instanceof Box9Border || Boolean.TRUE.equals(context.getComponent().getClientProperty(
                    "ForceBackground")))
                    && ((bdr != null && isMaskOverride) || (bdr != null && bg != null) || (bdr != null && comp instanceof JButton)))
                {
                    final Insets in = bdr.getBorderInsets(context.getComponent());
                    final Integer[] coordinate = this.getAdjustedCoordinateByInset(in, x, y, w, h);
                    x = coordinate[0];
                    y = coordinate[1];
                    w = coordinate[2];
                    h = coordinate[3];
                }
            }

            this.paintPanelBackground(context, g, x, y, w, h);
        }
    }

    /**
     * Moves the origin in by left/top and reduces the size by both sides; null insets return the
     * values unchanged. Oversized insets can yield zero or negative sizes, which paintFill and
     * paintBackgroundImage skip.
     */
    private Integer[] getAdjustedCoordinateByInset(final Insets insets, int x, int y, int w, int h)
    {
        if(insets != null)
        {
            x += insets.left;
            y += insets.top;
            w = w - insets.left - insets.right;
            h = h - insets.top - insets.bottom;
        }
        return new Integer[] {x, y, w, h};
    }

    protected void paintBorder(final SynthContext context, final Graphics g, final int x, final int y, final int w,
        final int h, final int roundness, final Color borderColor)
    {
        // A null colour draws nothing, which paintInputBorder relies on for an enabled field with
        // no focus or hover.
        if(borderColor == null)
        {
            return;
        }
        final Graphics2D g2 = this.setRenderingHints(g);

        // Checkboxes and radio buttons use CHECKBOX_STROKE; everything else uses the default
        // stroke.
        if((context.getComponent() instanceof JCheckBox || context.getComponent() instanceof JRadioButton) == false)
        {
            g2.setStroke(ZaplaxBackgroundPainter.DEFAULT_STROKE);
        }
        else
        {
            g2.setStroke(ZaplaxBackgroundPainter.CHECKBOX_STROKE);
        }

        g2.setColor(borderColor);
        // drawRoundRect outlines width+1 by height+1 pixels, so w-1 and h-1 keep the stroke inside
        // the area; with w = 20 it covers pixels x to x+19.
        g2.drawRoundRect(x + 0, y + 0, w - 1, h - 1, roundness, roundness);

        this.resetRenderingHints(g);
    }

    protected void paintFill(final SynthContext context, final Graphics g, final int x, final int y, final int w,
        final int h)
    {
        this.paintFill(context, g, x, y, w, h, 0, null, null);
    }

    protected void paintFill(final SynthContext context, final Graphics g, final int x, final int y, final int w,
        final int h, final Color bgColor)
    {
        this.paintFill(context, g, x, y, w, h, 0, bgColor, null);
    }

    protected void paintFill(final SynthContext context, final Graphics g, final int x, final int y, final int w,
        final int h, final int roundness, final Color bgColor)
    {
        this.paintFill(context, g, x, y, w, h, roundness, bgColor, null);
    }

    /**
     * The other paintFill overloads end here. An explicit bgColor wins; otherwise the component
     * background is used only when explicitly set. When both the fill and the overlay are null,
     * nothing is painted.
     */
    protected void paintFill(final SynthContext context, final Graphics g, int x, int y, int w, int h,
        final int roundness, Color bgColor, final Color overlayColor)
    {
        // Nothing to paint for an empty area
        if(w <= 0 || h <= 0)
        {
            return;
        }

        final JComponent comp = context.getComponent();

        final Boolean isMaskOverride = comp.getClientProperty("maskImage") != null;

        if(bgColor == null && comp.isBackgroundSet())
        {
            bgColor = comp.getBackground();
        }

        if(bgColor != null || overlayColor != null)
        {
            final Graphics2D g2 = this.setRenderingHints(g);

            g.setColor(bgColor);
            final Border bdr = comp.getBorder();

            // If the component el has a the client property BorderHandled, we need to adjust the x,y,w,h depending on it's border size
            if(!(comp instanceof JButton) && bdr != null
                && Boolean.TRUE.equals(comp.getClientProperty("BorderHandled")))
            {
                final Insets in = bdr.getBorderInsets(comp);
                if(in != null)
                {
                    final Integer[] coordinate = this.getAdjustedCoordinateByInset(in, x, y, w, h);
                    x = coordinate[0];
                    y = coordinate[1];
                    w = coordinate[2];
                    h = coordinate[3];
                }
            }

            // if there is a mask we paint it in the color instead of the rect
            this.paint(context, g2, x, y, w, h, roundness, bgColor, isMaskOverride);
            // The overlay pass goes after the fill and uses the same mask setting, so it tints
            // only the masked shape and sits on top.
            this.paint(context, g2, x, y, w, h, roundness, overlayColor, isMaskOverride);

            this.resetRenderingHints(g);
        }
    }

    public void paint(final SynthContext context, final Graphics2D g2, int x, int y, final int w, final int h,
        final int roundness, final Color color, final Boolean isMaskOverride)
    {
        // A null or fully transparent colour paints nothing, so a null overlay makes the second
        // call in paintFill a no-op.
        if(color != null && color.getAlpha() > 0)
        {
            // The colour is set first because paintMaskImage reads g2.getColor() as the tint.
            g2.setColor(color);
            if(isMaskOverride)
            {
                // Support for Icon's bgNudge
                final Point nudge = BackgroundPainter.getNudgeAmount(context, context.getComponent());
                if(nudge != null)
                {
                    x += nudge.x;
                    y += nudge.y;
                }

                final JComponent comp = context.getComponent();
                final Shape originalClip = g2.getClip();
                UIUtils.setClipsAroundComponent(comp, g2);
                this.paintMaskImage(context, g2, x, y, w, h);
                g2.setClip(originalClip);
            }
            else
            {
                g2.fillRoundRect(x, y, w, h, roundness, roundness);
            }
        }
    }

    /**
     * Fill and anchor are resolved in this order: component client property, then the icon's
     * "db-fill"/"db-align" properties, then the defaults "both" and "center". The chosen painter
     * then depends on the icon type and insets.
     */
    public void paintBackgroundImage(final SynthContext context, final Graphics g, int compX, int compY, final int w,
        final int h)
    {
        // Nothing to paint for an empty area
        if(w <= 0 || h <= 0)
        {
            return;
        }

        final JComponent comp = context.getComponent();
        // offset the image by the bgNudge property
        final Point nudge = BackgroundPainter.getNudgeAmount(context, comp);
        compX += nudge.x;
        compY += nudge.y;

        // Support for Icon's background image
        final Object bg = comp.getClientProperty("bgImage");
        if(bg instanceof Icon)
        {
            Object bgFill = comp.getClientProperty("bgFill");
            if(bgFill == null)
            {
                if(bg instanceof ImageIconWithProperties)
                {
                    bgFill = ((ImageIconWithProperties)bg).getClientProperty("db-fill");
                }
                if(bgFill == null)
                {
                    bgFill = "both";
                }
            }
            Object bgAnchor = comp.getClientProperty("bgAnchor");
            if(bgAnchor == null)
            {
                if(bg instanceof ImageIconWithProperties)
                {
                    bgAnchor = ((ImageIconWithProperties)bg).getClientProperty("db-align");
                }
                if(bgAnchor == null)
                {
                    bgAnchor = "center";
                }
            }

            Object bgInsets = comp.getClientProperty("bgInsets");
            // "db-insets" is consulted only for a paint9 fill with no bgInsets client property. A
            // "top,left,bottom,right" string such as "4,8,4,8" becomes Insets(4,8,4,8) and is also
            // stored on the icon under "insets".
            if(bg instanceof ImageIconWithProperties && (bgInsets == null && "paint9".equals(bgFill)))
            {
                bgInsets = ((ImageIconWithProperties)bg).getClientProperty("db-insets");

                if(bgInsets instanceof String && ((String)bgInsets).matches("\\d+,\\d+,\\d+,\\d+"))
                {
                    final String[] strs = ((String)bgInsets).split(",");
                    bgInsets = new Insets(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]), Integer
                        .parseInt(strs[2]), Integer.parseInt(strs[3]));

                    ((ImageIconWithProperties)bg).putClientProperty("insets", bgInsets);
                }
            }

            // With paint9 and insets, the image is stretched as a nine-patch over the whole area.
            // Any other insets shrink the target area. Without insets, the whole area is used,
            // chosen by icon type.
            if(bg instanceof ImageIcon && "paint9".equals(bgFill) && bgInsets instanceof Insets)
            {
                Paint9
                    .paint9(((ImageIcon)bg).getImage(), (Graphics2D)g, compX, compY, w, h, (Insets)bgInsets);
            }
            else if(bgInsets instanceof Insets)
            {
                final Insets bgI = (Insets)bgInsets;
                if(bg instanceof ImageIcon)
                {
                    Paint9.paintBackgroundImage((Graphics2D)g, compX + bgI.left, compY + bgI.top, w - bgI.left
                        - bgI.right, h - bgI.top - bgI.bottom, ((ImageIcon)bg).getImage(), bgFill.toString(),
                        bgAnchor.toString());
                }
                else if(bg instanceof ISizableIcon)
                {
                    ((ISizableIcon)bg).paintIcon(g, compX + bgI.left, compY + bgI.top, w - bgI.left
                        - bgI.right, h - bgI.top - bgI.bottom);
                }
                else if(bg instanceof Icon)
                {
                    ((Icon)bg).paintIcon(comp, g, compX + bgI.left, compY + bgI.top);
                }
            }
            else
            {
                if(bg instanceof ImageIcon)
                {
                    Paint9.paintBackgroundImage((Graphics2D)g, compX, compY, w, h, ((ImageIcon)bg).getImage(),
                        bgFill.toString(), bgAnchor.toString());
                }
                else if(bg instanceof MultiIcon)
                {
                    // The full state is compared with SELECTED rather than bit-tested, so the
                    // selected variant is shown only when no other state flag is set.
                    final Icon ico = ((MultiIcon)bg).getIcon(context.getComponentState() == SynthConstants.SELECTED);
                    if(ico instanceof ImageIcon)
                    {
                        Paint9.paintBackgroundImage((Graphics2D)g, compX, compY, w, h, ((ImageIcon)ico)
                            .getImage(), bgFill.toString(), bgAnchor.toString());
                    }
                    else if(ico instanceof Icon)
                    {
                        ((Icon)ico).paintIcon(comp, g, compX, compY);
                    }
                }
                else if(bg instanceof LayeredIcon)
                {
                    // Layers are painted in order, each one over the previous.
                    for(final Icon i : ((LayeredIcon)bg).getIcons())
                    {
                        if(i instanceof ImageIcon)
                        {
                            Paint9.paintBackgroundImage((Graphics2D)g, compX, compY, w, h, ((ImageIcon)i)
                                .getImage(), bgFill.toString(), bgAnchor.toString());
                        }
                        else if(i instanceof Icon)
                        {
                            i.paintIcon(comp, g, compX, compY);
                        }
                    }
                }
                else if(bg instanceof ISizableIcon)
                {
                    ((ISizableIcon)bg).paintIcon(g, compX, compY, w, h);
                }
                else
                {
                    ((Icon)bg).paintIcon(comp, g, compX, compY);
                }
            }
        }
    }

    /**
     * Paints the "maskImage" icon tinted with g2's current colour, using bgFill/bgAnchor or the
     * defaults "both"/"center", without the icon-property fallbacks used for background images.
     * Nothing is painted when maskImage is not an Icon.
     */
    public void paintMaskImage(final SynthContext context, final Graphics2D g2, final int x, final int y, final int w,
        final int h)
    {
        final JComponent comp = context.getComponent();
        final Object maskOverride = comp.getClientProperty("maskImage");

        Object bgFillO = comp.getClientProperty("bgFill");
        if(bgFillO == null)
        {
            bgFillO = "both";
        }
        final String bgFill = bgFillO.toString();
        Object bgAnchorO = comp.getClientProperty("bgAnchor");
        if(bgAnchorO == null)
        {
            bgAnchorO = "center";
        }
        final String bgAnchor = bgAnchorO.toString();

        if(maskOverride instanceof Icon)
        {
            final Icon mask = (Icon)maskOverride;
            // The mask is rendered at the component's size unless it is an ImageIcon, which uses
            // its own pixel size.
            int imgWidth = comp.getWidth();
            int imgHeight = comp.getHeight();
            if(mask instanceof ImageIcon)
            {
                imgWidth = mask.getIconWidth();
                imgHeight = mask.getIconHeight();
            }

            // colored masks are cached per color, icon and size
            final ColorMaskCacheLookup key = new ColorMaskCacheLookup(g2.getColor(),
                (Icon)maskOverride, imgWidth, imgHeight);
            // The key uses g2's colour, so the fill and overlay passes over the same mask each
            // create their own cached image.
            Image colorMask = this.coloredMasks.get(key);
            if(colorMask == null)
            {
                colorMask = Paint9.createColouredMask(comp, mask, g2.getBackground(), g2.getColor(), imgWidth,
                    imgHeight);
                this.coloredMasks.put(key, colorMask);
            }
            Paint9.paintBackgroundImage(g2, x, y, w, h, colorMask, bgFill, bgAnchor);

            // The overlay image is painted only while the component is focused or hovered.
            if((context.getComponentState() & (SynthConstants.FOCUSED | SynthConstants.MOUSE_OVER)) != 0)
            {
                // Apply overlay image if any
                final Object overlay = comp.getClientProperty("overlayImage");
                if(overlay instanceof ImageIcon)
                {
                    Paint9.paintBackgroundImage(g2, x, y, w, h, ((ImageIcon)overlay).getImage(), bgFill, bgAnchor);
                }
            }
        }
    }

    /**
     * Paint the correct border for disabled/pressed/mouseover state of input field
     */
    protected void paintInputBorder(final SynthContext context, final Graphics g, final int x, final int y,
        final int w, final int h, final int roundness, Color borderColor)
    {
        // Priority when no colour is given: disabled, then pressed or focusState, then hover or
        // hoverState. If none applies the colour stays null and no border is drawn.
        final JComponent comp = context.getComponent();

        if(borderColor == null)
        {
            if((context.getComponentState() & SynthConstants.DISABLED) != 0)
            {
                borderColor = this.getDisabledInputBorderColor();
            }
            else if((context.getComponentState() & SynthConstants.PRESSED) != 0
                || Boolean.TRUE.equals(comp.getClientProperty("focusState")))
            {
                borderColor = this.getFocusedInputBorderColor();
            }
            else if((context.getComponentState() & SynthConstants.MOUSE_OVER) != 0
                || Boolean.TRUE.equals(comp.getClientProperty("hoverState")))
            {
                borderColor = this.getHoverInputBorderColor();
            }
        }

        this.paintBorder(context, g, x, y, w, h, roundness, borderColor);
    }

    /**
     * Draws a line across the top of every menu item in a popup except the first item. The second
     * item is also skipped when the first is a separator. For example, in [Separator, A, B] only B
     * gets a line, and in [A, B] only B does.
     */
    protected void paintMenuDivider(final SynthContext context, final Graphics g, final int x, final int y,
        final int w)
    {
        if(context.getComponent() instanceof JMenuItem
            && context.getComponent().getParent() instanceof JPopupMenu)
        {
            final JPopupMenu menu = (JPopupMenu)context.getComponent().getParent();
            final int index = menu.getComponentIndex(context.getComponent());
            if(index != 0
                && ((menu.getComponent(0) instanceof JPopupMenu.Separator) == false || index != 1))
            {
                final Color bgColor = UIManager.getColor("Color.darkdivider");
                g.setColor(bgColor);
                g.fillRect(x, y, w, ZaplaxBackgroundPainter.MENU_DIVIDER_LINE_SIZE);
            }
        }
    }

    /**
     * Enable graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, VALUE_ANTIALIAS_ON). Also remember the original
     * value so we can reset back
     */
    protected Graphics2D setRenderingHints(final Graphics g)
    {
        // Overwrites origAA on every call, so a second call before resetRenderingHints would lose
        // the earlier saved value.
        this.origAA = ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return (Graphics2D)g;
    }

    /**
     * Reset rendering hint to the original value
     */
    protected void resetRenderingHints(final Graphics g)
    {
        // If the saved hint was null, antialiasing stays on after the reset.
        if(this.origAA != null)
        {
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.origAA);
        }
    }
}
