/*
 * Checks where ZaplaxThumbSliderUI draws its fill for each anchor value, and that focus changes
 * how the thumb is painted. Each slider runs from 0 to 100, sits at 75 and fills in red, so tests
 * can scan painted percentage bands for red pixels. The look and feel is installed once for the
 * whole class.
 */
package com.tallarix.common.lnf.zaplax;

import static com.tallarix.common.lnf.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tallarix.common.lnf.UISetup;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JSlider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ZaplaxThumbSliderUITest {

	@BeforeAll
	static void install() throws Exception {
		System.setProperty(UISetup.LNF_PROPERTY, UISetup.LNF_ZAPLAX);
		UISetup.loadSwingUI();
	}

	private static JSlider slider(int orientation, String anchor) {
		JSlider slider = new JSlider(orientation, 0, 100, 75);
		ZaplaxThumbSliderUI ui = new ZaplaxThumbSliderUI(slider);
		// The UI is installed before the fill colour and anchor are set on it.
		slider.setUI(ui);
		ui.setFillColor(Color.RED);
		ui.setAnchor(anchor);
		return slider;
	}

	/** Whether any red pixel lies in the columns (horizontal) or rows (vertical) from..to percent. */
	private static boolean red(BufferedImage image, boolean horizontal, int from, int to) {
		int length = horizontal ? image.getWidth() : image.getHeight();
		int across = horizontal ? image.getHeight() : image.getWidth();
		// Bands are integer percentages of the length; for a 400-wide image, 5..10 covers columns
		// 20 to 39.
		for (int along = length * from / 100; along < length * to / 100; along++) {
			for (int i = 0; i < across; i++) {
				int rgb = horizontal ? image.getRGB(along, i) : image.getRGB(i, along);
				if (rgb == Color.RED.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	void anchorsFillFromTheirEnd() {
		BufferedImage min = paint(slider(JSlider.HORIZONTAL, "min"), 400, 80);
		assertTrue(red(min, true, 5, 10));
		assertFalse(red(min, true, 90, 95));
		BufferedImage max = paint(slider(JSlider.HORIZONTAL, "max"), 400, 80);
		// A max anchor fills from 100 down to the value 75, so the right end is red and the left
		// end is not.
		assertTrue(red(max, true, 90, 95));
		assertFalse(red(max, true, 5, 10));
		BufferedImage mid = paint(slider(JSlider.HORIZONTAL, "mid"), 400, 80);
		// A mid anchor fills between the middle and 75, so 55..60 percent is red while 5..10 stays
		// clear.
		assertTrue(red(mid, true, 55, 60));
		assertFalse(red(mid, true, 5, 10));
		assertFalse(red(paint(slider(JSlider.HORIZONTAL, "none"), 400, 80), true, 0, 100));
		ZaplaxThumbSliderUI ui = new ZaplaxThumbSliderUI(new JSlider());
		ui.setAnchor("unknown");
		// An unknown anchor name falls back to "min".
		assertEquals("min", ui.getAnchor());

		BufferedImage vertical = paint(slider(JSlider.VERTICAL, "min"), 80, 400);
		// A vertical slider has its minimum at the bottom, so a min fill shows in the lowest rows
		// and not at the top.
		assertTrue(red(vertical, false, 90, 95));
		assertFalse(red(vertical, false, 5, 10));
	}

	@Test
	void focusedSlidersPaintTheirThumb() throws Exception {
		for (int orientation : new int[] {JSlider.HORIZONTAL, JSlider.VERTICAL}) {
			JSlider slider = slider(orientation, "min");
			BufferedImage idle = paint(slider, 200, 200);
			BufferedImage focused = paintFocused(slider);
			// In both orientations, focus alone must change the painted pixels.
			assertFalse(samePixels(idle, focused));
		}
	}
}
