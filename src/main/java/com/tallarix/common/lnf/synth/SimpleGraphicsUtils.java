/*
 * Adjusts how Synth paints component text. Each paintText override first picks a text color with
 * checkColor, using UIManager defaults and the component's type, state and name, and then
 * delegates to SynthGraphicsUtils. The positional and layout overloads also shift the Graphics by
 * a nudge taken from the style and client properties. While shifted they mark the component with
 * the TextPositionTranslated client property so a nested call does not shift again, then undo
 * both. The layout overload also swaps check box and radio icons for focus variants, and it can
 * outline text by painting it at one-pixel offsets, recoloring any HTML view through
 * refreshViewColor around those passes.
 */
package com.tallarix.common.lnf.synth;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthGraphicsUtils;
import javax.swing.text.Document;
import javax.swing.text.LabelView;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * Simple Synth graphics utility. Mostly we're just recoloring and nudging text here.
 */
public class SimpleGraphicsUtils extends SynthGraphicsUtils
{

    /**
     * Only ever sets the Graphics color and never resets it, so when no case matches, the caller's
     * color stays. The type and state rules run first and the name rules after, so a matching name
     * overrides them.
     */
    protected void checkColor(SynthContext context, Graphics g)
    {
        String name = context.getComponent().getName();
        if (context.getComponent() instanceof JMenu && (context.getComponentState() & SynthConstants.DISABLED) == 0)
            {
                Color foreground = UIManager.getDefaults().getColor("Panel.foreground");
                if (foreground != null)
                {
                    g.setColor(foreground);
                }
            }
        else if (context.getComponent() instanceof AbstractButton && (context.getComponentState() & SynthConstants.DISABLED) != 0)
            {
                // JMenu is an AbstractButton, so a disabled menu lands here, while an enabled one
                // took the branch above.
                Color foreground = UIManager.getDefaults().getColor("Panel.disabledForeground");
                if (foreground != null)
                {
                    g.setColor(foreground);
                }
            }
        if ("Tree.cellRenderer".equals(name))
        {
            g.setColor(context.getComponent().getForeground());
        }
        // combo box list renderer: when the background is Defaults.SelectionBackground,
        // paint the text with Defaults.SelectionForeground, otherwise with the component foreground
        else if ("ComboBox.listRenderer".equals(name))
        {
            // The colors are compared by reference, so only the same Color instance stored under
            // Defaults.SelectionBackground selects the selection foreground. An equal color from
            // elsewhere falls through to the component foreground.
            if (context.getComponent().getBackground() == UIManager.getDefaults().getColor("Defaults.SelectionBackground"))
            {
                Color f = UIManager.getDefaults().getColor("Defaults.SelectionForeground");
                if (f != null)
                {
                    g.setColor(f);
                }
            }
            else
            {
                g.setColor(context.getComponent().getForeground());
            }
        }
    }
    
    @Override
    public void paintText(SynthContext ss, Graphics g, String text,
                  Rectangle bounds, int mnemonicIndex)
    {
        checkColor(ss, g);
        super.paintText(ss, g, text, bounds, mnemonicIndex);
    }

    @Override
    public void paintText(SynthContext ss, Graphics g, String text, int x,
                  int y, int mnemonicIndex)
    {
        JComponent comp = ss.getComponent();
        // A check box menu item outside a JMenu is painted in its own foreground, unless
        // checkColor then replaces it.
        if (comp instanceof JCheckBoxMenuItem && !(comp.getParent() instanceof JMenu))
        {
            g.setColor(comp.getForeground());
        }
        checkColor(ss, g);
        boolean translated = false;
        // The nudge is built in layers, and each later value replaces the earlier one when it is a
        // Number: style Nudge.x/y, then NudgeX/NudgeY, then NudgeXSel/NudgeYSel while pressed. For
        // example, Nudge.x 1 with NudgeXSel 2 shifts a pressed button 2 pixels right and an
        // unpressed one 1 pixel.
        int transX = ss.getStyle().getInt(ss, "Nudge.x", 0);
        int transY = ss.getStyle().getInt(ss, "Nudge.y", 0);

        Object nudgeOverride = comp.getClientProperty("NudgeX");
        if (nudgeOverride instanceof Number)
            transX = ((Number) nudgeOverride).intValue();
        nudgeOverride = comp.getClientProperty("NudgeY");
        if (nudgeOverride instanceof Number)
            transY = ((Number) nudgeOverride).intValue();

        if ((ss.getComponentState() & SynthConstants.PRESSED) != 0)
        {
            nudgeOverride = comp.getClientProperty("NudgeXSel");
            if (nudgeOverride instanceof Number)
                transX = ((Number) nudgeOverride).intValue();
            nudgeOverride = comp.getClientProperty("NudgeYSel");
            if (nudgeOverride instanceof Number)
                transY = ((Number) nudgeOverride).intValue();
        }
        // Components whose name starts with Button.Arrow are never shifted. The flag makes any
        // nested paintText of this class for the same component skip the shift, so the offset is
        // applied once.
        if ((comp.getName() == null || !comp.getName().startsWith("Button.Arrow"))
             && comp.getClientProperty("TextPositionTranslated") == null)
        {
            translated = true;
            g.translate(transX, transY);
            comp.putClientProperty("TextPositionTranslated", Boolean.TRUE);
        }
        super.paintText(ss, g, text, x, y, mnemonicIndex);
        if (translated)
        {
            comp.putClientProperty("TextPositionTranslated", null);
            g.translate(-transX, -transY);
        }
    }


