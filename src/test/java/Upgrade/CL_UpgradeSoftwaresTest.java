/*
 * Tests version comparison and two download paths. versionIsHigher reads a version from a file and
 * compares it with the installed one, and the helper writes that file before each check. The
 * download test needs an HTTP server answering VERSION_URL with "2012.0.0\n" and MISSING_URL with
 * an error.
 */
package Upgrade;

import static Application.CL_TestSupport.ROOT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_TestSupport;

import Download.CL_Download;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;

public class CL_UpgradeSoftwaresTest {

	private static final String VERSION_URL = "http://www.downloads.example/upgrade/pppro.txt";
	private static final String MISSING_URL = "http://www.downloads.example/upgrade/absent.txt";

	@Before
	public void setUp() throws Exception {
		CL_TestSupport.reset();
	}

	/** Versions are compared number by number; the same, a lower or an unreadable one is not higher. */
	@Test
	public void versionIsHigher() throws Exception {
		assertTrue(higher("2013.0.0"));
		// A higher version is kept in the static VERSIONUPGRADE, which is shared state that the
		// reset in setUp must clear.
		assertEquals("2013.0.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
		// The first two numbers are equal, and the third decides: 10 > 0.
		assertTrue(higher("2012.0.10"));
		assertFalse(higher("2012.0.0"));
		// The first number decides: 2011 < 2012, so the 12 in second place does not count.
		assertFalse(higher("2011.12.0"));
		assertFalse(higher("nouvelle"));
		// A missing file gives false rather than an exception, just as unreadable text does.
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(ROOT.resolve("absent.txt").toString(), "2012.0.0"));
	}

	/** CL_HTTPGetFile and CL_Download fetch a served file, and answer false for a missing one. */
	@Test
	public void downloads() throws Exception {
		Path file = ROOT.resolve("version.txt");
		assertTrue(CL_HTTPGetFile.getFile(VERSION_URL, file.toString()));
		assertEquals("2012.0.0\n", Files.readString(file));
		assertFalse(CL_HTTPGetFile.getFile(MISSING_URL, ROOT.resolve("absent.txt").toString()));

		// The file is deleted so the second check only passes if CL_Download writes it anew.
		Files.delete(file);
		CL_Download download = new CL_Download(null);
		assertTrue(download.getFile(VERSION_URL, file.toString()));
		assertEquals("2012.0.0\n", Files.readString(file));
		assertFalse(download.getFile(MISSING_URL, file.toString()));
	}

	/**
	 * Writes the version with a trailing newline, in the same form as the served file, and
	 * compares it with 2012.0.0.
	 */
	private static boolean higher(String _sVersion) throws Exception {
		Path file = ROOT.resolve("version.txt");
		Files.writeString(file, _sVersion + "\n");
		return CL_UpgradeSoftwares.versionIsHigher(file.toString(), "2012.0.0");
	}
}
