/*
 * Stand-in for DJ Native Swing's WebBrowserListener (no registry serves DJ Native Swing). The
 * browser stand-in calls loadingProgressChanged only.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventListener;

public interface WebBrowserListener extends EventListener {

	void commandReceived(WebBrowserCommandEvent e);

	void loadingProgressChanged(WebBrowserEvent e);

	void locationChangeCanceled(WebBrowserNavigationEvent e);

	void locationChanged(WebBrowserNavigationEvent e);

	void locationChanging(WebBrowserNavigationEvent e);

	void statusChanged(WebBrowserEvent e);

	void titleChanged(WebBrowserEvent e);

	void windowClosing(WebBrowserEvent e);

	void windowOpening(WebBrowserWindowOpeningEvent e);

	void windowWillOpen(WebBrowserWindowWillOpenEvent e);
}
