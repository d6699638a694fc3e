/*
 * Stand-in for DJ Native Swing's JWebBrowser (no registry serves DJ Native Swing; the real one
 * embeds a native browser). A non-editable Swing JEditorPane shows each page, loaded through
 * java.net.URL so that the JVM's proxy settings apply. Links are followed, a history drives back
 * and forward, and every load tells the listeners loadingProgressChanged on the Swing event
 * thread: once under 10 when it starts, once at 100 when the page is in.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.awt.BorderLayout;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class JWebBrowser extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JEditorPane pane = new JEditorPane();
	private final List<WebBrowserListener> listeners = new CopyOnWriteArrayList<WebBrowserListener>();
	private final List<String> history = new ArrayList<String>();
	private int historyIndex = -1;
	/** The load whose page is awaited; a page from any other is dropped. */
	private volatile Thread loader = null;
	private volatile int loadingProgress = 100;
	private volatile String htmlContent = "";

	public JWebBrowser() {
		super(new BorderLayout());
		pane.setEditable(false);
		pane.setContentType("text/html");
		pane.addHyperlinkListener(e -> {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
				navigate(e.getURL().toString());
		});
		add(new JScrollPane(pane), BorderLayout.CENTER);
	}

	/**
	 * Does nothing in this stub, unlike DJ Native Swing, which shows or hides the browser's bars.
	 */
	public void setBarsVisible(boolean visible) {
	}

	public void setStatusBarVisible(boolean visible) {
	}

	public void addWebBrowserListener(WebBrowserListener listener) {
		listeners.add(listener);
	}

	public synchronized void navigate(String address) {
		history.subList(historyIndex + 1, history.size()).clear();
		history.add(address);
		load(history.get(++historyIndex));
	}

	public synchronized boolean isBackNavigationEnabled() {
		return historyIndex > 0;
	}

	public synchronized void navigateBack() {
		load(history.get(--historyIndex));
	}

	public synchronized boolean isForwardNavigationEnabled() {
		return historyIndex < history.size() - 1;
	}

	public synchronized void navigateForward() {
		load(history.get(++historyIndex));
	}

	public synchronized void reloadPage() {
		if (historyIndex >= 0)
			load(history.get(historyIndex));
	}

	/**
	 * In this stub the fetch runs on and its page is dropped, unlike DJ Native Swing, which stops
	 * the browser's load.
	 */
	public void stopLoading() {
		loader = null;
		loadingProgress = 100;
	}

	public int getLoadingProgress() {
		return loadingProgress;
	}

	public String getHTMLContent() {
		return htmlContent;
	}

	private void load(final String address) {
		SwingUtilities.invokeLater(() -> {
			Thread thread = new Thread(() -> fetch(address));
			loader = thread;
			loadingProgress = 0;
			fireLoadingProgressChanged();
			thread.start();
		});
	}

	/** Reads the page in the loader's thread, then shows it on the Swing event thread. */
	private void fetch(String address) {
		Thread thread = Thread.currentThread();
		String html;
		String error = null;
		try {
			URLConnection connection = new URL(address).openConnection();
			Charset charset = StandardCharsets.UTF_8;
			String type = connection.getContentType();
			if (type != null && type.toLowerCase().contains("charset="))
				charset = Charset.forName(type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].replace("\"", "").trim());
			try (InputStream in = connection.getInputStream()) {
				html = new String(in.readAllBytes(), charset);
			}
		} catch (Exception e) {
			html = "";
			error = e.toString();
		}
		String page = html;
		String why = error;
		SwingUtilities.invokeLater(() -> show(thread, address, page, why));
	}

	private void show(Thread thread, String address, String html, String error) {
		if (loader != thread)
			return;
		HTMLEditorKit kit = (HTMLEditorKit) pane.getEditorKit();
		HTMLDocument document = (HTMLDocument) kit.createDefaultDocument();
		document.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
		try {
			if (error == null) {
				document.setBase(new URL(address));
				kit.read(new StringReader(html), document, 0);
			}
		} catch (Exception e) {
			error = e.toString();
		}
		if (error != null) {
			html = "";
			document = (HTMLDocument) kit.createDefaultDocument();
			try {
				document.insertString(0, address + " : " + error, null);
			} catch (Exception e) {
			}
		}
		pane.setDocument(document);
		pane.setCaretPosition(0);
		htmlContent = html;
		loader = null;
		loadingProgress = 100;
		fireLoadingProgressChanged();
	}

	private void fireLoadingProgressChanged() {
		WebBrowserEvent event = new WebBrowserEvent(this);
		for (WebBrowserListener listener : listeners)
			listener.loadingProgressChanged(event);
	}
}
