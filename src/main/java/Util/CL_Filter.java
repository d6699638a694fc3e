/*
 * A file chooser filter that accepts folders and the files whose name ends with a dot and the
 * given extension, ignoring case, under the given description.
 */
package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
* Classe CL_Filter : filtre des fichiers par extension
*/
public class CL_Filter extends FileFilter
{
	private final String m_strExtension;
	private final String m_strDescription;

	public CL_Filter(final String _strExtension, final String _strDescription)
	{
		m_strExtension = _strExtension;
		m_strDescription = _strDescription;
	}

	@Override
	public boolean accept(final File _file)
	{
		// Folders are accepted so the user can still move through them; with extension csv,
		// LISTE.CSV matches but listecsv does not.
		return _file.isDirectory() || _file.getName().toLowerCase().endsWith("." + m_strExtension.toLowerCase());
	}

	@Override
	public String getDescription()
	{
		return m_strDescription;
	}
}
