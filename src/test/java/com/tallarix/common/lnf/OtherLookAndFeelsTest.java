/*
 * Tests that installing through SwingTestSupport.install leads to the expected UIManager state for
 * four cases: the SYSTEM value, a class name, a class that cannot be found, and DEFAULT.
 */
package com.tallarix.common.lnf;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.jupiter.api.Test;

/** dashboard.lnf values other than COMMON and AURA. */
class OtherLookAndFeelsTest {

	@Test
	void systemInstallsThePlatformLookAndFeel() throws Exception {
		SwingTestSupport.install(UISetup.LNF_SYSTEM, false);
		assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
		assertFalse(UIUtils.rossCommonLookAndFeel());
	}

	@Test
	void classNameInstallsThatLookAndFeelAndABadOneIsReported() throws Exception {
		SwingTestSupport.install(NimbusLookAndFeel.class.getName(), false);
		assertInstanceOf(NimbusLookAndFeel.class, UIManager.getLookAndFeel());

		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.err is swapped for a buffer so the failure message can be read, and it is
		// restored in finally even if install throws.
		System.setErr(new PrintStream(printed, true));
		try {
			SwingTestSupport.install("com.example.NoSuchLookAndFeel", false);
		} finally {
			System.setErr(err);
		}
		assertTrue(printed.toString().contains("Couldn't use custom look and feel: com.example.NoSuchLookAndFeel"));
		// A failed install leaves the previously installed Nimbus in place.
		assertInstanceOf(NimbusLookAndFeel.class, UIManager.getLookAndFeel());
	}

	@Test
	void defaultLeavesTheInstalledLookAndFeel() throws Exception {
		UIManager.setLookAndFeel(new MetalLookAndFeel());
		// With DEFAULT, the Metal look and feel set beforehand stays, and LARGE_FONT is checked to
		// be unset even though the second argument is true.
		SwingTestSupport.install(UISetup.LNF_DEFAULT, true);
		assertInstanceOf(MetalLookAndFeel.class, UIManager.getLookAndFeel());
		assertNull(System.getProperty(UIUtils.LARGE_FONT));
	}
}
