/*
 * Stand-in for DJ Native Swing's WebBrowserWindowOpeningEvent (no registry serves DJ Native Swing).
 * The browser stand-in never sends it.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public class WebBrowserWindowOpeningEvent extends WebBrowserEvent {

	private static final long serialVersionUID = 1L;

	public WebBrowserWindowOpeningEvent(JWebBrowser webBrowser) {
		super(webBrowser);
	}
}
