package com.tallarix.common.lnf;

import com.tallarix.common.lnf.util.ISizableIcon;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

/**
 * Draws a nine-part image scaled to any size, optionally tinted through a mask and filled with a
 * background image, with an optional overlay drawn on top.
 */
public class Paint9 {
	public static final int NO_CACHE = 0;
	public static final int STANDAD_CACHE_SIZE = 20; //Default number of recently used colours to cache.

	private Image image;
	private RossMask mask;
	private Image overlayImage;
	private Insets insets;

	private int maxCache = NO_CACHE;
	private LRUCache<Color, Image> coloredCache = null;
	
	/**
	 * Creates a new Paint9 instance without providing a mask.  A mask is required in order to enable
	 * the use of colours.
	 *
	 * @param image The image to use
	 * @param insets The 9 part insets for the image
	 * @param colorsToCache Specifies how many images to cache.  If zero then no caching occurs.
	 */
	public Paint9(Image image, Insets insets, int colorsToCache) {
		// A null mask image still yields a RossImage, whose hasMask() then reports false, so paint
		// skips all mask work.
		this(image, (Image)null, (Image)null, insets, colorsToCache);
	}

	/**
	 * Creates a new Paint9 instance using the given image as a mask.  The insets will also
	 * be used for the mask.
	 *
	 * @param image The image to use
	 * @param imageMask A mask representing the shape of the image
	 * @param insets The 9 part insets for the image
	 * @param colorsToCache Specifies how many images to cache.  If zero then no caching occurs.
	 */
	public Paint9(Image image, Image imageMask, Insets insets, int colorsToCache) {
		this(image, imageMask, null, insets, colorsToCache);
	}

	/**
	 * Creates a new Paint9 instance.  The insets will also be used for the mask.
	 *
	 * @param image The image to use
	 * @param imageMask A mask representing the shape of the image
	 * @param overlayImage The image to use as an overlay
	 * @param insets The 9 part insets for the image
	 * @param colorsToCache Specifies how many images to cache.  If zero then no caching occurs.
	 */
	public Paint9(Image image, Image imageMask, Image overlayImage, Insets insets, int colorsToCache) {
		this.image = image;
		this.mask = new RossImage(imageMask);
		this.overlayImage = overlayImage;
		this.insets = insets;
		maxCache = colorsToCache;
	}

	/**
	 * Creates a new Paint9 instance using the given icon as a mask.  The insets will also
	 * be used for the mask.
	 *
	 * @param image The image to use
	 * @param iconMask An icon representing the shape of the image
	 * @param insets The 9 part insets for the image
	 * @param colorsToCache Specifies how many images to cache.  If zero then no caching occurs.
	 */
	public Paint9(Image image, Icon iconMask, Insets insets, int colorsToCache) {
		this(image, iconMask, null, insets, colorsToCache);
	}

	/**
	 * Creates a new Paint9 instance.  The insets will also be used for the mask.
	 *
	 * @param image The image to use
	 * @param iconMask An icon representing the shape of the image
	 * @param overlayImage The image to use as an overlay
	 * @param insets The 9 part insets for the image
	 * @param colorsToCache Specifies how many images to cache.  If zero then no caching occurs.
	 */
	public Paint9(Image image, Icon iconMask, Image overlayImage, Insets insets, int colorsToCache) {
		this.image = image;
		this.mask = new RossIcon(iconMask);
		this.overlayImage = overlayImage;
		this.insets = insets;
		maxCache = colorsToCache;
	}

/* ##########################################################################################
 * public static helper functions
 */ 

