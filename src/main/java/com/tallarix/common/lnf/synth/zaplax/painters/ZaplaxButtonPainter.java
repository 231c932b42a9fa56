/*
 * Paints button and toggle-button backgrounds as layers: an optional two-ring soft shadow, a fill
 * with a faint gloss, the background image, then hover and pressed overlays. The layers are
 * controlled by the client properties look, hasShadow, roundness, hasOverlay and hasHover. Before
 * painting, a JButton whose border is not handled elsewhere may get its border replaced with an
 * empty border matching its margin. Toggle buttons are routed through the same method, and the
 * disabled state sets a translucent composite on the Graphics.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import com.tallarix.common.lnf.UIConsts;
import com.tallarix.common.lnf.UIUtils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

public class ZaplaxButtonPainter extends ZaplaxBackgroundPainter
{

    private static final int SHADOW_RADIUS = 2;
    private static final float SHADOW_MAX_OPACITY = .2f;
    /**
     * Each shadow ring has alpha 0.2 / 2 = 0.1; overlapping rings darken the pixels nearest the
     * button.
     */
    private static final Color SHADOW_COLOR = new Color(0f, 0f, 0f, SHADOW_MAX_OPACITY / SHADOW_RADIUS);
    /** Color of the gloss overlay */
    private static final Color DEFAULT_OVERLAY_COLOR = new Color(1f, 1f, 1f, .04f);

    /**
     * Composite alpha applied to everything painted while the component is disabled.
     */
    private static final float DISABLED_OPACITY = .3f;

    @Override
    public void paintButtonBackground(final SynthContext context, final Graphics g, int x, int y,
        int w, int h)
    {
        final JComponent comp = context.getComponent();

        // The margin-to-border sync runs only when BorderHandled is null or FALSE.
        final Boolean borderSet = (Boolean)comp.getClientProperty("BorderHandled");

        // to support margin for Buttons
        if(comp instanceof JButton && (borderSet == null || borderSet == Boolean.FALSE))
        {
            final Insets margins = ((JButton)comp).getMargin();
            if(margins != null
                && (margins.top > 0 || margins.bottom > 0 || margins.left > 0 || margins.right > 0))
            {
                final Border bdr = comp.getBorder();
                // A border supplied by the look-and-feel defaults (UIResource) is left alone. A
                // border is replaced only when its insets differ from the margin: a margin of
                // 5,10,5,10 with no border becomes EmptyBorder(5,10,5,10), and later paints see
                // matching insets and skip this step.
                if(bdr == null || (bdr instanceof UIResource) == false)
                {
                    Insets i = null;
                    if(bdr != null)
                    {
                        i = bdr.getBorderInsets(comp);
                    }
                    else
                    {
                        i = new Insets(0, 0, 0, 0);
                    }

                    if(margins.top != i.top || margins.left != i.left || margins.bottom != i.bottom
                        || margins.right != i.right)
                    {
                        comp.setBorder(BorderFactory.createEmptyBorder(margins.top, margins.left,
                            margins.bottom, margins.right));
                    }
                }
            }
        }

        final Object look = comp.getClientProperty("look");
        final Object o_hasShadow = comp.getClientProperty("hasShadow");
        final Object o_roundness = comp.getClientProperty("roundness");
        final Object o_hasOverlay = comp.getClientProperty("hasOverlay");
        final Object o_hasHover = comp.getClientProperty("hasHover");

        boolean hasShadow = true;
        if(o_hasShadow instanceof Boolean)
        {
            hasShadow = (Boolean)o_hasShadow;
        }

        int roundness = UIConsts.DEFAULT_ROUNDNESS;
        if(o_roundness instanceof Integer)
        {
            roundness = (Integer)o_roundness;
            // A negative roundness is clamped to 0; a non-Integer value keeps
            // UIConsts.DEFAULT_ROUNDNESS.
            roundness = roundness < 0 ? 0 : roundness;
        }

        boolean hasOverlay = true;
        if(o_hasOverlay instanceof Boolean)
        {
            hasOverlay = (Boolean)o_hasOverlay;
        }

        boolean hasHoverOverlay = true;
        if(o_hasHover instanceof Boolean)
        {
            hasHoverOverlay = (Boolean)o_hasHover;
        }

        // The "label" look skips the shadow, gloss and overlays, though the margin border above
        // has already been applied.
        if("label".equals(look))
        {
            this.paintLabelBackground(context, g, x, y, w, h);
            return;
        }

        Color bgColor = null;
        Color overlayColor = null;
        Color activeOverlayColor = null;

        // See if we're showing the selected state
        if((context.getComponentState() & (SynthConstants.SELECTED | SynthConstants.PRESSED)) != 0)
        {
            if(comp instanceof JToggleButton && comp.getBackground() instanceof UIResource)
            {
                bgColor = UIManager.getColor("Color.selected");
            }
            // Buttons override selected bg with activeOverlay
            if(comp instanceof JButton)
            {
                activeOverlayColor = UIManager.getColor("Color.activeOverlay");
            }

            if(comp instanceof JToggleButton
                && (context.getComponentState() & SynthConstants.PRESSED) != 0)
            {
                // toggle buttons that are pressed use active overlay
                activeOverlayColor = UIManager.getColor("Color.activeOverlay");
            }
        }

        // The area shrinks by 2 pixels on each side to leave room for the shadow: 0,0,80,30
        // becomes 2,2,76,26, and the rings grow back out to the full bounds.
        if(hasShadow)
        {
            x += ZaplaxButtonPainter.SHADOW_RADIUS;
            y += ZaplaxButtonPainter.SHADOW_RADIUS;
            w -= 2 * ZaplaxButtonPainter.SHADOW_RADIUS;
            h -= 2 * ZaplaxButtonPainter.SHADOW_RADIUS;
        }

        // The disabled composite is not reset in this method, and the disabled state also skips
        // the shadow and the hover overlay.
        if((context.getComponentState() & SynthConstants.DISABLED) != 0)
        {
            ((Graphics2D)g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                ZaplaxButtonPainter.DISABLED_OPACITY));
        }
        else
        {
            // overlay hovered components
            if((context.getComponentState() & SynthConstants.MOUSE_OVER) != 0)
            {
                overlayColor = hasHoverOverlay ? UIManager.getColor("Color.hoveroverlay") : null;
            }

            // paint shadow
            if(hasShadow)
            {
                int shadowX = x;
                int shadowY = y;
                int shadowW = w;
                int shadowH = h;
                int shadowRoundness = roundness;
                // Ring 1 is 1 pixel larger on each side and ring 2 is 2 pixels larger, with
                // roundness growing by 1 each time. The inner 1-pixel band is covered twice (about
                // 0.19 combined alpha) and the outer band once (0.1), while the fill painted after
                // covers the interior.
                for(int i = 0; i < ZaplaxButtonPainter.SHADOW_RADIUS; ++i)
                {
                    shadowW += 2;
                    shadowH += 2;
                    --shadowX;
                    --shadowY;
                    ++shadowRoundness;
                    this.paintFill(context, g, shadowX, shadowY, shadowW, shadowH, shadowRoundness,
                        ZaplaxButtonPainter.SHADOW_COLOR, null);
                }
            }
        }

        // Gloss overlay is painted even when disabled, but not in the 'flat' or 'round' looks
        hasOverlay = hasOverlay && !"flat".equals(look) && !"round".equals(look);
        final Color overlay = hasOverlay ? ZaplaxButtonPainter.DEFAULT_OVERLAY_COLOR : null;
        // A null bgColor lets paintFill fall back to the component's explicitly set background.
        this.paintFill(context, g, x, y, w, h, roundness, bgColor, overlay);

        // Support background image
        final Shape originalClip = g.getClip();
        UIUtils.setClipsAroundComponent(comp, g);
        this.paintBackgroundImage(context, g, x, y, w, h);

        // The clip is restored before the overlays so they cover the same rounded area as the
        // fill.
        g.setClip(originalClip);
        // The hover overlay goes before the active overlay so the pressed tint sits on top. A null
        // overlay paints nothing in its pass.
        this.paintFill(context, g, x, y, w, h, roundness, UIManager.getColor("Color.transparent"), overlayColor);
        this.paintFill(context, g, x, y, w, h, roundness, UIManager.getColor("Color.transparent"),
            activeOverlayColor);
    }

    @Override
    public void paintToggleButtonBackground(final SynthContext context, final Graphics g, final int x,
        final int y, final int w, final int h)
    {
        // State is handled in button painter
        this.paintButtonBackground(context, g, x, y, w, h);
    }
}
