/*
 * Checks that cr and decr round-trip for the same key, both through the settings store and through
 * the pirate list XML read by CL_Pirates.
 */
package Util;

import static Application.CL_TestSupport.INSTALL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import Application.CL_TestSupport;
import Application.Model.CL_Parameters;
import Application.Model.CL_Pirates;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

public class CL_CryptoTest {

	@Before
	public void setUp() throws Exception {
		CL_TestSupport.reset();
	}

	/** What cr writes into the settings file and the pirate list, decr reads back. */
	@Test
	public void crWrittenDecrReadsBack() throws Exception {
		// After the reset, the stored BASE decrypts with key 29 to 20090101.
		assertEquals("20090101", CL_Crypto.decr(CL_Parameters.selectByName("BASE"), 29));
		String sBase = CL_Crypto.cr("20271231", 29);
		assertNotEquals("20271231", sBase);
		CL_Parameters.set("BASE", sBase);
		assertEquals("20271231", CL_Crypto.decr(CL_Parameters.selectByName("BASE"), 29));

		String sUser = "PPGR-Société <Dupont> & fils-012027";
		// The coded text can hold & or <, so it is escaped for XML. & is replaced first, so the &
		// in each added &lt; is not escaped a second time.
		String sCoded = CL_Crypto.cr(sUser, 24).replace("&", "&amp;").replace("<", "&lt;");
		Files.writeString(INSTALL.resolve("XML/CONFIGURATIONS.XML"), "<PIRATES><RECORD><CFG_USER>" + sCoded + "</CFG_USER></RECORD></PIRATES>");
		// selectAll must unescape and decrypt CFG_USER, so the accents and symbols come back
		// intact.
		assertEquals(sUser, CL_Pirates.selectAll().get(0).getUser());
	}
}
