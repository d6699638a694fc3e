package Upgrade;

import java.io.BufferedReader;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
* CL_UpgradeSoftwares
*/
public class CL_UpgradeSoftwares
{
	/**
	 * La version lue dans le dernier fichier téléchargé
	 */
	public static String VERSIONUPGRADE = null;

	/**
	 * Compare, nombre par nombre, la version écrite sur la première ligne du fichier (comme 2013.0.0)
	 * à la version donnée
	 * 
	 * @return true si elle est plus élevée, false si elle est égale, plus basse ou illisible
	 */
	public static boolean versionIsHigher(final String _strFile, final String _strVersion)
	{
		try (BufferedReader in = Files.newBufferedReader(Paths.get(_strFile)))
		{
			// VERSIONUPGRADE keeps the text read even when the answer is false. An empty file
			// makes readLine return null, which lands in the catch.
			VERSIONUPGRADE = in.readLine().trim();
			final String[] upgrade = VERSIONUPGRADE.split("\\.");
			final String[] current = _strVersion.split("\\.");
			for (int i = 0; i < Math.max(upgrade.length, current.length); i++)
			{
				// Missing positions count as 0, so 2013.0 equals 2013.0.0. 2013.0.0 beats 2012.9.9
				// at the first number.
				final int iCompare = Integer.compare(number(upgrade, i), number(current, i));
				if (iCompare != 0)
				{
					return iCompare > 0;
				}
			}
		}
		catch (final Exception e)
		{
		}
		return false;
	}

	/**
	 * Le nombre à la position donnée, 0 au-delà du dernier
	 */
	private static int number(final String[] _numbers, final int _i)
	{
		// An empty or non-numeric part throws NumberFormatException, which versionIsHigher turns
		// into false.
		return _i < _numbers.length ? Integer.parseInt(_numbers[_i].trim()) : 0;
	}
}
