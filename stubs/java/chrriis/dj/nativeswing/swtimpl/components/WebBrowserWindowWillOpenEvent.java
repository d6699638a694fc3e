/*
 * Stand-in for DJ Native Swing's WebBrowserWindowWillOpenEvent (no registry serves DJ Native Swing).
 * The browser stand-in never sends it.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public class WebBrowserWindowWillOpenEvent extends WebBrowserEvent {

	private static final long serialVersionUID = 1L;

	public WebBrowserWindowWillOpenEvent(JWebBrowser webBrowser) {
		super(webBrowser);
	}
}
