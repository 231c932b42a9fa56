package com.tallarix.common.lnf;

import com.tallarix.common.lnf.util.MultiIcon;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Static helpers shared by the look and feel: window placement, dialog creation, component
 * formatting and lazily loaded icons. Most formatting helpers branch on system properties or on
 * UIManager keys, so they behave differently depending on which UI mode and look and feel are
 * active.
 */
public class UIUtils {
	//
	// =======================================================
	// =======================================================
	// 							UTILITIES
	// =======================================================
	// =======================================================
	//

	/**
	 * Same as Window.setLocationRelativeTo(relative)
	 * <br>If centerOnWindow is true and relative component is 
	 * not {@link Window} or {@link Dialog} instance try to locate 
	 * window owner window to center on it  
	 * <br>Useful if {@link Dialog} must be centered but relative 
	 * is component somewhere other then {@link Window} or {@link Dialog}
	 * @param w 
	 * @param relative 
	 * @param centerOnWindow 
	 */
	public static void setLocationRelative(final Window w,
										  final Component relative,
										  final boolean centerOnWindow) {
		// Places w centred over relative. The position is then pushed back onto the screen (or
		// screens) holding relative. If relative or its top-level container is not showing, w is
		// centred on the local graphics environment instead.
		Component c = relative;
		// When centerOnWindow is set, relative is replaced by its nearest Window or Dialog
		// ancestor, so w centres on the whole window rather than on a small child. If there is no
		// such ancestor, relative is kept.
		if (centerOnWindow) {
			final Component comp = getWindowOrDialog(c);
			if (comp != null) {
				c = comp;
			}
		}

		// Finds the top-level Window or Applet holding c. The do/while(false) only gives an early
		// break. root stays null whenever c is null or c has no such ancestor, so the branch below
		// can only run with a non-null c.
		Container root = null;
		do {
			if (c == null) {
				break;
			}
			if ((c instanceof Window) || (c instanceof Applet)) {
				root = (Container)c;
				break;
			}
			Container parent = c.getParent();
			while (true) {
				if (parent == null) {
					break;
				}
				if ((parent instanceof Window) || (parent instanceof Applet)) {
					break;
				}
				parent = parent.getParent();
			}
			root = parent;
		} while (false);

		// Both c and root must be showing, because getLocationOnScreen needs a component on
		// screen.
		if (((c == null) || c.isShowing()) && (root != null) && root.isShowing()) {
			final Dimension invokerSize = c.getSize();
			final Point invokerScreenLocation = c.getLocationOnScreen();

			final Rectangle windowBounds = w.getBounds();

			// Centres w on the invoker. The shift halves the difference and rounds toward negative
			// infinity. For example, invoker x=100, width 200 and window width 400 give dx = 100 +
			// (-200 >> 1) = 0.
			int dx = invokerScreenLocation.x + ((invokerSize.width - windowBounds.width) >> 1);
			int dy = invokerScreenLocation.y + ((invokerSize.height - windowBounds.height) >> 1);

			// Starts from the screen of the root window. If the invoker's top-left corner lies on
			// another screen, that screen's bounds are merged in. The clamping area then spans
			// both screens, so a window near the boundary is not forced back entirely onto one of
			// them.
			GraphicsConfiguration config = root.getGraphicsConfiguration();
			Rectangle overallConfig = config.getBounds();
			if (!config.getBounds().contains(invokerScreenLocation)) {
				for (GraphicsDevice screen : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
					if (screen.getDefaultConfiguration().getBounds().contains(invokerScreenLocation)) {
						config = screen.getDefaultConfiguration();
						Rectangle.union(overallConfig, config.getBounds(), overallConfig);
					}
				}	
			}
			final Rectangle ss = overallConfig;

			// make sure the dialog fits completely on the screen...
			if (dy + windowBounds.height > ss.y + ss.height) {
				// Moves the window up so its bottom edge meets the screen bottom. It is then put
				// beside the invoker so it does not cover it. It goes to the right when the
				// invoker's centre is in the left half of the clamping area, and to the left
				// otherwise.
				dy = ss.y + ss.height - windowBounds.height;
				// while taking care that the popup itself stays at
				// the same dy as the original component... (so we
				// 'turn-over' if on the right part of the screen)
				if (invokerScreenLocation.x - ss.x + invokerSize.width / 2 < ss.width / 2) {
					dx = invokerScreenLocation.x + invokerSize.width;
				} else {
					dx = invokerScreenLocation.x - windowBounds.width;
				}
			}
			// The right edge is clamped before the left edge. A window wider than the area
			// therefore ends up aligned to the left edge, and its right part runs off screen. The
			// same holds vertically, where the top wins.
			if (dx + windowBounds.width > ss.x + ss.width) {
				dx = ss.x + ss.width - windowBounds.width;
			}
			if (dx < ss.x) {
				dx = ss.x;
			}
			if (dy < ss.y) {
				dy = ss.y;
			}
			w.setLocation(dx, dy);
		} else {
			// Fallback when nothing usable is showing: centre w on the local graphics
			// environment's centre point.
			final Dimension paneSize = w.getSize();
			final Point centerPoint = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
			w.setLocation(centerPoint.x - paneSize.width / 2, centerPoint.y - paneSize.height / 2);
		}

	}

	/**
	 * Locate nearest {@link Window} or {@link Dialog} ancestor. 
	 * @param w	- {@link Component} to start search from. 
	 * @return nearest {@link Window} or {@link Dialog} ancestor.
	 */
	public static Component getWindowOrDialog(final Component w) {
		// Returns the component itself if it is already a Window or Dialog. Returns null for null
		// input or when no such ancestor exists.
		if (w == null) {
			return null;
		}
		Component c = w;
		while ((c != null) && !(c instanceof Dialog) && !(c instanceof Window)) {
			c = c.getParent();
		}
		return c;
	}

