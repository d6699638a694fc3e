/*
 * Stand-in for DJ Native Swing's WebBrowserEvent (no registry serves DJ Native Swing): an event
 * of the browser stand-in, which names its browser.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventObject;

public class WebBrowserEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public WebBrowserEvent(JWebBrowser webBrowser) {
		super(webBrowser);
	}

	public JWebBrowser getWebBrowser() {
		return (JWebBrowser) getSource();
	}
}
