package com.tallarix.common.lnf.util;

import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Interface that defines an icon that can be clipped to a specified region.
 * The paintIcon method from Icon should work as if the icon's size is equal to that
 * returned by the getIconWidth/getIconHeight methods. This method will allow
 * drawing to be clipped to the specified region, partially painting the icon.
 */
public interface ISizableIcon extends Icon {
	/**
	 * Paints the icon at x,y but limits drawing to a width by height region, so a size smaller
	 * than the icon's own shows only part of it.
	 */
	void paintIcon(Graphics g, int x, int y, int width, int height);
}
