package Licence;

import Constants.CL_Constants;

import java.util.prefs.Preferences;

/**
 * FICHIER : CL_RegistryUser.java
 */
public class CL_RegistryUser implements CL_Constants
	{
	/**
	 * Cache for verifyKEYS, kept for the whole run. insertKEYS does not reset it, so a newly saved
	 * licence is not rechecked in the same run.
	 */
	static boolean m_bVerified = false;
	static boolean m_bControl = false;
	
	
	/**
	 * Methode insertKEYS.
	 * Insert le nom et la licence dans la base de registry Preferences
	 * @param _strName String
	 * @param _strLicence String
	 */
	public static void insertKEYS(String _strName, String _strLicence)
		{
		Preferences p = Preferences.userRoot();
		
		p.put("PPNAMEKEY",_strName);
		p.put("PPLICENCEKEY",_strLicence);
		}
				
	
	/**
	 * Methode verifyKEYS.
	 * Controle la licence enregistree (une seule fois, resultat memorise)
	 * @return boolean
	 */
	public static boolean verifyKEYS()
		{
		Preferences p = Preferences.userRoot();
		
		if(!m_bVerified)
			{
			//VERIFIE
			m_bVerified = true;
			// Empty stored values fail the length check and give false. A stored name with a bad
			// prefix can reach the block-and-exit path of controlLicence.
			m_bControl = CL_Licence.controlLicence(null, p.get("PPNAMEKEY", ""), p.get("PPLICENCEKEY", ""));

			return m_bControl;
			}
		else
			return m_bControl;
		}
	
	
	/**
	 * Methode getName.
	 * Retourne le nom d'utilisateur
	 * @return String
	 */
	public static String getName()
		{
		Preferences p = Preferences.userRoot();
		
		// Empty string when no name has been saved.
		return p.get("PPNAMEKEY", "");
		}
	

	/**
	 * Methode getLicence.
	 * Retourne le numero de licence
	 * @return String
	 */
	public static String getLicence()
		{
		Preferences p = Preferences.userRoot();
		
		return p.get("PPLICENCEKEY", "");
		}
	}
