/*
 * Checks that choosing the Zaplax look and feel installs a Synth look and feel and fills UIManager
 * with the expected colour keys. It then checks the borders, colours, UI delegates, renderers and
 * client properties that new Swing components receive. Later tests paint components off screen in
 * different states, such as pressed, selected, hovered and focused, and compare the pixels. They
 * use paint, paintFocused, samePixels and assertHighDpiGrowsTheFont from SwingTestSupport. The
 * last test shows that a system property makes spinners use AdaptiveSpinnerUI instead.
 */
package com.tallarix.common.lnf.zaplax;

import static com.tallarix.common.lnf.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tallarix.common.lnf.AdaptiveSpinnerUI;
import com.tallarix.common.lnf.UIConsts;
import com.tallarix.common.lnf.UISetup;
import com.tallarix.common.lnf.icons.common.EmptyIcon;

import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.*;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.synth.SynthLookAndFeel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AuraLookAndFeelTest {

	@BeforeEach
	void install() throws Exception {
		// Runs before every test, so each test works with the look and feel loaded while this
		// property is set.
		System.setProperty(UISetup.LNF_PROPERTY, UISetup.LNF_ZAPLAX);
		UISetup.loadSwingUI();
	}

	@Test
	void installsSynthWithEveryColorKey() {
		assertInstanceOf(SynthLookAndFeel.class, UIManager.getLookAndFeel());
		assertEquals(Boolean.TRUE, UIManager.get("com.tallarix.common.lnf"));
		// After a normal load the large-font flag stays at "false"; the high-DPI test covers the
		// other case.
		assertEquals("false", System.getProperty("LARGE_FONT"));
		for (String key : new String[] {"activetext", "inactivetext", "disabledtext", "selected", "panelbg",
				"buttonbg", "hoveroverlay", "activeOverlay", "inputbg", "readonlyborder", "listbg", "scrollthumb",
				"scrollbg", "tabbg", "tableheader", "transparent", "divider", "darkdivider", "lightdivider",
				"etchBorder", "progressbarstripe", "legacy.selectbg"}) {
			assertNotNull(UIManager.getColor("Color." + key), key);
		}
		// The transparent key must have zero alpha, not just exist.
		assertEquals(0, UIManager.getColor("Color.transparent").getAlpha());
		assertEquals(UIConsts.SELECTED_MUTED, UIManager.getColor("Color.selectedmuted"));
		assertEquals(UIManager.getColor("Color.activetext"), UIManager.getColor("Panel.foreground"));
		assertNotNull(UIManager.get("TabbedPane.contentBorder"));
	}

	@Test
	void freshComponentsGetTheZaplaxDelegates() {
		assertInstanceOf(CompoundBorder.class, new JButton("b").getBorder());
		// Colours are compared as int RGB values, so only the colour value matters and not the
		// Color subclass.
		assertEquals(UIManager.getColor("Color.inactivetext").getRGB(), new JLabel("l").getForeground().getRGB());
		int panelbg = UIManager.getColor("Color.panelbg").getRGB();
		// All four kinds of container must share the panel background.
		for (JComponent panel : new JComponent[] {new JPanel(), new JOptionPane(), new JRootPane(), new JSplitPane()}) {
			assertEquals(panelbg, panel.getBackground().getRGB(), panel.getClass().getName());
		}
		assertEquals(UIManager.getColor("Color.inactivetext").getRGB(), new JToolTip().getForeground().getRGB());
		assertEquals(UIManager.getColor("Color.inputbg").getRGB(), new JTree().getBackground().getRGB());
		assertInstanceOf(EmptyIcon.class, new JCheckBox("c").getIcon());
		assertInstanceOf(EmptyIcon.class, new JRadioButton("r").getIcon());
		assertNotNull(new JProgressBar().getClientProperty("progressBg1"));
		assertInstanceOf(ZaplaxTabbedPaneUI.class, new JTabbedPane().getUI());
		assertInstanceOf(ZaplaxTableUI.class, new JTable().getUI());
		assertInstanceOf(ZaplaxTableHeaderUI.class, new JTable(1, 1).getTableHeader().getUI());
		assertInstanceOf(ZaplaxThumbNumberSliderUI.class, new JSlider().getUI());
		assertInstanceOf(ZaplaxStyledTreeCellRenderer.class, new JTree().getCellRenderer());
		// A unit increment of 20 makes each scroll step 20 pixels.
		assertEquals(20, new JScrollBar().getUnitIncrement());
		for (JComponent input : new JComponent[] {new JTextField(), new JPasswordField(), new JFormattedTextField(),
				new JTextArea(), new JTextPane(), new JComboBox<String>(), new JList<String>(), new JSpinner()}) {
			// Each text input, combo box, list and spinner must carry the hover listener under
			// this key and use the input background.
			assertNotNull(input.getClientProperty("com.tallarix.common.lnf.hoverlistener"), input.getClass().getName());
			assertEquals(UIManager.getColor("Color.inputbg").getRGB(), input.getBackground().getRGB());
		}
		// Without the alternate-UI property the spinner keeps its ordinary delegate.
		assertFalse(new JSpinner().getUI() instanceof AdaptiveSpinnerUI);
	}

	@Test
	void everyComponentPaintsAndStatesShow() {
		// Zero rows means GridLayout adds rows as needed; the 25 components fill seven rows of
		// four columns.
		JPanel panel = new JPanel(new GridLayout(0, 4));
		JButton button = new JButton("Button");
		JToggleButton toggle = new JToggleButton("Toggle");
		JTextField field = new JTextField("Text");
		JMenu menu = new JMenu("Menu");
		menu.add(new JMenuItem("Item"));
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JLabel("left"), new JLabel("right"));
		split.setOneTouchExpandable(true);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("One", new JPanel());
		tabs.addTab("Two", new JPanel());
		JPopupMenu popup = new JPopupMenu();
		popup.add(new JMenuItem("First"));
		popup.add(new JMenu("Submenu"));
		JToolTip tip = button.createToolTip();
		tip.setTipText("tip");
		// Index 14 of this array is the progress bar, which is set to 5 of 0..10 before the first
		// paint.
		JComponent[] all = {button, toggle, new JLabel("Label"), field, new JPasswordField("pw"),
				new JFormattedTextField(12), new JTextArea("area"), new JTextPane(), new JComboBox<>(new String[] {"a"}),
				new JScrollPane(new JList<>(new String[] {"a", "b"})), new JCheckBox("Check", true),
				new JRadioButton("Radio", true), new JSpinner(), new JSlider(), new JProgressBar(0, 10), tabs, split,
				new JScrollPane(new JTree()), new JScrollPane(new JTable(2, 2)), bar, tip,
				new JCheckBoxMenuItem("check", true), new JRadioButtonMenuItem("radio", true), new JOptionPane("message"), popup};
		for (JComponent c : all) {
			panel.add(c);
		}
		((JProgressBar) all[14]).setValue(5);
		// This idle paint is the baseline; each later sub-image cuts a button out of both paints
		// using that button's bounds.
		BufferedImage idle = paint(panel, 800, 600);

		// A model that is both armed and pressed is in the pressed state, so the button's pixels
		// must change.
		button.getModel().setArmed(true);
		button.getModel().setPressed(true);
		toggle.setSelected(true);
		BufferedImage active = paint(panel, 800, 600);
		assertFalse(samePixels(
				idle.getSubimage(button.getX(), button.getY(), button.getWidth(), button.getHeight()),
				active.getSubimage(button.getX(), button.getY(), button.getWidth(), button.getHeight())));
		assertFalse(samePixels(
				idle.getSubimage(toggle.getX(), toggle.getY(), toggle.getWidth(), toggle.getHeight()),
				active.getSubimage(toggle.getX(), toggle.getY(), toggle.getWidth(), toggle.getHeight())));
	}

	@Test
	void centredCheckBoxWithoutTextPaints() {
		JCheckBox box = new JCheckBox("c");
		// The text is set to null after the box is built, so painting must cope with a centred
		// icon and no label.
		box.setText(null);
		box.setHorizontalAlignment(SwingConstants.CENTER);
		assertDoesNotThrow(() -> paint(box, 40, 30));
	}

	@Test
	void hoverSetByTheTextFieldUiChangesTheBorder() {
		JTextField field = new JTextField("text");
		BufferedImage idle = paint(field, 120, 30);
		// Entering at (5,5) must set the hoverState client property, and the hover border must
		// change the top pixel row.
		field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
		assertEquals(Boolean.TRUE, field.getClientProperty("hoverState"));
		BufferedImage hover = paint(field, 120, 30);
		assertFalse(samePixels(idle.getSubimage(0, 0, 120, 1), hover.getSubimage(0, 0, 120, 1)));
		// The exit point x=200 is outside the 120-wide field; once the mouse leaves, the field
		// must paint exactly as it did when idle.
		field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_EXITED, 0, 0, 200, 5, 0, false));
		assertTrue(samePixels(idle,
				paint(field, 120, 30)));
	}

	@Test
	void focusedTextFieldGetsTheFocusBorder() throws Exception {
		JTextField field = new JTextField("text");
		BufferedImage idle = paint(field, 120, 30);
		// paintFocused from the test support gives a focused paint to compare with the idle one.
		BufferedImage focused = paintFocused(field);
		// the top edge holds the border only, not the caret
		assertFalse(samePixels(idle.getSubimage(0, 0, 120, 1), focused.getSubimage(0, 0, 120, 1)));
	}

	@Test
	void highDpiLoadsTheBigFonts() throws Exception {
		assertHighDpiGrowsTheFont();
	}

	@Test
	void touchUiHandsTheSpinnerToAdaptiveSpinnerUi() {
		// The property must be set before the spinner is created; the finally block clears it so
		// later tests get ordinary spinners.
		System.setProperty("db.usealternateui", "true");
		try {
			JSpinner spinner = new JSpinner();
			assertInstanceOf(AdaptiveSpinnerUI.class, spinner.getUI());
			JButton next = null;
			// The next button is found by its component name; if none matched, next stays null and
			// the height check fails.
			for (java.awt.Component child : spinner.getComponents()) {
				if ("Spinner.nextButton".equals(child.getName())) {
					next = (JButton) child;
				}
			}
			// A 40-pixel button height is the larger touch size that AdaptiveSpinnerUI gives.
			assertEquals(40, next.getPreferredSize().height);
			paint(spinner, 150, 80);
		} finally {
			System.clearProperty("db.usealternateui");
		}
	}
}