    @Override
    public void paintText(SynthContext ss, Graphics g, String text,
                  Icon icon, int hAlign, int vAlign, int hTextPosition,
                  int vTextPosition, int iconTextGap, int mnemonicIndex,
                  int textOffset)
    {
        JComponent comp = ss.getComponent();
        if (comp instanceof JCheckBox) {
            g.setColor(comp.getForeground());
            JCheckBox chk = (JCheckBox) comp;
            if (chk.hasFocus()) {
                // Icons are matched by reference to the UIManager entries. A focused check box
                // with any other icon, or with none, keeps it unchanged.
                if (icon == UIManager.getDefaults().getIcon("CheckBox.icons.off"))
                {
                    icon = UIManager.getDefaults().getIcon("CheckBox.icons.off.focus");
                }
                else if (icon == UIManager.getDefaults().getIcon("CheckBox.icons.on"))
                {
                    icon = UIManager.getDefaults().getIcon("CheckBox.icons.on.focus");
                }
                else if (icon == UIManager.getDefaults().getIcon("CheckBox.icons.partial"))
                {
                    icon = UIManager.getDefaults().getIcon("CheckBox.icons.partial.focus");
                }
            }
        }
        else if (comp instanceof JRadioButton) {
            JRadioButton chk = (JRadioButton) comp;
            if (chk.hasFocus()) {
                if (icon == UIManager.getDefaults().getIcon("RadioButton.icons.off"))
                {
                    icon = UIManager.getDefaults().getIcon("RadioButton.icons.off.focus");
                }
                else if (icon == UIManager.getDefaults().getIcon("RadioButton.icons.on"))
                {
                    icon = UIManager.getDefaults().getIcon("RadioButton.icons.on.focus");
                }
            }
        }
        checkColor(ss, g);
        boolean translated = false;
        int transX = ss.getStyle().getInt(ss, "Nudge.x", 0);
        int transY = ss.getStyle().getInt(ss, "Nudge.y", 0);
        Object nudgeOverride = comp.getClientProperty("NudgeX");
        if (nudgeOverride instanceof Number)
            transX = ((Number) nudgeOverride).intValue();
        nudgeOverride = comp.getClientProperty("NudgeY");
        if (nudgeOverride instanceof Number)
            transY = ((Number) nudgeOverride).intValue();
        if ((ss.getComponentState() & SynthConstants.PRESSED) != 0)
        {
            nudgeOverride = comp.getClientProperty("NudgeXSel");
            if (nudgeOverride instanceof Number)
                transX = ((Number) nudgeOverride).intValue();
            nudgeOverride = comp.getClientProperty("NudgeYSel");
            if (nudgeOverride instanceof Number)
                transY = ((Number) nudgeOverride).intValue();
        }
        if ((comp.getName() == null || !comp.getName().startsWith("Button.Arrow"))
             && comp.getClientProperty("TextPositionTranslated") == null)
        {
            translated = true;
            g.translate(transX, transY);
            comp.putClientProperty("TextPositionTranslated", Boolean.TRUE);
        }
        Object outlineColor = comp.getClientProperty("OutlineColor");
        if (outlineColor instanceof Color)
        {
            boolean processOutline = true;
            Color oldFG = comp.getForeground();
            // The html client property holds the View for HTML text. It is first recolored to the
            // outline color, and if any LabelView in it cannot be updated, the outline passes are
            // skipped. Either way, the view is recolored back to the old foreground afterwards.
            Object view = comp.getClientProperty("html");
            if (view instanceof View)
            {
                processOutline = refreshViewColor((View) view, (Color) outlineColor);
            }
            if (processOutline)
            {
                Color c = g.getColor();
                g.setColor(((Color) outlineColor));
                // The saved transform already includes the nudge, so resetting to it before each
                // shift keeps the four passes one pixel down, up, right and left of the nudged
                // position. Each super call paints the icon as well as the text.
                AffineTransform standardTransform = ((Graphics2D) g).getTransform();
                g.translate(0,1);
                super.paintText(ss,g,text,icon,hAlign,vAlign,hTextPosition,vTextPosition,iconTextGap,mnemonicIndex,textOffset);
                ((Graphics2D) g).setTransform(standardTransform);
                g.translate(0,-1);
                super.paintText(ss,g,text,icon,hAlign,vAlign,hTextPosition,vTextPosition,iconTextGap,mnemonicIndex,textOffset);
                ((Graphics2D) g).setTransform(standardTransform);
                g.translate(1,0);
                super.paintText(ss,g,text,icon,hAlign,vAlign,hTextPosition,vTextPosition,iconTextGap,mnemonicIndex,textOffset);
                ((Graphics2D) g).setTransform(standardTransform);
                g.translate(-1,0);
                super.paintText(ss,g,text,icon,hAlign,vAlign,hTextPosition,vTextPosition,iconTextGap,mnemonicIndex,textOffset);
                ((Graphics2D) g).setTransform(standardTransform);
                // Puts back the color checkColor chose, so the final pass below draws the text
                // over the outline in its normal color.
                g.setColor(c);

            }
            if (view instanceof View)
            {
                refreshViewColor((View) view, oldFG);
            }
        }
        super.paintText(ss,g,text,icon,hAlign,vAlign,hTextPosition,vTextPosition,iconTextGap,mnemonicIndex,textOffset);
        if (translated)
        {
            comp.putClientProperty("TextPositionTranslated", null);
            g.translate(-transX, -transY);
        }
    }
    protected String formatAsHTMLColor(Color color)
    {
        // getRGB packs alpha into the top byte, so an opaque color gives eight hex digits and the
        // last six are the RGB part. For example, opaque red gives ffff0000, then ff0000. Six
        // digits or fewer occur only with zero alpha and are returned unpadded.
        String cStr = Integer.toHexString(color.getRGB());
        if (cStr.length() > 6)
        {
            return cStr.substring(cStr.length() - "aaaaaa".length());
        }
        else
        {
            return cStr;
        }
    }

