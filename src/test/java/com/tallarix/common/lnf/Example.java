/*
 * Demo program that installs the look and feel through UISetup and then shows one frame. The frame
 * holds a menu bar, a three-column grid of basic controls, and below it a tabbed list and text
 * area above a split pane with a tree and a table. The first argument goes to loadSwingUI as true
 * only when it reads "true" in any case; any other value, or no argument, passes false. The frame
 * is built inside invokeLater, so the components are created on the event dispatch thread after
 * the look and feel is loaded.
 */
package com.tallarix.common.lnf;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Shows one of each component the look and feel styles. The look and feel comes from the
 * "dashboard.lnf" system property; a first argument "true" loads the high DPI variant.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		UISetup.loadSwingUI(args.length > 0 && Boolean.parseBoolean(args[0]));
		SwingUtilities.invokeLater(() -> {
			// The title shows the property's value, or the COMMON constant when the property is
			// unset.
			JFrame frame = new JFrame("Look and feel: " + System.getProperty(UISetup.LNF_PROPERTY, UISetup.LNF_COMMON));
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setJMenuBar(new JMenuBar());
			JMenu menu = new JMenu("File");
			menu.add(new JMenuItem("Open"));
			frame.getJMenuBar().add(menu);

			// Zero rows lets GridLayout add as many rows as the twelve controls need, three per
			// row, giving four rows with 8-pixel gaps.
			JPanel controls = new JPanel(new GridLayout(0, 3, 8, 8));
			JButton button = new JButton("Button");
			button.setToolTipText("A tool tip");
			controls.add(button);
			controls.add(new JToggleButton("Toggle button", true));
			controls.add(new JLabel("Label"));
			controls.add(new JTextField("Text field"));
			controls.add(new JPasswordField("secret"));
			controls.add(new JFormattedTextField(12.5));
			controls.add(new JComboBox<>(new String[] {"Combo box", "Two"}));
			controls.add(new JCheckBox("Check box", true));
			controls.add(new JRadioButton("Radio button", true));
			controls.add(new JSpinner(new SpinnerNumberModel(5, 0, 100, 1)));
			controls.add(new JSlider(0, 100, 40));
			JProgressBar progress = new JProgressBar(0, 100);
			progress.setValue(60);
			controls.add(progress);

			JTabbedPane tabs = new JTabbedPane();
			tabs.addTab("List", new JScrollPane(new JList<>(new String[] {"One", "Two", "Three"})));
			tabs.addTab("Text area", new JScrollPane(new JTextArea("Text area\nsecond line", 4, 20)));
			JTable table = new JTable(new Object[][] {{"a", 1}, {"b", 2}}, new String[] {"Name", "Value"});
			JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(new JTree()), new JScrollPane(table));
			// A resize weight of 0.5 shares extra width equally between the tree and the table.
			split.setResizeWeight(0.5);

			// Two rows of equal height, with the tabbed pane on top and the split pane below.
			JPanel views = new JPanel(new GridLayout(2, 1));
			views.add(tabs);
			views.add(split);
			frame.getContentPane().add(controls, BorderLayout.NORTH);
			frame.getContentPane().add(views, BorderLayout.CENTER);
			frame.setSize(900, 700);
			frame.setVisible(true);
		});
	}
}
