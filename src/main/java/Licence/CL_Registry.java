package Licence;

import Constants.CL_Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

/**
 * FICHIER : CL_Registry.java
 */
public class CL_Registry implements CL_Constants
	{
		
	/**
	 * Methode insertKEYS.
	 * Insert la 1er date d'utilisation dans la base de registry Preferences
	 */
	public static void insertKEYS()
		{
		// Each key is written only when absent, so later calls keep the first-use day and year.
		GregorianCalendar calendar = new GregorianCalendar();
		
		Preferences p = Preferences.userRoot();
		
		if(p.get("PPKEY","").equals(""))    p.put("PPKEY",""+calendar.get(Calendar.DAY_OF_YEAR));
		if(p.get("PPYEARKEY","").equals(""))    p.put("PPYEARKEY",""+calendar.get(Calendar.YEAR));
		}
	
	
	/**
	 * Methode verifyKEYS.
	 * Retourne le nombre de jours d'essai restants (0 si bloque)
	 * @return int
	 */
	public static int verifyKEYS()
		{
		// The trial lasts 30 days from the stored day of year. Example: start on day 350, today
		// day 5 of the next year: 30-(5+365)+350 = 10 left. Every later year is counted as the
		// year after the start. Once the trial is exhausted, BLOCK is written and returns 0 from
		// then on. A missing PPYEARKEY or PPKEY makes parseInt throw.
		GregorianCalendar calendar = new GregorianCalendar();
		int NowDay = calendar.get(Calendar.DAY_OF_YEAR);
		Preferences p = Preferences.userRoot();
		if(p.get("PPOKKEY","").equals("BLOCK"))	return 0;
		
		//MEME ANNEE
		if
		(
			calendar.get(Calendar.YEAR) == Integer.parseInt(p.get("PPYEARKEY", ""))
			&&
			30-NowDay+Integer.parseInt(p.get("PPKEY", "")) > 0
		)
			return 30-NowDay+Integer.parseInt(p.get("PPKEY", ""));
		//ANNEE SUIVANTE (30 jours)
		else if
		(
			calendar.get(Calendar.YEAR) > Integer.parseInt(p.get("PPYEARKEY", ""))
			&&
			30-(NowDay+365)+Integer.parseInt(p.get("PPKEY", "")) > 0
		)
			return 30-(NowDay+365)+Integer.parseInt(p.get("PPKEY", ""));
		else
			{
			p.put("PPOKKEY", "BLOCK");
			return 0;
			}
		}
	
	
	/**
	 * Methode verifyPirate.
	 * Verifie si PIRATE
	 * @return boolean
	 */
	public static boolean verifyPirate()
		{
		Preferences p = Preferences.userRoot();
		if(p.get("PPPIRATEKEY","").equals("BLOCK"))
			return true;
		else
			return false;
		}
	
	
	/**
	 * Methode resetPirate.
	 */
	public static void resetPirate()
		{
		Preferences p = Preferences.userRoot();
		p.put("PPPIRATEKEY","OK");
		}
	
	
	/**
	 * Methode block.
	 */
	public static void block()
		{
		// Sets both keys. resetPirate clears only PPPIRATEKEY, so the trial stays blocked
		// afterwards.
		Preferences p = Preferences.userRoot();
		p.put("PPOKKEY","BLOCK");
		p.put("PPPIRATEKEY","BLOCK");
		}
	}
