/*
 * Starts the whole application on a freshly copied install folder and checks its start-up: merging
 * a delivered settings file, the splash image, the trial dialog and the default window size. A
 * second test saves the window's bounds and divider on close, then starts again to see them
 * restored.
 */
package Application;

import static Application.CL_TestSupport.INSTALL;
import static Application.CL_TestSupport.button;
import static Application.CL_TestSupport.exits;
import static Application.CL_TestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import SplashScreen.CL_SplashScreen;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JSplitPane;

import org.junit.Before;
import org.junit.Test;

public class CL_ApplicationTest {

	@Before
	public void setUp() throws Exception {
		CL_TestSupport.reset();
	}

	/** Job 1, with a delivered settings file: it keeps the user's values and brings its TRYS and new records. */
	@Test
	public void startMergesDeliveredSettingsAndOpensTheTrialDialog() throws Exception {
		Path delivered = INSTALL.resolve("XMLNEW/PARAMETERS.XML");
		Files.createDirectories(delivered.getParent());
		// The delivered file is the installed one plus one new record, so the merge can be seen
		// both keeping older values and adding NOUVEAU.
		Files.writeString(delivered, Files.readString(INSTALL.resolve("XML/PARAMETERS.XML")).replace("</PARAMETERS>",
				"<RECORD><PAR_NAME>NOUVEAU</PAR_NAME><PAR_VALUE>livré</PAR_VALUE></RECORD></PARAMETERS>"));
		// Values the user set before the start: APPDIVIDER is expected to stay 555, while TRYS is
		// expected to come back as false from the delivered file.
		CL_Parameters.set("TRYS", "true");
		CL_Parameters.set("APPDIVIDER", "555");

		new CL_Application().init();

		// The XMLNEW folder is expected to be gone once merged.
		assertFalse(Files.exists(delivered.getParent()));
		assertEquals("false", CL_Parameters.selectByName("TRYS"));
		assertEquals("555", CL_Parameters.selectByName("APPDIVIDER"));
		assertEquals("livré", CL_Parameters.selectByName("NOUVEAU"));
		assertEquals(400, CL_SplashScreen.splashImage.getWidth(null));
		CL_Controller controller = CL_Application.m_controller;
		assertEquals(new Dimension(1024, 738), controller.getSize());
		assertEquals("false", CL_Parameters.selectByName("FIRSTSTART"));
		assertFalse(controller.isVisible());
		// The main window stays hidden until the trial dialog's button is pressed.
		button(null, "30 jours restants").doClick();
		assertTrue(controller.isVisible());
	}

	/** Job 12: closing saves the window's place, size and divider, and the next start restores them. */
	@Test
	public void closeSavesTheWindowAndTheNextStartRestoresIt() throws Exception {
		new CL_Application().init();
		CL_Controller controller = CL_Application.m_controller;
		controller.setBounds(40, 30, 900, 650);
		CL_TestSupport.<JSplitPane>field(controller, "m_split").setDividerLocation(420);
		// Closing is driven by calling every window listener directly; it ends in System.exit,
		// which exits stops, so the test can start the application again.
		assertTrue(exits(() -> {
			for (WindowListener listener : controller.getWindowListeners())
				listener.windowClosing(new WindowEvent(controller, WindowEvent.WINDOW_CLOSING));
		}));

		new CL_Application().init();

		assertEquals(new Rectangle(40, 30, 900, 650), CL_Application.m_controller.getBounds());
		assertEquals(420, CL_TestSupport.<JSplitPane>field(CL_Application.m_controller, "m_split").getDividerLocation());
	}
}
