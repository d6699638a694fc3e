package Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
* Classe CL_DATEFORMAT
*/
public class CL_DATEFORMAT
{
	/**
	 * @return dateformat HH:mm
	 */
	public static DateFormat getHHmm()
	{
		// Each getter returns a new instance because SimpleDateFormat is not thread-safe, so
		// callers may change or share their own copy.
		return new SimpleDateFormat("HH:mm");
	}

	/**
	 * @return dateformat HH:mm:ss
	 */
	public static DateFormat getHHmmss()
	{
		return new SimpleDateFormat("HH:mm:ss");
	}

	/**
	 * @return dateformat MMyyyy
	 */
	public static DateFormat getMMyyyy()
	{
		// For example, March 2012 formats as "032012".
		return new SimpleDateFormat("MMyyyy");
	}

	/**
	 * @return dateformat dd/MM/yyyy
	 */
	public static DateFormat getddMMyyyy()
	{
		return new SimpleDateFormat("dd/MM/yyyy");
	}

	/**
	 * @return dateformat dd/MM/yyyy HH:mm:ss
	 */
	public static DateFormat getddMMyyyyHHmmss()
	{
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	}

	/**
	 * @return dateformat yyyyMMdd
	 */
	public static DateFormat getyyyyMMdd()
	{
		// For example, 5 January 2012 formats as "20120105".
		return new SimpleDateFormat("yyyyMMdd");
	}

	/**
	 * @return dateformat yyyyMMddHHmm
	 */
	public static DateFormat getyyyyMMddHHmm()
	{
		return new SimpleDateFormat("yyyyMMddHHmm");
	}

	/**
	 * @return dateformat yyyyMMddHHmmss
	 */
	public static DateFormat getyyyyMMddHHmmss()
	{
		return new SimpleDateFormat("yyyyMMddHHmmss");
	}
}
