package Application;

import Application.Controller.CL_Controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the tests share: a copy of the install folder as CL_Application.DEFAULT_JAR (the settings
 * files' paths are fixed once per JVM), the web stand-in on a free port behind the JVM's proxy
 * settings, an answerer of modal dialogs that records what they say, and System.exit caught.
 */
public class CL_TestSupport {

	/**
	 * Everything lives under target/test-install. ROOT is wiped once per JVM, and INSTALL again by
	 * each reset.
	 */
	public static final Path ROOT = Paths.get("target", "test-install").toAbsolutePath();
	public static final Path INSTALL = ROOT.resolve("src");
	public static final Path SITES = ROOT.resolve("sites");
	public static final String HOME = "http://www.pagespro.fr/";
	public static final String PAGE1 = "http://www.pagespro.fr/annuaire/lille/page1.html";

	/** The answer given to the next JOptionPane, the file chosen in the next JFileChooser. */
	public static volatile int m_iAnswer;
	public static volatile File m_fileChosen;
	private static final List<String> MESSAGES = new ArrayList<String>();

	static {
		try {
			delete(ROOT);
			copy(Paths.get("stubs", "web", "sites"), SITES);
			// Ends with a separator, as CL_Path.getDefault promises.
			CL_Application.DEFAULT_JAR = INSTALL + File.separator;
			int iPort;
			// Port 0 lets the system pick a free port. The socket is closed at once so the server
			// started next can bind it.
			try (ServerSocket socket = new ServerSocket(0)) {
				iPort = socket.getLocalPort();
			}
			// Loaded by name, so WebStandIn must be on the test class path. Any failure becomes
			// ExceptionInInitializerError and fails every test that uses this class.
			Class.forName("WebStandIn").getMethod("main", String[].class).invoke(null, (Object) new String[] { "" + iPort, SITES.toString() });
			// The JVM's HTTP connections now go to the local server, so the hosts the program asks
			// for are served from the sites folder.
			System.setProperty("http.proxyHost", "localhost");
			System.setProperty("http.proxyPort", "" + iPort);
			Thread answerer = new Thread(CL_TestSupport::answerDialogs);
			// The answerer loops for ever, so it must be a daemon or the JVM would never end.
			answerer.setDaemon(true);
			answerer.start();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** A fresh install folder and trial, no window, no recorded message. */
	public static void reset() throws Exception {
		// Windows of earlier tests are disposed so that button() and the answerer, which look only
		// at showing windows, ignore them.
		for (Window window : Window.getWindows())
			window.dispose();
		delete(INSTALL);
		for (String sFolder : new String[] { "XML", "Images", "Help", "Upgrade" })
			copy(Paths.get("src", sFolder), INSTALL.resolve(sFolder));
		// This clears only the keys of the root node; child nodes keep theirs.
		Preferences.userRoot().clear();
		// The defaults are YES to every question and a null file, which cancels any chooser.
		m_iAnswer = JOptionPane.YES_OPTION;
		m_fileChosen = null;
		synchronized (MESSAGES) {
			MESSAGES.clear();
		}
	}

	/** The main window as the program builds it, once its home page is in. */
	public static CL_Controller controller() {
		CL_Application.m_controller = new CL_Controller(new CL_Application());
		CL_Controller controller = CL_Application.m_controller;
		// Phase 3 with some content is taken as the home page being loaded.
		waitFor(() -> controller.getPhase() == 3 && controller.getBrowserContent() != null);
		return controller;
	}

	/** Runs the action, then waits for the page load that it starts to be extracted (each load brings a new content string). */
	public static void load(CL_Controller _controller, Runnable _action) {
		String sBefore = _controller.getBrowserContent();
		_action.run();
		// The reference test makes a reload that brings identical text still count as done.
		waitFor(() -> _controller.getPhase() == 3 && _controller.getBrowserContent() != sBefore);
	}

	public static void waitFor(BooleanSupplier _condition) {
		// Polls every 20 ms and fails the test after about 30 s.
		long lEnd = System.currentTimeMillis() + 30000;
		while (!_condition.getAsBoolean()) {
			if (System.currentTimeMillis() > lEnd)
				throw new AssertionError("waited 30 s in vain");
			pause(20);
		}
	}

	/** What the modal dialogs said so far: for each, its title, " :" and the texts of its labels. */
	public static String messages() {
		synchronized (MESSAGES) {
			return String.join("\n", MESSAGES);
		}
	}

	/** True when the action called System.exit, which is stopped there. */
	public static boolean exits(Runnable _action) {
		// On Java 18 and later this throws UnsupportedOperationException unless the JVM is started
		// with java.security.manager=allow. checkPermission allows everything, so only exit is
		// refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission _permission) {
			}

			@Override
			public void checkExit(int _iStatus) {
				throw new SecurityException("System.exit");
			}
		});
		try {
			_action.run();
			return false;
		} catch (SecurityException e) {
			// Any SecurityException thrown by the action also counts as an exit. The manager is
			// removed in finally, whatever the action throws.
			return true;
		} finally {
			System.setSecurityManager(null);
		}
	}

	/** The button (or check box) of that text or action name, in the showing windows when no container is given. */
	public static AbstractButton button(Container _container, String _sText) {
		// With no container, only showing windows are searched. The first match by text or action
		// name wins, and null comes back when none matches.
		List<Component> places = new ArrayList<Component>();
		if (_container != null)
			places.add(_container);
		else
			for (Window window : Window.getWindows())
				if (window.isShowing())
					places.add(window);
		for (Component place : places)
			for (AbstractButton button : all(place, AbstractButton.class))
				if (_sText.equals(button.getText()) || (button.getAction() != null && _sText.equals(button.getAction().getValue(Action.NAME))))
					return button;
		return null;
	}

	public static <T> List<T> all(Component _component, Class<T> _type) {
		List<T> found = new ArrayList<T>();
		// The component itself comes first, then its children depth first.
		if (_type.isInstance(_component))
			found.add(_type.cast(_component));
		if (_component instanceof Container)
			for (Component child : ((Container) _component).getComponents())
				found.addAll(all(child, _type));
		return found;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object _object, String _sName) throws Exception {
		// Only fields declared in the object's own class are found, not inherited ones. An unknown
		// name throws NoSuchFieldException.
		java.lang.reflect.Field field = _object.getClass().getDeclaredField(_sName);
		field.setAccessible(true);
		return (T) field.get(_object);
	}

	private static void answerDialogs() {
		while (true) {
			// answer blocks until its dialog is gone, so modal dialogs are handled one at a time.
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal())
					answer((JDialog) window);
			pause(50);
		}
	}

	private static void answer(JDialog _dialog) {
		// Labels with null text are skipped. The text is recorded before answering, so every
		// answered dialog appears once in messages().
		StringBuilder text = new StringBuilder(_dialog.getTitle() + " :");
		for (JLabel label : all(_dialog, JLabel.class))
			if (label.getText() != null)
				text.append(' ').append(label.getText());
		synchronized (MESSAGES) {
			MESSAGES.add(text.toString());
		}
		List<JOptionPane> panes = all(_dialog, JOptionPane.class);
		List<JFileChooser> choosers = all(_dialog, JFileChooser.class);
		// The dialog shows itself under the tree lock and posts there the event that resets the pane's value: answer after it
		synchronized (_dialog.getTreeLock()) {
		}
		// The answer is given on the event thread. A dialog with neither pane nor chooser is
		// simply hidden.
		SwingUtilities.invokeLater(() -> {
			if (!panes.isEmpty())
				panes.get(0).setValue(m_iAnswer);
			else if (choosers.isEmpty())
				_dialog.setVisible(false);
			else if (m_fileChosen == null)
				choosers.get(0).cancelSelection();
			else {
				choosers.get(0).setSelectedFile(m_fileChosen);
				choosers.get(0).approveSelection();
			}
		});
		// Waiting until it closes keeps the next round from answering the same dialog twice.
		while (_dialog.isShowing())
			pause(20);
	}

	private static void pause(long _lMillis) {
		try {
			// An interrupt only ends this pause early.
			Thread.sleep(_lMillis);
		} catch (InterruptedException e) {
		}
	}

	private static void copy(Path _from, Path _to) throws IOException {
		try (Stream<Path> paths = Files.walk(_from)) {
			// Files.walk yields each folder before its content, so folders exist before files are
			// copied. An existing target file makes Files.copy throw.
			for (Path path : (Iterable<Path>) paths::iterator)
				if (Files.isDirectory(path))
					Files.createDirectories(_to.resolve(_from.relativize(path)));
				else
					Files.copy(path, _to.resolve(_from.relativize(path)));
		}
	}

	private static void delete(Path _path) throws IOException {
		if (Files.exists(_path))
			try (Stream<Path> paths = Files.walk(_path)) {
				// Reverse order puts children before their parents, so each folder is empty when
				// deleted.
				for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator)
					Files.delete(path);
			}
	}
}
