/*
 * Factory methods that build Swing labels, text fields, buttons, check boxes and combo boxes in
 * the application's Arial fonts. Every one passes its new component through format, which sets the
 * font and, for a positive width, fixes the preferred width while keeping the height the component
 * computes for itself. A width of 0 leaves the size to the layout, and the numbers in the method
 * names are the widths they pass.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
* Classe CL_AWT : composants dans les polices de l'application
*/
public class CL_AWT implements CL_Constants
{
	public static JLabel createLabel(final String _strText)
	{
		return format(new JLabel(_strText), FONT_ARIAL_PLAIN_12, 0);
	}

	public static JLabel createLabelB(final String _strText)
	{
		return format(new JLabel(_strText), FONT_ARIAL_BOLD_12, 0);
	}

	public static JLabel createLabelBRed(final String _strText)
	{
		final JLabel label = createLabelB(_strText);
		// createLabelB has already set the bold font, so only the colour changes here.
		label.setForeground(Color.RED);
		return label;
	}

	public static JLabel createLabelB24(final String _strText)
	{
		return format(new JLabel(_strText), FONT_ARIAL_BOLD_24, 0);
	}

	public static JLabel createLabel300(final String _strText)
	{
		return format(new JLabel(_strText), FONT_ARIAL_PLAIN_12, 300);
	}

	public static JLabel createLabel400B(final String _strText)
	{
		return format(new JLabel(_strText), FONT_ARIAL_BOLD_12, 400);
	}

	public static JTextField createTextField300()
	{
		return format(new JTextField(), FONT_ARIAL_PLAIN_12, 300);
	}

	public static JButton createButton120(final ActionListener _listener, final String _strText)
	{
		return createButton(_listener, _strText, 120);
	}

	public static JButton createButton200(final ActionListener _listener, final String _strText)
	{
		return createButton(_listener, _strText, 200);
	}

	public static JCheckBox createCheckBox400(final String _strText)
	{
		return format(new JCheckBox(_strText), FONT_ARIAL_PLAIN_12, 400);
	}

	public static JComboBox<String> createCombo400(final String[] _items)
	{
		return format(new JComboBox<String>(_items), FONT_ARIAL_PLAIN_12, 400);
	}

	private static JButton createButton(final ActionListener _listener, final String _strText, final int _iWidth)
	{
		final JButton button = format(new JButton(_strText), FONT_ARIAL_PLAIN_12, _iWidth);
		// The listener is added after format, which leaves listeners alone; the same listener may
		// be given to several buttons.
		button.addActionListener(_listener);
		return button;
	}

	/**
	 * Affecte la police et, si elle est donnée, la largeur préférée
	 */
	private static <T extends JComponent> T format(final T _component, final Font _font, final int _iWidth)
	{
		_component.setFont(_font);
		if (_iWidth > 0)
		{
			// The height is read after setFont, so it fits the new font; createLabel300, for
			// example, gets a preferred size of 300 wide by the label's own text height.
			_component.setPreferredSize(new Dimension(_iWidth, _component.getPreferredSize().height));
		}
		return _component;
	}
}
