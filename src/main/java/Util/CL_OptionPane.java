/*
 * Passes each dialog straight to JOptionPane with the same arguments, so the message can be any
 * object the pane accepts and showConfirmDialog returns the option chosen, or CLOSED_OPTION when
 * the dialog is closed.
 */
package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
* Classe CL_OptionPane : boîtes de dialogue de l'application
*/
public class CL_OptionPane
{
	public static void showMessageDialog(final Component _parent, final Object _message, final String _strTitle, final int _iType)
	{
		JOptionPane.showMessageDialog(_parent, _message, _strTitle, _iType);
	}

	public static int showConfirmDialog(final Component _parent, final Object _message, final String _strTitle, final int _iOption)
	{
		return JOptionPane.showConfirmDialog(_parent, _message, _strTitle, _iOption);
	}
}
