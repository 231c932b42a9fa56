package com.tallarix.common.lnf.util;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * An icon with a regular ("enabled") and "selected" version. Particularly 
 * useful with toggle buttons. When selected, the "selected" icon is displayed.
 * The "selected" icon can be null in which case the regular icon is used.
 */
public class MultiIcon implements Icon {

	private Icon regularIcon;
	private Icon selectedIcon;
	
	public MultiIcon(Icon regular, Icon selected) {
		this.regularIcon = regular;
		this.selectedIcon = selected;
	}

	public Icon getBaseIcon() {
		return regularIcon;
	}

	/**
	 * Falls back to the regular icon when no selected icon was given.
	 */
	public Icon getSelectedIcon() {
		if (selectedIcon == null) {
			return regularIcon;
		} else {
			return selectedIcon;
		}
	}

	public Icon getIcon(boolean selected) {
		if (selected) {
			return getSelectedIcon();
		} else {
			return getBaseIcon();
		}
	}

	/**
	 * Selection comes from a selected button, or else a JComponent whose "selected" client
	 * property is Boolean.TRUE.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (c instanceof AbstractButton && ((AbstractButton)c).isSelected()) {
			getSelectedIcon().paintIcon(c, g, x, y);
		} else if ((c instanceof JComponent) && Boolean.TRUE.equals(((JComponent)c).getClientProperty("selected"))) {
			getSelectedIcon().paintIcon(c, g, x, y);
		} else {
			getBaseIcon().paintIcon(c, g, x, y);
		}
	}

	/**
	 * The size always follows the regular icon, so a selected icon of another size is painted at
	 * the same position without resizing.
	 */
	public int getIconWidth() {
		return regularIcon.getIconWidth();
	}

	public int getIconHeight() {
		return regularIcon.getIconHeight();
	}

}