	/**
	 * Create new instance of {@link JDialog} with specified params.
	 * @param owner - {@link Component} to use as dialogs parent, 
	 * automatically reattached to nearest {@link Dialog} or {@link Window}
	 * @param modality - modality
	 */
	public static JDialog createDialog(Component owner, final Dialog.ModalityType modality) {
		// The owner is resolved to its nearest Window or Dialog first. Dialog and Frame are both
		// tested before the generic Window case, so each gets the JDialog constructor that matches
		// its type. With no owner window, JOptionPane's shared root frame becomes the owner.
		final Component w = UIUtils.getWindowOrDialog(owner);
		JDialog jd = null;
		if (w instanceof Dialog) {
			jd = new JDialog((Dialog)w, modality);
		} else if (w instanceof Frame) {
			jd = new JDialog((Frame)w, modality);
		} else if (w instanceof Window) {
			jd = new JDialog((Window)w, modality);
		} else {
			jd = new JDialog(JOptionPane.getRootFrame(), modality);
		}
		if (jd != null) {
			// The dialog icon is taken from UIManager "Application.icon" (see setDefaultIcon). It
			// is applied only when that icon is an ImageIcon with a loaded image.
			final javax.swing.Icon ico = getDefautlIcon();
			if (ico instanceof ImageIcon) {
				final Image im = ((ImageIcon)ico).getImage();
				if (im != null) {
					jd.setIconImage(im);
				}
			}
			// In touch UI, dialogs have no window decorations. This has to happen here, before the
			// dialog is ever displayed, because Swing rejects setUndecorated on a displayable
			// window.
			if (isTouchUI()){
				jd.setUndecorated(true);
			}
		}
		return jd;
	}
	
	public static final String LARGE_FONT = "LARGE_FONT";
	public static final String NARROW_MODE = "NARROW_MODE";
	public static final int NARROW_MODE_WIDTH = 1080;
	public static final int DEFAULT_DIALOG_WIDTH = 600;
	public static final int DEFAULT_DIALOG_HEIGHT = 500;
	public static final int MIN_SIDE_PANEL_WIDTH_ULTRITOUCH = 150;
	
	/**
	 * The UI-mode checks read system properties on every call. Only the exact string "true"
	 * enables a mode; any other value or an absent property means off.
	 */
	public static boolean isNarrowMode(){
		return ("true".equals(System.getProperty(NARROW_MODE)));
	}
	
	public static final boolean isLargeFonts(){
		return ("true".equals(System.getProperty(LARGE_FONT)));
	}
	
	/**
	 * Twice the normal icon size: 128 with large fonts, 64 otherwise.
	 */
	public static int getLargeIconSize(){
		return (getIconSize()*2);
	}
	
	public static int getIconSize(){
		return isLargeFonts()?64:32;
	}
	
	public static int getDefaultRoundness(){
		return isLargeFonts()?20:10;
	}
	
	public static int getTouchItemHeight(){
		return isLargeFonts()?70:40;
	}
	
	public static int getTouchItemWidth(){
		return isLargeFonts()?300:200;
	}

	public static Dimension getDefaultDialogDim(){
		return new Dimension(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HEIGHT);
	}
	
	/**
	 * c must lie inside a Window or Dialog. The touch dialog size is the current size of that
	 * ancestor.
	 */
	public static Dimension getDefaultTouchDialogDim(final Component c){
		return getWindowOrDialog(c).getSize();
	}
	
	public static Dimension getTouchTreeObjectDim(){
		return new Dimension(getTouchItemWidth(),getTouchItemHeight());
		
	}
	
