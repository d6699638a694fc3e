/*
 * A label that shows its text underlined in blue with a hand cursor and, on a click, gives the URI
 * to the desktop: a mailto: address opens the mail program, any other the browser.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
* Classe CL_LinkLabel : lien qui s'ouvre avec le navigateur ou la messagerie du bureau
*/
public class CL_LinkLabel extends JLabel implements CL_Constants
{
	private static final long serialVersionUID = 1L;

	public CL_LinkLabel(final String _strText, final String _strURI)
	{
		// The html wrapper is what draws the text underlined.
		super("<html><u>" + _strText + "</u></html>");
		setFont(FONT_ARIAL_PLAIN_12);
		setForeground(Color.BLUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(final MouseEvent e)
			{
				try
				{
					if (_strURI.startsWith("mailto:"))
					{
						Desktop.getDesktop().mail(new URI(_strURI));
					}
					else
					{
						Desktop.getDesktop().browse(new URI(_strURI));
					}
				}
				catch (final Exception ex)
				{
					// A malformed URI or a desktop that cannot do the action only prints the
					// trace; the click then does nothing.
					ex.printStackTrace();
				}
			}
		});
	}
}
