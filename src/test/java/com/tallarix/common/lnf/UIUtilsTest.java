/*
 * Checks UIUtils' placement, dialog, border, formatting, font and clipping helpers, with the
 * COMMON look and feel installed once for the whole class. Individual tests may switch the mode
 * property to ZAPLAX, set the alternate-UI or LARGE_FONT properties, or remove the marker key from
 * UIManager to act as if the shared look and feel were absent. The AfterEach hook puts all of
 * these back, so each test starts in classic mode. Several cases show real frames and read screen
 * bounds, so they need a display.
 */
package com.tallarix.common.lnf;

import static org.junit.jupiter.api.Assertions.*;

import com.tallarix.common.lnf.util.RossCompoundBorder;

import java.awt.Color;
import java.awt.Dialog.ModalityType;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.*;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.DefaultTableCellRenderer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs under COMMON, installed with dashboard.lnf=COMMON: the classic UI. */
class UIUtilsTest {

	/**
	 * This UIManager key stands for an installed shared look and feel. withoutSharedLookAndFeel
	 * removes it, and restore sets it back to Boolean.TRUE.
	 */
	private static final String MARKER = "com.tallarix.common.lnf";

	@BeforeAll
	static void install() throws Exception {
		SwingTestSupport.install(UISetup.LNF_COMMON, false);
	}

	/**
	 * Resets the mode to COMMON, clears the alternate-UI and large-font properties, and sets the
	 * marker again. Without this, one test's switches would leak into the next test.
	 */
	@AfterEach
	void restore() {
		System.setProperty(UISetup.LNF_PROPERTY, UISetup.LNF_COMMON);
		System.clearProperty("db.usealternateui");
		System.clearProperty(UIUtils.LARGE_FONT);
		UIManager.put(MARKER, Boolean.TRUE);
	}

	/**
	 * Switches the mode property so the helpers take their ZAPLAX path. restore switches it back.
	 */
	private static void nonClassic() {
		System.setProperty(UISetup.LNF_PROPERTY, UISetup.LNF_ZAPLAX);
	}

	/**
	 * Putting null under the key removes the marker, so the helpers take their path for when the
	 * shared look and feel is absent.
	 */
	private static void withoutSharedLookAndFeel() {
		UIManager.put(MARKER, null);
	}

