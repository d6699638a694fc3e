package Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
* Classe CL_CopyFiles
*/
public class CL_CopyFiles
{
	/**
	 * Copie le fichier source sur le fichier cible (remplacé s'il existe)
	 */
	public static void copyFile(final File _source, final File _target)
	{
		try
		{
			// Only IOException is caught and printed, and the caller gets no sign of failure.
			Files.copy(_source.toPath(), _target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}
	}
}
