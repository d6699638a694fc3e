/*
 * Checks that the options dialog stores its check boxes and style through CL_Parameters, and that
 * a second dialog built afterwards shows them again. The reset in setUp clears the shared settings
 * first, so values left by another test cannot leak into these asserts.
 */
package Options;

import static Application.CL_TestSupport.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_TestSupport;
import Application.Model.CL_Parameters;

import org.junit.Before;
import org.junit.Test;

public class CL_OptionsDialogTest {

	@Before
	public void setUp() throws Exception {
		CL_TestSupport.reset();
	}

	/** Job 6: Enregistrer writes the options as OUI/NON and STYLE, a new dialog reads them back; Annuler drops what was clicked. */
	@Test
	public void optionsAreSavedAndRestored() {
		CL_OptionsDialog options = new CL_OptionsDialog(null);
		// Only the e-mail box is unticked, so CHKTEL keeps the ticked state the new dialog starts
		// with and is saved as OUI.
		button(options, "Extraire les adresses e-mails").setSelected(false);
		button(options, "Enregistrer").doClick();
		assertEquals("NON", CL_Parameters.selectByName("CHKEMAIL"));
		assertEquals("OUI", CL_Parameters.selectByName("CHKTEL"));
		assertEquals("Java", CL_Parameters.selectByName("STYLE"));

		CL_OptionsDialog restored = new CL_OptionsDialog(null);
		assertFalse(restored.getEmail());
		// The "aucun" box is unticked but then cancelled: CHK0 stays OUI in the settings and
		// getChk0 still reports true, so Annuler undoes the click.
		button(restored, "aucun").setSelected(false);
		button(restored, "Annuler").doClick();
		assertEquals("OUI", CL_Parameters.selectByName("CHK0"));
		assertTrue(restored.getChk0());
	}
}