	/**
	 * Detects Synth borders by class name, because they are matched by name rather than by type.
	 * Recurses into both sides of compound borders at any depth. A null border counts as not
	 * Synth.
	 */
	public static boolean containsSynthBorder(final Border border) {
		if (border == null) {
			return false;
		}
		if ( border.getClass().getName().contains("Synth")) {
			return true;
		}
		if (border instanceof javax.swing.border.CompoundBorder) {
			if (containsSynthBorder(((javax.swing.border.CompoundBorder) border).getInsideBorder())
					|| containsSynthBorder(((javax.swing.border.CompoundBorder) border).getOutsideBorder())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Help button whose action shows content. A modal plain-text help uses a simple message
	 * dialog. HTML help, or non-modal help, is shown in a read-only text pane.
	 */
	public static JButton createHelpButton(final String content,
											final boolean html,
											final boolean modal) {
		final JButton helpButton = createHelpButton();
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (modal && !html) {
					// Every line is padded with two spaces on each side, so the text does not
					// touch the message dialog's edges.
					JOptionPane.showMessageDialog(helpButton, "  " + content.replace("\n", "  \n  ").trim() + "  ", "Help", JOptionPane.PLAIN_MESSAGE);				
				} else {
					// A non-modal help dialog is remembered on the button under "dialog". A second
					// click while it is showing only moves it to the button and raises it, instead
					// of opening a duplicate.
					Object oldDlg = helpButton.getClientProperty("dialog");
					if (oldDlg instanceof JDialog && ((JDialog)oldDlg).isShowing()) {
						((JDialog)oldDlg).setLocationRelativeTo(helpButton);
						((JDialog)oldDlg).toFront();
						return;
					}

					final JTextPane jtp = new JTextPane();
					jtp.setForeground(Color.BLACK);
					jtp.setBackground(Color.WHITE);
					jtp.setEditable(false);
					jtp.setFocusable(false);
					jtp.setOpaque(true);
					if (html) {
						jtp.setEditorKit(new javax.swing.text.html.HTMLEditorKit());
					}
					jtp.setText(content);

					JComponent componentToShow = jtp;
					Dimension prefSize = jtp.getPreferredSize();
					// Content larger than 1000x800 is wrapped in a vertically scrolling pane of
					// exactly that size. The caret is reset to 0 first so the view starts at the
					// top of the text rather than the end.
					if (prefSize.width > 1000 || prefSize.height > 800) {
						jtp.setCaretPosition(0);
						JScrollPane jsp = new JScrollPane(jtp, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
						jsp.setPreferredSize(new Dimension(1000, 800));
						componentToShow = jsp;
					}
					// The non-modal dialog is owned by the button's window. The Ok button disposes
					// it, after which the reuse check above no longer sees it showing.
					if (!modal) {
						final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(helpButton), "Help");
						helpButton.putClientProperty("dialog", dialog);
						dialog.setIconImage(getHelpImageIcon().getImage());
						dialog.getContentPane().add(componentToShow, BorderLayout.CENTER);
						JButton closeButton = new JButton("Ok");
						closeButton.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								dialog.dispose();
							}
						});
						dialog.getContentPane().add(closeButton, BorderLayout.SOUTH);
						dialog.pack();
						dialog.setLocationRelativeTo(helpButton);
						dialog.setVisible(true);		
						closeButton.requestFocus();
					} else {
						JOptionPane.showMessageDialog(helpButton, componentToShow, "Help", JOptionPane.PLAIN_MESSAGE);
					}
				}
			}
		});
		return helpButton;
	}

	private static ImageIcon showIcon = null;
	private static ImageIcon hideIcon = null;
	private static ImageIcon helpIcon = null;
	private static ImageIcon debugIcon = null;
	private static ImageIcon runPlayIcon = null;
	private static ImageIcon autoArrangeIcon = null;
	private static ImageIcon findNextIcon = null;
	private static ImageIcon undoIcon = null;
	private static ImageIcon redoIcon = null;

	private static ImageIcon deleteIcon = null;

	/**
	 * @return a {@link ImageIcon} of a visible symbol.
	 */
	public static ImageIcon getShowImageIcon() {
		// Icons are loaded on first use and cached in static fields. Later calls return the same
		// instance.
		if (showIcon == null) {
			showIcon = new ImageIcon(UIUtils.class.getResource("images/show_24x24.png"));
		}
		return showIcon;
	}

	/**
	 * @return a {@link ImageIcon} of a hide symbol.
	 */
	public static ImageIcon getHideImageIcon() {
		if (hideIcon == null) {
			hideIcon = new ImageIcon(UIUtils.class.getResource("images/hide_24x24.png"));
		}
		return hideIcon;
	}
	/**
	 * @return a {@link ImageIcon} of a bug symbol.
	 */
	public static ImageIcon getBugIcon() {
		if (debugIcon == null) {
			debugIcon = new ImageIcon(UIUtils.class.getResource("images/bug_24x24.png"));
		}
		return debugIcon;
	}
	/**
	 * @return a {@link ImageIcon} of a play sign.
	 */
	public static ImageIcon getRunPlayIcon() {
		if (runPlayIcon == null) {
			runPlayIcon = new ImageIcon(UIUtils.class.getResource("images/play-run_24x24.png"));
		}
		return runPlayIcon;
	}
	/**
	 * @return a {@link ImageIcon} of a find next sign.
	 */
	public static ImageIcon getFindNextIcon() {
		if (findNextIcon == null) {
			findNextIcon = new ImageIcon(UIUtils.class.getResource("images/find-next_24x24.png"));
		}
		return findNextIcon;
	}
	/**
	 * @return a {@link ImageIcon} of a auto arrang icon.
	 */
	public static ImageIcon getAutoArrangeIcon() {
		if (autoArrangeIcon == null) {
			autoArrangeIcon = new ImageIcon(UIUtils.class.getResource("images/auto-arrange_24x24.png"));
		}
		return autoArrangeIcon;
	}

	/**
	 * @return a {@link ImageIcon} of a undo icon.
	 */
	public static ImageIcon getUndoIcon() {
		if (undoIcon == null) {
			undoIcon = new ImageIcon(UIUtils.class.getResource("images/undo-icon_24x24.png"));
		}
		return undoIcon;
	}

	/**
	 * @return a {@link ImageIcon} of a redo icon.
	 */
	public static ImageIcon getRedoIcon() {
		if (redoIcon == null) {
			redoIcon = new ImageIcon(UIUtils.class.getResource("images/redo-icon_24x24.png"));
		}
		return redoIcon;
	}

	/**
	 * @return  a {@link ImageIcon} of a delete element icon.
	 */
	public static ImageIcon getClearIcon() {
		return getDeleteIcon();
	}
	/**
	 * @return  a {@link ImageIcon} of a delete element icon.
	 */
	public static ImageIcon getDeleteIcon() {
		if (deleteIcon == null) {
			deleteIcon = new ImageIcon(UIUtils.class.getResource("images/delete_16x16.png"));
		}
		return deleteIcon;
	}
	/**
	 * @return a {@link ImageIcon} of a help symbol.
	 */
	static ImageIcon getHelpImageIcon() {
		if (helpIcon == null) {
			helpIcon = new ImageIcon(UIUtils.class.getResource("images/help_16.png"));
		}
		return helpIcon;
	}

	private static javax.swing.ImageIcon arrowUpIcon = null;
	private static javax.swing.ImageIcon arrowDownIcon = null;

	/**
	 * @param up we want which type 
	 * @return  a {@link javax.swing.ImageIcon} of a arrow's image.
	 */
	public static javax.swing.ImageIcon getArrowIcon(boolean up) {
		// Up and down arrows are cached separately. Both read the same resources as getUpArrowIcon
		// and getDownArrowIcon but keep their own instances.
		if (up) {
			if (arrowUpIcon == null) {
				arrowUpIcon = new javax.swing.ImageIcon(UIUtils.class.getResource("images/arrow-up.png"));
			}
			return arrowUpIcon;
		}
		if (arrowDownIcon == null) {
			arrowDownIcon = new javax.swing.ImageIcon(UIUtils.class.getResource("images/arrow-down.png"));
		}
		return arrowDownIcon;
	}


	/**
	 * Create  a {@link JButton} of a help symbol.
	 * @return new help button 
	 */
	public static  JButton createHelpButton() {
		final JButton helpButton = new JButton(UIUtils.getHelpImageIcon());
		helpButton.setContentAreaFilled(false);
		helpButton.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		return helpButton;
	}

	/**
	 * Format a bottom {@link javax.swing.JPanel}
	 * @param panel {@link javax.swing.JPanel} to format
	 * @return true if formatting has changed something, false othervise (no bottom panel styke is specified)
	 */
	public static boolean formatBottomJPanel(javax.swing.JComponent panel){
		return formatBottomJPanel((Component)panel);
	}

	/**
	 * Format a combo text component
	 * @param label component to format
	 */
	public static void formatComboText(javax.swing.JComponent label) {
		// Classic UI gets text-field colours and a component name for styling. The explicit bevel
		// border is added only when the shared look and feel is not installed. Otherwise the
		// component is marked borderless and given the input background colour.
		if (UIUtils.isClassicUI()) {
			label.setName("Label.ComboTextLook");
			label.setBackground(UIManager.getDefaults().getColor("TextField.background"));
			label.setForeground(UIManager.getDefaults().getColor("TextField.foreground"));
			if (!UIUtils.rossCommonLookAndFeel()) {
				label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), BorderFactory.createEmptyBorder(7,7,7,7)));
			}
		} else {
			label.putClientProperty("hasBorder", false);
			label.setBackground(UIManager.getColor("Color.inputbg"));
		}
	}

	/**
	 * Format button to be arrow
	 * @param button component to be formated
	 * @param direction up, down, left or right
	 */
	public static void formatArrowButton(javax.swing.JButton button, int direction) {
		// The component name selects the arrow style in the look and feel. A direction outside 0–3
		// sets no name and no icon.
		switch (direction) {
		case DIRECTION_UP:
			button.setName("Button.ArrowUpLook");
			break;
		case DIRECTION_RIGHT:
			button.setName("Button.ArrowRightLook");
			break;
		case DIRECTION_DOWN:
			button.setName("Button.ArrowDownLook");
			break;
		case DIRECTION_LEFT:
			button.setName("Button.ArrowLeftLook");
			break;
		}
		// Without the shared look and feel, the arrow is drawn from an image and the text is
		// cleared. The image is re-read on every call. A read failure is only printed and leaves
		// the previous icon in place. With the look and feel, the icon is removed so the named
		// style draws the arrow.
		if (!UIUtils.rossCommonLookAndFeel()) {
			button.setText("");
			try {
				switch (direction) {
				case DIRECTION_UP:
					button.setIcon(new ImageIcon(javax.imageio.ImageIO.read(UIUtils.class.getResource("images/arrow-up.png"))));
					break;
				case DIRECTION_RIGHT:
					button.setIcon(new ImageIcon(javax.imageio.ImageIO.read(UIUtils.class.getResource("images/arrow-right.png"))));
					break;
				case DIRECTION_DOWN:
					button.setIcon(new ImageIcon(javax.imageio.ImageIO.read(UIUtils.class.getResource("images/arrow-down.png"))));
					break;
				case DIRECTION_LEFT:
					button.setIcon(new ImageIcon(javax.imageio.ImageIO.read(UIUtils.class.getResource("images/arrow-left.png"))));
					break;
				}
			} catch (java.io.IOException ex) {
				ex.printStackTrace();
			}
		} else {
			button.setIcon(null);
		}
	}

	/**
	 * Format expandable arrow button
	 * @param spinner component to be formated
	 * @param isUpButton up or down arrow
	 */
	public static void formatTimerSpinnerButton(javax.swing.JButton spinner, boolean isUpButton) {
		// Flat, square, shadowless spinner button in the list background colour. The icon comes
		// from the shared arrow cache.
		spinner.setBackground(UIManager.getDefaults().getColor("Color.listbg"));
		spinner.setOpaque(true);
		spinner.setBorder(null);
		spinner.setIcon(getArrowIcon(isUpButton));
		spinner.putClientProperty("look", "flat");
		spinner.putClientProperty("hasShadow", false);
		spinner.putClientProperty("roundness", 0);
	}

	public static void formatComboBoxButton(javax.swing.JButton b) {
		if (UIUtils.isClassicUI()) {
			formatArrowButton(b, UIUtils.DIRECTION_DOWN);
		} else {
			b.setBackground(UIManager.getDefaults().getColor("Color.inputbg"));
			b.setIcon(new com.tallarix.common.lnf.icons.zaplax.ArrowIcon(8, 
					UIManager.getDefaults().getColor("Color.activetext"), 5));
			b.putClientProperty("look", "label");
			b.putClientProperty(ZAPLAX_BACKGROUND_COLOR, true);
		}

	}

	/**
	 * Format Table or List header label
	 * @param label  component to be formated
	 * @return component itself
	 */
	public static JComponent formatHeader(JComponent label) {
		// Alignment is set only for JLabel. Colours, border and opacity apply to any component.
		if (label instanceof JLabel) {
			((JLabel)label).setHorizontalAlignment(SwingConstants.CENTER);
			((JLabel)label).setVerticalAlignment(SwingConstants.CENTER);
		}
		label.setBackground(UIManager.getColor("Menu.selectionBackground"));
		label.setForeground(UIManager.getColor("Menu.selectionForeground"));
		label.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		label.setOpaque(true);
		return label;
	}

	/**
	 * same as {@link #formatBottomJPanel(JComponent)}
	 */
	public static boolean formatBottomJPanel(Component panel){
		// Does nothing and returns false unless the shared look and feel is installed. Each of
		// background, foreground and border is applied only when the matching UIManager key holds
		// the right type. The return value is true if any one of them was applied.
		if(!rossCommonLookAndFeel()) return false;
		
		if( panel instanceof JComponent)
			((JComponent)panel).setOpaque(true);

		boolean retValue = false;
		Object  obj;

		if( (obj = UIManager.get( "JPanel.darkBackground")) instanceof Color){
			panel.setBackground( (Color)obj);
			retValue = true;
		}

		if( (obj = UIManager.get( "JPanel.darkforeground")) instanceof Color){
			panel.setForeground( (Color)obj);
			retValue = true;
		}

		if( (obj = UIManager.get( "JPanel.darkBorder")) instanceof Border &&
				panel instanceof JComponent){
			((JComponent) panel).setBorder( (Border)obj);
			retValue = true;
		}
		return retValue;
	}

	/**
	 * Format a {@link JPanel} to show inset
	 * @param panel {@link JPanel} to format
	 * @return true if formatting has changed something, false othervise (no inset style is specified)
	 */
	public static boolean formatInsetJPanel(JComponent panel){
		return formatInsetJPanel((Component) panel);
	}

	/**
	 * Same as {@link #formatInsetJPanel(JComponent)}
	 */
	public static boolean formatInsetJPanel(Component panel){
		if(!rossCommonLookAndFeel()) return false;
		
		boolean retValue = false;

		Object  obj;

		if( (obj = UIManager.get( "JPanel.insetOutsideBorder")) instanceof Border &&
				panel instanceof JComponent){
			// Forced insets come first from the component's "forcedInsets" client property, then
			// from the UIManager key "<UIClassID>.forcedInsets". When present, they are added
			// inside the inset border as empty space. A compound border without forced insets is
			// re-wrapped as RossCompoundBorder, so setClipsAroundComponent can later clip to it.
			Insets forcedInsets = (Insets)((JComponent)panel).getClientProperty("forcedInsets");
			if (forcedInsets == null) {
				forcedInsets = UIManager.getInsets(((JComponent)panel).getUIClassID() + ".forcedInsets");
			}
			if (forcedInsets != null) {
				((JComponent)panel).setBorder(new com.tallarix.common.lnf.util.RossCompoundBorder((Border)obj, BorderFactory.createEmptyBorder(forcedInsets.top, forcedInsets.left, forcedInsets.bottom, forcedInsets.right)));
			} else {
				if (obj instanceof CompoundBorder) {
					((JComponent)panel).setBorder(new com.tallarix.common.lnf.util.RossCompoundBorder((CompoundBorder)obj));
				} else {
					((JComponent)panel).setBorder((Border)obj);
				}
			}
			retValue = true;
		}
		// Runs even when no inset border was found. It still requires the shared look and feel,
		// because the method returns early without it.
		if(panel instanceof JComponent){
			((JComponent)panel).setOpaque(false);
			((JComponent)panel).putClientProperty("ForceBackground", Boolean.TRUE);
			((JComponent)panel).putClientProperty("ZaplaxBackgroundColor", Boolean.TRUE);
		}
		
		return retValue;
	}

	/**
	 * Format a {@link JComponent} to show tabbed pane content border
	 * @param panel {@link JComponent} to format
	 * @return true if formatting has changed something, false othervise (no inset style is specified)
	 */
	public static boolean formatTabPage(JComponent panel){
		return formatTabPage((Component) panel);
	}

	/**
	 * Same of {@link #formatTabPage(JComponent)}
	 */
	public static boolean formatTabPage(Component panel){
		if(!rossCommonLookAndFeel()) return false;
		
		boolean retValue = false;

		Object  obj;

		// Same forced-insets handling as formatInsetJPanel, using the tabbed pane content border.
		// Unlike that method, opacity and background flags are left untouched.
		if( (obj = UIManager.get( "TabbedPane.contentBorder")) instanceof Border && 
				panel instanceof JComponent){
			Insets forcedInsets = (Insets)((JComponent)panel).getClientProperty("forcedInsets");
			if (forcedInsets == null) {
				forcedInsets = UIManager.getInsets(((JComponent)panel).getUIClassID() + ".forcedInsets");
			}
			if (forcedInsets != null) {
				((JComponent)panel).setBorder(new com.tallarix.common.lnf.util.RossCompoundBorder((Border)obj, BorderFactory.createEmptyBorder(forcedInsets.top, forcedInsets.left, forcedInsets.bottom, forcedInsets.right)));
			} else {
				if (obj instanceof CompoundBorder) {
					((JComponent)panel).setBorder(new com.tallarix.common.lnf.util.RossCompoundBorder((CompoundBorder)obj));
				} else {
					((JComponent)panel).setBorder((Border)obj);
				}
			}
			retValue = true;
		}
		return retValue;
	}

	/**
	 * Return {@link TableCellRenderer} suitable for table row drag icons
	 * @param original object to format, will be reused for result
	 * @return formated renderer
	 */
	public static TableCellRenderer formatDragRenderer(DefaultTableCellRenderer original) {
		// original is modified and returned itself, not a copy. Classic UI gets a raised bevel;
		// other modes get the drag icon, which may be null.
		Color backgroundColor = UIManager.getColor("Panel.background");
		final DefaultTableCellRenderer renderer = original;
		renderer.setBackground(backgroundColor);
		if (UIUtils.isClassicUI()) {
			renderer.setBorder(BorderFactory.createRaisedBevelBorder());
		} else {
			renderer.setIcon(getDragIcon());
		}
		return renderer;
	}
	/**
	 * Direction codes for formatArrowButton, in clockwise order from up.
	 */
	public static final int DIRECTION_UP = 0;
	public static final int DIRECTION_RIGHT = 1;
	public static final int DIRECTION_DOWN = 2;
	public static final int DIRECTION_LEFT = 3;


	public static boolean isTouchUI() {
		return "true".equals(System.getProperty("db.usealternateui"));
	}



	public static boolean isMacOS() {
		// Reads the "osgi.os" property, defaulting to an empty string so the lowercase call never
		// sees null.
		return "macosx".equals(System.getProperty("osgi.os", "").toLowerCase());
	}

	
	public static boolean isOSXLookAndFeel() {
		if (UIManager.getLookAndFeel().getClass().getName().indexOf("apple.laf.AquaLookAndFeel") >= 0)
			return true;
		else 
			return false;
	}

	

	public static boolean rossCommonLookAndFeel() {
		// True only when UIManager holds Boolean.TRUE under this key. Any other value, or no
		// value, means the shared look and feel is not active.
		return Boolean.TRUE.equals(UIManager.get("com.tallarix.common.lnf"));
	}

    
    public static void setDefaultIcon(ImageIcon image) {
        UIManager.getDefaults().put("Application.icon", image);
    }

    public static ImageIcon getDefautlIcon() {
    	// Returns null if no icon is set or if it is not an ImageIcon.
    	final Object obj = UIManager.getDefaults().getIcon("Application.icon");
    	if (obj instanceof ImageIcon) {
            return (ImageIcon) obj;
    	}
        return null;
    }

    private static ImageIcon dividerIcon = null;
    private static ImageIcon breadIcon = null;
    public static final String ZAPLAX_BACKGROUND_COLOR = "ZaplaxBackgroundColor";


    /**
     * @return a {@link ImageIcon} of a divider.
     */
    public static ImageIcon getDividerIcon() {
        if (dividerIcon == null) {
           dividerIcon = new ImageIcon(UIUtils.class.getResource("images/divider.png"));
        }
        return dividerIcon ;
    }

    /**
     * @return a {@link ImageIcon} of a arrow breadcrumb.
     */
    public static ImageIcon getBreadArrow() {
        if (breadIcon == null) {
           breadIcon = new ImageIcon(UIUtils.class.getResource("images/bread-arrow.png"));
        }
        return breadIcon ;
    }

    private static ImageIcon connectIcon = null;
    private static ImageIcon disconnectIcon = null;

    /**
     * @return a {@link ImageIcon} of a connect.
     */
    public static ImageIcon getConnectIcon() {
        if (connectIcon == null) {
           connectIcon = new ImageIcon(UIUtils.class.getResource("images/connect.gif"));
        }
        return connectIcon ;
    }

    /**
     * @return a {@link ImageIcon} of a disconnect.
     */
    public static ImageIcon getDisconnectIcon() {
        if (disconnectIcon == null) {
           disconnectIcon = new ImageIcon(UIUtils.class.getResource("images/disconnect.gif"));
        }
        return disconnectIcon ;
    }

    private static ImageIcon gridIcon = null;
    /**
     * @return a {@link ImageIcon} of a grid.
     */
    public static ImageIcon getGridIcon() {
        if (gridIcon == null) {
           gridIcon = new ImageIcon(UIUtils.class.getResource("images/grid-icon.png"));
        }
        return gridIcon ;
    }

    
    private static ImageIcon upArrowIcon = null;
    private static ImageIcon downArrowIcon = null;
    private static ImageIcon plusMinusIcon = null;
    
    /**
     * @return a {@link ImageIcon} of a up arrow icon.
     */
    public static ImageIcon getUpArrowIcon(){
    	if ( upArrowIcon == null){
    		upArrowIcon = new ImageIcon(UIUtils.class.getResource("images/arrow-up.png"));
    	}
    	return upArrowIcon;
    }
    
    /**
     * @return a {@link ImageIcon} of a down arrow icon.
     */
    public static ImageIcon getDownArrowIcon(){
    	if ( downArrowIcon == null){
    		downArrowIcon = new ImageIcon(UIUtils.class.getResource("images/arrow-down.png"));
    	}
    	return downArrowIcon;
    }
    
    /**
     * @return a {@link ImageIcon} of a plus minus icon.
     */
    public static ImageIcon getPlusMinusIcon(){
    	if ( plusMinusIcon == null){
    		plusMinusIcon = new ImageIcon(UIUtils.class.getResource("images/plus-minus.png"));
    	}
    	return plusMinusIcon;
    }
    
    private static ImageIcon backspaceIcon = null;
    /**
     * @return {@link ImageIcon} of a "Backspace" arrow symbol.
     */
    public static ImageIcon getBackspaceIcon() {
        if (backspaceIcon == null) {
            backspaceIcon = new ImageIcon(UIUtils.class.getResource("images/backspace.png"));
        }
        return backspaceIcon;
    }
    
    private static ImageIcon closeIcon = null;

    /**
     * @return {@link ImageIcon} of an "X" symbol to indicate the close button of a tab.
     */
    public static ImageIcon getCloseIcon() {
        if (closeIcon == null) {
        	// The size variant is chosen on the first call and then cached. A later change to the
        	// large-font property does not affect icons that were already loaded.
        	if ( UIUtils.isLargeFonts()){
        		closeIcon = new ImageIcon(UIUtils.class.getResource("icons/32px_rgba25525525506/close.png"));
        	}
        	else{
        		closeIcon = new ImageIcon(UIUtils.class.getResource("icons/28px_ffffff99/close.png"));
        	}
        }
        return closeIcon;
    }
    
    private static Icon dbIcon = null;

    /**
     * @return {@link Icon} of a white dashboard symbol to indicate the dashboard tab.
     */
    public static Icon getDashBoardIcon() {
        if (dbIcon == null) {
        	if ( UIUtils.isLargeFonts()){
        		dbIcon = new ImageIcon(UIUtils.class.getResource("icons/64px_rgba25525525510/ross-dashboard.png"));
        	}
        	else{
        		dbIcon = new ImageIcon(UIUtils.class.getResource("icons/28px_ffffffff/ross-dashboard.png"));
        	}
        }
        return dbIcon;
    }
    private static ImageIcon dbBackground = null;

    /**
     * @return {@link ImageIcon} of a dashboard background.
     */
    public static ImageIcon getDashBoardBackground() {
        if (dbBackground == null) {
        	dbBackground = new ImageIcon(UIUtils.class.getResource("images/internal/dashboard_730x200px.png"));
        }
        return dbBackground;
    }
    
    

    
	private static Icon navOpenIcon = null;

    /**
     * @return {@link Icon} of a right-pointing triangle to indicate the open button of a navigation icon.
     */
	public static Icon getOpenNavigationIcon() {
        if (navOpenIcon == null) {
        	if ( UIUtils.isLargeFonts()){
        		navOpenIcon = new ImageIcon(UIUtils.class.getResource("icons/64px_rgba25525525506/triangle-right.png"));
        	}
        	else{
        		navOpenIcon = new ImageIcon(UIUtils.class.getResource("icons/32px_rgba25525525506/triangle-right.png"));
        	}
        }
        return navOpenIcon;
    }

	private static Icon navCloseIcon = null;

    /**
     * @return {@link Icon} of a left-pointing triangle to indicate the close button of a navigation icon.
     */
	public static Icon getCloseNavigationIcon() {
        if (navCloseIcon == null) {
        	if ( UIUtils.isLargeFonts()){
        		navCloseIcon = new ImageIcon(UIUtils.class.getResource("icons/64px_rgba25525525506/triangle-left.png"));
        	}
        	else{
        		navCloseIcon = new ImageIcon(UIUtils.class.getResource("icons/32px_rgba25525525506/triangle-left.png"));
        	}
        }
        return navCloseIcon;
    }
	
	private static Icon tabSwitchIcon = null;

	/**
	 * @return {@link Icon} in white to
	 *         visualize a list of tabs that can swapped with.
	 */
	public static Icon getTabSwitchIcon() {
		if (tabSwitchIcon == null) {
			if ( UIUtils.isLargeFonts()){
				// MultiIcon pairs two images of the same symbol taken from two icon sets.
				tabSwitchIcon = new MultiIcon(new ImageIcon(UIUtils.class.getResource("icons/64px_rgba25525525506/window-multi.png")), new ImageIcon(UIUtils.class.getResource("icons/64px_rgba25525525510/window-multi.png")));
			}
			else{
				tabSwitchIcon = new MultiIcon(new ImageIcon(UIUtils.class.getResource("icons/28px_ffffff99/window-multi.png")), new ImageIcon(UIUtils.class.getResource("icons/28px_ffffffff/window-multi.png")));
			}
		}
		return tabSwitchIcon;
	}
	

	private static Icon basicTreeIcon = null;

	/**
	 * @return {@link Icon} in a tree format
	 */
	public static Icon getBasicTreeIcon() {
		if (basicTreeIcon == null) {
			if ( UIUtils.isLargeFonts()){
				basicTreeIcon = new MultiIcon(new ImageIcon(UIUtils.class.getResource("icons/64px_rgba25525525506/view-tree.png")), new ImageIcon(UIUtils.class.getResource("icons/64px_rgba25525525510/view-tree.png")));
			}
			else{
				basicTreeIcon = new MultiIcon(new ImageIcon(UIUtils.class.getResource("icons/28px_ffffff99/view-tree.png")), new ImageIcon(UIUtils.class.getResource("icons/28px_ffffffff/view-tree.png")));
			}
		}
		return basicTreeIcon ;
	}
	
	private static Icon backIcon = null;

	/**
	 * @return {@link Icon} in an up arrow format to show a back button
	 */
	public static Icon getBackIcon() {
		if (backIcon == null) {
			if ( UIUtils.isLargeFonts()){
				backIcon = new ImageIcon(UIUtils.class.getResource("icons/white/up-32.png"));
			}
			else{
				backIcon = new ImageIcon(UIUtils.class.getResource("icons/white/up-16.png"));
			}
		}
		return backIcon ;
	}
	

	private static Icon fileNavigatorIcon = null;

	/**
	 * @return {@link Icon} of a folder (open when selected) for the file navigator
	 */
	public static Icon getFileNavigatorIcon() {
		if (fileNavigatorIcon == null) {
			if ( UIUtils.isLargeFonts()){
				fileNavigatorIcon = new MultiIcon(new ImageIcon(UIUtils.class.getResource("icons/64px_rgba25525525506/folder.png")),new ImageIcon(UIUtils.class.getResource("icons/64px_rgba25525525510/folder-open.png")));
			}
			else{
				fileNavigatorIcon = new MultiIcon(new ImageIcon(UIUtils.class.getResource("icons/28px_ffffff99/folder.png")),new ImageIcon(UIUtils.class.getResource("icons/28px_ffffffff/folder-open.png")));
			}
		}
		return fileNavigatorIcon ;
	}
	

	private static Icon lockIcon = null;

	public static Icon getLockIcon() {
		if (lockIcon == null) {
			if ( UIUtils.isLargeFonts()){
				lockIcon = new ImageIcon(UIUtils.class.getResource("icons/64px_rgba25525525506/access-lock.png"));
			}
			else{
				lockIcon = new ImageIcon(UIUtils.class.getResource("icons/32px_rgba25525525506/access-lock.png"));
			}
		}
		return lockIcon;
	}
    
	private static ImageIcon navigationLeftIcon = null;

	public static ImageIcon getNavigationLeftIcon() {
		if (navigationLeftIcon == null) {
			if ( UIUtils.isLargeFonts()){
				navigationLeftIcon = new ImageIcon(UIUtils.class.getResource("icons/20px_ffffffff/navigation-left.png"));
			}
			else{
				navigationLeftIcon = new ImageIcon(UIUtils.class.getResource("icons/16px_ffffffff/navigation-left.png"));
			}
		}
		return navigationLeftIcon;
	}
	
	private static ImageIcon navigationRightIcon = null;

	public static ImageIcon getNavigationRightIcon() {
		if (navigationRightIcon == null) {
			if ( UIUtils.isLargeFonts()){
				navigationRightIcon = new ImageIcon(UIUtils.class.getResource("icons/20px_ffffffff/navigation-right.png"));
			}
			else{
				navigationRightIcon = new ImageIcon(UIUtils.class.getResource("icons/16px_ffffffff/navigation-right.png"));
			}
		}
		return navigationRightIcon;
	}
	
	
	private static ImageIcon triangleRightIcon = null;

	public static ImageIcon getTriangleRightIcon() {
		if (triangleRightIcon == null) {
			if ( UIUtils.isLargeFonts()){
				triangleRightIcon = new ImageIcon(UIUtils.class.getResource("icons/24px_a1a1a1ff/triangle-right.png"));
			}
			else{
				triangleRightIcon = new ImageIcon(UIUtils.class.getResource("icons/20px_a1a1a1ff/triangle-right.png"));
			}
		}
		return triangleRightIcon;
	}
	
	/*
	 * @return a small "X" symbol indicating the close button for a chip 
	 */
	private static ImageIcon closeSmallIcon = null;
	public static ImageIcon getCloseSmallIcon() {
		if (closeSmallIcon == null) {
			if ( UIUtils.isLargeFonts()){
				closeSmallIcon = new ImageIcon(UIUtils.class.getResource("icons/20px_a1a1a1ff/close.png"));
			}
			else{
				closeSmallIcon = new ImageIcon(UIUtils.class.getResource("icons/16px_a1a1a1ff/close.png"));
			}
		}
		return closeSmallIcon;
	}
	

    private static Icon dragIcon = null;

    public static Icon getDragIcon() { 
		if (dragIcon == null) {
			try {
				// If icon creation fails, dragIcon stays null and creation is attempted again on
				// the next call.
				dragIcon = com.tallarix.common.lnf.util.IconFactory.getDefault().createIcon("svg", UIUtils.class.getResource("icons/zaplax/move-vertical.svg"));
			} catch (com.tallarix.common.lnf.util.IconCreationException e) {
			}
		}
    	return dragIcon;
    }
    
	/**
	 * Builds the rectangle spanned by two points in either drag direction. For example, press
	 * (10,20) and drag (4,30) give x=4, y=20, width 6, height 10. Returns null if either point is
	 * null.
	 */
	public static java.awt.Rectangle getRectangle(java.awt.Point pressPoint, java.awt.Point dragPoint) {
		if (pressPoint != null && dragPoint != null) {
			int p1x = pressPoint.x;
			int p1y = pressPoint.y;
			int p2x = dragPoint.x;
			int p2y = dragPoint.y;
			if (p1x > p2x) {
				int tmp = p2x;
				p2x = p1x;
				p1x = tmp;
			}
			if (p1y > p2y) {
				int tmp = p2y;
				p2y = p1y;
				p1y = tmp;
			}
			return new java.awt.Rectangle(p1x, p1y, (p2x - p1x), (p2y - p1y));
		}
		return null;
	}

    public static void formatScrollPane(final JScrollPane comp) {
    	if (comp == null) {
    		return;
    	}
    	// Touch UI widens both scroll bars to 30 pixels for finger use. The 10 in the other
    	// dimension is left for the layout to stretch.
    	if (UIUtils.isTouchUI()) {
    		comp.getHorizontalScrollBar().setPreferredSize(new Dimension(10,30));
    		comp.getVerticalScrollBar().setPreferredSize(new Dimension(30,10));
    	}
    }
    
    
	/**
	 * In touch UI, the requested size is ignored and the dialog matches the window holding c.
	 * Otherwise a zero width or height selects the default. For example, 0 x 300 gives 600 x 300.
	 */
	public static void setDialogSize(final JDialog dialog, final Component c, final int width, final int height) {
		if (UIUtils.isTouchUI()) {
			dialog.setSize(UIUtils.getDefaultTouchDialogDim(c));
		} else {
			final Dimension defaultSize = UIUtils.getDefaultDialogDim();
			int  dialogWidth = width;
			int  dialogHeight = height;
			if (dialogWidth == 0){
				dialogWidth = defaultSize.width;
			}
			if (dialogHeight == 0){
				dialogHeight = defaultSize.height;
			}
			
			dialog.setSize(new Dimension(dialogWidth,dialogHeight));
		}
		

	}
	
    public enum FontTypes {
    	h1,
    	h2,
    	h3,
    	h4
    }
    
	/**
	 * Large fonts use 26/24/22/21 in place of 20/18/16/15. The default branch is reached only by
	 * constants beyond h4. The font is derived from a fresh JLabel's font, so it follows the
	 * current look and feel default.
	 */
	public static Font getFont(final FontTypes f, final boolean isBold) {
		float fontSize = 0;
		if(UIUtils.isLargeFonts()){
			switch(f){
			case h1: fontSize = 26 ; break;
			case h2: fontSize = 24 ; break;
			case h3: fontSize = 22 ; break;
			case h4: fontSize = 21 ; break;
			default: fontSize = 18 ; break;
			
			}
		}
		else{
			switch(f){
			case h1: fontSize = 20 ; break;
			case h2: fontSize = 18 ; break;
			case h3: fontSize = 16 ; break;
			case h4: fontSize = 15 ; break;
			default: fontSize = 12 ; break;
			
			}
		}
		if(isBold)
			return (new JLabel().getFont()).deriveFont(Font.BOLD , fontSize);
		else
			return (new JLabel().getFont()).deriveFont(fontSize);
	}	
	
	/**
	 * Weak keys let cache entries disappear once the UI resource is no longer referenced. Lookups
	 * use equals, so equal resources share one converted value.
	 */
	private static Map<FontUIResource, Font> fontsMap = new WeakHashMap<FontUIResource, Font>();

	private static Map<ColorUIResource, Color> colorsMap = new WeakHashMap<ColorUIResource, Color>();
	
	/**
	 * Converts a {@link FontUIResource} into a plain {@link Font}, cached per
	 * resource instance. Other fonts are returned unchanged.
	 * 
	 * @param f - font to convert, not modified
	 * @return standard version of this font
	 */
	public static Font convertToStandardFont(final Font f) {
		if (f instanceof FontUIResource) {
			Font font = fontsMap.get(f);
			if (font == null) {
				// A plain Font with the same name, style and size, which is not a UIResource, so
				// look-and-feel updates will not replace it on a component.
				font = new Font(f.getName(), f.getStyle(), f.getSize());
				fontsMap.put((FontUIResource) f, font);
			}
			return font;
		}
		return f;
	}

	/**
	 * Converts a {@link ColorUIResource} into a plain {@link Color}, cached per
	 * resource instance. Other colors are returned unchanged.
	 * 
	 * @param col - color to convert, not modified
	 * @return standard version of this color
	 */
	public static Color convertToStandardColor(final Color col) {
		if (col instanceof ColorUIResource) {
			Color color = colorsMap.get(col);
			if (color == null) {
				// Keeps alpha as well as RGB. Values that are not ColorUIResource, including null,
				// are returned as they are.
				color = new Color(col.getRed(), col.getGreen(), col.getBlue(), col.getAlpha());
				colorsMap.put((ColorUIResource) col, color);
			}
			return color;
		}
		return col;
	}
	public static boolean isClassicUI() {
		// Classic UI is active only when "dashboard.lnf" is exactly "COMMON".
		return "COMMON".equals(System.getProperty("dashboard.lnf"));
	}
	
  
	/**
	 * Only RossCompoundBorder changes the clip here. Components with other borders keep the clip
	 * they already had.
	 */
	public static void setClipsAroundComponent(javax.swing.JComponent comp, java.awt.Graphics g) {
		// clips are set manually when a RossCompoundBorder is used
		javax.swing.border.Border componentBorder = comp.getBorder();
		if (componentBorder instanceof com.tallarix.common.lnf.util.RossCompoundBorder) {
			java.awt.Insets in = ((com.tallarix.common.lnf.util.RossCompoundBorder) componentBorder).getPaintingInsets(comp);
			setClipsBasedOnInsets(comp, g, in);
		}
	}
	/**
	 * The clip stays anchored at 0,0 and is reduced by both insets on each axis. For example,
	 * width 100 with left 5 and right 5 gives width 90. Null insets clip to the full component.
	 */
	public static void setClipsBasedOnInsets(javax.swing.JComponent comp, java.awt.Graphics g, java.awt.Insets in) {
		if (in == null) {
			g.setClip(0, 0, comp.getWidth(), comp.getHeight());
		} else {
			g.setClip(0, 0, comp.getWidth() - in.right - in.left, comp.getHeight() - in.bottom - in.top);
		}
	}

}
