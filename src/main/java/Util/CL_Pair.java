package Util;

/**
 * Classe CL_Pair
 */
public class CL_Pair
{
	/**
	 * Teste si l'integer est un multiple de 9
	 * 
	 * @param _i
	 * @return boolean
	 */
	public static boolean isNine(final int _i)
	{
		// Also true for 0 and negative multiples, for example -18.
		if (_i % 9 == 0)
		{
			return true;
		}
		return false;
	}
}
