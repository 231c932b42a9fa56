/*
 * Paints tree backgrounds and selected cells, and raises row heights that are too small for the
 * renderer's font.
 */
package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.tree.TreeCellRenderer;

/**
 * Zaplax Tree Painter
 * 
 * Draws the backgrounds for Trees and their cells
 */
public class ZaplaxTreePainter extends ZaplaxBackgroundPainter {

	private static int TREE_CELL_PADDING = 4;

	@Override
	public void paintTreeCellBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		// Unselected cells paint nothing, leaving the tree's own background visible.
		if ((context.getComponentState() & SynthConstants.SELECTED) != 0) {
			paintFill(context, g, x, y, w, h, UIManager.getColor("Color.selectedmuted"));
		}
	}

	@Override
	public void paintTreeBackground(SynthContext context, Graphics g, int x, int y, int w, int h) {
		JComponent comp = context.getComponent();
		if (comp instanceof JTree) {
			JTree tree = (JTree) comp;
			TreeCellRenderer renderer = tree.getCellRenderer();
			if (renderer instanceof Component) {
				int rowHeight = tree.getRowHeight();
				// The minimum is the font size plus 4 pixels above and below; size 12 gives 20, so
				// a row height of 16 is raised to 20. A height of 0 or less, which makes JTree ask
				// the renderer for each row, is also replaced.
				int minRowHeight = ((Component) renderer).getFont().getSize() + TREE_CELL_PADDING * 2;
				if (rowHeight < minRowHeight) {
					tree.setRowHeight(minRowHeight);
				}
			}
		}

		// Clearing the property makes getBackground fall back to the parent's color.
		if (!comp.isEnabled()) {
			comp.setBackground(null);
		}

		paintFill(context, g, x, y, w, h);
	}
}
