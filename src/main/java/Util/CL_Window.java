/*
 * Sizes and places a frame at startup according to the screen width.
 */
package Util;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
* CL_Window
*/
public class CL_Window
{
	/**
	 * Traitement des differents types d'ecran
	 * 
	 * @param _frame
	 */
	public static void startPositionFrame(final JFrame _frame)
	{
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// At exactly 1024 wide the frame sits at the top-left; wider screens get the same size,
		// centred.
		if (screenSize.width == 1024)
		{
			_frame.setBounds(0, 0, 1024, 738);
		}
		else if (screenSize.width > 1024)
		{
			_frame.setBounds(0, 0, 1024, 738);
			// center la fenetre
			_frame.setLocationRelativeTo(null);
		}
		else
		{
			// Narrower screens fill the screen minus 30 pixels of height, e.g. 800x600 gives
			// 800x570.
			_frame.setBounds(0, 0, (int) screenSize.getWidth(), (int) screenSize.getHeight() - 30);
		}
	}
}
