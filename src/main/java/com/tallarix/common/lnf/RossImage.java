/*
 * Adapts an AWT Image to RossMask so Paint9 can measure, draw and tint it; sizes use a null
 * observer, so they are -1 until loaded.
 */
package com.tallarix.common.lnf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

public class RossImage extends RossMask {
	private Image image;

	public RossImage(Image maskImage) {
		image = maskImage;
	}

	int getWidth() {
		return image.getWidth(null);
	}

	int getHeight() {
		return image.getHeight(null);
	}

	void draw(Component c, Graphics g, int x, int y) {
		g.drawImage(image, 0, 0, null);
	}

	Image getColoredMask(Color background, Color color) {
		return Paint9.createColouredMask(image, background, color);
	}

	/**
	 * A null image, as Paint9's image-only constructor passes, makes Paint9 skip all mask work.
	 */
	boolean hasMask() {
		if (image != null) {
			return true;
		}

		return false;
	}


}
