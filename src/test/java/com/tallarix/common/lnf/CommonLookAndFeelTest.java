/*
 * Integration tests that install the COMMON look and feel through UISetup before each test and
 * check its effects on real Swing components. The checks cover installed defaults and input maps,
 * painted pixels, mouse tracking through system properties, spinner dragging, wheel scrolling of
 * panes with hidden bars, submenu insets, outlined HTML text, and the foreground and scroll
 * increment the delegates set. Painting goes through SwingTestSupport.paint into an image, so
 * tests read pixels from that image instead of a screen.
 */
package com.tallarix.common.lnf;

import static com.tallarix.common.lnf.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tallarix.common.lnf.synth.BackgroundPainter;
import com.tallarix.common.lnf.synth.style.RossStyleFactory;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.*;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommonLookAndFeelTest {

	@BeforeEach
	void install() throws Exception {
		// COMMON is what an unset property installs
		System.clearProperty(UISetup.LNF_PROPERTY);
		UISetup.loadSwingUI();
	}

	@Test
	void installsAndPaintsACommonPanel() {
		assertInstanceOf(SynthLookAndFeel.class, UIManager.getLookAndFeel());
		assertTrue(UIUtils.rossCommonLookAndFeel());
		assertEquals("false", System.getProperty("LARGE_FONT"));
		assertInstanceOf(Box9Border.class, UIManager.get("TabbedPane.contentBorder"));
		assertEquals(UIManager.getColor("Color.activetext"), UIManager.getColor("Joystick.backgroundColor"));

		JPanel panel = new JPanel();
		JTextField field = new JTextField("text");
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("One", new JLabel("one"));
		panel.add(new JButton("Button"));
		panel.add(field);
		panel.add(new JSpinner());
		panel.add(tabs);
		panel.add(new JScrollPane(new JList<>(new String[] {"a", "b"})));
		BufferedImage image = paint(panel, 400, 200);
		// The bottom-right pixel of the 400x200 image lies outside the children, so it shows the
		// panel's own background, expected to be the Color.panelbg entry.
		assertEquals(UIManager.getColor("Color.panelbg").getRGB(), image.getRGB(399, 199));

		// Copy is built from C and the platform's menu shortcut modifier, so the check holds
		// whichever modifier the platform uses.
		KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
		assertTrue(Arrays.asList(field.getInputMap().keys()).contains(copy));
		assertEquals("copy-to-clipboard", field.getInputMap().get(copy));
		assertInstanceOf(AdaptiveSpinnerUI.class, new JSpinner().getUI());
	}

	@Test
	void mouseButtonsAndWheelSetMouseDown() {
		JPanel panel = new JPanel();
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, 1, 1, 1, false));
		assertEquals("true", System.getProperty("MouseDown"));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
		assertEquals("false", System.getProperty("MouseDown"));
		// A wheel event counts as mouse activity too, setting MouseDown back to true after the
		// release cleared it.
		panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
		assertEquals("true", System.getProperty("MouseDown"));
	}

	@Test
	void highDpiLoadsTheBigFonts() throws Exception {
		assertHighDpiGrowsTheFont();
	}

	@Test
	void rossStyleFactoryPaintsThroughBackgroundPainter() {
		SynthLookAndFeel.setStyleFactory(new RossStyleFactory());
		JButton button = new JButton("Button");
		JTextField field = new JTextField("text");
		assertInstanceOf(BackgroundPainter.class,
				SynthLookAndFeel.getStyle(button, Region.BUTTON).getPainter(new SynthContext(button, Region.BUTTON,
						SynthLookAndFeel.getStyle(button, Region.BUTTON), 0)));
		// the style is never opaque: the colour comes from the 9-part mask tinted by the painter
		assertEquals(new Color(100, 100, 100).getRGB(), paint(button, 80, 30).getRGB(40, 15));
		// Unlike the grey button, the text field's centre is expected to be white.
		assertEquals(Color.WHITE.getRGB(), paint(field, 80, 30).getRGB(40, 15));
	}

	@Test
	void backgroundImageIsPlacedByClientProperties() {
		BufferedImage white = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
		white.getGraphics().fillRect(0, 0, 10, 10);
		JPanel panel = new JPanel();
		panel.putClientProperty("bgImage", new ImageIcon(white));
		// With shrink and northwest, the 10x10 image stays at its own size at the top-left, and
		// the 5,5 nudge moves it, so 2,2 keeps the panel colour while 6,6 is white.
		panel.putClientProperty("bgFill", "shrink");
		panel.putClientProperty("bgAnchor", "northwest");
		panel.putClientProperty("bgNudge", new Point(5, 5));
		BufferedImage nudged = paint(panel, 40, 40);
		assertEquals(UIManager.getColor("Color.panelbg").getRGB(), nudged.getRGB(2, 2));
		assertEquals(Color.WHITE.getRGB(), nudged.getRGB(6, 6));
		// Top and left insets of 10 start the image at 10,10 before the nudge, so it now begins at
		// 15,15: 6,6 shows the panel colour and 16,16 is white.
		panel.putClientProperty("bgInsets", new Insets(10, 10, 0, 0));
		BufferedImage inset = paint(panel, 40, 40);
		assertEquals(UIManager.getColor("Color.panelbg").getRGB(), inset.getRGB(6, 6));
		assertEquals(Color.WHITE.getRGB(), inset.getRGB(16, 16));
	}

	@Test
	void dragOverTheSpinnerFieldStepsTheValue() {
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(5, 0, 100, 1));
		JFormattedTextField text = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
		// Pressed at y=20 and dragged up to y=17, the value goes from 5 to 8, one step per pixel.
		// Dragging down to y=30 would give -5 and is held at the model minimum 0.
		text.dispatchEvent(new MouseEvent(text, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 20, 1, false));
		text.dispatchEvent(new MouseEvent(text, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 17, 0, false));
		assertEquals(8, spinner.getValue());
		text.dispatchEvent(new MouseEvent(text, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 30, 0, false));
		assertEquals(0, spinner.getValue());
		// Once the spinner is disabled, a drag that would otherwise raise the value leaves it at
		// 0.
		spinner.setEnabled(false);
		text.dispatchEvent(new MouseEvent(text, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 10, 0, false));
		assertEquals(0, spinner.getValue());
	}

	@Test
	void wheelScrollsAPaneWhoseBarsAreHidden() {
		JPanel view = new JPanel();
		view.setPreferredSize(new java.awt.Dimension(100, 500));
		JScrollPane pane = new JScrollPane(view, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Painting lays the pane out at 100x200, so the 500-high view can scroll by up to 300.
		paint(pane, 100, 200);
		// Without the ScrollWhenHidden client property, the wheel does not move a pane whose
		// scroll bars are set never to show.
		wheel(pane, 1);
		assertEquals(0, pane.getViewport().getViewPosition().y);
		pane.putClientProperty("ScrollWhenHidden", Boolean.TRUE);
		wheel(pane, 1);
		assertEquals(20, pane.getViewport().getViewPosition().y);
		pane.getViewport().setViewPosition(new Point(0, 290));
		// From 290, one step of 20 would reach 310, past the 300 limit, so the position stops at
		// 300.
		wheel(pane, 1);
		assertEquals(300, pane.getViewport().getViewPosition().y);
		pane.getViewport().setViewPosition(new Point(0, 10));
		// Scrolling up by 20 from 10 is held at 0.
		wheel(pane, -1);
		assertEquals(0, pane.getViewport().getViewPosition().y);
	}

	private static void wheel(JScrollPane pane, int rotation) {
		pane.dispatchEvent(new MouseWheelEvent(pane, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation));
	}

	@Test
	void submenuGetsAdditionalInsetsUntilItIsTopLevelAgain() {
		// The extra insets are expected on each side while the menu sits inside another menu, and
		// gone once it is moved to a menu bar.
		UIManager.put("SubMenu.AdditionalInsets", new Insets(1, 2, 3, 4));
		JMenu sub = new JMenu("sub");
		Insets original = sub.getInsets();
		new JMenu("parent").add(sub);
		Insets inSubmenu = sub.getInsets();
		assertEquals(new Insets(original.top + 1, original.left + 2, original.bottom + 3, original.right + 4), inSubmenu);
		sub.getParent().remove(sub);
		new JMenuBar().add(sub);
		assertEquals(original, sub.getInsets());
	}

	@Test
	void htmlTextGetsItsOutline() {
		JLabel label = new JLabel("<html>Outlined</html>");
		label.putClientProperty("OutlineColor", Color.RED);
		// The test only asks that some pixel be exactly red, showing that the OutlineColor
		// property was used.
		assertTrue(Arrays.stream(pixels(paint(label, 100, 30))).anyMatch(rgb -> rgb == Color.RED.getRGB()));
	}

	@Test
	void delegatesSetPanelForegroundAndScrollIncrement() {
		Color panelForeground = UIManager.getColor("Panel.foreground");
		assertEquals(panelForeground.getRGB(), new JButton("b").getForeground().getRGB());
		assertEquals(panelForeground.getRGB(), new JLabel("l").getForeground().getRGB());
		// The initialiser sets red before updateUI runs again, so the check shows that updateUI
		// keeps a colour set by the application instead of replacing it with Panel.foreground.
		JLabel preset = new JLabel("l") {
			{
				setForeground(Color.RED);
			}
		};
		preset.updateUI();
		assertEquals(Color.RED, preset.getForeground());
		// A new scroll bar's unit increment is expected to be 20.
		assertEquals(20, new JScrollBar().getUnitIncrement());
	}
}
