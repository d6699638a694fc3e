package IP;

import Constants.CL_Constants;

import Util.CL_URL;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * FICHIER : CL_IP.java
 * Compteurs de l'éditeur : les échecs sont ignorés
 */
public class CL_IP implements CL_Constants
	{
	/**
	 * Methode insertIP.
	 * Signale une installation (ou un pirate) au compteur d'installations
	 */
	public static void insertIP(String _sName, String _sLicence)
		{
		// Both values are URL-encoded so a space, '&' or accent cannot break the query. The result
		// of CL_URL.exists is dropped.
		CL_URL.exists(URL_INSTALLED+"name="+encode(_sName)+"&licence="+encode(_sLicence));
		}
	
	
	/**
	 * Methode insertIP2.
	 * Signale une licence échue au compteur d'expiration
	 */
	public static void insertIP2(String _sName)
		{
		CL_URL.exists(URL_EXPIRES+"name="+encode(_sName));
		}
	
	
	/**
	 * Methode encode.
	 * Valeur encodée pour un paramètre d'URL
	 */
	static String encode(String _sValue)
		{
		// With UTF-8, a space becomes '+' and 'é' becomes %C3%A9. A null value throws
		// NullPointerException.
		return URLEncoder.encode(_sValue, StandardCharsets.UTF_8);
		}
	}
