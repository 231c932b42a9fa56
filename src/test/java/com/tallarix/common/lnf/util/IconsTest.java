/*
 * Tests the icon utilities. The fallback factory reads PNGs together with their text entries, and
 * IconFactory dispatches by registered extension. LayeredIcon centres its layers, MultiIcon picks
 * an icon by selection state, the COMMON and ZAPLAX arrow icons each point one way, and the
 * EmptyIcon variants track a component's height. Icons are checked by size, by where a Recording
 * stub was told to paint, or by painting into a small ARGB image and testing pixel alpha.
 * pngWithText builds the PNG input in memory, so the only file needed is the bundled help image.
 */
package com.tallarix.common.lnf.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

class IconsTest {

	/** An icon of a fixed size that records where it was painted. */
	private static final class Recording implements Icon {
		final int width, height;
		/**
		 * Gets one point per paintIcon call, in call order, so tests can compare by index.
		 */
		final List<Point> painted = new ArrayList<>();

		Recording(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			painted.add(new Point(x, y));
		}

		public int getIconWidth() {
			return width;
		}

		public int getIconHeight() {
			return height;
		}
	}

	/**
	 * Writes a 3×2 ARGB PNG whose tEXt chunk holds the arguments, read as keyword and value pairs;
	 * an odd count throws on the missing value. The entries are merged into the writer's default
	 * metadata under the native PNG format name.
	 */
	private static byte[] pngWithText(String... keywordsAndValues) throws Exception {
		BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
		ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
		IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
		IIOMetadataNode text = new IIOMetadataNode("tEXt");
		for (int i = 0; i < keywordsAndValues.length; i += 2) {
			IIOMetadataNode entry = new IIOMetadataNode("tEXtEntry");
			entry.setAttribute("keyword", keywordsAndValues[i]);
			entry.setAttribute("value", keywordsAndValues[i + 1]);
			text.appendChild(entry);
		}
		IIOMetadataNode root = new IIOMetadataNode("javax_imageio_png_1.0");
		root.appendChild(text);
		metadata.mergeTree("javax_imageio_png_1.0", root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
			writer.setOutput(out);
			writer.write(new IIOImage(image, null, metadata));
		}
		return bytes.toByteArray();
	}

	@Test
	void fallbackFactoryReadsImagesWithTheirTextEntries() throws Exception {
		Icon icon = FallbackIconFactory.getDefault().createIcon("png",
				new ByteArrayInputStream(pngWithText("DB-Fill", "tile", "Empty", "")));
		ImageIconWithProperties withProperties = assertInstanceOf(ImageIconWithProperties.class, icon);
		assertEquals(3, icon.getIconWidth());
		assertEquals("tile", withProperties.getClientProperty("db-fill"));
		assertNull(withProperties.getClientProperty("DB-Fill"));
		assertFalse(withProperties.getAllProperties().containsKey("empty"));

		// Bytes that aren't an image give null, but a URL that can't be opened throws
		// IconCreationException.
		assertNull(FallbackIconFactory.getDefault().createIcon("png", new ByteArrayInputStream("not an image".getBytes())));
		assertEquals(16, FallbackIconFactory.getDefault()
				.createIcon("png", FallbackIconFactory.class.getResource("../images/help_16.png")).getIconWidth());
		assertThrows(IconCreationException.class, () -> FallbackIconFactory.getDefault()
				.createIcon("png", new URL(FallbackIconFactory.class.getResource("../images/help_16.png") + ".missing")));
	}

	@Test
	void iconFactoryDispatchesByRegisteredExtension() throws Exception {
		Icon made = new Recording(1, 1);
		IIconFactory factory = new IIconFactory() {
			public Icon createIcon(String ext, URL url) {
				return made;
			}

			public Icon createIcon(String ext, InputStream is) {
				return made;
			}
		};
		IconFactory icons = IconFactory.getDefault();
		// Unregistering needs the factory that was registered: passing a different one leaves tst
		// served. Only the matching factory removes it, after which tst gives null while png still
		// yields an icon with properties.
		icons.registerFactory("tst", factory);
		assertSame(made, icons.createIcon("tst", new ByteArrayInputStream(new byte[0])));
		icons.unregisterFactory("tst", FallbackIconFactory.getDefault());
		assertSame(made, icons.createIcon("tst", new ByteArrayInputStream(new byte[0])));
		icons.unregisterFactory("tst", factory);
		assertNull(icons.createIcon("tst", new ByteArrayInputStream(new byte[0])));
		assertInstanceOf(ImageIconWithProperties.class, icons.createIcon("png", new ByteArrayInputStream(pngWithText())));
	}

	@Test
	void layeredIconCentresItsLayers() {
		Recording base = new Recording(10, 10);
		Recording wide = new Recording(20, 4);
		// The layered icon takes the largest width and height of its layers, 20×10, and centres
		// each layer. Base moves (20 − 10) / 2 = 5 right, and wide moves (10 − 4) / 2 = 3 down.
		LayeredIcon layered = new LayeredIcon(base, wide);
		assertEquals(20, layered.getIconWidth());
		assertEquals(10, layered.getIconHeight());
		layered.paintIcon(null, null, 100, 200);
		assertEquals(new Point(105, 200), base.painted.get(0));
		assertEquals(new Point(100, 203), wide.painted.get(0));
		layered.removeIcon(wide);
		// Removing the wide layer shrinks the width back to base's 10.
		assertEquals(10, layered.getIconWidth());

		// A fixed 30×30 size doesn't change when a layer is added, and the 10×10 layer is centred
		// at (10, 10). An empty icon with no size is 0 wide.
		LayeredIcon fixed = new LayeredIcon(30, 30);
		fixed.addIcon(base);
		assertEquals(30, fixed.getIconWidth());
		fixed.paintIcon(null, null, 0, 0);
		assertEquals(new Point(10, 10), base.painted.get(1));
		assertEquals(0, new LayeredIcon().getIconWidth());
	}

