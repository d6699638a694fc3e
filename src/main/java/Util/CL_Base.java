package Util;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

/**
* Classe CL_Base
*/
public class CL_Base implements CL_Constants
{
	/**
	 * Retourne la date minimum d'un modif
	 * 
	 * @return
	 */
	public static Date getMinDate()
	{
		Date cldt = null;

		Date minDate = null; // date minimum
		Date curDate = new Date(); // date courante

		try
		{
			// The BASE parameter is decrypted with key 29 and parsed as yyyyMMdd.
			cldt = DATEFORMATyyyyMMdd.parse(CL_Crypto.decr(CL_Parameters.selectByName("BASE"), 29));
		}
		catch (final ParseException e)
		{
			// If it cannot be parsed, the current date is used.
			minDate = curDate; // date courante par defaut
			return minDate;
		}
		// Returns the earlier of the stored date and now. For example, stored 20100105 returns
		// that date.
		if (cldt.before(curDate))
		{
			minDate = cldt;
		}
		else
		{
			minDate = curDate; // date courante
		}
		return minDate;
	}

	/**
	 * Retourne la date maximum d'un modif
	 * 
	 * @return
	 */
	public static Date getMaxDate()
	{
		Date cldt = null;

		Date maxDate = null; // date maximum
		Date curDate = new Date(); // date courante

		try
		{
			cldt = DATEFORMATyyyyMMdd.parse(CL_Crypto.decr(CL_Parameters.selectByName("BASE"), 29));
		}
		catch (final ParseException e)
		{
			maxDate = curDate; // date courante par defaut
			return maxDate;
		}
		// Returns the later of the stored date and now. A stored date in the future wins.
		if (cldt.after(curDate))
		{
			maxDate = cldt;
		}
		else
		{
			maxDate = curDate; // date courante
		}
		return maxDate;
	}
}
