package com.tallarix.common.lnf.util;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Forwards Mouse/MouseMotion/MouseWheel from a source component to the listeners of a target JComponent.
 */
public final class MouseEventBridge {

  private MouseEventBridge() {
  }

  /** Provides the target listeners to forward to. Implementations should return non-null arrays. */
  public interface ListenerSupplier {
    MouseListener[] mouseListeners();
    MouseMotionListener[] motionListeners();
    MouseWheelListener[] wheelListeners();
  }

  public interface Registration {
    void uninstall();
  }

  /**
   * Install forwarding from 'from' → 'to'. All coordinates are converted with SwingUtilities.convertMouseEvent.
   * The ListenerSupplier is queried on each event so you can keep a live reference (e.g., to JScrollPane).
   */
  public static Registration bridge(Component from, JComponent to, ListenerSupplier supplier) {
    final MouseAdapter ml = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        // Each forward converts the event into the target's coordinate space before dispatching
        // it, so listeners see positions relative to 'to'.
        forward(e, MouseListener::mousePressed);
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        forward(e, MouseListener::mouseReleased);
      }

      @Override
      public void mouseClicked(MouseEvent e) {
        forward(e, MouseListener::mouseClicked);
      }

      @Override
      public void mouseEntered(MouseEvent e) {
        forward(e, MouseListener::mouseEntered);
      }

      @Override
      public void mouseExited(MouseEvent e) {
        forward(e, MouseListener::mouseExited);
      }

      private void forward(MouseEvent e, BiConsumer<MouseListener, MouseEvent> call) {
        MouseEvent conv = SwingUtilities.convertMouseEvent(from, e, to);
        // The supplier is asked for listeners on every event, so listeners added or removed on the
        // target later are reached without reinstalling.
        for (MouseListener l : supplier.mouseListeners()) {
          call.accept(l, conv);
        }
      }
    };

    final MouseMotionAdapter mma = new MouseMotionAdapter() {
      @Override
      public void mouseDragged(MouseEvent e) {
        forward(e, MouseMotionListener::mouseDragged);
      }

      @Override
      public void mouseMoved(MouseEvent e) {
        forward(e, MouseMotionListener::mouseMoved);
      }

      private void forward(MouseEvent e, BiConsumer<MouseMotionListener, MouseEvent> call) {
        MouseEvent conv = SwingUtilities.convertMouseEvent(from, e, to);
        for (MouseMotionListener l : supplier.motionListeners()) {
          call.accept(l, conv);
        }
      }
    };

    final MouseWheelListener mwl = e -> {
      // convertMouseEvent keeps the wheel subtype for a wheel event, which makes this cast hold.
      MouseWheelEvent conv = (MouseWheelEvent) SwingUtilities.convertMouseEvent(from, e, to);
      for (MouseWheelListener l : supplier.wheelListeners()) {
        l.mouseWheelMoved(conv);
      }
    };

    // The three adapters are kept as locals so the returned registration can remove exactly these
    // instances.
    from.addMouseListener(ml);
    from.addMouseMotionListener(mma);
    from.addMouseWheelListener(mwl);

    // Uninstall removes only the listeners added here; calling it again just asks the component to
    // remove listeners it no longer has.
    return () -> {
      from.removeMouseListener(ml);
      from.removeMouseMotionListener(mma);
      from.removeMouseWheelListener(mwl);
    };
  }

  /** Two-argument callback used to dispatch a converted event to a listener. */
  public interface BiConsumer<T, U> {
    void accept(T t, U u);
  }
}