	/**
	 * Shows a frame at the given bounds, then polls up to 50 times at 50 ms until the frame
	 * reports that screen location. It returns after the last try even if the frame never got
	 * there.
	 */
	private static JFrame showFrame(int x, int y, int w, int h) throws Exception {
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.setBounds(x, y, w, h);
			frame.setVisible(true);
		});
		for (int i = 0; i < 50 && !new Point(x, y).equals(frame.getLocationOnScreen()); i++) {
			Thread.sleep(50);
		}
		return frame;
	}

	@Test
	void setLocationRelativeCentresAndKeepsOnScreen() throws Exception {
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDefaultConfiguration().getBounds();
		JWindow w = new JWindow();
		w.setSize(200, 100);

		JFrame frame = showFrame(screen.x + 100, screen.y + 100, 400, 300);
		JPanel child = new JPanel();
		frame.add(child);
		UIUtils.setLocationRelative(w, frame, false);
		// The 200×100 window is centred on the 400×300 frame at (100, 100): x = 100 + (400 − 200)
		// / 2 = 200 and y = 100 + (300 − 100) / 2 = 200, both relative to the screen origin.
		assertEquals(new Point(screen.x + 200, screen.y + 200), w.getLocation());
		frame.dispose();

		// too low: moved up to the bottom and put beside the invoker, which is in the left half
		frame = showFrame(screen.x + 10, screen.y + screen.height - 60, 100, 50);
		UIUtils.setLocationRelative(w, frame, false);
		// Centring on this low frame would push the window past the bottom edge, so y is clamped
		// to the screen height − 100. x becomes the frame's right edge, 10 + 100 = 110.
		assertEquals(new Point(screen.x + 110, screen.y + screen.height - 100), w.getLocation());
		frame.dispose();

		// too far right and above the top: clamped to both edges
		frame = showFrame(screen.x + screen.width - 60, screen.y + 10, 50, 50);
		UIUtils.setLocationRelative(w, frame, false);
		// x is clamped to width − 200 so the 200-wide window fits. The centred y of 10 + 25 − 50 =
		// −15 is raised to the screen top.
		assertEquals(new Point(screen.x + screen.width - 200, screen.y), w.getLocation());
		frame.dispose();

		// nothing showing: centred on the screen's centre point
		UIUtils.setLocationRelative(w, new JPanel(), true);
		Point centre = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		// With an invoker that isn't showing, the window is centred on the environment's centre
		// point: its origin is the centre minus half of 200×100.
		assertEquals(new Point(centre.x - 100, centre.y - 50), w.getLocation());
		w.dispose();
	}

	@Test
	void createDialogIsOwnedByTheNearestWindow() {
		JFrame frame = new JFrame();
		JPanel inFrame = new JPanel();
		frame.add(inFrame);
		// getWindowOrDialog walks up to the enclosing window. A panel with no parent gives null,
		// and so does a null argument.
		assertSame(frame, UIUtils.getWindowOrDialog(inFrame));
		assertNull(UIUtils.getWindowOrDialog(new JPanel()));
		assertNull(UIUtils.getWindowOrDialog(null));

		ImageIcon appIcon = new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB));
		UIUtils.setDefaultIcon(appIcon);
		JDialog fromFrame = UIUtils.createDialog(inFrame, ModalityType.MODELESS);
		assertSame(frame, fromFrame.getOwner());
		// The new dialog's first icon image is the image passed to setDefaultIcon.
		assertSame(appIcon.getImage(), fromFrame.getIconImages().get(0));
		JDialog owner = new JDialog(frame);
		assertSame(owner, UIUtils.createDialog(owner, ModalityType.APPLICATION_MODAL).getOwner());
		// With no owner component, the dialog is owned by JOptionPane's shared root frame.
		assertSame(JOptionPane.getRootFrame(), UIUtils.createDialog(null, ModalityType.MODELESS).getOwner());
		assertFalse(UIUtils.createDialog(null, ModalityType.MODELESS).isUndecorated());
		System.setProperty("db.usealternateui", "true");
		// The alternate-UI property makes new dialogs undecorated. restore clears the property
		// afterwards.
		assertTrue(UIUtils.createDialog(null, ModalityType.MODELESS).isUndecorated());
		frame.dispose();
	}

	@Test
	void containsSynthBorderLooksIntoCompoundBorders() {
		// Under COMMON a text field's border counts as a synth border. The check also finds it two
		// levels deep, as the outside border of the outer compound's inside border. A null border
		// gives false.
		Border synth = new JTextField().getBorder();
		assertTrue(UIUtils.containsSynthBorder(synth));
		Border empty = BorderFactory.createEmptyBorder();
		assertTrue(UIUtils.containsSynthBorder(BorderFactory.createCompoundBorder(empty,
				BorderFactory.createCompoundBorder(synth, empty))));
		assertFalse(UIUtils.containsSynthBorder(BorderFactory.createCompoundBorder(empty, empty)));
		assertFalse(UIUtils.containsSynthBorder(null));
	}

	@Test
	void comboFormattingFollowsTheUiMode() {
		JLabel classic = new JLabel();
		// In classic mode with the marker set, combo text gets a named style and the text-field
		// background, but no compound border.
		UIUtils.formatComboText(classic);
		assertEquals("Label.ComboTextLook", classic.getName());
		assertEquals(UIManager.getColor("TextField.background"), classic.getBackground());
		assertFalse(classic.getBorder() instanceof javax.swing.border.CompoundBorder);
		withoutSharedLookAndFeel();
		JLabel bevelled = new JLabel();
		UIUtils.formatComboText(bevelled);
		// Without the marker the combo text gets a compound border whose outside part is a bevel.
		assertInstanceOf(BevelBorder.class, ((javax.swing.border.CompoundBorder) bevelled.getBorder()).getOutsideBorder());
		// The marker is put back at once because the rest of this test relies on it.
		UIManager.put(MARKER, Boolean.TRUE);

		JButton arrow = new JButton("x", new ImageIcon());
		// The combo arrow button is styled by its name and loses its icon.
		UIUtils.formatComboBoxButton(arrow);
		assertEquals("Button.ArrowDownLook", arrow.getName());
		assertNull(arrow.getIcon());

		// In ZAPLAX mode the same helpers use client properties instead: no border flag, the input
		// background colour, a ZAPLAX arrow icon, a label look and the background flag.
		nonClassic();
		JLabel label = new JLabel();
		UIUtils.formatComboText(label);
		assertEquals(Boolean.FALSE, label.getClientProperty("hasBorder"));
		assertEquals(UIManager.getColor("Color.inputbg"), label.getBackground());
		JButton button = new JButton();
		UIUtils.formatComboBoxButton(button);
		assertInstanceOf(com.tallarix.common.lnf.icons.zaplax.ArrowIcon.class, button.getIcon());
		assertEquals("label", button.getClientProperty("look"));
		assertEquals(Boolean.TRUE, button.getClientProperty(UIUtils.ZAPLAX_BACKGROUND_COLOR));
	}

	@Test
	void headerFormattingUsesMenuSelectionColours() {
		JLabel label = new JLabel();
		assertSame(label, UIUtils.formatHeader(label));
		assertEquals(SwingConstants.CENTER, label.getHorizontalAlignment());
		assertEquals(UIManager.getColor("Menu.selectionBackground"), label.getBackground());
		assertEquals(UIManager.getColor("Menu.selectionForeground"), label.getForeground());
		assertTrue(label.isOpaque());
		assertInstanceOf(LineBorder.class, label.getBorder());
	}

	@Test
	void panelFormattingNeedsTheSharedLookAndFeel() {
		JPanel bottom = new JPanel();
		// Without JPanel.darkBackground in UIManager the bottom formatter returns false. Once the
		// key is set, the panel takes that colour.
		assertFalse(UIUtils.formatBottomJPanel(bottom));
		UIManager.put("JPanel.darkBackground", Color.BLUE);
		assertTrue(UIUtils.formatBottomJPanel((JComponent) bottom));
		assertEquals(Color.BLUE, bottom.getBackground());
		// The key is removed again so that later checks see no dark background.
		UIManager.put("JPanel.darkBackground", null);

		JPanel inset = new JPanel();
		// An inset panel gets the shared Box9Border instance, becomes non-opaque and is marked to
		// force its background.
		assertTrue(UIUtils.formatInsetJPanel(inset));
		assertSame(Box9Border.getInstance(), inset.getBorder());
		assertFalse(inset.isOpaque());
		assertEquals(Boolean.TRUE, inset.getClientProperty("ForceBackground"));
		JPanel forced = new JPanel();
		// Insets given as the forcedInsets client property become the inside border of a
		// RossCompoundBorder.
		forced.putClientProperty("forcedInsets", new Insets(1, 2, 3, 4));
		assertTrue(UIUtils.formatInsetJPanel((JComponent) forced));
		assertEquals(new Insets(1, 2, 3, 4), ((RossCompoundBorder) forced.getBorder()).getInsideBorder().getBorderInsets(forced));

		Border compound = BorderFactory.createCompoundBorder(new EmptyBorder(1, 1, 1, 1), new EmptyBorder(2, 2, 2, 2));
		// With a compound content border in UIManager, a tab page gets a RossCompoundBorder and
		// stays opaque.
		UIManager.put("TabbedPane.contentBorder", compound);
		JPanel page = new JPanel();
		assertTrue(UIUtils.formatTabPage((JComponent) page));
		assertInstanceOf(RossCompoundBorder.class, page.getBorder());
		assertTrue(page.isOpaque());

		// With the marker gone, all three panel formatters return false.
		withoutSharedLookAndFeel();
		assertFalse(UIUtils.formatBottomJPanel(new JPanel()));
		assertFalse(UIUtils.formatInsetJPanel(new JPanel()));
		assertFalse(UIUtils.formatTabPage(new JPanel()));
	}

	@Test
	void dragRendererFollowsTheUiMode() {
		DefaultTableCellRenderer classic = new DefaultTableCellRenderer();
		// The formatter returns the renderer it was given. Classic mode gives that renderer a
		// bevel border and the panel background.
		assertSame(classic, UIUtils.formatDragRenderer(classic));
		assertInstanceOf(BevelBorder.class, classic.getBorder());
		assertEquals(UIManager.getColor("Panel.background"), classic.getBackground());
		nonClassic();
		DefaultTableCellRenderer zaplax = new DefaultTableCellRenderer();
		UIUtils.formatDragRenderer(zaplax);
		// In ZAPLAX mode the renderer instead shows the shared drag icon, which is not null.
		assertSame(UIUtils.getDragIcon(), zaplax.getIcon());
		assertNotNull(zaplax.getIcon());
	}

	@Test
	void fontsAndColoursConvertToPlainOnes() {
		// The bold flag and LARGE_FONT shape the result: h1 is 20 and bold, and h4 is 15. With
		// LARGE_FONT set to true, h1 grows to 26 and isn't bold when false is passed.
		assertEquals(20f, UIUtils.getFont(UIUtils.FontTypes.h1, true).getSize2D());
		assertTrue(UIUtils.getFont(UIUtils.FontTypes.h1, true).isBold());
		assertEquals(15f, UIUtils.getFont(UIUtils.FontTypes.h4, false).getSize2D());
		System.setProperty(UIUtils.LARGE_FONT, "true");
		assertEquals(26f, UIUtils.getFont(UIUtils.FontTypes.h1, false).getSize2D());
		assertFalse(UIUtils.getFont(UIUtils.FontTypes.h1, false).isBold());

		FontUIResource fontResource = new FontUIResource("Dialog", Font.BOLD, 17);
		// A FontUIResource becomes a plain Font with the same name, style and size. Converting the
		// same resource again gives the same object, and a plain Font comes back unchanged.
		Font font = UIUtils.convertToStandardFont(fontResource);
		assertFalse(font instanceof FontUIResource);
		assertEquals(new Font("Dialog", Font.BOLD, 17), font);
		assertSame(font, UIUtils.convertToStandardFont(fontResource));
		assertSame(font, UIUtils.convertToStandardFont(font));

		ColorUIResource colourResource = new ColorUIResource(new Color(1, 2, 3, 4));
		// Colours work the same way: the alpha of 4 survives, a repeat conversion gives the same
		// object, and null converts to null.
		Color colour = UIUtils.convertToStandardColor(colourResource);
		assertFalse(colour instanceof ColorUIResource);
		assertEquals(4, colour.getAlpha());
		assertSame(colour, UIUtils.convertToStandardColor(colourResource));
		assertNull(UIUtils.convertToStandardColor(null));
	}

	@Test
	void dialogSizeDefaultsAndTouchUi() {
		JDialog dialog = new JDialog();
		// A zero width falls back to 600 and a zero height to 500, while non-zero sizes are used
		// as given.
		UIUtils.setDialogSize(dialog, null, 0, 300);
		assertEquals(new Dimension(600, 300), dialog.getSize());
		UIUtils.setDialogSize(dialog, null, 250, 0);
		assertEquals(new Dimension(250, 500), dialog.getSize());
		System.setProperty("db.usealternateui", "true");
		JFrame frame = new JFrame();
		frame.setSize(700, 400);
		JPanel inFrame = new JPanel();
		frame.add(inFrame);
		// With the alternate UI on, the requested 10×10 is ignored and the dialog takes the
		// 700×400 size of the component's frame.
		UIUtils.setDialogSize(dialog, inFrame, 10, 10);
		assertEquals(new Dimension(700, 400), dialog.getSize());
		JScrollPane pane = new JScrollPane();
		// In this mode both scroll bars are widened to 30, and a null pane is accepted without an
		// exception.
		UIUtils.formatScrollPane(pane);
		assertEquals(30, pane.getVerticalScrollBar().getPreferredSize().width);
		assertEquals(30, pane.getHorizontalScrollBar().getPreferredSize().height);
		UIUtils.formatScrollPane(null);
		dialog.dispose();
		frame.dispose();
	}

	@Test
	void rectanglesAndClips() {
		// The rectangle spans the two corners in either order: x runs from 4 to 10 and y from 20
		// to 30. A null corner gives null.
		assertEquals(new Rectangle(4, 20, 6, 10), UIUtils.getRectangle(new Point(10, 20), new Point(4, 30)));
		assertNull(UIUtils.getRectangle(null, new Point()));

		JPanel panel = new JPanel();
		panel.setSize(100, 50);
		panel.setBorder(new RossCompoundBorder(new EmptyBorder(1, 2, 3, 4), new EmptyBorder(5, 5, 5, 5)));
		java.awt.Graphics g = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB).getGraphics();
		UIUtils.setClipsAroundComponent(panel, g);
		// With a RossCompoundBorder the clip is the panel minus the outer insets, starting at (0,
		// 0): 100 − 2 − 4 = 94 wide and 50 − 1 − 3 = 46 high.
		assertEquals(new Rectangle(0, 0, 94, 46), g.getClipBounds());
		panel.setBorder(new EmptyBorder(1, 2, 3, 4));
		g.setClip(5, 5, 10, 10);
		UIUtils.setClipsAroundComponent(panel, g);
		// With a plain border the existing clip is left as it was.
		assertEquals(new Rectangle(5, 5, 10, 10), g.getClipBounds());
		UIUtils.setClipsBasedOnInsets(panel, g, null);
		// Null insets reset the clip to the whole 100×50 panel.
		assertEquals(new Rectangle(0, 0, 100, 50), g.getClipBounds());
	}
}
