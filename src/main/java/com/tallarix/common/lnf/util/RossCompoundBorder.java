package com.tallarix.common.lnf.util;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Compound border that additionally exposes the insets of its outside border
 * as painting insets.
 */
public class RossCompoundBorder extends CompoundBorder {

	private static final long serialVersionUID = 1L;

	public RossCompoundBorder(Border outsideBorder, Border insideBorder) {
		super(outsideBorder, insideBorder);
	}

	public RossCompoundBorder(CompoundBorder border) {
		super(border.getOutsideBorder(), border.getInsideBorder());
	}
	
	/**
	 * Only the outside border's insets, letting painting cover the inside border area.
	 */
	public Insets getPaintingInsets(JComponent c) {
		return getOutsideBorder().getBorderInsets(c);
	}
	
}
