/*
 * Supplies one shared Synth style for every component and region, and seeds UIManager defaults
 * with the colours, fonts, images and insets that this style and its painter read back. The
 * constructor first builds the colour, font and image values, then creates the painter, and only
 * after that calls initGlobals and createImages, because both of those store the fields just set.
 * Styles are built lazily on the first getStyle call. Lookups made through the style check
 * UIManager before Synth's own values, so the global puts here take effect.
 */
package com.tallarix.common.lnf.synth.style;

import com.tallarix.common.lnf.UISetup;
import com.tallarix.common.lnf.synth.BackgroundPainter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;
import javax.swing.plaf.synth.SynthStyle;
import javax.swing.plaf.synth.SynthStyleFactory;
import javax.swing.text.JTextComponent;

/**
 * Look-and-feel values are wrapped as ColorUIResource/FontUIResource so Swing treats them as
 * UI-supplied defaults rather than values set by the application.
 */
public class RossStyleFactory extends SynthStyleFactory {

    private SynthPainter defaultPainter;
    private SynthStyle defaultStyle;
    /**
     * Built alongside defaultStyle in createStyles, but getStyle hands out only defaultStyle.
     */
    private SynthStyle buttonStyle;

    private Color panelStartBackground;
    private Color panelEndBackground;
    private Color defaultBg;
    private Color defaultFg;
    private Color inactiveBg;
    private Color inactiveFg;
    private Color nimbusBlueGrey;
    private Color editorPaneFg;
    private Color menuSelBg;
    private Color controlBg;
    private Color controlBgDark;
    private Font defaultFont;
    private ImageIcon buttonImage;
    private ImageIcon buttonMask;
    private ImageIcon buttonHoverImage;
    private ImageIcon buttonPressImage;
    private ImageIcon buttonHoverPressImage;
    private ImageIcon textImage;
    private ImageIcon textMask;

    /**
     * Every field must be assigned before initGlobals and createImages run, since those calls put
     * the field values into UIManager and would otherwise store nulls.
     */
    public RossStyleFactory() {
        panelStartBackground = new ColorUIResource(100,100,100);
        panelEndBackground=new ColorUIResource(2,2,2);
        defaultBg = new ColorUIResource(Color.BLACK);
        defaultFg = new ColorUIResource(Color.WHITE);
        inactiveBg = new ColorUIResource(229,229,175);
        inactiveFg = new ColorUIResource(Color.BLACK);
        defaultFont = new FontUIResource("Sans Serif",Font.PLAIN,13);
        nimbusBlueGrey = new ColorUIResource(50,50,50);
        controlBg = new ColorUIResource(200,200,200);
        controlBgDark = new ColorUIResource(100,100,100);
        menuSelBg = new ColorUIResource(38,49,55);
        editorPaneFg = new ColorUIResource(244,244,244);
        // Images are resolved relative to UISetup's package through its class resource lookup, not
        // relative to this class.
        buttonImage = new ImageIcon(UISetup.class.getResource("images/button_normal.9.png"));
        buttonMask = new ImageIcon(UISetup.class.getResource("images/button_border.9.png"));
        buttonHoverImage = new ImageIcon(UISetup.class.getResource("images/button_normal_hover.9.png"));
        buttonPressImage = new ImageIcon(UISetup.class.getResource("images/button_pressed.9.png"));
        buttonHoverPressImage = new ImageIcon(UISetup.class.getResource("images/button_pressed_hover.9.png"));
        textImage = new ImageIcon(UISetup.class.getResource("images/textbg.png"));
        textMask = new ImageIcon(UISetup.class.getResource("images/textbg-mask.png"));


        defaultPainter = new BackgroundPainter();
        initGlobals();
        createImages();
    }


    public void createImages(){
        UIManager.getDefaults().put("Button",buttonImage);
        UIManager.getDefaults().put("Button.mask",buttonMask);
        // Insets are top, left, bottom, right, so buttons get 3 extra pixels at the bottom.
        UIManager.getDefaults().put("Button.Insets",new Insets(10,10,13,10));
        UIManager.getDefaults().put("Toggle",buttonImage);
        UIManager.getDefaults().put("Toggle.mask",buttonMask);
        UIManager.getDefaults().put("Toggle.Insets",new Insets(10,10,13,10));
        UIManager.getDefaults().put("TextField",textImage);
        UIManager.getDefaults().put("TextField.mask",textMask);
        UIManager.getDefaults().put("TextField.Insets",new Insets(10,10,10,10));
    }

