/*
 * Gives table headers a padded, left-aligned cell renderer with a thin divider at each cell's
 * right edge, and takes header colours from the look and feel's own colour keys; installDefaults
 * publishes those colours before the base class reads them.
 */
package com.tallarix.common.lnf.zaplax;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import sun.swing.table.DefaultTableCellHeaderRenderer;

public class ZaplaxTableHeaderUI extends BasicTableHeaderUI
{
    private static final Insets DEFAULT_CELL_PADDING = new Insets ( 4, 6, 4, 6 );
    private static final int ONE_PIXEL_BORDER = 1;

    // ComponentUI

    public static ComponentUI createUI(JComponent c)
    {
        if ( c instanceof JTableHeader )
        {
            JTableHeader header = (JTableHeader) c;
            TableCellRenderer renderer = header.getDefaultRenderer();
            // Only a missing renderer, or one whose class is exactly the stock header renderer, is
            // replaced, so custom and subclassed renderers stay in place.
            if ( renderer == null || renderer.getClass() == DefaultTableCellHeaderRenderer.class )
            {
                header.setDefaultRenderer ( new DefaultTableCellHeaderRenderer()
                {
                    public Component getTableCellRendererComponent ( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
                    {
                        super.getTableCellRendererComponent ( table, value, isSelected, hasFocus, row, column );
                        // Set after the base call so this border replaces whichever one that call
                        // installed, giving 4 px above and below and 6 px at each side.
                        setBorder ( new EmptyBorder ( DEFAULT_CELL_PADDING ) );
                        setHorizontalAlignment ( LEFT );
                        return this;
                    }

                    @Override
                    public void paintBorder ( Graphics g )
                    {
                        g.setColor ( UIManager.getColor ( "Color.darkdivider" ) );
                        // A strip starting one pixel inside the right edge is filled instead of
                        // drawing a border, so neighbouring header cells look split by a thin
                        // line.
                        g.fillRect ( getWidth() - ONE_PIXEL_BORDER, 0, getWidth(), getHeight() );
                    }
                } );
            }
        }

        return new ZaplaxTableHeaderUI();
    }

    @Override
    protected void installDefaults()
    {
        // These go into the shared UIManager defaults and must come before super.installDefaults,
        // which reads these keys.
        UIManager.put ( "TableHeader.background", UIManager.getColor ( "Color.tableheader" ) );
        UIManager.put ( "TableHeader.foreground", UIManager.getColor ( "Color.activetext" ) );

        super.installDefaults();
    }
}
