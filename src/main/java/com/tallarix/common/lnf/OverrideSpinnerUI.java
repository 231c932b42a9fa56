/*
 * Adds drag-to-change behavior to spinner editors as their Synth delegate is created. createUI
 * calls installDragListener, which registers a container listener once on a default spinner
 * editor. When a child is added, that listener removes itself and attaches one mouse listener to
 * the editor's text field. The mouse listener records the y position where the button was pressed
 * and, on each drag event, steps the spinner once per pixel moved: upward for next values and
 * downward for previous ones.
 */
package com.tallarix.common.lnf;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.text.JTextComponent;

/**
 * Lets the value of a spinner be changed by dragging the mouse up or down
 * over its text field.
 */
public class OverrideSpinnerUI {

    public static void installDragListener(final JComponent c) {
        if (c instanceof JSpinner.DefaultEditor) {
            String propertyName = "ContainerDragListener";
            // This client property marks editors that already have the container listener, so
            // repeated createUI calls do not stack listeners.
            if (c.getClientProperty(propertyName) != null) return;
            
            // the text field is added later, so wait for it before attaching the mouse listener
            ContainerListener cl = new ContainerListener() {
                public void componentAdded(ContainerEvent e) {
                    if (c.getComponentCount() > 0) {
                        // The listener is removed before the text field is looked up, so later
                        // child additions do nothing.
                        c.removeContainerListener(this);
                        JFormattedTextField editor = ((JSpinner.DefaultEditor)c).getTextField();
                        if (editor != null) {
                            Object obj = editor.getClientProperty("dragListener");
                            // Skips text fields that already carry a drag listener.
                            if (obj == null) {
                                MouseInputAdapter dragListener = new MouseInputAdapter() {
                                    private int yOffset = 0;
                                    public void mouseDragged(MouseEvent e) { 
                                      // Dragging does nothing while the spinner, or the text field
                                      // of its current editor, is disabled or not editable.
                                      if (!((JSpinner.DefaultEditor)c).getSpinner().isEnabled()) return;
                                      JComponent editor = ((JSpinner.DefaultEditor)c).getSpinner().getEditor();
                                      if (editor instanceof JSpinner.DefaultEditor) {
                                          editor = ((JSpinner.DefaultEditor)editor).getTextField();
                                          if (editor != null) {
                                              if (!((JTextComponent)editor).isEditable() || !((JTextComponent)editor).isEnabled()) {
                                                  return;
                                              }
                                          }
                                      }
                                        // A spinner whose DragHandled property is true ignores
                                        // drags, and in that case yOffset keeps its earlier value.
                                        if (Boolean.TRUE.equals(((JSpinner.DefaultEditor)c).getSpinner().getClientProperty("DragHandled"))) return;
                                      // Delta is measured from the previous event before yOffset
                                      // moves on. For example, pressing at y 50 and dragging to 47
                                      // gives a delta of 3, so the spinner advances three values.
                                      int delta = yOffset - e.getY();
                                      yOffset = e.getY();
                                      if (delta > 0) {
                                          for (int i = 0; i < delta; i++) {
                                              Object next = ((JSpinner.DefaultEditor)c).getSpinner().getNextValue();
                                              // getNextValue returns null when no further value
                                              // exists, and that step then leaves the value
                                              // unchanged.
                                              if (next != null) {
                                                  ((JSpinner.DefaultEditor)c).getSpinner().setValue(next);
                                              }
                                          }
                                      } else if (delta < 0) {
                                          for (int i = 0; i > delta; i--) {
                                              Object prev = ((JSpinner.DefaultEditor)c).getSpinner().getPreviousValue();
                                              if (prev != null) {
                                                  ((JSpinner.DefaultEditor)c).getSpinner().setValue(prev);
                                              }
                                          }
                                      }
                                    }
                                    // Resets the reference point so the first drag measures from
                                    // where the button went down.
                                    public void mousePressed(MouseEvent e) {
                                        yOffset = e.getY();
                                    }
                                };
                                editor.addMouseListener(dragListener);
                                editor.addMouseMotionListener(dragListener);
                                editor.putClientProperty("dragListener", dragListener);
                            }
                        }
                    }
                }
                public void componentRemoved(ContainerEvent e) {
                }
            };
            c.putClientProperty(propertyName, cl);
            c.addContainerListener(cl);
        }
    }
    
    public static ComponentUI createUI(JComponent c) {
        
        ComponentUI ui = SynthLookAndFeel.createUI(c);
        
        installDragListener(c);
        
        return ui;
    }
}
