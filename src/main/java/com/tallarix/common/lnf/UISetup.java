/*
 * Installs the application's Swing look and feel, picked from the dashboard.lnf system property
 * each time loadSwingUI runs. The value can select the platform look and feel, a look and feel
 * class by name, no change at all, or one of two Synth setups built from XML resources. Each Synth
 * branch loads its XML through localeSafeLAFLoad, installs the result, layers OverrideDefaults on
 * the new defaults, and wraps the style factory so text components get clipboard shortcuts. It
 * then maps UI class IDs to this package's delegate classes. The Zaplax branch first writes
 * selection colors through setupZaplaxColors. Failures are printed to stderr, not thrown.
 */
package com.tallarix.common.lnf;

import com.tallarix.common.lnf.zaplax.ZaplaxButtonUI;
import com.tallarix.common.lnf.zaplax.ZaplaxCheckBoxRadioButtonUI;
import com.tallarix.common.lnf.zaplax.ZaplaxLabelUI;
import com.tallarix.common.lnf.zaplax.ZaplaxPanelUI;
import com.tallarix.common.lnf.zaplax.ZaplaxProgressBarUI;
import com.tallarix.common.lnf.zaplax.ZaplaxScrollBarUI;
import com.tallarix.common.lnf.zaplax.ZaplaxSpinnerUI;
import com.tallarix.common.lnf.zaplax.ZaplaxSplitPaneUI;
import com.tallarix.common.lnf.zaplax.ZaplaxTabbedPaneUI;
import com.tallarix.common.lnf.zaplax.ZaplaxTableHeaderUI;
import com.tallarix.common.lnf.zaplax.ZaplaxTableUI;
import com.tallarix.common.lnf.zaplax.ZaplaxTextFieldUI;
import com.tallarix.common.lnf.zaplax.ZaplaxThumbNumberSliderUI;
import com.tallarix.common.lnf.zaplax.ZaplaxTreeUI;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;
import javax.swing.plaf.synth.SynthStyleFactory;
import javax.swing.text.JTextComponent;

public class UISetup {

	/**
	 * Name of the system property read by loadSwingUI; when it is unset, LNF_COMMON is used.
	 */
	public static final String LNF_PROPERTY = "dashboard.lnf";
	public static final String LNF_COMMON = "COMMON";
	public static final String LNF_ZAPLAX = "AURA";
	public static final String LNF_SYSTEM = "SYSTEM";
	public static final String LNF_DEFAULT = "DEFAULT";
	/**
	 * Holds the two Synth-based mode values, with the Zaplax value first.
	 */
	public static final String[] LNF_MODE= { LNF_ZAPLAX, LNF_COMMON };
	/**
	 * Passes highDPI as false, so the normal-size XML resource is loaded.
	 */
	public static void loadSwingUI() throws UnsupportedLookAndFeelException {
		loadSwingUI(false);
	}
	/**
	 * highDPI only matters in the two Synth branches, where it picks the big-font XML and sets
	 * LARGE_FONT to "true".
	 */
	public static void loadSwingUI(boolean highDPI)
			throws UnsupportedLookAndFeelException {
		try {

			// A value matching no branch and holding no dot, such as "foo", falls through every
			// branch, and the current look and feel stays.
			final String lnf = System.getProperty(LNF_PROPERTY, LNF_COMMON);

			if (LNF_SYSTEM.equals(lnf)) {
				try {
					UIManager.setLookAndFeel(UIManager
							.getSystemLookAndFeelClassName());

				} catch (Exception e) {
					System.err.println("Couldn't use system look and feel.");
				}
			} else if (lnf.indexOf(".") > 0) {
				try {
					UIManager.setLookAndFeel(lnf);
				} catch (Throwable e) {
					System.err
							.println("Couldn't use custom look and feel: " + lnf);
				}

			} else if (LNF_DEFAULT.equals(lnf)) {

				// DEFAULT leaves whatever look and feel Swing already has.
				return;

			} else if (LNF_COMMON.equals(lnf)) {
		
				try {

				    SynthLookAndFeel laf = new SynthLookAndFeel();

					// Track mouse button state in the "MouseDown" system property
					Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
						@Override
						public void eventDispatched(AWTEvent event) {
							if (event instanceof MouseEvent) {
								int mod = ((MouseEvent) event).getModifiers();
								System.setProperty("MouseDown",(((mod & InputEvent.BUTTON1_MASK) |
										(mod & InputEvent.BUTTON2_MASK) |
										(mod & InputEvent.BUTTON3_MASK)) != 0 ? "true" : "false") );
							}
						}
					} , AWTEvent.MOUSE_EVENT_MASK);
					// Wheel events only ever set "true"; the value returns to "false" only when a
					// later mouse event is recomputed by the listener above.
					Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
						@Override
						public void eventDispatched(AWTEvent event) {
							if (event instanceof MouseWheelEvent) {
								System.setProperty("MouseDown","true");
							}
						}
					} , AWTEvent.MOUSE_WHEEL_EVENT_MASK);

