/*
 * Checks that SVG text read through the default IconFactory yields a sizable icon that reports its
 * own size and stretches to fill whatever rectangle it is painted into. It also checks that
 * cut-off markup raises IconCreationException, that the drag icon from UIUtils is sizable, and
 * that CachingSizableIcon gives the same pixels as the icon it wraps. The svg helper turns the
 * text into a UTF-8 stream, and paint draws into a fresh 40x40 ARGB image.
 */
package com.tallarix.common.lnf.util;

import static org.junit.jupiter.api.Assertions.*;

import com.tallarix.common.lnf.UIUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.Icon;

import org.junit.jupiter.api.Test;

class SvgIconFactoryTest {

	private static final String RED_SQUARE = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\">"
			+ "<rect width=\"10\" height=\"10\" fill=\"#ff0000\"/></svg>";

	private static Icon svg(String text) throws IconCreationException {
		return IconFactory.getDefault().createIcon("svg", new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	private static BufferedImage paint(ISizableIcon icon, int x, int y, int w, int h) {
		// A new TYPE_INT_ARGB image starts fully transparent, so any pixel the icon does not touch
		// reads back as 0.
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(image.getGraphics(), x, y, w, h);
		return image;
	}

	@Test
	void svgIconScalesIntoTheRequestedRegion() throws Exception {
		ISizableIcon icon = (ISizableIcon) svg(RED_SQUARE);
		assertEquals(10, icon.getIconWidth());
		assertEquals(10, icon.getIconHeight());
		// The 10x10 square is drawn into the 20x20 box at (5,5), so pixels 5 to 24 on each axis
		// are red and the rest stay empty.
		BufferedImage image = paint(icon, 5, 5, 20, 20);
		assertEquals(Color.RED.getRGB(), image.getRGB(6, 6));
		// (23,23) is inside the box only because the icon was scaled up; at its natural size it
		// would stop at 14.
		assertEquals(Color.RED.getRGB(), image.getRGB(23, 23));
		// (27,27) lies past the box and (2,2) lies before its origin, so both stay 0.
		assertEquals(0, image.getRGB(27, 27));
		assertEquals(0, image.getRGB(2, 2));
	}

	@Test
	void brokenSvgRaisesIconCreationException() {
		assertThrows(IconCreationException.class, () -> svg("<svg xmlns=\"http://www.w3.org/2000/svg\"><rect"));
	}

	@Test
	void dragIconComesFromTheSvgFactory() {
		assertInstanceOf(ISizableIcon.class, UIUtils.getDragIcon());
	}

	@Test
	void cachingIconPaintsTheSamePixelsAsItsDelegate() throws Exception {
		ISizableIcon icon = (ISizableIcon) svg(RED_SQUARE);
		CachingSizableIcon cached = new CachingSizableIcon(icon);
		// The delegate's own 30x30 paint is the reference, read as one 40-wide row-major pixel
		// array.
		int[] direct = paint(icon, 0, 0, 30, 30).getRGB(0, 0, 40, 40, null, 0, 40);
		assertArrayEquals(direct, paint(cached, 0, 0, 30, 30).getRGB(0, 0, 40, 40, null, 0, 40));
		// A second paint of the same size through the wrapper must still match the reference.
		assertArrayEquals(direct, paint(cached, 0, 0, 30, 30).getRGB(0, 0, 40, 40, null, 0, 40));
	}
}
