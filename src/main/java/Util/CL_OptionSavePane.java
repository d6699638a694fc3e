package Util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
* Classe CL_OptionSavePane
*/
public class CL_OptionSavePane
{
	/**
	 * Affiche la boîte d'enregistrement
	 * 
	 * @return le fichier choisi, null si annulé
	 */
	public static File showSaveDialogFile(final Component _parent, final JFileChooser _chooser, final CL_Filter _filter, final String _strTitle, final String _strApprove, final File _proposed)
	{
		_chooser.setFileFilter(_filter);
		_chooser.setDialogTitle(_strTitle);
		_chooser.setSelectedFile(_proposed);
		// Cancel or an error gives null. The filter, title and proposed file stay set on the
		// chooser after this call.
		if (_chooser.showDialog(_parent, _strApprove) == JFileChooser.APPROVE_OPTION)
		{
			return _chooser.getSelectedFile();
		}
		return null;
	}
}
