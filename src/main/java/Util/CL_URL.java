package Util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
* Utils CL_URL
*/
public class CL_URL
{
	// Teste si l'URL est accessible en ouvrant une connexion
	public static boolean exists(final String URLName)
	{
		try
		{
			final URL homepage = new URL(URLName);
			final URLConnection myConnection = homepage.openConnection();
			// Opening the stream sends the request. Any failure, including a malformed URL,
			// returns false.
			final BufferedReader in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
			in.close();
			return true;
		}
		catch (final Exception e)
		{
			return false;
		}
	}
}