    public void initGlobals() {
        UIManager.getDefaults().put("TabbedPane.font",defaultFont);
        UIManager.getDefaults().put("Label.font",defaultFont);
        UIManager.getDefaults().put("CheckBox.font",defaultFont);
        UIManager.getDefaults().put("Table.font",defaultFont);
        UIManager.getDefaults().put("nimbusBlueGrey",nimbusBlueGrey);
        UIManager.getDefaults().put("control",nimbusBlueGrey);
        UIManager.getDefaults().put("Menu.selectionBackground",menuSelBg);
        UIManager.getDefaults().put("Panel.foreground",defaultFg);
        UIManager.getDefaults().put("Panel.background",controlBg);
        UIManager.getDefaults().put("TextField.inactiveBackground",inactiveBg);
        UIManager.getDefaults().put("TextField.inactiveForeground",inactiveFg);
        UIManager.getDefaults().put("EditorPane.foreground",editorPaneFg);
        UIManager.getDefaults().put("EditorPane.inactiveforeground",editorPaneFg);
        UIManager.getDefaults().put("Menu.selectionForeground",editorPaneFg);
        UIManager.getDefaults().put("Table.background",editorPaneFg);
		UIManager.getDefaults().put("Defaults.SelectionBackground",menuSelBg);
	    UIManager.getDefaults().put("Defaults.SelectionForeground",editorPaneFg);
	    UIManager.getDefaults().put("Button.foreground",defaultFg);
	    UIManager.getDefaults().put("Label.foreground",defaultFg);
    	// The start and end panel colours run from mid grey (100,100,100) to near black (2,2,2).
    	UIManager.getDefaults().put("Panel.startBackground",panelStartBackground);
        UIManager.getDefaults().put("Panel.endBackground",panelEndBackground);
        // The last three entries store plain Boolean flags, unlike the UIResource-wrapped colours
        // above.
        UIManager.getDefaults().put("Tree.renderFillBackground",false);
        UIManager.getDefaults().put("ComboBox.rendererUseListColors",true);
        UIManager.getDefaults().put("Tree.rendererUseTreeColors",true);
    }

    public void createStyles() {
        defaultStyle = new RossStyleFactory.DefaultSynthStyle();
        buttonStyle = new RossStyleFactory.ButtonStyle();
    }

    /**
     * Ignores both arguments, so every component and region shares one DefaultSynthStyle instance,
     * created on the first call.
     */
    public SynthStyle getStyle(JComponent c, Region id) {
        if (defaultStyle == null) {
            createStyles();
        }
        return defaultStyle;
    }

    protected class DefaultSynthStyle extends SynthStyle {

        /**
         * Text components get inverted colours: text and foreground use black (defaultBg) and
         * background uses white (defaultFg). Other components get white text on dark grey
         * (100,100,100). TEXT_BACKGROUND and any other colour type yield null in both branches.
         */
        protected Color getColorForState(SynthContext context, ColorType type) {
            if (context.getComponent() instanceof JTextComponent) {
                if (ColorType.TEXT_BACKGROUND.equals(type)) {
                    return null;
                }
                if (ColorType.TEXT_FOREGROUND.equals(type)) {
                    return defaultBg;
                }
                if (ColorType.BACKGROUND.equals(type)) {
                    return defaultFg;
                }
                if (ColorType.FOREGROUND.equals(type)) {
                    return defaultBg;
                }

            } else {
                if (ColorType.TEXT_BACKGROUND.equals(type)) {
                    return null;
                }
                if (ColorType.TEXT_FOREGROUND.equals(type)) {
                    return defaultFg;
                }
                if (ColorType.BACKGROUND.equals(type)) {
                    return controlBgDark;
                }
                if (ColorType.FOREGROUND.equals(type)) {
                    return defaultFg;
                }
            }
            return null;
        }

        /**
         * A non-null UIManager value always wins, so keys such as "Button.Insets" put in the
         * constructor override anything the base style returns.
         */
        public Object get(SynthContext context, Object key) {
            Object obj = UIManager.get(key);
            if(obj!=null){
                return obj;
            }
            return super.get(context, key);
        }

        protected Font getFontForState(SynthContext context) {
            return defaultFont;
        }

        public SynthPainter getPainter(SynthContext context) {
            return defaultPainter;
        }

        /**
         * Reporting non-opaque leaves background filling to the shared painter instead of Synth's
         * opaque fill.
         */
        public boolean isOpaque(SynthContext context) {
            return false;
        }
    }
    
    /**
     * Adds no behaviour of its own: each override delegates to the superclass or repeats its
     * UIManager-first lookup.
     */
    protected class ButtonStyle extends RossStyleFactory.DefaultSynthStyle {

        protected ButtonStyle() {

        }

        public void installDefaults(SynthContext context) {
            super.installDefaults(context);
        }

        public Object get(SynthContext context, Object key) {
            Object obj = UIManager.get(key);
            if(obj!=null){
                return obj;
            }
            return super.get(context, key);
        }

        public void uninstallDefaults(SynthContext context) {
            super.uninstallDefaults(context);
        }
    }
}
