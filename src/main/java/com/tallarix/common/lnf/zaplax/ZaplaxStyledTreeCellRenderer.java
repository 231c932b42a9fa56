package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.UIUtils;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Creates a DefaultTreeCellRenderer (the Swing default Cell Renderer) that is styled with the theme colors.
 * The text color for selected items is {@code Color.activetext}, for other items {@code Color.inactivetext}.
 * Both the selected and the non-selected background use {@code Color.transparent}.
 */
public class ZaplaxStyledTreeCellRenderer
extends DefaultTreeCellRenderer
{
    /**
     * Creates the Cell Renderer.
     */
    public ZaplaxStyledTreeCellRenderer()
    {
        // Theme colours are read once, at construction, so a later theme change requires a new
        // renderer.
        super();
        
        // no border on selection
        this.setBorder(null);
        
        // default the selected text color and default text color
        this.setTextSelectionColor(UIUtils.convertToStandardColor(
                UIManager.getColor("Color.activetext")));
        this.setTextNonSelectionColor(UIUtils.convertToStandardColor(
                UIManager.getColor("Color.inactivetext")));
        
        // transparent draws the panel background as is
        Color transparentColor = UIUtils.convertToStandardColor(
                UIManager.getColor("Color.transparent"));
        this.setBackgroundNonSelectionColor(transparentColor);
        // With the same colour for both states, selection is shown only by the text colour.
        this.setBackgroundSelectionColor(transparentColor);
    }
}
