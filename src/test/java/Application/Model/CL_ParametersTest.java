package Application.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_TestSupport;

import org.junit.Before;
import org.junit.Test;

public class CL_ParametersTest {

	@Before
	public void setUp() throws Exception {
		// Each test starts from the state reset gives, since CL_Parameters is only reached through
		// static calls.
		CL_TestSupport.reset();
	}

	/** set never adds a name; selectByName adds a missing one with an empty value, which set can then change. */
	@Test
	public void missingNames() {
		CL_Parameters.set("DIRECTORY", "/tmp");
		// The set above left no trace.
		assertFalse(CL_Parameters.exists("DIRECTORY"));
		assertEquals("", CL_Parameters.selectByName("DIRECTORY"));
		assertTrue(CL_Parameters.exists("DIRECTORY"));
		CL_Parameters.set("DIRECTORY", "/tmp");
		assertEquals("/tmp", CL_Parameters.selectByName("DIRECTORY"));
	}
}
