/*
 * Checks that each UIUtils icon getter loads an image of the expected size. Checks that the arrow
 * and timer-spinner button formatters set their icons when the shared look and feel is absent.
 * Checks that help buttons open a dialog titled Help that shows the given text. The sizes are the
 * normal ones because LARGE_FONT is left unset, so the large-size resources are only checked to
 * exist. Help dialogs are found by polling the open windows after the click is queued on the event
 * thread, and each dialog is disposed there.
 */
package com.tallarix.common.lnf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.function.Supplier;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Runs under Swing's default look and feel: the shared one is not installed. */
class UIUtilsIconsTest {

	/**
	 * Calls the getter once and compares both dimensions. A getter that returns null fails here
	 * with a NullPointerException.
	 */
	private static void assertIcon(int width, int height, Supplier<Icon> getter) {
		Icon icon = getter.get();
		assertEquals(width, icon.getIconWidth());
		assertEquals(height, icon.getIconHeight());
	}

	@Test
	void everyIconGetterLoadsItsImage() {
		assertIcon(24, 24, UIUtils::getShowImageIcon);
		assertIcon(24, 24, UIUtils::getHideImageIcon);
		assertIcon(24, 24, UIUtils::getBugIcon);
		assertIcon(24, 24, UIUtils::getRunPlayIcon);
		assertIcon(24, 24, UIUtils::getFindNextIcon);
		assertIcon(24, 24, UIUtils::getAutoArrangeIcon);
		assertIcon(24, 24, UIUtils::getUndoIcon);
		assertIcon(24, 24, UIUtils::getRedoIcon);
		assertIcon(16, 16, UIUtils::getClearIcon);
		assertIcon(16, 16, UIUtils::getHelpImageIcon);
		assertIcon(16, 16, () -> UIUtils.getArrowIcon(true));
		assertIcon(16, 16, () -> UIUtils.getArrowIcon(false));
		assertIcon(16, 16, UIUtils::getDividerIcon);
		assertIcon(16, 16, UIUtils::getBreadArrow);
		assertIcon(16, 16, UIUtils::getConnectIcon);
		assertIcon(16, 16, UIUtils::getDisconnectIcon);
		assertIcon(16, 16, UIUtils::getGridIcon);
		assertIcon(16, 16, UIUtils::getUpArrowIcon);
		assertIcon(16, 16, UIUtils::getDownArrowIcon);
		assertIcon(16, 16, UIUtils::getPlusMinusIcon);
		assertIcon(16, 16, UIUtils::getBackspaceIcon);
		assertIcon(730, 200, UIUtils::getDashBoardBackground);
		// the normal sizes: LARGE_FONT is not set
		assertIcon(28, 28, UIUtils::getCloseIcon);
		assertIcon(28, 28, UIUtils::getDashBoardIcon);
		assertIcon(32, 32, UIUtils::getOpenNavigationIcon);
		assertIcon(32, 32, UIUtils::getCloseNavigationIcon);
		assertIcon(28, 28, UIUtils::getTabSwitchIcon);
		assertIcon(28, 28, UIUtils::getBasicTreeIcon);
		assertIcon(16, 16, UIUtils::getBackIcon);
		assertIcon(28, 28, UIUtils::getFileNavigatorIcon);
		assertIcon(32, 32, UIUtils::getLockIcon);
		assertIcon(16, 16, UIUtils::getNavigationLeftIcon);
		assertIcon(16, 16, UIUtils::getNavigationRightIcon);
		assertIcon(20, 20, UIUtils::getTriangleRightIcon);
		assertIcon(16, 16, UIUtils::getCloseSmallIcon);

		// These resources are checked only for presence, because the getters above return the
		// normal sizes in this run. Each path is looked up under icons/ next to UIUtils and also
		// serves as the failure message.
		for (String largeFont : new String[] {"32px_rgba25525525506/close.png", "64px_rgba25525525510/ross-dashboard.png",
				"64px_rgba25525525506/triangle-right.png", "64px_rgba25525525506/triangle-left.png",
				"64px_rgba25525525506/window-multi.png", "64px_rgba25525525510/window-multi.png",
				"64px_rgba25525525506/view-tree.png", "64px_rgba25525525510/view-tree.png", "white/up-32.png",
				"64px_rgba25525525506/folder.png", "64px_rgba25525525510/folder-open.png",
				"64px_rgba25525525506/access-lock.png", "20px_ffffffff/navigation-left.png",
				"20px_ffffffff/navigation-right.png", "24px_a1a1a1ff/triangle-right.png", "20px_a1a1a1ff/close.png"}) {
			assertNotNull(UIUtils.class.getResource("icons/" + largeFont), largeFont);
		}
	}

	@Test
	void formatArrowButtonWithoutTheSharedLookAndFeelSetsTheArrowImage() {
		JButton button = new JButton("text");
		// Without the shared look and feel the button gets a named style, loses its text and
		// carries a 16-pixel arrow image.
		UIUtils.formatArrowButton(button, UIUtils.DIRECTION_LEFT);
		assertEquals("Button.ArrowLeftLook", button.getName());
		assertEquals("", button.getText());
		assertEquals(16, button.getIcon().getIconWidth());
		UIUtils.formatTimerSpinnerButton(button, true);
		// The timer button gets the very instance that getArrowIcon(true) returns, so repeated
		// calls to that getter return one shared icon.
		assertSame(UIUtils.getArrowIcon(true), button.getIcon());
	}

	/**
	 * The click is queued with invokeLater because a modal dialog would block invokeAndWait until
	 * it closes. The method then polls every window up to 100 times at 50 ms, about five seconds,
	 * for a showing JDialog titled Help.
	 */
	private static JDialog clickAndAwaitHelp(JButton button) throws Exception {
		SwingUtilities.invokeLater(button::doClick);
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && "Help".equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no help dialog");
	}

	@Test
	void helpButtonsShowTheirContent() throws Exception {
		JDialog plain = clickAndAwaitHelp(UIUtils.createHelpButton("first\nsecond", false, true));
		JOptionPane pane = SwingTestSupport.find(plain, JOptionPane.class);
		// Plain text gets two spaces on each side of every line: first\nsecond becomes "  first
		// \n  second  ".
		assertEquals("  first  \n  second  ", pane.getMessage());
		SwingUtilities.invokeAndWait(plain::dispose);

		JDialog html = clickAndAwaitHelp(UIUtils.createHelpButton("<html><b>bold</b></html>", true, true));
		// With HTML on, the text is shown in a JTextPane inside the dialog, and its text still
		// holds the markup.
		assertTrue(SwingTestSupport.find(html, JTextPane.class).getText().contains("<b>bold</b>"));
		SwingUtilities.invokeAndWait(html::dispose);

		// A non-modal button keeps its dialog under the dialog client property. A second click
		// while that dialog is showing reuses it, so the property still holds the first dialog
		// afterwards.
		JButton nonModal = UIUtils.createHelpButton("text", false, false);
		JDialog first = clickAndAwaitHelp(nonModal);
		assertFalse(first.isModal());
		assertSame(first, nonModal.getClientProperty("dialog"));
		// Clicking through invokeAndWait works here only because this dialog is not modal and
		// doesn't block.
		SwingUtilities.invokeAndWait(nonModal::doClick);
		assertSame(first, nonModal.getClientProperty("dialog"));
		assertTrue(first.isShowing());
		SwingUtilities.invokeAndWait(first::dispose);
	}
}