					if (highDPI) {
						System.setProperty("LARGE_FONT", "true");
						localeSafeLAFLoad(laf, "ross-synth-big-fonts.xml");
					} else {
						System.setProperty("LARGE_FONT", "false");
						localeSafeLAFLoad(laf, "ross-synth.xml");
					}

					// The look and feel is installed before OverrideDefaults runs, so its values
					// go into the new defaults table rather than the one about to be replaced.
					UIManager.setLookAndFeel(laf);
					new OverrideDefaults().installDefaults(UIManager
							.getDefaults());
					
					// The wrapper keeps every style from the previous factory and only adds key
					// bindings as a side effect of style lookup.
					final SynthStyleFactory parentStyleFactory = SynthLookAndFeel.getStyleFactory();
					
					SynthLookAndFeel.setStyleFactory(new SynthStyleFactory() {
						
						@Override
						public SynthStyle getStyle(JComponent c, Region id) {
							SynthStyle style = parentStyleFactory.getStyle(c, id);
							if (c instanceof JTextComponent) {
								InputMap input = c.getInputMap();
								KeyStroke copyKey = KeyStroke.getKeyStroke(KeyEvent.VK_C, 
								                  Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
								// The bindings use the menu shortcut mask, which is Ctrl on most
								// platforms and Cmd on macOS. They are added only when copy is
								// unbound, so an existing copy binding keeps cut and paste
								// untouched too.
								if (input != null && input.get(copyKey) == null) {
									input.put(
											KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit
													.getDefaultToolkit()
													.getMenuShortcutKeyMask()),
											"copy-to-clipboard");
									input.put(
											KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit
													.getDefaultToolkit()
													.getMenuShortcutKeyMask()),
											"cut-to-clipboard");
									input.put(
											KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit
													.getDefaultToolkit()
													.getMenuShortcutKeyMask()),
											"paste-from-clipboard");
								}
							}
							return style;
						}
					});
					

					// Each entry maps a UI class ID to the delegate class Swing instantiates for
					// components created afterwards; components built earlier keep their delegates
					// until updateUI.
					UIManager.put("PanelUI",
							OverrideSpinnerUI.class.getName());
					UIManager.put("TabbedPaneUI",
							OverrideTabbedPaneUI.class.getName());
					UIManager.put("MenuUI", OverrideMenuUI.class.getName());
					UIManager.put("ButtonUI", OverrideButtonUI.class.getName());
					UIManager.put("ToggleButtonUI", OverrideButtonUI.class.getName());
					UIManager.put("LabelUI", OverrideButtonUI.class.getName());
					UIManager.put("ScrollBarUI", OverrideScrollBarUI.class.getName());
					UIManager.put("ScrollPaneUI", OverrideScrollPaneUI.class.getName());
					// Given as a string, so the class is resolved by name when a joystick
					// component asks for its UI.
					UIManager.put("JoyStickUI", "com.tallarix.swingbean.ui.JoyStickUI");
					
					
					UIManager.put("TabbedPane.contentBorder", Box9Border.getInstance());

					UIManager.put("JPanel.insetBorder", BorderFactory.createEmptyBorder());
					UIManager.put("JPanel.insetOutsideBorder", Box9Border.getInstance());

					
					// Marker key set in both Synth branches; other code can look it up to tell one
					// of these look and feels is active.
					UIManager.put( "com.tallarix.common.lnf", Boolean.TRUE );
					
					UIManager.put("ToolTipManager.enableToolTipMode", "allWindows");

					UIManager.put("SpinnerUI", "com.tallarix.common.lnf.AdaptiveSpinnerUI");

					// Colors are read from Color.* keys after the XML and OverrideDefaults are in
					// place. getColor returns null if a key is absent. The Zaplax branch swaps
					// these two colors.
					UIManager.put("Joystick.backgroundColor", UIManager.getColor("Color.activetext"));
					UIManager.put("Joystick.thumbColor", UIManager.getColor("Color.inputbg"));
					UIManager.put("Joystick.border", Box9Border.getInstance());
					
					

				} catch (Throwable e) {
					// Any failure here leaves whatever part of the setup already ran, such as an
					// installed look and feel or the mouse listeners.
					e.printStackTrace();
					System.err
							.println("Couldn't use custom look and feel: " + lnf);
				}

			} else if ( LNF_ZAPLAX.equals(lnf)) {
				
				 try {

					// UIManager.put writes to the developer defaults, which outlive
					// setLookAndFeel, so these colors survive the install below.
					setupZaplaxColors();
				    SynthLookAndFeel laf = new SynthLookAndFeel();

					if (highDPI) {
						System.setProperty("LARGE_FONT", "true");
						localeSafeLAFLoad(laf, "ross-synth-big-fonts-zaplax.xml");
					} else {
						System.setProperty("LARGE_FONT", "false");
						localeSafeLAFLoad(laf, "ross-synth-zaplax.xml");
					}

					UIManager.setLookAndFeel(laf);
					new OverrideDefaults().installDefaults(UIManager
							.getDefaults());
					
					final SynthStyleFactory parentStyleFactory = SynthLookAndFeel.getStyleFactory();
					
					SynthLookAndFeel.setStyleFactory(new SynthStyleFactory() {
						
						@Override
						public SynthStyle getStyle(JComponent c, Region id) {
							SynthStyle style = parentStyleFactory.getStyle(c, id);
							if (c instanceof JTextComponent) {
								InputMap input = c.getInputMap();
								KeyStroke copyKey = KeyStroke.getKeyStroke(KeyEvent.VK_C, 
								                  Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
								if (input != null && input.get(copyKey) == null) {
									input.put(
											KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit
													.getDefaultToolkit()
													.getMenuShortcutKeyMask()),
											"copy-to-clipboard");
									input.put(
											KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit
													.getDefaultToolkit()
													.getMenuShortcutKeyMask()),
											"cut-to-clipboard");
									input.put(
											KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit
													.getDefaultToolkit()
													.getMenuShortcutKeyMask()),
											"paste-from-clipboard");
								}
							}
							return style;
						}
					});

					UIManager.put("Joystick.backgroundColor", UIManager.getColor("Color.inputbg"));
					UIManager.put("Joystick.thumbColor", UIManager.getColor("Color.activetext"));
				 	// Storing null makes lookups of this key return null, so joysticks get no
				 	// border from the defaults.
				 	UIManager.put("Joystick.border", null);

				 	// Outer 1-pixel divider line around an inner 4-pixel etchBorder line, 5 pixels
				 	// of inset per side. One instance is shared by the three keys below.
				 	Border etchedBorder = BorderFactory.createCompoundBorder(
							BorderFactory.createLineBorder(UIManager.getColor("Color.divider"), 1),
							BorderFactory.createLineBorder(UIManager.getColor("Color.etchBorder"), 4)
							);
					UIManager.put("TabbedPane.contentBorder", etchedBorder);
					UIManager.put("JPanel.insetBorder", etchedBorder);
					UIManager.put("JPanel.insetOutsideBorder", etchedBorder);
					UIManager.put("TextFieldUI", ZaplaxTextFieldUI.class.getName());
					UIManager.put("ButtonUI", ZaplaxButtonUI.class.getName());
					UIManager.put("ToggleButtonUI", ZaplaxButtonUI.class.getName());
					UIManager.put("PanelUI", ZaplaxPanelUI.class.getName());
					UIManager.put("LabelUI", ZaplaxLabelUI.class.getName());
					UIManager.put("CheckBoxUI", ZaplaxCheckBoxRadioButtonUI.class.getName());
					UIManager.put("RadioButtonUI", ZaplaxCheckBoxRadioButtonUI.class.getName());
					UIManager.put("ProgressBarUI", ZaplaxProgressBarUI.class.getName());
					UIManager.put("TabbedPaneUI", ZaplaxTabbedPaneUI.class.getName());
					UIManager.put("SplitPaneUI", ZaplaxSplitPaneUI.class.getName());
					UIManager.put("SpinnerUI", ZaplaxSpinnerUI.class.getName());
					// Combo boxes and lists are given the text field delegate, as are the text
					// component IDs below.
					UIManager.put("ComboBoxUI", ZaplaxTextFieldUI.class.getName());
					UIManager.put("ListUI", ZaplaxTextFieldUI.class.getName());
					UIManager.put("ScrollBarUI", ZaplaxScrollBarUI.class.getName());
					UIManager.put("TreeUI", ZaplaxTreeUI.class.getName());
					UIManager.put("OptionPaneUI", ZaplaxPanelUI.class.getName());
					UIManager.put("RootPaneUI", ZaplaxPanelUI.class.getName());
					UIManager.put("ToolTipUI", ZaplaxLabelUI.class.getName());
					UIManager.put("PasswordFieldUI", ZaplaxTextFieldUI.class.getName());
					UIManager.put("TextAreaUI", ZaplaxTextFieldUI.class.getName());
					UIManager.put("TextPaneUI", ZaplaxTextFieldUI.class.getName());
					UIManager.put("FormattedTextFieldUI", ZaplaxTextFieldUI.class.getName());
					UIManager.put("TableUI", ZaplaxTableUI.class.getName());
					UIManager.put("TableHeaderUI", ZaplaxTableHeaderUI.class.getName());
					UIManager.put("JoyStickUI", "com.tallarix.swingbean.ui.JoyStickUI");
					UIManager.put("SliderUI", ZaplaxThumbNumberSliderUI.class.getName());

					UIManager.put( "com.tallarix.common.lnf", Boolean.TRUE );
					
					// Reads the value currently resolved for Slider.background and writes it back
					// through UIManager.put, placing it in the developer defaults.
					UIManager.put("Slider.background", UIManager.getColor("Slider.background"));

					


				} catch (Throwable e) {
					e.printStackTrace();
					System.err
							.println("Couldn't use custom look and feel: " + lnf);
				}
				 	
			}

		} catch (Exception ex) {
			// Catches anything thrown outside the branch-level catches, so the declared exception
			// never reaches the caller from this block.
			ex.printStackTrace();
			System.err.println("Couldn't establish look and feel");
		}

	}

	/**
	 * Puts UIConsts.SELECTED_MUTED under Color.selectedmuted, then reads it back and runs it
	 * through UIUtils.convertToStandardColor for each text and list selection background.
	 * TextField.selectionBackground is written twice with the same value.
	 */
	private static void setupZaplaxColors() {

		 UIManager.put("Color.selectedmuted", UIConsts.SELECTED_MUTED);
		 
		 // Change the standard Dashboard colors for Aura
		 UIManager.put("EditorPane.selectionBackground", UIUtils.convertToStandardColor(UIManager.getColor("Color.selectedmuted")));
		 UIManager.put("FormattedTextField.selectionBackground", UIUtils.convertToStandardColor(UIManager.getColor("Color.selectedmuted")));
		 UIManager.put("List.selectionBackground", UIUtils.convertToStandardColor(UIManager.getColor("Color.selectedmuted")));
		 UIManager.put("PasswordField.selectionBackground", UIUtils.convertToStandardColor(UIManager.getColor("Color.selectedmuted")));
		 UIManager.put("TextField.selectionBackground", UIUtils.convertToStandardColor(UIManager.getColor("Color.selectedmuted")));
		 UIManager.put("TextArea.selectionBackground", UIUtils.convertToStandardColor(UIManager.getColor("Color.selectedmuted")));
		 UIManager.put("TextPane.selectionBackground", UIUtils.convertToStandardColor(UIManager.getColor("Color.selectedmuted")));
		 UIManager.put("TextField.selectionBackground", UIUtils.convertToStandardColor(UIManager.getColor("Color.selectedmuted")));

		 
	}

	// Loads the synth XML with an English default locale, then restores the previous locale
	private static void localeSafeLAFLoad(SynthLookAndFeel laf,
			String resourceLocation) throws ParseException, IOException {
			Locale prevLocale = Locale.getDefault();
			Locale.setDefault(Locale.ENGLISH);
			// The path is resolved relative to UISetup's package. A missing resource yields a null
			// stream, and SynthLookAndFeel.load rejects null input with IllegalArgumentException.
			// Try-with-resources closes the stream after loading.
			try (InputStream synthXMLInput = UISetup.class
					.getResourceAsStream(resourceLocation)) {
				// UISetup.class is the resource base, so paths named inside the XML are resolved
				// relative to this class.
				laf.load(synthXMLInput, UISetup.class);
			}
			Locale.setDefault(prevLocale);
	}


}
