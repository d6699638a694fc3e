package Licence;

import static Application.CL_TestSupport.all;
import static Application.CL_TestSupport.button;
import static Application.CL_TestSupport.exits;
import static Application.CL_TestSupport.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_TestSupport;

import java.util.List;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class CL_LicenceTest {

	@Before
	public void setUp() throws Exception {
		CL_TestSupport.reset();
	}

	/** Job 2: registering needs the vendor's pirate list, which is refused: the program says so and quits, with no key stored. */
	@Test
	public void registeringEndsWhenThePirateListIsRefused() {
		CL_LicenceDialog dialog = new CL_LicenceDialog(null);
		List<JTextField> fields = all(dialog, JTextField.class);
		fields.get(0).setText("PPGR-DUPONT-012027");
		fields.get(1).setText("1234-5678-9012-3456");

		// The test passes only if this click ends in an exit.
		assertTrue(exits(() -> button(dialog, "Enregistrer").doClick()));

		assertTrue(messages().contains("Vous devez être connecté à internet pour enregistrer la licence !"));
		// An empty name means no key was stored.
		assertEquals("", CL_RegistryUser.getName());
	}

	/** The trial: 30 days on the first day, 0 once blocked, and then the days button quits; a short name or a wrong code is no licence. */
	@Test
	public void trialDaysAndLicenceCheck() {
		CL_Registry.insertKEYS();
		// insertKEYS starts the trial, so on that same day the full 30 days remain.
		assertEquals(30, CL_Registry.verifyKEYS());
		// The first name is too short; the second has the right form, but 1-2-3-4 is not its code.
		assertFalse(CL_Licence.controlLicence(null, "PPGR-0127", "1-2-3-4"));
		assertFalse(CL_Licence.controlLicence(null, "PPGR-DUPONT-012027", "1-2-3-4"));

		CL_Registry.block();
		assertEquals(0, CL_Registry.verifyKEYS());
		CL_LicenceDialog dialog = new CL_LicenceDialog(null);
		// The button is found by its label, so after block it must read exactly this.
		assertTrue(exits(() -> button(dialog, "0 jours restants").doClick()));
		assertTrue(messages().contains("La période d'essai du logiciel est terminée !"));
	}
}
