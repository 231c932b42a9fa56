/*
 * Makes an input component, and the children later added to it, report mouse hover on the input
 * component itself: each hovered part sets a hoverState client property on it and repaints it.
 * createUI hooks the component, watches its child list, and stores the active text colour before
 * building the shared component UI. Listeners are remembered in client properties, so repeated
 * setup reuses them instead of stacking duplicates.
 */
package com.tallarix.common.lnf.zaplax;

import com.tallarix.common.lnf.UIUtils;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class ZaplaxTextFieldUI extends ZaplaxComponentUI
{
    /**
     * One adapter per hovered component; its repaint target can be changed later, which is how
     * hovering a child is reported on the enclosing input.
     */
    protected static final class RepaintAdapter extends MouseAdapter
    {
        private JComponent repaintComp;

        @Override
        public void mouseEntered(MouseEvent me)
        {
            setStateAndRepaint ( repaintComp, true );
        }

        @Override
        public void mouseExited(MouseEvent me)
        {
            setStateAndRepaint ( repaintComp, false );
        }

        public void setRepaintComponent(JComponent repaint) {
            this.repaintComp = repaint;
        }
    }

    // ComponentUI

    public static ComponentUI createUI(JComponent c)
    {
        addHoverListener ( c, c );
        addContainerListener ( c, c );
        // The active text colour is converted to a standard Color and kept on the component under
        // activeFgCol.
        c.putClientProperty ( "activeFgCol", UIUtils.convertToStandardColor ( UIManager.getColor ( "Color.activetext" ) ) );
        return createComponentUI ( c, UIUtils.convertToStandardColor ( UIManager.getColor ( "Color.inputbg" ) ) );
    }

    private static void addContainerListener(JComponent containerComp, final JComponent repaintComp)
    {
        // Added once per component, so a recreated UI does not stack another listener.
        if (containerComp.getClientProperty("com.tallarix.common.lnf.containerlistener") != null) {
            return;
        }
        // Only children added after this listener is registered get hover forwarding; children
        // already present are not visited here.
        ContainerListener containerListener = new ContainerListener()
        {
            @Override
            public void componentAdded(ContainerEvent e)
            {
                Component child = e.getChild();
                if ( child instanceof JComponent )
                {
                    // attach hover listener
                    addHoverListener ( (JComponent) child, repaintComp );

                    // attach to textField of editor
                    if ( child instanceof JSpinner.DefaultEditor )
                    {
                        // The editor's inner text field gets its own adapter as well, also aimed
                        // at the outer component, so hovering the text repaints the whole input.
                        addHoverListener ( ( (JSpinner.DefaultEditor) child ).getTextField(), repaintComp );
                    }
                }
            }

            @Override
            public void componentRemoved(ContainerEvent e)
            {
                Component child = e.getChild();
                if ( child instanceof JComponent )
                {
                    // remove hover listener
                    removeHoverListener ( (JComponent) child, repaintComp );
                }

                if ( child instanceof JSpinner.DefaultEditor )
                {
                    removeHoverListener ( ( (JSpinner.DefaultEditor) child ).getTextField(), repaintComp );
                }
            }
        };
        containerComp.addContainerListener ( containerListener );
        containerComp.putClientProperty ( "com.tallarix.common.lnf.containerlistener", containerListener );
    }

    private static void addHoverListener(JComponent hoverComp, JComponent repaintComp)
    {
        // An existing adapter is only retargeted, so calling this again for the same component
        // never adds a second mouse listener.
        if (hoverComp.getClientProperty("com.tallarix.common.lnf.hoverlistener") instanceof RepaintAdapter) {
            RepaintAdapter currentHoverListener = (RepaintAdapter)hoverComp.getClientProperty("com.tallarix.common.lnf.hoverlistener");
            currentHoverListener.setRepaintComponent ( repaintComp );
            return;
        }

        RepaintAdapter hl = new RepaintAdapter();
        hl.setRepaintComponent ( repaintComp );
        hoverComp.addMouseListener ( hl );
        hoverComp.putClientProperty ( "com.tallarix.common.lnf.hoverlistener", hl );
    }

    private static void removeHoverListener(JComponent hoverComp, JComponent repaintComp)
    {
        // repaintComp is not consulted: whatever adapter is stored is removed and the property
        // cleared, so a later add starts fresh.
        Object hl = hoverComp.getClientProperty ( "com.tallarix.common.lnf.hoverlistener" );
        if ( hl instanceof MouseListener )
        {
            hoverComp.removeMouseListener ( (MouseListener) hl );
            hoverComp.putClientProperty ( "com.tallarix.common.lnf.hoverlistener", null );
        }
    }

    private static void setStateAndRepaint(JComponent c, boolean isHover)
    {
        // Stored as a Boolean client property so painting code can read it back; mouseEntered sets
        // true and mouseExited false.
        c.putClientProperty ( "hoverState", Boolean.valueOf ( isHover ) );
        c.repaint();
    }
}
