package com.tallarix.common.lnf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** Installs a look and feel as a caller does, and paints components into images. */
public final class SwingTestSupport {

	private SwingTestSupport() {
	}

	/**
	 * The mode is given through the system property, set before loadSwingUI runs, as a caller
	 * would set it.
	 */
	public static void install(String lnf, boolean highDPI) throws Exception {
		System.setProperty(UISetup.LNF_PROPERTY, lnf);
		UISetup.loadSwingUI(highDPI);
	}

	/** Lays the component out at the given size in an undisplayed frame, and paints it, on the event thread. */
	public static BufferedImage paint(JComponent c, int width, int height) {
		// ARGB keeps unpainted pixels transparent, so samePixels compares only what was drawn.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		try {
			// Layout and painting run on the event thread. Any failure, checked or not, is
			// rethrown as IllegalStateException, so callers need no throws clause.
			SwingUtilities.invokeAndWait(() -> {
				JFrame frame = new JFrame();
				frame.getContentPane().add(c);
				// The preferred size is set before pack, so the frame lays c out at exactly width
				// by height.
				c.setPreferredSize(new Dimension(width, height));
				frame.pack();
				c.paint(image.getGraphics());
				// c is taken out before dispose, so it is left without a parent.
				frame.getContentPane().remove(c);
				frame.dispose();
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return image;
	}

	/**
	 * Shows the component alone in a frame, waits until it holds the focus and paints it there;
	 * the frame is disposed after.
	 */
	public static BufferedImage paintFocused(JComponent c) throws Exception {
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(c);
			frame.pack();
			frame.setVisible(true);
			c.requestFocus();
		});
		// Focus arrives asynchronously after the frame shows. This polls for up to 50 × 100 ms,
		// about 5 seconds, and then fails rather than painting an unfocused component.
		for (int i = 0; i < 50 && !c.hasFocus(); i++) {
			Thread.sleep(100);
		}
		if (!c.hasFocus()) {
			throw new IllegalStateException("no focus");
		}
		// Sized from c's laid-out bounds after pack.
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		SwingUtilities.invokeAndWait(() -> {
			c.paint(image.getGraphics());
			frame.dispose();
		});
		return image;
	}

	/** Reloads the installed mode in high DPI: LARGE_FONT turns true and fonts grow. */
	public static void assertHighDpiGrowsTheFont() throws Exception {
		// The normal size is read before the reload. The high DPI setting is not undone
		// afterwards.
		int normal = new JLabel("l").getFont().getSize();
		UISetup.loadSwingUI(true);
		assertEquals("true", System.getProperty(UIUtils.LARGE_FONT));
		assertTrue(new JLabel("l").getFont().getSize() > normal);
	}

	public static int[] pixels(BufferedImage image) {
		// All pixels as packed ARGB ints, row by row, with the scan width equal to the image
		// width.
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	public static boolean samePixels(BufferedImage a, BufferedImage b) {
		return Arrays.equals(pixels(a), pixels(b));
	}

	/**
	 * Depth-first, with root checked first. Returns the first match in child order, or null when
	 * there is none.
	 */
	public static <T extends Component> T find(Component root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof java.awt.Container) {
			for (Component child : ((java.awt.Container) root).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
