/*
 * Paints a list of icons centered on one another in insertion order, so later layers are drawn
 * over earlier ones; the base icon is simply the first entry. The size comes from a fixed size if
 * one was given, otherwise from the largest layer. That maximum is cached, reset to -1 by addIcon
 * and removeIcon, and recomputed lazily by the size getters.
 */
package com.tallarix.common.lnf.util;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import javax.swing.Icon;

/**
 * Icon that takes a "primary" icon and can have other icons layered on top of
 * it. These other icons are always centered. The LayeredIcon's size, if not
 * provided, is the maximum size of all the icons whether they are the primary
 * or secondary.
 * 
 *
 */
public class LayeredIcon implements Icon {

	/**
	 * -1 means no fixed size is set.
	 */
	private int fixedIconWidth = -1;
	private int fixedIconHeight = -1;
	/**
	 * The value -1 marks the cache as stale; any value of 0 or less is recomputed on the next size
	 * query.
	 */
	private int maxIconWidth = 0;
	private int maxIconHeight = 0;
	private Icon baseIcon;
	private Collection<Icon> otherIcons;

	public LayeredIcon(Icon baseIcon) {
		this.baseIcon = baseIcon;
		this.addIcon(baseIcon);
	}

	public LayeredIcon(Icon baseIcon, Icon textIcon) {
		this(baseIcon);
		this.addIcon(textIcon);
	}

	public LayeredIcon() {
	}

	public LayeredIcon(int width, int height) {
		this.fixedIconWidth = width;
		this.fixedIconHeight = height;
	}

	public Icon getBaseIcon() {
		return baseIcon;
	}

	public Collection<Icon> getIcons() {
		if (otherIcons == null) {
			return Collections.emptyList();
		} else {
			return Collections.unmodifiableCollection(otherIcons);
		}
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		int useWidth = this.getIconWidth();
		int useHeight = this.getIconHeight();
		// A zero width or height paints nothing.
		if (useWidth != 0 && useHeight != 0) {
			if (otherIcons != null && !otherIcons.isEmpty()) {
				for (Icon icon : otherIcons) {
					int iconWidth = icon.getIconWidth();
					int iconHeight = icon.getIconHeight();
					// For a width of 32 and a layer 16 wide, the offset is (32-16)/2 = 8. A layer
					// 20 wide in a fixed width of 16 gets -2 and overhangs the edges.
					icon.paintIcon(c, g, x + (useWidth - iconWidth) / 2, y + (useHeight - iconHeight) / 2);
				}
			}
		}
	}

	public void addIcon(Icon icon) {
		if (icon == null) {
			return;
		}
		if (otherIcons == null) {
			otherIcons = new LinkedList<Icon>();
		}
		// LinkedList.add always succeeds, so the same icon can be layered twice.
		if (otherIcons.add(icon)) {
			maxIconWidth = -1;
			maxIconHeight = -1;
		}
	}

	public void removeIcon(Icon icon) {
		if (icon == null) {
			return;
		}
		if (otherIcons != null && otherIcons.remove(icon)) {
			maxIconWidth = -1;
			maxIconHeight = -1;
		}
	}

	/**
	 * For layers of 16x16 and 24x8, this yields 24x16.
	 */
	private void calculateIconDimensions() {
		if (otherIcons != null && !otherIcons.isEmpty()) {
			for (Icon icon : otherIcons) {
				int iconWidth = icon.getIconWidth();
				int iconHeight = icon.getIconHeight();
				if (iconWidth > maxIconWidth) {
					maxIconWidth = iconWidth;
				}
				if (iconHeight > maxIconHeight) {
					maxIconHeight = iconHeight;
				}
			}
		} else {
			maxIconWidth = 0;
			maxIconHeight = 0;
		}
	}

	public int getIconWidth() {
		if (fixedIconWidth >= 0) {
			return fixedIconWidth;
		} else if (maxIconWidth <= 0) {
			calculateIconDimensions();
		}
		return maxIconWidth;
	}

	public int getIconHeight() {
		if (fixedIconHeight >= 0) {
			return fixedIconHeight;
		} else if (maxIconHeight <= 0) {
			calculateIconDimensions();
		}
		return maxIconHeight;
	}

}
