/*
 * Checks for a newer version on its own thread. The constructor deletes the file at PATH_PIRATES
 * if it exists, then starts the thread. run downloads an upgrade description to PATH_UPGRADE and,
 * when a higher version is reported, asks whether to install it; a yes opens the download page if
 * browsing is supported, then exits. Otherwise it says no new version exists; a failed download
 * shows nothing.
 */
package Upgrade;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JOptionPane;

/**
* CL_HigherThread
*/
public class CL_HigherThread extends Thread implements CL_Constants
{
	public CL_HigherThread()
	{
		// suppression du fichier
		if (new File(PATH_PIRATES).exists())
		{
			new File(PATH_PIRATES).delete();
		}

		// start is called last, so run only begins after the file removal has finished.
		start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run()
	{
		// traitement upgrade
		if (CL_HTTPGetFile.getFile("http://www.downloads.example/upgrade/pppro.txt", PATH_UPGRADE))
		{
			// The downloaded file is compared against the version of this program, VERSION.
			if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION))
			{
				// propose un telechargement
				final int choice = CL_OptionPane.showConfirmDialog(CL_Application.m_controller,
						CL_AWT.createLabel("Voulez-vous télécharger et installer la nouvelle version ?"),
						"PPPro " + CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);
				if (choice == JOptionPane.YES_OPTION)
				{
					if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
					{
						try
						{
							Desktop.getDesktop().browse(new URI("http://www.downloads.example/default.aspx?l=FRA"));
						}
						catch (final IOException e)
						{
							e.printStackTrace();
						}
						catch (final URISyntaxException e)
						{
							e.printStackTrace();
						}
					}
					// The program exits after a yes answer even when browsing is unsupported or
					// fails.
					System.exit(0);
				}
			}
			else
			{
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel("Pas de nouvelle version disponible !"), "PPPro",
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
}
