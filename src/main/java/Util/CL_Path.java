package Util;

import Application.CL_Application;

/**
* Classe CL_Path
*/
public class CL_Path
{
	/**
	 * Retourne le dossier d'installation donné en argument au programme (terminé par un séparateur)
	 * 
	 * @return String
	 */
	public static String getDefault()
	{
		// The field is read at each call, so a later assignment (the tests make one) shows here.
		return CL_Application.DEFAULT_JAR;
	}
}