	//displays the image in 9 parts
	public static void paint9(Image image, Graphics2D g, int x, int y, int width, int height, Insets insets) {
		// The caller's rendering hint is saved and restored in the finally block so this method
		// leaves the graphics state as it found it.
		Object renderingValue = g.getRenderingHint(RenderingHints.KEY_RENDERING);
		try {
			g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			// With no insets the whole image is stretched to the target rectangle as a single
			// piece.
			if (insets == null) {
				g.drawImage(
					image, x, y, x + width, y + height,
					0, 0,
					image.getWidth(null), image.getHeight(null),
					null
				);
				return;
			}
			
			// Each edge is capped at half the target size so opposite edges never overlap; for
			// example, a height of 10 with top and bottom insets of 8 gives 5, 5 and a middle of
			// 0.
			int topHeight = Math.min(insets.top, height/2);
			int botHeight = Math.min(insets.bottom, height/2);	
			int midHeight = height - topHeight - botHeight;
			
			int leftWidth = Math.min(insets.left, width/2);
			int rightWidth = Math.min(insets.right, width/2);
			int midWidth = width - leftWidth - rightWidth;
			
			g.drawImage(
				image, x, y, x + leftWidth, y + topHeight,
				0, 0, insets.left, insets.top, null
			);
			// Middle strips are skipped when the corners use up the full width or height, since a
			// zero or negative destination span has nothing to draw.
			if (midWidth > 0) {
				g.drawImage(
					image, x + leftWidth, y, x + width - rightWidth, y + topHeight,
					insets.left, 0, image.getWidth(null) - insets.right, insets.top,
					null
				);
			}
			g.drawImage(
				image, x + width - rightWidth, y, x + width, y + topHeight,
				image.getWidth(null) - insets.right, 0, image.getWidth(null), insets.top,
				null
			);
			
			if (midHeight > 0) {
				g.drawImage(
					image, x, y + topHeight, x + leftWidth, y + height - botHeight,
					0, insets.top, insets.left, image.getHeight(null) - insets.bottom,
					null
				);
				if (midWidth > 0) {
					g.drawImage(
						image, x + leftWidth, y + topHeight, x + width - rightWidth, y + height - botHeight,
						insets.left, insets.top, image.getWidth(null) - insets.right, image.getHeight(null) - insets.bottom,
						null
					);
				}
				g.drawImage(
					image, x + width - rightWidth, y + topHeight, x + width, y + height - botHeight,
					image.getWidth(null) - insets.right, insets.top, image.getWidth(null), image.getHeight(null) - insets.bottom,
					null
				);
			}
			
			g.drawImage(
				image, x, y + height - botHeight, x + leftWidth, y + height,
				0, image.getHeight(null) - insets.bottom, insets.left, image.getHeight(null),
				null
			);
			if (midWidth > 0) {
				g.drawImage(
					image, x + leftWidth, y + height - botHeight, x + width - rightWidth, y + height,
					insets.left, image.getHeight(null) - insets.bottom, image.getWidth(null) - insets.right, image.getHeight(null),
					null
				);
			}	 
			g.drawImage(
				image, x + width - rightWidth, y + height - botHeight, x + width, y + height,
				image.getWidth(null) - insets.right, image.getHeight(null) - insets.bottom, image.getWidth(null), image.getHeight(null),
				null
			);
		}
		finally {
			g.setRenderingHint(RenderingHints.KEY_RENDERING, renderingValue);
		}
	}

