package IP;

import Constants.CL_Constants;

import Util.CL_URL;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * FICHIER : CL_IPTraces.java
 */
public class CL_IPTraces implements CL_Constants
	{
	/**
	 * Methode insertTrace.
	 * Envoie une trace du démarrage : les échecs sont ignorés
	 */
	public static void insertTrace(String _sName, String _sLicence)
		{
		CL_URL.exists(URL_TRACE+"name="+CL_IP.encode(_sName)+"&licence="+CL_IP.encode(_sLicence));
		}
	
	
	/**
	 * Methode isExpired.
	 * Demande au compteur d'expiration si la licence est échue : seule la réponse OK la dit valide,
	 * un refus ou une absence de réponse la disent échue
	 */
	public static boolean isExpired(String _sName)
		{
		// Only the first line of the answer is read, as UTF-8.
		try(BufferedReader in = new BufferedReader(new InputStreamReader(new URL(URL_EXPIRES+"name="+CL_IP.encode(_sName)).openStream(), StandardCharsets.UTF_8)))
			{
			String sAnswer = in.readLine();
			// An empty answer counts as expired. So does any text other than OK once the spaces
			// are trimmed.
			return sAnswer==null || !sAnswer.trim().equals("OK");
			}
		catch(Exception e)
			{
			// Any failure to build the URL, connect or read also counts as expired.
			return true;
			}
		}
	}
