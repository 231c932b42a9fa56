/*
 * Tests for the nine-part painting code. They cover the static Paint9 helpers that stretch an
 * image by its insets, build coloured masks and place background images. They also cover Paint9
 * instances, which tint a mask with the graphics colour and cache the results, and the Box9Border
 * and RossCompoundBorder borders. Most checks paint into a blank 100x80 ARGB canvas and compare
 * single pixels against colours made by part, so each expected value identifies which of the nine
 * source parts landed there. A pixel value of 0 means nothing was painted there.
 */
package com.tallarix.common.lnf;

import static org.junit.jupiter.api.Assertions.*;

import com.tallarix.common.lnf.util.ISizableIcon;
import com.tallarix.common.lnf.util.RossCompoundBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

import org.junit.jupiter.api.Test;

class Paint9Test {

	/**
	 * With a top of 10, left of 10, bottom of 13 and right of 10, the 30-pixel source leaves a
	 * 10-pixel middle column and a 7-pixel middle row.
	 */
	private static final Insets INSETS = new Insets(10, 10, 13, 10);
	private static final int RED = Color.RED.getRGB();

	/** A 30x30 image whose nine parts, cut by INSETS, each have their own colour. */
	private static BufferedImage nineParts() {
		BufferedImage image = new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 30; y++) {
			for (int x = 0; x < 30; x++) {
				// The row is 0 above the top inset, 2 within the bottom inset and 1 between, and
				// columns work the same way; for example, x=25, y=12 gets part(1, 2).
				image.setRGB(x, y, part(y < INSETS.top ? 0 : y >= 30 - INSETS.bottom ? 2 : 1,
						x < INSETS.left ? 0 : x >= 30 - INSETS.right ? 2 : 1));
			}
		}
		return image;
	}

	private static int part(int row, int col) {
		// Red depends on the column and green on the row, so all nine parts differ; for example,
		// part(2, 1) is 140, 240, 200.
		return new Color(40 + 100 * col, 40 + 100 * row, 200).getRGB();
	}

	private static BufferedImage filled(int w, int h, Color color) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, w, h);
		return image;
	}

	private static BufferedImage canvas() {
		return new BufferedImage(100, 80, BufferedImage.TYPE_INT_ARGB);
	}

	@Test
	void paint9StretchesOnlyTheMiddleParts() {
		BufferedImage target = canvas();
		// On the 100x80 target, the corners keep their source size, the edge parts stretch along
		// one axis, and the centre fills 80 by 57, covering rows 10 to 66.
		Paint9.paint9(nineParts(), (Graphics2D) target.getGraphics(), 0, 0, 100, 80, INSETS);
		assertEquals(part(0, 0), target.getRGB(0, 0));
		assertEquals(part(0, 1), target.getRGB(50, 0));
		assertEquals(part(0, 2), target.getRGB(99, 0));
		assertEquals(part(1, 0), target.getRGB(0, 40));
		assertEquals(part(1, 1), target.getRGB(50, 40));
		// the last middle row still comes from the middle part, not the bottom edge
		assertEquals(part(1, 1), target.getRGB(50, 80 - INSETS.bottom - 1));
		assertEquals(part(1, 2), target.getRGB(99, 66));
		assertEquals(part(2, 1), target.getRGB(50, 79));
		assertEquals(part(2, 2), target.getRGB(99, 79));

		BufferedImage whole = canvas();
		// Null insets draw the source as one stretched image: pixel 20,5 maps back to source 6,1,
		// which lies in the top-left corner part.
		Paint9.paint9(nineParts(), (Graphics2D) whole.getGraphics(), 0, 0, 100, 80, null);
		assertEquals(part(0, 0), whole.getRGB(20, 5));
		assertEquals(part(1, 1), whole.getRGB(50, 40));

		// a target smaller than the insets gets each corner in half of it
		BufferedImage small = canvas();
		// So 2,2 comes from the top-left corner, 7,7 from the bottom-right corner, and nothing is
		// drawn beyond the 10x10 target.
		Paint9.paint9(nineParts(), (Graphics2D) small.getGraphics(), 0, 0, 10, 10, INSETS);
		assertEquals(part(0, 0), small.getRGB(2, 2));
		assertEquals(part(2, 2), small.getRGB(7, 7));
		assertEquals(0, small.getRGB(12, 12));
	}

	@Test
	void colouredMasksColourOnlyWhereTheMaskIsOpaque() {
		BufferedImage mask = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		Graphics g = mask.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 2, 4);
		// White covers the left two columns of the 4x4 mask: where the mask is opaque the pixel
		// becomes red, and where it is transparent the alpha stays 0.
		BufferedImage coloured = (BufferedImage) Paint9.createColouredMask(mask, Color.BLACK, Color.RED);
		assertEquals(RED, coloured.getRGB(1, 1));
		assertEquals(0, coloured.getRGB(3, 1) >>> 24);

		Icon square = new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.fillRect(x, y, 2, 2);
			}

			public int getIconWidth() {
				return 4;
			}

			public int getIconHeight() {
				return 4;
			}
		};
		// For an icon the mask takes the icon's 4x4 size, but the icon fills only a 2x2 square, so
		// 3,3 stays transparent.
		BufferedImage fromIcon = (BufferedImage) Paint9.createColouredMask(square, Color.BLACK, Color.RED);
		assertEquals(4, fromIcon.getWidth());
		assertEquals(RED, fromIcon.getRGB(1, 1));
		assertEquals(0, fromIcon.getRGB(3, 3));
		assertEquals(0, ((BufferedImage) Paint9.createColouredMask(null, square, Color.BLACK, Color.RED, 8, 6)).getRGB(7, 5));

		ISizableIcon sizable = new ISizableIcon() {
			public void paintIcon(Graphics g, int x, int y, int width, int height) {
				g.fillRect(x, y, width, height);
			}

			public void paintIcon(Component c, Graphics g, int x, int y) {
			}

			public int getIconWidth() {
				return 4;
			}

			public int getIconHeight() {
				return 4;
			}
		};
		// The sizable icon fills whatever region it is given, so a red 7,5 shows it was painted at
		// the full 8x6 size; a zero width gives no mask at all.
		assertEquals(RED, ((BufferedImage) Paint9.createColouredMask(null, sizable, Color.BLACK, Color.RED, 8, 6)).getRGB(7, 5));
		assertNull(Paint9.createColouredMask(null, sizable, Color.BLACK, Color.RED, 0, 6));
	}

	/** Paints a red 20x10 image into the 50x40 rectangle at 10,10 of a 100x80 canvas. */
	private static BufferedImage background(String fill, String anchor) {
		BufferedImage target = canvas();
		Paint9.paintBackgroundImage((Graphics2D) target.getGraphics(), 10, 10, 50, 40, filled(20, 10, Color.RED), fill, anchor);
		return target;
	}

	@Test
	void backgroundImageFillModesAndAnchors() {
		// Each fill mode is checked at pixels inside and outside the 50x40 rectangle running from
		// 10,10 to 59,49.
		assertEquals(RED, background("both", null).getRGB(59, 49));
		// horizontal: 50 wide, so 25 high
		assertEquals(RED, background("horizontal", "north").getRGB(59, 34));
		// Anchored north, the 50x25 image covers rows 10 to 34, so row 40 is empty; anchored
		// south, it covers rows 25 to 49, so row 20 is empty.
		assertEquals(0, background("horizontal", "north").getRGB(30, 40));
		assertEquals(RED, background("horizontal", "south").getRGB(30, 40));
		assertEquals(0, background("horizontal", "south").getRGB(30, 20));
		// vertical: 40 high, so 80 wide, clipped to the rectangle
		assertEquals(RED, background("vertical", "center").getRGB(10, 30));
		// Column 62 is past the rectangle's right edge at 59, showing that the 80-wide image is
		// clipped.
		assertEquals(0, background("vertical", "center").getRGB(62, 30));
		// fit: 50x25, centred vertically
		assertEquals(0, background("fit", "center").getRGB(30, 15));
		assertEquals(RED, background("fit", "center").getRGB(30, 30));
		// crop: 80x40, covering the rectangle and clipped to it
		assertEquals(RED, background("crop", "center").getRGB(10, 10));
		assertEquals(0, background("crop", "center").getRGB(62, 30));
		// shrink keeps an image that fits at its own size; an unknown anchor is the top-left
		assertEquals(RED, background("shrink", "nowhere").getRGB(29, 19));
		assertEquals(0, background("shrink", "nowhere").getRGB(31, 21));
		assertEquals(RED, background("shrink", "southeast").getRGB(59, 49));
		// A null fill also keeps the image at 20x10; anchored east, it covers columns 40 to 59, so
		// column 38 is empty.
		assertEquals(RED, background(null, "east").getRGB(59, 30));
		assertEquals(0, background(null, "east").getRGB(38, 30));
		// tiles cover the rectangle and may spill past it
		assertEquals(RED, background("tile", null).getRGB(69, 49));
	}

	/** A mask icon that counts how often it is painted, that is how often a coloured mask is made. */
	private static final class CountingMask implements Icon {
		int paints;

		public void paintIcon(Component c, Graphics g, int x, int y) {
			paints++;
			g.fillRect(x, y, 30, 30);
		}

		public int getIconWidth() {
			return 30;
		}

		public int getIconHeight() {
			return 30;
		}
	}

	@Test
	void instancePaintsTheTintedMaskAndCachesItsColours() {
		CountingMask mask = new CountingMask();
		// With the standard cache size, painting twice in green builds the tinted mask once;
		// switching to blue builds a second one.
		Paint9 paint9 = new Paint9(new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB), mask, INSETS, Paint9.STANDAD_CACHE_SIZE);
		BufferedImage target = canvas();
		Graphics2D g = (Graphics2D) target.getGraphics();
		g.setColor(Color.GREEN);
		paint9.paint(g, 0, 0, 100, 80);
		// The centre of the canvas takes the colour set on g, green here, so the tint comes from
		// the graphics and not from the constructor.
		assertEquals(Color.GREEN.getRGB(), target.getRGB(50, 40));
		paint9.paint(g, 0, 0, 100, 80);
		assertEquals(1, mask.paints);
		g.setColor(Color.BLUE);
		paint9.paint(g, 0, 0, 100, 80);
		assertEquals(2, mask.paints);
		assertEquals(Color.BLUE.getRGB(), target.getRGB(50, 40));

		CountingMask uncachedMask = new CountingMask();
		// With NO_CACHE, every paint builds the mask again, giving two paints for two calls.
		Paint9 uncached = new Paint9(new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB), uncachedMask, INSETS, Paint9.NO_CACHE);
		uncached.paint(g, 0, 0, 100, 80);
		uncached.paint(g, 0, 0, 100, 80);
		assertEquals(2, uncachedMask.paints);
	}

	@Test
	void instancePaintsBackgroundImageInsideInsetsAndTheOverlayOnRequest() {
		Paint9 masked = new Paint9(new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB), filled(30, 30, Color.WHITE), INSETS, 0);
		BufferedImage target = canvas();
		Graphics2D g = (Graphics2D) target.getGraphics();
		g.setColor(Color.GREEN);
		// The background image is stretched with "both" into the canvas less 10 on each side, so
		// 5,5 in that margin shows the green-tinted white mask and 50,40 shows the red image.
		masked.paint(g, 0, 0, 100, 80, filled(5, 5, Color.RED), "both", "center", new Insets(10, 10, 10, 10), 0, 0, false);
		assertEquals(Color.GREEN.getRGB(), target.getRGB(5, 5));
		assertEquals(RED, target.getRGB(50, 40));

		Image blue = filled(30, 30, Color.BLUE);
		// With the second image null, nothing is drawn outside the background image, so 5,5 stays
		// 0; the blue image appears only when the last argument is true.
		Paint9 overlaid = new Paint9(new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB), (Image) null, blue, INSETS, 0);
		BufferedImage plain = canvas();
		overlaid.paint((Graphics2D) plain.getGraphics(), 0, 0, 100, 80, filled(5, 5, Color.RED), "both", "center",
				new Insets(10, 10, 10, 10), 0, 0, false);
		assertEquals(0, plain.getRGB(5, 5));
		assertEquals(RED, plain.getRGB(50, 40));
		overlaid.paint((Graphics2D) plain.getGraphics(), 0, 0, 100, 80, null, null, null, null, 0, 0, true);
		assertEquals(Color.BLUE.getRGB(), plain.getRGB(50, 40));
	}

	@Test
	void box9BorderInsetsAndPainting() {
		Border pillow = Box9Border.getInstance();
		assertInstanceOf(Box9Border.class, pillow);
		assertSame(pillow, Box9Border.getInstance());
		assertEquals(new Insets(3, 6, 1, 5), pillow.getBorderInsets(new JButton()));
		assertEquals(new Insets(3, 6, 1, 5), pillow.getBorderInsets(new JToggleButton()));
		assertEquals(new Insets(0, 0, 0, 0), pillow.getBorderInsets(new JTabbedPane()));
		assertEquals(new Insets(6, 7, 6, 6), pillow.getBorderInsets(new JPanel()));
		// The two-argument form gives a button the same insets when handed an Insets of zeros to
		// fill.
		assertEquals(new Insets(3, 6, 1, 5), ((Box9Border) pillow).getBorderInsets(new JButton(), new Insets(0, 0, 0, 0)));

		Box9Border border = new Box9Border(nineParts(), INSETS, null);
		// A border built from an image and insets reports those insets and places the image's
		// corners and edges as paint9 does.
		assertEquals(INSETS, border.getBorderInsets(new JPanel()));
		BufferedImage target = canvas();
		border.paintBorder(new JPanel(), target.getGraphics(), 0, 0, 100, 80);
		assertEquals(part(0, 0), target.getRGB(0, 0));
		assertEquals(part(2, 1), target.getRGB(50, 79));
		BufferedImage tabs = canvas();
		// On a tabbed pane this border paints nothing, so the corner pixel stays 0.
		border.paintBorder(new JTabbedPane(), tabs.getGraphics(), 0, 0, 100, 80);
		assertEquals(0, tabs.getRGB(0, 0));
	}

	@Test
	void compoundBorderPaintsWithinItsOutsideInsets() {
		Border outside = BorderFactory.createEmptyBorder(1, 2, 3, 4);
		Border inside = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// getPaintingInsets returns only the outer border's 1, 2, 3, 4, not the sum with the inner
		// 5s, and wrapping an existing CompoundBorder gives the same result.
		assertEquals(new Insets(1, 2, 3, 4), new RossCompoundBorder(outside, inside).getPaintingInsets(new JPanel()));
		assertEquals(new Insets(1, 2, 3, 4),
				new RossCompoundBorder(BorderFactory.createCompoundBorder(outside, inside)).getPaintingInsets(new JPanel()));
	}
}
