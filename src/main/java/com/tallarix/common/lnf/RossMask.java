package com.tallarix.common.lnf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
 * This is an abstract class for drawing and getting the size of a mask.
 * 
 * It is used to cover the diferences between an icon and an image
 * @See RossImage for image implementation of this
 * @See RossIcon for icon implmentation of this
 * 
 *
 */
public abstract class RossMask {
	
	/**
	 * Determines if a mask is currently supplied.
	 * 
	 * @return true if a mask is present.
	 */
	abstract boolean hasMask();
	
	/**
	 * Gets the width of the mask
	 * 
	 * @return the width of the mask.
	 */
	abstract int getWidth(); 

	/**
	 * Gets the height of the mask
	 * 
	 * @return the height of the mask.
	 */
	abstract int getHeight(); 

	/**
	 * Use this to draw the mask.  You must supply your own graphics object.
	 */
	abstract void draw(Component c, Graphics g, int x, int y);
	
	/**
	 * Returns the mask shape filled with color, at the mask's natural size, for nine-part scaling
	 * by Paint9.
	 */
	abstract Image getColoredMask(Color background, Color color);
}