	/**
	 * Returns an ARGB image of the mask's size, filled with the colour only where the mask is
	 * opaque, keeping the mask's alpha.
	 */
	public static Image createColouredMask (Image maskImage, Color background, Color color) {
		BufferedImage backgroundColor =  new BufferedImage(maskImage.getWidth(null), maskImage.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D gNew =  backgroundColor.createGraphics();

		gNew.drawImage(maskImage, 0, 0, null);
		// SrcIn keeps the destination alpha laid down by the mask, so the following fill colours
		// only the mask's shape.
		gNew.setComposite(AlphaComposite.SrcIn);
		gNew.setColor(color);
		gNew.setBackground(background);
		gNew.fillRect(0,0, backgroundColor.getWidth(), backgroundColor.getHeight());
		gNew.dispose();

		backgroundColor.flush();
		return backgroundColor;
	}

	public static Image createColouredMask (Icon maskIcon, Color background, Color color) {
		// Uses the icon's own size and no component, so size-dependent icons are painted at their
		// natural size.
		return createColouredMask(null, maskIcon, background, color, maskIcon.getIconWidth(), maskIcon.getIconHeight());
	}

	/**
	 * Returns null when either size is zero or negative, because BufferedImage cannot be created
	 * with such a size.
	 */
	public static Image createColouredMask (Component comp, Icon maskIcon, Color background, Color color, int width, int height) {
		if (width > 0 && height > 0) {
			BufferedImage backgroundColor =  new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D gNew =  backgroundColor.createGraphics();

			// Sizable icons are painted at the requested size; other icons paint at their natural
			// size and are clipped by the buffer.
			if (maskIcon instanceof ISizableIcon) {
				((ISizableIcon)maskIcon).paintIcon(gNew, 0, 0, width, height);
			} else {
				maskIcon.paintIcon(comp, gNew, 0, 0);
			}

			gNew.setComposite(AlphaComposite.SrcIn);
			gNew.setColor(color);
			gNew.setBackground(background);
			gNew.fillRect(0,0, backgroundColor.getWidth(), backgroundColor.getHeight());
			gNew.dispose();

			backgroundColor.flush();
			return backgroundColor;
		}

		return null;
	}

	/**
	 * Draws img inside the given rectangle using a fill mode ("both", "horizontal", "vertical",
	 * "fit", "crop", "shrink", "tile") and an anchor. An unknown or null fill keeps the natural
	 * size, and an unknown anchor puts the image at the top-left.
	 */
	public static void paintBackgroundImage(Graphics2D g, int compX, int compY, int w, int h, Image img, String bgFill, String bgAnchor) {
		if (img == null)
			return;

		Object renderingValue = g.getRenderingHint(RenderingHints.KEY_RENDERING);
		try {
			g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			
			if ("both".equals(bgFill)) { // special case
				// "both" stretches to the rectangle and returns before the size check and clipping
				// below.
				g.drawImage(img, compX, compY, w, h, null);
				return;
			}
			int imgWidth = img.getWidth(null);
			int imgHeight = img.getHeight(null);
			// Zero or negative sizes stop here, which also keeps the tile loop from never ending
			// and the ratios from dividing by zero.
			if (imgWidth <= 0 || imgHeight <= 0)
				return;
			if ("horizontal".equals(bgFill)) {
				int width = w;
				double ratio = ((double)w)/imgWidth;
				// Rounding up keeps the scaled edge from falling a pixel short; for example, w=100
				// on a 30x20 image gives a ratio of 3.333 and a height of ceil(66.67)=67.
				int height = (int)Math.ceil(ratio*imgHeight);
				imgWidth = width;
				imgHeight = height;
			} else if ("vertical".equals(bgFill)) {
				int height = h;
				double ratio = ((double)h)/imgHeight;
				int width = (int)Math.ceil(ratio*imgWidth);
				imgWidth = width;
				imgHeight = height;
			} else if ("fit".equals(bgFill) || "crop".equals(bgFill) || "shrink".equals(bgFill)) {
				boolean adjust = true;
				if (!"crop".equals(bgFill)) {
					// "shrink" only scales down: an image that already fits keeps its size, and
					// otherwise it is handled like "fit".
					if ("shrink".equals(bgFill) && imgWidth <= w && imgHeight <= h)
						adjust = false;
					else
						bgFill = "fit";
				}
				if (adjust) {
					double ratioW = ((double)w)/imgWidth;
					double ratioH = ((double)h)/imgHeight;
					double ratio = 0d;
					// "fit" takes the smaller ratio so the whole image shows; "crop" takes the
					// larger so the rectangle is covered and the overflow is clipped below.
					if ("fit".equals(bgFill))
						ratio = Math.min(ratioW, ratioH);
					else
						ratio = Math.max(ratioW, ratioH);
					int height = (int)Math.ceil(ratio*imgHeight);
					int width = (int)Math.ceil(ratio*imgWidth);
					imgWidth = width;
					imgHeight = height;
				}
			} else if ("tile".equals(bgFill)) {
				// Tiles start at the rectangle's origin and are not clipped, so the last row and
				// column can spill past w and h.
				for (int y=0; y < h; y += imgHeight) {
					for (int x=0; x < w; x += imgWidth) {
						g.drawImage(img, compX + x, compY + y, imgWidth, imgHeight, null);
					}
				}
				return;
			}
 			// now we have image we need to render -- imgWidth, imgHeight.  process anchoring & clipping
			int x = 0; int y = 0;
			// The horizontal and vertical anchor parts are set independently; "center" sets both,
			// and "north"/"west" leave the matching offset at 0.
			if ("north".equals(bgAnchor) || "center".equals(bgAnchor) || "south".equals(bgAnchor)) {
				x = w/2 - imgWidth/2;
			}
			if ("west".equals(bgAnchor) || "center".equals(bgAnchor) || "east".equals(bgAnchor)) {
				y = h/2 - imgHeight/2;
			}
			if ("southwest".equals(bgAnchor) || "south".equals(bgAnchor) || "southeast".equals(bgAnchor)) {
				y = h - imgHeight;
			}
			if ("northeast".equals(bgAnchor) || "east".equals(bgAnchor) || "southeast".equals(bgAnchor)) {
				x = w - imgWidth;
			}

			Shape clip = g.getClip(); // save old clip
			// A rectangular clip is intersected with the component area so drawing stays inside
			// both; other clip shapes are replaced outright.
			if (clip instanceof Rectangle) {
				Rectangle componentRect = new Rectangle(compX, compY, w, h);
				Rectangle oldClip = (Rectangle)clip;
				Rectangle newClip = new Rectangle();
				Rectangle.intersect(componentRect, oldClip, newClip);				
				g.setClip(newClip);
			} else {
				g.setClip(compX, compY, w, h);
			}
			g.drawImage(img, compX + x, compY + y, imgWidth, imgHeight, null);	

			// restore the graphics
			g.setClip(clip); // restore saved clip
		} finally {
			g.setRenderingHint(RenderingHints.KEY_RENDERING, renderingValue);
		}
	}

/* ##########################################################################################
 * public functions
 */

	public void paint(Graphics2D g, int x, int y, int width, int height) {
		paint(g, x, y, width, height, null, null, null, 0, 0);
	}

	/**
	 * Simple form with no background insets and no overlay.
	 */
	public void paint(Graphics2D g, int x, int y, int width, int height, Image bgImage, String bgFill, String bgAnchor, int xNudge, int yNudge) {
		paint(g, x, y, width, height, bgImage, bgFill, bgAnchor, null, xNudge, yNudge, false);
	}

	/**
	 * Paints the mask and the 9 part image using the supplied graphics
	 *
	 * @param g the graphics object to draw on
	 * @param x the x position of the mask on the graphics object
	 * @param y the y position of the mask on the graphics object
	 * @param width the width used to 'paint' the mask
	 * @param height the height used to 'paint' the mask
	 * @param bgImage an image painted inside the shape of the mask.  If null the mask is filled with the colour of the graphics used.
	 */
	public void paint(Graphics2D g, int x, int y, int width, int height, Image bgImage, String bgFill, String bgAnchor, Insets backgroundInsets, int xNudge, int yNudge, boolean paintOverlay) {
		// Paints the tinted or image-filled mask first, then the nine-part image over it, then the
		// overlay when requested.
		if (mask.hasMask()) {
			Image backgroundImage = null;
			Color maskFill = g.getColor();

			// The cache is keyed only by the foreground colour, although the background colour is
			// passed when creating the mask.
			if (maxCache > 0 && bgImage == null) {
				if (coloredCache == null) {
					// The first call only creates the cache, so a lookup can only hit from the
					// second call on.
					coloredCache = new LRUCache<Color, Image>(maxCache);
				} else {
					backgroundImage = coloredCache.get(maskFill);
				}
			}

			if (backgroundImage == null && bgImage == null) {
				backgroundImage = mask.getColoredMask(g.getBackground(), g.getColor());

				if (bgImage == null && coloredCache != null) {
					coloredCache.put(maskFill, backgroundImage);
				}
			} else if (bgImage != null) {
				//Create the mask
				BufferedImage backgroundColor =  new BufferedImage(mask.getWidth(), mask.getHeight(), BufferedImage.TYPE_INT_ARGB);
				Graphics2D gNew =  backgroundColor.createGraphics();

				mask.draw(null, gNew, 0, 0);
				gNew.setComposite(AlphaComposite.SrcIn);
				gNew.setColor(g.getColor());
				gNew.setBackground(g.getBackground());
				gNew.fillRect(0,0, backgroundColor.getWidth(), backgroundColor.getHeight());
				gNew.dispose();
				backgroundColor.flush();

				//Paint the image to paint nine using the mask
				BufferedImage backgroundColor2 =  new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
				Graphics2D gNew2 =  backgroundColor2.createGraphics();

				paint9 (backgroundColor, gNew2, 0,0, width, height, insets);
				gNew2.setComposite(AlphaComposite.SrcAtop);
				if (backgroundInsets != null) {
					// xNudge and yNudge are offsets inside the scaled buffer, which is later drawn
					// at x, y.
					paintBackgroundImage (gNew2,  xNudge + backgroundInsets.left, yNudge + backgroundInsets.top, width - backgroundInsets.left -  backgroundInsets.right, height - backgroundInsets.top -  backgroundInsets.bottom, bgImage, bgFill, bgAnchor);
				} else {
					paintBackgroundImage (gNew2,  xNudge, yNudge, width, height, bgImage, bgFill, bgAnchor);
				}
				gNew2.dispose();
				backgroundColor2.flush();
				
				g.drawImage(backgroundColor2, x, y, null);
			}

			if (backgroundImage != null && bgImage == null) {
				paint9(backgroundImage, g, x, y, width, height, insets);
			}
		} else if (bgImage != null) {
			if (backgroundInsets != null) {
				paintBackgroundImage (g,  x + backgroundInsets.left, y + backgroundInsets.top, width - backgroundInsets.left -  backgroundInsets.right, height - backgroundInsets.top -  backgroundInsets.bottom, bgImage, bgFill, bgAnchor);
			} else {
				paintBackgroundImage (g,  x, y, width, height, bgImage, bgFill, bgAnchor);
			}
		}

		paint9(image, g, x, y, width, height, insets);

		if (overlayImage != null && paintOverlay) {
			paint9 (overlayImage, g, x, y, width, height, insets);
		}
	}


/* ##########################################################################################
 * Getters and Setters
 */
	public Image getImage() {
		return image;
	}

	public RossMask getMask() {
		return mask;
	}

	public Image getOverlayImage() {
		return overlayImage;
	}

	public Insets getInsets() {
		return insets;
	}
}
