/*
 * Holds shared constants for the look and feel: string keys for UIManager defaults and component
 * client properties, style value strings, border sizes and a fixed palette of Color instances.
 * Several colors are derived during class initialization from earlier fields through
 * Color.brighter and Color.darker, so their values depend on declaration order. The only mutable
 * state is an optional light text color override, read through getLightTextColor and replaced
 * through setLightTextColor; it is static, so all callers share one value.
 */
package com.tallarix.common.lnf;

import java.awt.Color;

/**
 * Every member is static, so an instance carries no state of its own.
 */
public class UIConsts {

    // Client/JProperty/ClientProperty Keys
    public static final String KEY_DRAG_COMPONENT = "DragComponent";
    public static final String TABLE_ROW = "tableRow";
    public static final String OVERIDE_TABLE_ROW_BG = "overrideTableRowBG";

    // Borders
    public static final int DEFAULT_ROUNDNESS = 6;
    public static final int DEFAULT_BORDER_THICKNESS = 1;
    public static final int CHECKBOX_BORDER_THICKNESS = 2;

    // List of things that we may want to get off of UIManager.getColor()
    public static final String KEY_COLOR_ACTIVETEXT = "Color.activetext";
    public static final String KEY_COLOR_INACTIVETEXT = "Color.inactivetext";
    public static final String KEY_COLOR_DISABLEDTEXT = "Color.disabledtext";
    public static final String KEY_COLOR_SELECTED = "Color.selected";
    public static final String KEY_COLOR_SELECTEDMUTED = "Color.selectedmuted";
    public static final String KEY_COLOR_PANELBG = "Color.panelbg";
    public static final String KEY_COLOR_BUTTONBG = "Color.buttonbg";
    /**
     * Unlike its neighbours, this key has no Color. prefix; it is the standard Swing
     * Slider.background defaults key, so lookups with it read the same entry stock slider
     * components use.
     */
    public static final String KEY_COLOR_SLIDERBG = "Slider.background";
    public static final String KEY_COLOR_HOVEROVERLAY = "Color.hoveroverlay";
    public static final String KEY_COLOR_ACTIVEOVERLAY = "Color.activeOverlay";
    public static final String KEY_COLOR_INPUTBG = "Color.inputbg";
    public static final String KEY_COLOR_READONLYBORDER = "Color.readonlyborder";
    public static final String KEY_COLOR_LISTBG = "Color.listbg";
    public static final String KEY_COLOR_CONTROLBG = "Color.controlbg";
    public static final String KEY_COLOR_SCROLLTHUMB = "Color.scrollthumb";
    public static final String KEY_COLOR_SCROLLBG = "Color.scrollbg";
    public static final String KEY_COLOR_TABBG = "Color.tabbg";
    public static final String KEY_COLOR_TABSECONDBG = "Color.tabsecondbg";
    public static final String KEY_COLOR_TABLEHEADER = "Color.tableheader";
    public static final String KEY_COLOR_TABLEBORDER = "Color.tableborder";
    public static final String KEY_COLOR_TABLEZEBRA = "Color.tablezebra";
    public static final String KEY_COLOR_WIZARD_PAGE_BG = "Color.wizardPageBG";
    public static final String KEY_COLOR_WIZARD_BG = "Color.wizardBG";
    public static final String KEY_COLOR_WIZARD_FG = "Color.wizardFG";
    public static final String KEY_COLOR_WIZARD_SCROLL_TOUCH_BORDER = "Color.wizardScrollTouchBorder";
    public static final String KEY_COLOR_CALENDAR_WEEK_NUMBERS = "Color.calendarWeekNumbers";
    public static final String KEY_COLOR_ETCH_BORDER = "Color.etchBorder";
    public static final String KEY_COLOR_RED = "Color.red";
    public static final String KEY_COLOR_ORANGE = "Color.orange";
    public static final String KEY_COLOR_YELLOW = "Color.yellow";
    public static final String KEY_COLOR_GREEN = "Color.green";
    public static final String KEY_COLOR_TEAL = "Color.teal";
    public static final String KEY_COLOR_BLUE = "Color.blue";
    public static final String KEY_COLOR_PURPLE = "Color.purple";
    public static final String KEY_COLOR_PINK = "Color.pink";
    public static final String KEY_COLOR_TRANSPARENT = "Color.transparent";
    public static final String KEY_COLOR_DIVIDER = "Color.divider";
    public static final String KEY_COLOR_DARK_DIVIDER = "Color.darkdivider";
    public static final String KEY_COLOR_LIGHT_DIVIDER = "Color.lightdivider";
    public static final String KEY_COLOR_MODALOVERLAY = "Color.modaloverlay";
    public static final String KEY_COLOR_PROGRESS_STRIPE = "Color.progressbarstripe";
    public static final String KEY_COLOR_DARK = "Color.dark";
    public static final String KEY_COLOR_LEGACY_CONTROL = "Color.legacy.control";
    public static final String KEY_COLOR_LEGACY_FOREGROUND = "Color.legacy.foreground";
    public static final String KEY_COLOR_FOREGROUND = "Color.foreground";
    public static final String KEY_COLOR_LEGACY_LISTFG = "Color.legacy.listfg";
    public static final String KEY_COLOR_LEGACY_NAVIGATIONBG = "Color.legacy.navigationbg";
    public static final String KEY_COLOR_LEGACY_NAVIGATIONFG = "Color.legacy.navigationfg";
    public static final String KEY_COLOR_LEGACY_PANELFG = "Color.legacy.panelfg";
    public static final String KEY_COLOR_LEGACY_PANELBG = "Color.legacy.panelbg";
    public static final String KEY_COLOR_LEGACY_READONLYBG = "Color.legacy.readonlybg";
    public static final String KEY_COLOR_LEGACY_READONLYFG = "Color.legacy.readonlyfg";
    public static final String KEY_COLOR_LEGACY_SELECTBG = "Color.legacy.selectbg";
    public static final String KEY_COLOR_LEGACY_SELECTFG = "Color.legacy.selectfg";
    public static final String KEY_COLOR_LEGACY_TABFG = "Color.legacy.tabfg";
    public static final String KEY_COLOR_LEGACY_TEXTBG = "Color.legacy.textbg";
    public static final String KEY_COLOR_LEGACY_TIMERFG = "Color.legacy.timerfg";
    public static final String KEY_COLOR_CALENDAR_DAYS_OF_WEEK = "Color.calendar.daysofweek";

