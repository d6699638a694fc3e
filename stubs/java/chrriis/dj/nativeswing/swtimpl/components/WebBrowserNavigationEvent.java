/*
 * Stand-in for DJ Native Swing's WebBrowserNavigationEvent (no registry serves DJ Native Swing).
 * The browser stand-in never sends it.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public class WebBrowserNavigationEvent extends WebBrowserEvent {

	private static final long serialVersionUID = 1L;

	public WebBrowserNavigationEvent(JWebBrowser webBrowser) {
		super(webBrowser);
	}
}