	@Test
	void multiIconShowsTheSelectedIconForSelectedComponents() {
		Recording regular = new Recording(8, 8);
		Recording selected = new Recording(12, 12);
		// The regular icon sets the size. Without a selected icon, getSelectedIcon falls back to
		// the regular one.
		MultiIcon multi = new MultiIcon(regular, selected);
		assertEquals(8, multi.getIconWidth());
		assertSame(selected, multi.getIcon(true));
		assertSame(regular, new MultiIcon(regular, null).getSelectedIcon());
		JToggleButton button = new JToggleButton();
		// Three paints: an unselected toggle button uses regular. A selected button and a panel
		// whose selected client property is TRUE both use the selected icon.
		multi.paintIcon(button, null, 0, 0);
		button.setSelected(true);
		multi.paintIcon(button, null, 0, 0);
		JPanel panel = new JPanel();
		panel.putClientProperty("selected", Boolean.TRUE);
		multi.paintIcon(panel, null, 0, 0);
		assertEquals(1, regular.painted.size());
		assertEquals(2, selected.painted.size());
	}

	/**
	 * Paints at the origin of a 20×20 transparent image and reports whether the probed pixel's
	 * alpha is above 128. Only the icon draws there, so any alpha comes from the icon.
	 */
	private static boolean red(Icon arrow, int x, int y) {
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		arrow.paintIcon(null, image.getGraphics(), 0, 0);
		return (image.getRGB(x, y) >>> 24) > 128;
	}

	@Test
	void arrowIconsPointTheirWay() {
		// Row 0 holds the COMMON arrows and row 1 the ZAPLAX ones, each in NORTH, SOUTH, EAST,
		// WEST order, so one set of probes covers both kinds.
		Icon[][] arrows = new Icon[2][];
		for (int i = 0; i < 2; i++) {
			int[] directions = {SwingConstants.NORTH, SwingConstants.SOUTH, SwingConstants.EAST, SwingConstants.WEST};
			arrows[i] = new Icon[directions.length];
			for (int d = 0; d < directions.length; d++) {
				arrows[i][d] = i == 0 ? new com.tallarix.common.lnf.icons.common.ArrowIcon(10, Color.RED, directions[d])
						: new com.tallarix.common.lnf.icons.zaplax.ArrowIcon(10, Color.RED, directions[d]);
			}
		}
		for (Icon[] set : arrows) {
			// A size-10 north arrow is 10 wide and 5 high. Each pair of probes expects paint at
			// one point and none at another, which tells the four directions apart.
			assertEquals(10, set[0].getIconWidth());
			assertEquals(5, set[0].getIconHeight());
			assertTrue(red(set[0], 5, 4));
			assertFalse(red(set[0], 5, 6));
			assertTrue(red(set[1], 5, 1));
			assertFalse(red(set[1], 5, 6));
			assertTrue(red(set[2], 1, 5));
			assertFalse(red(set[2], 6, 5));
			assertTrue(red(set[3], 4, 5));
			assertFalse(red(set[3], 0, 1));
		}
		assertFalse(red(new com.tallarix.common.lnf.icons.common.ArrowIcon(10, Color.RED), 5, 2));
		// The colour-only ZAPLAX arrow starts 32 wide. After setSize(15) its height is 7, half of
		// 15 rounded down, just as size 10 gave 5 above.
		com.tallarix.common.lnf.icons.zaplax.ArrowIcon sized = new com.tallarix.common.lnf.icons.zaplax.ArrowIcon(Color.RED);
		assertEquals(32, sized.getIconWidth());
		sized.setSize(15);
		assertEquals(7, sized.getIconHeight());
	}

	@Test
	void emptyIconFollowsTheComponentHeightWithinItsLimits() {
		JPanel panel = new JPanel();
		// Both kinds are tied to the same panel with width 16 and height limits of 10 to 30.
		Icon[] empties = {new com.tallarix.common.lnf.icons.common.EmptyIcon(panel, 16, 10, 30),
				new com.tallarix.common.lnf.icons.zaplax.EmptyIcon(panel, 16, 10, 30)};
		// icons made later for other components keep their own limits
		new com.tallarix.common.lnf.icons.common.EmptyIcon(new JPanel(), 8, 0, 8);
		new com.tallarix.common.lnf.icons.zaplax.EmptyIcon(new JPanel(), 8, 0, 8);
		// The height follows the panel's 24 because it lies within 10 to 30. The width stays 16
		// whatever the panel's height, including 0 and 31.
		for (Icon empty : empties) {
			panel.setSize(50, 0);
			assertEquals(16, empty.getIconWidth());
			panel.setSize(50, 24);
			assertEquals(24, empty.getIconHeight());
			panel.setSize(50, 31);
			assertEquals(16, empty.getIconWidth());
		}
	}
}
