package Upgrade;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
* CL_HTTPGetFile
*/
public class CL_HTTPGetFile
{
	/**
	 * Télécharge l'adresse dans le fichier local
	 * 
	 * @return true si réussite, false si erreur (fichier absent, pas de serveur ...)
	 */
	public static boolean getFile(final String _strURL, final String _strLocalPath)
	{
		try (InputStream in = new URL(_strURL).openStream())
		{
			// An existing file is overwritten. If the read stops partway, false is returned and
			// the file may hold only part of the data.
			Files.copy(in, Paths.get(_strLocalPath), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (final Exception e)
		{
			return false;
		}
	}
}
