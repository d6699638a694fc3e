package Util;

/**
* Classe CL_String
*/
public class CL_String
{
	/**
	 * Controle le nombre de chiffres
	 * 
	 * @param _strValue
	 * @param _intDigits
	 * 
	 * @return String
	 */
	public static String maxDigits(final String _strValue, final int _intDigits)
	{
		// A null value throws. For example, "12345" with 3 gives "123", and a length equal to the
		// limit is returned whole.
		if (_strValue.length() >= _intDigits)
		{
			return _strValue.substring(0, _intDigits);
		}
		else
		{
			return _strValue;
		}
	}

	/**
	 * Remplace les quotes pour la recherche dans la base
	 * 
	 * @return String
	 */
	public static String replaceQuote(final String _strQuote)
	{
		if (_strQuote == null)
		{
			return "";
		}
		else
		{
			// Doubles single quotes, for example O'Neil becomes O''Neil. retrieveQuote reverses
			// this.
			return _strQuote.replaceAll("'", "''");
		}
	}

	/**
	 * Double les doubles slashs
	 * 
	 * @return String
	 */
	public static String replaceBS(final String _strBS)
	{
		if (_strBS == null)
		{
			return "";
		}
		else
		{
			// Acts on forward slashes: each "//" becomes "////".
			return _strBS.replaceAll("//", "////");
		}
	}

	/**
	 * Retablie les quotes pour l'affichages et le traitements
	 * 
	 * @return String
	 */
	public static String retrieveQuote(final String _strQuote)
	{
		if (_strQuote == null)
		{
			return "";
		}
		else
		{
			return _strQuote.replaceAll("''", "'");
		}
	}
}