    public static final String KEY_JOYSTICK_THUMBCOLOR = "Joystick.thumbColor";
    public static final String KEY_JOYSTICK_BGCOLOR = "Joystick.backgroundColor";
    public static final String KEY_JOYSTICK_BORDER = "Joystick.border";

    public static final String PROP_ACTIVE_BG_COL = "activeBgCol";
    public static final String PROP_PROGRESS_BG_1 = "progressBg1";
    public static final String PROP_PROGRESS_BG_2 = "progressBg2";
    public static final String PROP_ACTIVE_FG_COL = "activeFgCol";
    public static final String PROP_HOVER_STATE = "hoverState";
    public static final String PROP_FOCUS_STATE = "focusState";
    public static final String PROP_STYLE_LOOK = "look"; // normal, flat, label, round, etc.
    public static final String PROP_STYLE_HAS_SHADOW = "hasShadow";
    public static final String PROP_STYLE_HAS_OVERLAY = "hasOverlay";
    public static final String PROP_STYLE_HAS_BORDER = "hasBorder";
    public static final String PROP_STYLE_HAS_HOVER_OVERLAY = "hasHover";
    public static final String PROP_STYLE_ROUNDNESS = "roundness";
    public static final String PROP_STYLE_MASK_IMAGE = "maskImage";
    public static final String PROP_STYLE_BG_IMAGE = "bgImage";
    public static final String PROP_STYLE_BG_FILL = "bgFill";
    public static final String PROP_STYLE_BG_ANCHOR = "bgAnchor";
    public static final String PROP_STYLE_BG_INSETS = "bgInsets";
    public static final String PROP_STYLE_DB_FILL = "db-fill";
    public static final String PROP_STYLE_DB_ALIGN = "db-align";
    public static final String PROP_STYLE_DB_INSETS = "db-insets";
    public static final String PROP_STYLE_INSETS = "insets";
    /**
     * The package-qualified name keeps this key distinct from the short property names around it,
     * such as hoverState.
     */
    public static final String PROP_HOVER_LISTENER = "com.tallarix.common.lnf.hoverlistener";
    public static final String DEFAULT_STYLE_BG_ANCHOR = "center";
    public static final String DEFAULT_STYLE_BG_FILL = "both";

    /**
     * These four strings are the values named in the comment on PROP_STYLE_LOOK.
     */
    public static final String LOOK_NORMAL = "normal";
    public static final String LOOK_FLAT = "flat";
    public static final String LOOK_LABEL = "label";
    public static final String LOOK_ROUND = "round";

    public static final String BORDER_ETCHED = "etched";

    public static final String KEY_USE_PILLOW_GRADIENT = "SliderPanelBG";

    // Misc
    public static final String DEFAULT_THUMBNAIL = "/res/images/defaultThumbnail.jpg";
    public static final String APPLICATION_ICON = "Application.icon";

     // UI Keys
    public static final String INTERNAL_FRAME_TITLE_BACKGROUND = "InternalFrame.activeTitleBackground";
    public static final String INTERNAL_FRAME_TITLE_FOREGROUND = "InternalFrame.activeTitleForeground";
    public static final String KEY_DARK_PANEL_BACKGROUND = "JPanel.darkBackground";
    public static final String KEY_DARK_PANEL_FOREGROUND = "JPanel.darkforeground";
    public static final String KEY_READ_ONLY_TEXT_BACKGROUND = "TextField.inactiveBackground";
    public static final String KEY_READ_ONLY_TEXT_FOREGROUND = "TextField.inactiveForeground";
    public static final String KEY_DARK_PANEL_BORDER = "JPanel.darkBorder";
    public static final String KEY_TAB_CONTENT_BORDER = "TabbedPane.contentBorder";
    public static final String KEY_PANEL_FOREGROUND = "Panel.foreground";
    public static final String KEY_INSET_PANEL_BORDER = "JPanel.insetBorder";
    public static final String KEY_INSET_PANEL_OUTSIDE_BORDER = "JPanel.insetOutsideBorder";

