/*
 * Stand-in for DJ Native Swing's WebBrowserCommandEvent (no registry serves DJ Native Swing).
 * The browser stand-in never sends it.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public class WebBrowserCommandEvent extends WebBrowserEvent {

	private static final long serialVersionUID = 1L;

	public WebBrowserCommandEvent(JWebBrowser webBrowser) {
		super(webBrowser);
	}
}
