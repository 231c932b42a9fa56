/*
 * Builds a basic table UI whose colours come from the look and feel's own colour keys.
 */
package com.tallarix.common.lnf.zaplax;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

public class ZaplaxTableUI extends BasicTableUI
{

    // ComponentUI

    public static ComponentUI createUI(JComponent c)
    {
        return new ZaplaxTableUI();
    }

    @Override
    protected void installDefaults()
    {
        // Written to the shared UIManager defaults before super.installDefaults so the base class
        // installs them; every table set up afterwards picks up the same values.
        UIManager.put ( "Table.foreground", UIManager.getColor ( "Color.inactivetext" ) );
        UIManager.put ( "Table.background", UIManager.getColor ( "Color.panelbg" ) );
        UIManager.put ( "Table.selectionForeground", UIManager.getColor ( "Color.activetext" ) );
        UIManager.put ( "Table.selectionBackground", UIManager.getColor ( "Color.selected" ) );
        UIManager.put ( "Table.gridColor", UIManager.getColor ( "Color.darkdivider" ) );

        super.installDefaults();
    }
}
