/*
 * Installs the styled tree cell renderer on trees that still use the stock renderer, then builds
 * the shared component UI with the input background colour.
 */
package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.UIUtils;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class ZaplaxTreeUI extends ZaplaxComponentUI
{

    // ComponentUI

    public static ComponentUI createUI(JComponent c)
    {
        if ( c instanceof JTree )
        {
            JTree tree = (JTree) c;
            TreeCellRenderer renderer = tree.getCellRenderer();
            // Only a missing renderer, or one whose class is exactly the stock class, is replaced,
            // so custom and subclassed renderers stay.
            if ( renderer == null || renderer.getClass() == DefaultTreeCellRenderer.class )
            {
                tree.setCellRenderer ( new ZaplaxStyledTreeCellRenderer() );
            }
        }
        return createComponentUI ( c, UIUtils.convertToStandardColor ( UIManager.getColor ( "Color.inputbg" ) ) );
    }
}
