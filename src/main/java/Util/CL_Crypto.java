package Util;

/**
* Classe CL_Crypto : codage réversible à clé, caractère par caractère, des valeurs enregistrées
* (BASE de PARAMETERS.XML, CFG_USER de CONFIGURATIONS.XML). Seuls les caractères visibles de '!' à '~'
* sont décalés, et restent dans cet intervalle : le résultat reste un texte XML valide.
*/
public class CL_Crypto
{
	private static final int FIRST = '!';
	/**
	 * 94 characters, '!' (33) through '~' (126).
	 */
	private static final int COUNT = '~' - '!' + 1;

	public static String cr(final String _strValue, final int _iKey)
	{
		return shift(_strValue, _iKey, 1);
	}

	public static String decr(final String _strValue, final int _iKey)
	{
		return shift(_strValue, _iKey, -1);
	}

	/**
	 * Décale chaque caractère de la clé plus sa position, dans le sens donné (1 ou -1)
	 */
	private static String shift(final String _strValue, final int _iKey, final int _iDirection)
	{
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _strValue.length(); i++)
		{
			final char c = _strValue.charAt(i);
			if (c >= FIRST && c < FIRST + COUNT)
			{
				// With key 3, "AA" becomes "DE": 'A' moves 3 at position 0 and 4 at position 1.
				// floorMod wraps negatives, so decr("!", 1) gives "~".
				sb.append((char) (FIRST + Math.floorMod(c - FIRST + _iDirection * (_iKey + i), COUNT)));
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
