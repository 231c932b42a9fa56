/*
 * Adapts a Swing Icon to RossMask so Paint9 can measure, draw and tint it whenever the icon is
 * non-null.
 */
package com.tallarix.common.lnf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

public class RossIcon extends RossMask {
	private Icon icon;

	public RossIcon(Icon maskIcon) {
		icon = maskIcon;
	}

	int getWidth() {
		return icon.getIconWidth();
	}

	int getHeight() {
		return icon.getIconHeight();
	}

	/**
	 * Paints at the origin with no component, since Paint9 draws it into a fresh mask-sized image.
	 */
	void draw(Component c, Graphics g, int x, int y) {
		icon.paintIcon(null, g, 0, 0);
	}

	Image getColoredMask(Color background, Color color) {
		return Paint9.createColouredMask(icon, background, color);
	}

	boolean hasMask() {
		if (icon != null) {
			return true;
		}

		return false;
	}

}
