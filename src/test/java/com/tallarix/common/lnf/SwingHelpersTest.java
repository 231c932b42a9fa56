/*
 * Exercises four Swing helpers under the default look and feel: tooltip placement near the bottom
 * of the screen, forwarding of mouse events from one component to another's listeners,
 * registration of a clipboard data flavor, and a tabbed-pane UI that drops its tab strip when
 * there is only one tab. Mouse events are built by hand with at and dispatched directly, so no
 * window has to be shown. The tabbed-pane test lays components out through SwingTestSupport.paint
 * and reads their positions. The tooltip test reads the default screen device, so it can't run
 * headless.
 */
package com.tallarix.common.lnf;

import static org.junit.jupiter.api.Assertions.*;

import com.tallarix.common.lnf.util.MouseEventBridge;
import com.tallarix.common.lnf.util.SerializableWrapper;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.SystemFlavorMap;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolTip;

import org.junit.jupiter.api.Test;

/** ToolTipUtils, MouseEventBridge, SerializableWrapper and HideableTabbedPaneUI, under Swing's default look and feel. */
class SwingHelpersTest {

	/**
	 * Builds a MOUSE_MOVED event with no modifiers, no clicks and no button. Only the component
	 * point and the screen point vary between the tooltip cases.
	 */
	private static MouseEvent at(java.awt.Component source, int x, int y, int screenX, int screenY) {
		return new MouseEvent(source, MouseEvent.MOUSE_MOVED, 0, 0, x, y, screenX, screenY, 0, false, MouseEvent.NOBUTTON);
	}

	@Test
	void toolTipMovesAboveThePointerNearTheScreenBottom() {
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDefaultConfiguration().getBounds();
		JLabel label = new JLabel("label");
		label.setToolTipText("tip");
		JToolTip tip = new JToolTip();
		tip.setTipText("tip");
		// The expected lift is the tip's preferred height plus the buffer constant. With a
		// preferred height of, say, 17 and a buffer of 3, a pointer at y = 8 ends up with the tip
		// at 8 - 20 = -12.
		int height = tip.getPreferredSize().height + ToolTipUtils.DEFAULT_TOOLTIP_BUFFER;
		ToolTipUtils utils = new ToolTipUtils();

		// Only this case yields a point: the pointer is two pixels above the screen bottom, on a
		// component with tooltip text. The tip keeps the pointer's x and is lifted by its whole
		// height.
		assertEquals(new Point(5, 8 - height),
				utils.getToolTipLocationOverride(at(label, 5, 8, screen.x + 5, screen.y + screen.height - 2)));
		// Null means no override: here the pointer is near the top, so there is room below it.
		assertNull(utils.getToolTipLocationOverride(at(label, 5, 8, screen.x + 5, screen.y + 10)));
		// A screen point above and left of the screen's origin also gives null.
		assertNull(utils.getToolTipLocationOverride(at(label, 5, 8, screen.x - 50, screen.y - 50)));
		// A label without tooltip text gets no override, even at the bottom of the screen.
		assertNull(utils.getToolTipLocationOverride(at(new JLabel("no tip"), 5, 8, screen.x + 5, screen.y + screen.height - 2)));
	}

	@Test
	void bridgeForwardsConvertedEventsUntilUninstalled() {
		// The null layout keeps the bounds set below. From sits at (10, 20) and to at (0, 0) in
		// the same parent, and the converted points are checked against these offsets.
		JPanel parent = new JPanel(null);
		JPanel from = new JPanel();
		JPanel to = new JPanel();
		from.setBounds(10, 20, 50, 50);
		to.setBounds(0, 0, 50, 50);
		parent.add(from);
		parent.add(to);
		List<MouseEvent> seen = new ArrayList<>();
		// One adapter records pressed, dragged and wheel events in arrival order, so the indices
		// in seen match the dispatch order below.
		MouseAdapter recorder = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				seen.add(e);
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				seen.add(e);
			}

			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				seen.add(e);
			}
		};
		to.addMouseListener(recorder);
		to.addMouseMotionListener(recorder);
		to.addMouseWheelListener(recorder);
		// The supplier returns to's listener arrays each time it is asked, so the bridge reaches
		// the recorder added just above.
		MouseEventBridge.Registration registration = MouseEventBridge.bridge(from, to, new MouseEventBridge.ListenerSupplier() {
			public MouseListener[] mouseListeners() {
				return to.getMouseListeners();
			}

			public MouseMotionListener[] motionListeners() {
				return to.getMouseMotionListeners();
			}

			public MouseWheelListener[] wheelListeners() {
				return to.getMouseWheelListeners();
			}
		});

		from.dispatchEvent(new MouseEvent(from, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
		from.dispatchEvent(new MouseEvent(from, MouseEvent.MOUSE_DRAGGED, 0, 0, 6, 6, 0, false));
		from.dispatchEvent(new MouseWheelEvent(from, MouseEvent.MOUSE_WHEEL, 0, 0, 7, 7, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
		assertEquals(3, seen.size());
		assertSame(to, seen.get(0).getSource());
		// The point (5, 5) in from becomes (15, 25) in to, because of from's (10, 20) offset. The
		// wheel event's (7, 7) likewise becomes (17, 27).
		assertEquals(new Point(15, 25), seen.get(0).getPoint());
		assertEquals(MouseEvent.MOUSE_DRAGGED, seen.get(1).getID());
		assertEquals(new Point(17, 27), seen.get(2).getPoint());
		// The wheel event keeps its MouseWheelEvent type after conversion, so the recorder's wheel
		// method receives it.
		assertInstanceOf(MouseWheelEvent.class, seen.get(2));

		// After uninstall a further press on from must not reach the recorder, so the count stays
		// at three.
		registration.uninstall();
		from.dispatchEvent(new MouseEvent(from, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
		assertEquals(3, seen.size());
	}

	@Test
	void serializableWrapperInstallsItsFlavor() {
		// The install is called twice: the flavor map must still list one flavor for the native
		// name afterwards.
		SerializableWrapper.installDataFlavor();
		SerializableWrapper.installDataFlavor();
		// The default map is cast to SystemFlavorMap so that getFlavorsForNative can look up the
		// serialized-object MIME type naming the wrapper class.
		List<DataFlavor> flavors = ((SystemFlavorMap) SystemFlavorMap.getDefaultFlavorMap())
				.getFlavorsForNative("application/x-java-serialized-object;class=" + SerializableWrapper.class.getName());
		assertEquals(1, flavors.size());
		assertEquals(SerializableWrapper.class, flavors.get(0).getRepresentationClass());
	}

	@Test
	void hideableTabbedPaneHidesTheStripAtOneTab() {
		JTabbedPane tabs = new JTabbedPane();
		HideableTabbedPaneUI ui = new HideableTabbedPaneUI();
		tabs.setUI(ui);
		JPanel first = new JPanel();
		tabs.addTab("One", first);
		// The first layout has one tab and setTabbedPane not yet called. It records where the page
		// starts below the visible strip.
		SwingTestSupport.paint(tabs, 200, 100);
		int withStrip = first.getY();
		// Once the UI knows its pane, a single tab hides the strip and the page moves up. A second
		// tab brings the strip back and restores the first y.
		ui.setTabbedPane(tabs);
		SwingTestSupport.paint(tabs, 200, 100);
		assertTrue(first.getY() < withStrip, first.getY() + " < " + withStrip);
		tabs.addTab("Two", new JPanel());
		SwingTestSupport.paint(tabs, 200, 100);
		assertEquals(withStrip, first.getY());
	}
}