    /**
     * The value equals this class's package name.
     */
    public static final String KEY_ROSS_COMMON_LOOK_AND_FEEL = "com.tallarix.common.lnf";
    public static final String PROP_EXTEND_BLOCK_BG_COL = "extendBlockColor";

    // Panel gradient
    public static final Color panelStartGradientColor = new Color(163, 163, 163);
    public static final Color panelEndGradientColor = new Color(102, 102, 102);

    public static final Color insetPanelInsetColor = new Color(204, 204, 204);

    public static final Color tabInactiveColor = new Color(102, 102, 102);
    public static final Color tabActiveColor = new Color(82, 112, 122);

    // Text Colours
    public static final Color darkTextColor = new Color(51, 51, 51);

    /**
     * Private, so callers reach it only through getLightTextColor, which returns it whenever no
     * override is set.
     */
    private static final Color lightTextColor = new Color(255, 255, 255);

    public static final Color buttonTextColor = new Color(97, 97, 97);
    public static final Color buttonTextHighliteColor = new Color(215, 215, 215);

    // Textfield colours
    public static final Color readOnlyTextBackground = new Color(222, 222, 187);
    public static final Color readOnlyTextForeground = Color.BLACK;

    // Progress bar colours
    public static final Color PROGRESS_OVERLAY_START = new Color(0, 0, 0, 125);
    public static final Color PROGRESS_OVERLAY_END = new Color(255, 255, 255, 10);

    /**
     * Alpha 89 of 255 makes this selection blue about 35 percent opaque.
     */
    public static final Color SELECTED_MUTED = new Color(76, 162, 223, 89);

    // default
    public static final Color PROGRESS_FILL_START = tabActiveColor.brighter();
    /**
     * darker multiplies each channel by 0.7 and truncates, so (82, 112, 122) becomes (57, 78, 85).
     */
    public static final Color PROGRESS_FILL_END = tabActiveColor.darker();

    // small size
    public static final Color PROGRESS_SM_FILL_START = PROGRESS_FILL_START.brighter();
    /**
     * A second darker step gives (39, 54, 59) from (57, 78, 85).
     */
    public static final Color PROGRESS_SM_FILL_END = PROGRESS_FILL_END.darker();

    // List overlays
    // default
    public static final Color MENU_ITEM_BG_START = new Color(0, 0, 0, 0);
    public static final Color MENU_ITEM_BG_END = new Color(0, 0, 0, 70);

    /**
     * Equal by equals to MENU_ITEM_BG_START, since both are black with alpha 0, but a separate
     * object.
     */
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    // Scroll bar thumb - Gradient
    public static final Color SCROLL_THUMB_END = new Color(100, 100, 100);
    /**
     * Derived from the end color with darker, so the gradient runs from a darker start of roughly
     * 70 per channel up to 100; SCROLL_THUMB_END must stay declared first.
     */
    public static final Color SCROLL_THUMB_START = SCROLL_THUMB_END.darker();

    // border around the thumb
    public static final Color SCROLL_THUMB_BORDER = SCROLL_THUMB_START.darker();

    public static final Color SCROLL_THUMB_HIGHLIGHT_START = new Color(113, 122, 133);
    public static final Color SCROLL_THUMB_HIGHLIGHT_END = new Color(150, 159, 170);
    /**
     * Built from the same expression as SCROLL_THUMB_BORDER, so the highlighted thumb keeps the
     * same border color as the normal one.
     */
    public static final Color SCROLL_THUMB_HIGHLIGHT_BORDER = SCROLL_THUMB_START.darker();

    /**
     * Null means no override is set; it starts null, so the default light text color applies until
     * setLightTextColor is called with a color.
     */
    private static Color userDefinedLightTextColor = null;

    /**
     * Gets the light text color.
     *
     * @return the user-defined light text color if set, otherwise the default one
     */
    public static Color getLightTextColor() {
        // A non-null override always wins; with none set this returns the white default, (255,
        // 255, 255).
        if(userDefinedLightTextColor == null) {
            return lightTextColor;
        } else {
            return userDefinedLightTextColor;
        }
    }

    /**
     * Sets the user-defined light text color.
     *
     * @param color the color to use, or null to fall back to the default
     */
    public static void setLightTextColor(Color color) {
        // Replaces any earlier override outright; passing null clears it, so the next
        // getLightTextColor call returns the default again.
        userDefinedLightTextColor = color;
    }

}
