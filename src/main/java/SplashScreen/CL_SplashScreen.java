package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
* Fenetre CL_SplashScreen
*/

public class CL_SplashScreen extends JFrame implements CL_Constants
{
	private static final long serialVersionUID = -5734243938589578280L;

	/**
	 * Shared by all instances; paint draws nothing until imageLoaded is true, so set splashImage
	 * before the flag.
	 */
	public static Image				splashImage	= null;
	public static boolean			imageLoaded	= false;

	/**
	 * Initialisation de la fenetre CL_SplashScreen
	 */
	public CL_SplashScreen()
	{
		// ****** Initialisation de la fenetre ****** //

		setTitle("PPPro");
		setIconImage(
				Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setUndecorated(false);
		setResizable(false);
	}

	/**
	 * Positionnement du SplashScreen
	 * 
	 * @param width
	 *            : largeur de l'image
	 * @param height
	 *            : hauteur de l'image
	 */
	public void positionAtCenter(final int width, final int height)
	{
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the frame on the screen. For example, a 400x300 image on a 1920x1080 screen is
		// placed at (760, 390).
		setBounds((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
	}

	/**
	 * Methode paint
	 * 
	 * @param g
	 *            : Graphics
	 */
	@Override
	public void paint(final Graphics g)
	{
		// Until the image is flagged as loaded, nothing is drawn.
		if (imageLoaded)
		{
			// A null observer means no repaint is requested when the image finishes loading in
			// steps.
			g.drawImage(splashImage, 0, 0, null);
		}
	}

	/**
	 * Methode update
	 * 
	 * @param g
	 *            : Graphics
	 */
	@Override
	public void update(final Graphics g)
	{
		// Paints directly instead of letting update clear the background first, which avoids a
		// flash before the image is drawn.
		paint(g);
	}
}