    /**
     * Recursively sets the HTML body color for each LabelView in the tree. It returns true only if
     * every LabelView in the tree was updated.
     */
    protected boolean refreshViewColor ( View view, Color color)
    {
        // A view that is not a LabelView counts as updated. A LabelView counts only once its style
        // sheet rule is added, so a tree with no LabelView yields true.
        boolean retValue = !(view instanceof LabelView);
        if (view instanceof LabelView)
        {
            View parentView = view.getParent();
            try
            {
                view.setParent (null);
                Document doc = view.getDocument();
                if (doc instanceof HTMLDocument)
                {
                    HTMLDocument document = (HTMLDocument) doc;
                    StyleSheet ss = document.getStyleSheet();
                    if (ss != null)
                    {
                        // The rule goes into the document's style sheet, so it sets the body color
                        // for all text in that document, not just this view.
                        ss.addRule("body { color: #" + formatAsHTMLColor(color) + " ; }");
                        view.changedUpdate(null, null, view.getViewFactory());
                        view.setParent (parentView);
                        retValue = true;
                    }
                }
            }
            catch (Exception e)
            {
                // restore the parent on failure
                view.setParent(parentView);
            }
        }
        int numViews = view.getViewCount();
        for (int i = 0; i < numViews; i++)
        {
            // Children are still visited after a failure. The result is true only if this view and
            // every descendant succeeded.
            retValue = (refreshViewColor(view.getView(i), color) && retValue);
        }
        return retValue;
    }

}
