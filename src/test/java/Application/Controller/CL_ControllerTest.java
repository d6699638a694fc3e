/*
 * Drives the main window against the local server that CL_TestSupport starts behind the proxy
 * settings. Each test gets a reset install folder and a controller whose home page has loaded,
 * acts through buttons found by text or action name, and reads results from the private list
 * model, the status bar and the texts that the dialog answerer recorded. Page loads are awaited
 * through load, which waits for a new content string. Extraction runs are awaited on the status
 * bar colour, red while running and green once ended.
 */
package Application.Controller;

import static Application.CL_TestSupport.HOME;
import static Application.CL_TestSupport.INSTALL;
import static Application.CL_TestSupport.PAGE1;
import static Application.CL_TestSupport.ROOT;
import static Application.CL_TestSupport.SITES;
import static Application.CL_TestSupport.button;
import static Application.CL_TestSupport.exits;
import static Application.CL_TestSupport.field;
import static Application.CL_TestSupport.load;
import static Application.CL_TestSupport.messages;
import static Application.CL_TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Application.CL_TestSupport;
import Application.Model.CL_Parameters;

import Options.CL_OptionsDialog;

import Util.CL_DATEFORMAT;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import java.awt.Color;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.event.HyperlinkEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CL_ControllerTest {

	/**
	 * The four lines expected from page1.html under the default options, with 13 fields separated
	 * by ';': name, address, postcode, town, employee range, a 14-digit number, a code, site, then
	 * fixed, mobile, fax and special numbers and the e-mail. An empty field keeps its separator.
	 */
	private static final List<String> PAGE1_LINES = Arrays.asList(
			"BOULANGERIE MARTIN;12 rue de la Monnaie;59000;Lille;de 10 à 19 salariés;41234567800011;1071C;http://www.boulangerie-martin.example/;0320112233;;;;contact@boulangerie-martin.test",
			"GARAGE DUPONT ET FILS;4 avenue de Dunkerque;59160;Lomme;aucun salarié;41234567800022;4520A;http://www.garage-dupont.example/;;0612345678;0320445566;;",
			"TRANSPORTS LEFEBVRE;230 rue du Faubourg de Roubaix;59800;Lille;de 50 à 99 salariés;41234567800033;4941A;http://www.transports-lefebvre.example/;0320778899;;;0810203040;exploitation@transports-lefebvre.test",
			"CABINET MOREAU;8 place du Théâtre;59000;Lille;;41234567800044;6920Z;http://www.cabinet-moreau.example/;0320121212;;;;accueil@cabinet-moreau.test");

	private CL_Controller m_controller;

	@Before
	public void setUp() throws Exception {
		CL_TestSupport.reset();
		// controller() returns only once the home page has been extracted, so every test starts
		// from loaded content.
		m_controller = CL_TestSupport.controller();
	}

	@After
	public void tearDown() {
		m_controller.dispose();
	}

	/** Job 3: a link in the page, Retour, Avance, Actualiser and Page d'accueil. */
	@Test
	public void browse() throws Exception {
		assertTrue(content().contains("L'annuaire des professionnels"));
		// The browser's first JEditorPane shows the page; firing an ACTIVATED hyperlink event on
		// it acts as a click on a link.
		JEditorPane pane = CL_TestSupport.all(CL_TestSupport.<JWebBrowser>field(m_controller, "webBrowser"), JEditorPane.class).get(0);
		load(m_controller, () -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, url(PAGE1))));
		assertTrue(content().contains("page 1"));
		load(m_controller, () -> click("Retour"));
		assertTrue(content().contains("L'annuaire des professionnels"));
		load(m_controller, () -> click("Avance"));
		assertTrue(content().contains("page 1"));

		// The page is rewritten between two loads, so only a real reload can show version 2.
		Path page = SITES.resolve("www.pagespro.fr/actualiser.html");
		Files.writeString(page, "<html><body>version 1</body></html>");
		load(m_controller, () -> m_controller.setURL(HOME + "actualiser.html"));
		Files.writeString(page, "<html><body>version 2</body></html>");
		load(m_controller, () -> click("Actualiser"));
		assertTrue(content().contains("version 2"));

		// The four lines come from page 1 loaded earlier; going home asks whether to clear them,
		// the answerer says yes by default, and the list empties.
		assertEquals(4, lines().size());
		load(m_controller, () -> click("Page d'accueil"));
		assertTrue(content().contains("L'annuaire des professionnels"));
		assertTrue(messages().contains("PPPro : Effacer les données ?"));
		assertEquals(0, lines().size());
	}

	/** Job 4: a results page fills the list, Extraire follows the next page to the last one. */
	@Test
	public void extract() {
		load(m_controller, () -> m_controller.setURL(PAGE1));
		assertEquals(PAGE1_LINES, lines());
		// The status bar's first component is a label whose text starts with the number of lines.
		assertTrue(((JLabel) m_controller.getStatusBar().getComponent(0)).getText().startsWith("4 éléments"));

		// Extraire runs over several pages, so the test waits on the green status bar rather than
		// on one load.
		click("Extraire");
		waitFor(() -> m_controller.getStatusBar().getBackground() == Color.GREEN);

		assertTrue(content().contains("page 2"));
		// The three page 2 lines are expected to follow the four of page 1, in page order.
		assertEquals(Arrays.asList("IMPRIMERIE DURAND;17 rue Nationale;59000;Lille;de 200 à 249 salariés;41234567800055;1812Z;http://www.imprimerie-durand.example/;0320313233;;0320313234;;devis@imprimerie-durand.test",
				"HÔTEL DES FLANDRES;1 rue des Ponts de Comines;59800;Lille;1 ou 2 salariés;41234567800066;5510Z;http://www.hotel-flandres.example/;;0761626364;;;reservation@hotel-flandres.test",
				"LAITERIE DU NORD;2 chemin des Prés;59650;Villeneuve d'Ascq;de 5 000 à 9 999 salariés;41234567800077;1051A;http://www.laiterie-du-nord.example/;0320909192;;;0800112233;"),
				lines().subList(4, lines().size()));
	}

	/** Stop ends an extraction that would follow next pages for ever. */
	@Test
	public void stopEndsTheExtraction() throws Exception {
		// boucle.html is page 1 with its next-page link pointing at itself, so extraction never
		// reaches a last page.
		Files.writeString(SITES.resolve("www.pagespro.fr/annuaire/lille/boucle.html"),
				Files.readString(SITES.resolve("www.pagespro.fr/annuaire/lille/page1.html")).replace("page2.html", "boucle.html"));
		load(m_controller, () -> m_controller.setURL(HOME + "annuaire/lille/boucle.html"));
		click("Extraire");
		waitFor(() -> m_controller.getStatusBar().getBackground() == Color.RED);
		// Seven seconds on, the bar is expected still red: the loop keeps going by itself.
		Thread.sleep(7000);
		assertEquals(Color.RED, m_controller.getStatusBar().getBackground());

		// Stop is the only way out of this loop; green shows that the run has ended.
		click("Stop");
		waitFor(() -> m_controller.getStatusBar().getBackground() == Color.GREEN);
	}

	/** The options decide which companies and numbers are taken: employee ranges, phone kinds; a line is never taken twice. */
	@Test
	public void extractionFollowsTheOptions() throws Exception {
		// The options dialog is a private field of the controller; ticking its boxes changes what
		// the next extraction keeps.
		CL_OptionsDialog options = field(m_controller, "m_dlgOptions");
		// With these three ranges off, only the 50 to 99 company of page 1 is expected: the bakery
		// (10 to 19), the garage (none) and the cabinet (empty range) are left out.
		untick(options, "n < 20", "aucun", "non spécifié");
		load(m_controller, () -> m_controller.setURL(PAGE1));
		assertEquals(1, lines().size());
		assertTrue(lines().get(0).startsWith("TRANSPORTS LEFEBVRE;"));
		// Reloading the same page adds nothing, since a line already in the list is not taken
		// again.
		load(m_controller, () -> click("Actualiser"));
		assertEquals(1, lines().size());

		// The list is cleared and every box ticked, so the next check starts from all options on.
		model().clear();
		for (JCheckBox box : CL_TestSupport.all(options, JCheckBox.class))
			box.setSelected(true);
		// With e-mails, fixed, special and fax numbers off, only the garage keeps something, its
		// mobile in field 10, with its fax field now blank; the three others have no mobile and
		// are expected absent.
		untick(options, "Extraire les adresses e-mails", "Extraire les numéros de téléphones fixes",
				"Extraire les numéros de téléphones spéciaux", "Extraire les numéros de télécopie");
		load(m_controller, () -> m_controller.setURL(PAGE1));
		assertEquals(Collections.singletonList("GARAGE DUPONT ET FILS;4 avenue de Dunkerque;59160;Lomme;aucun salarié;41234567800022;4520A;http://www.garage-dupont.example/;;0612345678;;;"), lines());
	}

	/** The trial keeps 50 lines at most, then stops and says why. */
	@Test
	public void trialStopsAtFiftyLines() {
		// 48 lines plus page 1's four would be 52; the trial is expected to stop at 50 and show
		// the limit message, which the answerer records.
		for (int i = 0; i < 48; i++)
			model().addElement("ligne " + i);
		load(m_controller, () -> m_controller.setURL(PAGE1));
		assertEquals(50, lines().size());
		assertTrue(messages().contains("Limité à 50 ! Pour lever cette limite, il faut acheter une licence !"));
	}

	/** Job 5: Sauvegarder writes the list as CSV and keeps its folder. */
	@Test
	public void saveWritesTheList() throws Exception {
		load(m_controller, () -> m_controller.setURL(PAGE1));
		// The file is deleted first so no overwrite question comes up; the answerer approves the
		// chooser with m_fileChosen.
		File csv = ROOT.resolve("liste.csv").toFile();
		csv.delete();
		CL_TestSupport.m_fileChosen = csv;
		click("Sauvegarder");
		assertEquals(PAGE1_LINES, Files.readAllLines(csv.toPath()));
		// DIRECTORY is expected to hold the chosen file's folder, here ROOT.
		assertEquals(ROOT.toString(), CL_Parameters.selectByName("DIRECTORY"));
	}

	/** Nothing is saved from an empty list, nor over a file that the user keeps or closes the question on. */
	@Test
	public void saveRefusals() throws Exception {
		// The file already exists with one line, so each save with a non-empty list meets the
		// overwrite question.
		File csv = ROOT.resolve("garder.csv").toFile();
		Files.writeString(csv.toPath(), "ancien\n");
		CL_TestSupport.m_fileChosen = csv;
		click("Sauvegarder");
		// The list is still empty at this point.
		assertTrue(messages().contains("Liste des données vide !"));

		model().addElement("BOULANGERIE MARTIN;12 rue de la Monnaie");
		// NO_OPTION on the overwrite question must leave the old content.
		CL_TestSupport.m_iAnswer = JOptionPane.NO_OPTION;
		click("Sauvegarder");
		assertTrue(messages().contains("Le fichier existe déjà ! L'écraser ?"));
		assertEquals(Collections.singletonList("ancien"), Files.readAllLines(csv.toPath()));
		// CLOSED_OPTION, the question closed without an answer, must also leave it.
		CL_TestSupport.m_iAnswer = JOptionPane.CLOSED_OPTION;
		click("Sauvegarder");
		assertEquals(Collections.singletonList("ancien"), Files.readAllLines(csv.toPath()));
	}

	/** Job 7: the about box with version, licensee and days left, which also drops the pirate list. */
	@Test
	public void about() throws Exception {
		// Any CONFIGURATIONS.XML present is expected to be deleted when the about box opens.
		Path pirates = INSTALL.resolve("XML/CONFIGURATIONS.XML");
		Files.writeString(pirates, "<PIRATES/>");
		click("A propos de");
		assertFalse(Files.exists(pirates));
		// Each recorded entry is the dialog title, ' :' and its label texts, so the title and
		// version come first.
		assertTrue(messages().startsWith("A propos de : Version 2012.0.0 Licence accordée à "));
		assertTrue(messages().contains("jours restants)"));
		assertTrue(messages().contains("support@vendor.example"));
	}

	/** Job 8: Aide opens the help page, which tells each action of the toolbar. */
	@Test
	public void helpTellsTheToolbar() throws Exception {
		// Each toolbar button's action name must appear in the French help page, so a new or
		// renamed action also needs help_fra.htm updated.
		String sHelp = Files.readString(INSTALL.resolve("Help/help_fra.htm"));
		for (JButton button : CL_TestSupport.all(CL_TestSupport.<JToolBar>field(m_controller, "m_toolbar"), JButton.class))
			assertTrue(sHelp.contains((String) button.getAction().getValue(Action.NAME)));
	}

	/** Job 9: the toolbar offers to buy a licence while none is registered. */
	@Test
	public void buyIsOfferedWhileUnregistered() {
		// button() matches action names as well as texts, so a toolbar button without text is
		// still found.
		assertNotNull(button(m_controller, "Acheter une licence"));
	}

	/** Job 10: the published version is read; the download is offered only when it is higher. */
	@Test
	public void lastVersion() throws Exception {
		// At first the published file holds the same version as the running one, so no download is
		// offered; 2013.0.0 is higher and NO_OPTION declines the offer.
		Path version = SITES.resolve("www.downloads.example/upgrade/pppro.txt");
		click("Télécharger la dernière version");
		waitFor(() -> messages().contains("PPPro : Pas de nouvelle version disponible !"));
		try {
			Files.writeString(version, "2013.0.0\n");
			CL_TestSupport.m_iAnswer = JOptionPane.NO_OPTION;
			click("Télécharger la dernière version");
			waitFor(() -> messages().contains("PPPro 2013.0.0 : Voulez-vous télécharger et installer la nouvelle version ?"));
		} finally {
			// SITES is copied once for every test in the JVM, so the published version is put back
			// whatever happens.
			Files.writeString(version, "2012.0.0\n");
		}
	}

	/** Job 11: at start, once a week, a higher published version brings the new jar in place of the old one. */
	@Test
	public void weeklyUpgradeReplacesTheJar() throws Exception {
		// The jar and the version file are served from two hosts; the test creates both and
		// removes them in finally, since SITES outlives the test.
		Path jar = SITES.resolve("www.vendor2.example/JARS/pppro.jar");
		Path version = SITES.resolve("www.vendor.example/upgrade/pppro.txt");
		Files.createDirectories(jar.getParent());
		Files.createDirectories(version.getParent());
		Files.writeString(jar, "nouveau");
		Files.writeString(version, "2013.0.0");
		Files.writeString(INSTALL.resolve("pppro.jar"), "ancien");
		// A LASTDOWNLOAD far in the past makes the next start check for an upgrade.
		CL_Parameters.set("LASTDOWNLOAD", "01/01/2011 00:00:00");
		try {
			// Building the controller downloads the jar, replaces the old one and restarts through
			// System.exit, which exits stops.
			exits(() -> m_controller = CL_TestSupport.controller());
		} finally {
			Files.delete(jar);
			Files.delete(version);
		}
		assertTrue(messages().contains("La mise à jour à réussie ! L'application va redémarrer ..."));
		assertEquals("nouveau", Files.readString(INSTALL.resolve("pppro.jar")));
		// No pppro.tmp may be left in the install folder.
		assertFalse(Files.exists(INSTALL.resolve("pppro.tmp")));
		// LASTDOWNLOAD is expected to be rewritten with a time later than now.
		assertTrue(CL_DATEFORMAT.getddMMyyyyHHmmss().parse(CL_Parameters.selectByName("LASTDOWNLOAD")).after(new Date()));
	}

	/**
	 * Searches only the controller, by text or action name; a missing button gives null and the
	 * click then throws NullPointerException.
	 */
	private void click(String _sAction) {
		button(m_controller, _sAction).doClick();
	}

	private String content() {
		return m_controller.getBrowserContent();
	}

	/**
	 * m_lstModel is private, so it is read by reflection; a failure becomes an AssertionError so
	 * callers need no throws clause.
	 */
	private DefaultListModel<String> model() {
		try {
			return field(m_controller, "m_lstModel");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * A copy of the model's elements in list order, taken now; later changes to the model do not
	 * show in it.
	 */
	private List<String> lines() {
		return Collections.list(model().elements());
	}

	private static void untick(CL_OptionsDialog _options, String... _texts) {
		for (String sText : _texts)
			button(_options, sText).setSelected(false);
	}

	/**
	 * Turns the checked URL exception into an AssertionError so the call can sit inside a lambda.
	 */
	private static URL url(String _sAddress) {
		try {
			return new URL(_sAddress);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
