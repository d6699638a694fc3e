package SplashScreen;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
* Chargement de l'image du CL_SplashScreen
*/
public class CL_AsyncImageLoader extends Thread
{
	private final CL_SplashScreen	m_splash;
	private final String			m_strImagePath;

	public CL_AsyncImageLoader(final CL_SplashScreen _splash, final String _strImagePath)
	{
		m_splash = _splash;
		m_strImagePath = _strImagePath;
	}

	/**
	 * Charge l'image complètement, puis l'affiche dans le SplashScreen centré à sa taille
	 */
	@Override
	public void run()
	{
		// ImageIcon attend la fin du chargement de l'image
		final Image image = new ImageIcon(m_strImagePath).getImage();

		// Both static fields are set before positionAtCenter and repaint, so the repaint asked for
		// here finds the image already set.
		CL_SplashScreen.splashImage = image;
		CL_SplashScreen.imageLoaded = true;

		m_splash.positionAtCenter(image.getWidth(null), image.getHeight(null));
		m_splash.repaint();
	}
}
