package Application.View;

import Util.CL_AWT;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CL_StatusBar extends JPanel {
	private static final long serialVersionUID = -855652165993472150L;

	/** Rappel du nombre de lignes exportées. */
	private JLabel m_lblCounter = null;
	
	/**
	 * Constructeur.
	 */
	public CL_StatusBar() {
		add(m_lblCounter = CL_AWT.createLabel("0 éléments -  NordLogiciel - Tous droits réservés")); //$NON-NLS-1$
	}

	/**
	 * Permet de rappeler le nombre de lignes dans la liste.
	 * @param _iValue Nombre de lignes dans la liste.
	 */
	public void setCounter(int _iValue) {
		m_lblCounter.setText(_iValue + " éléments -  NordLogiciel - Tous droits réservés"); //$NON-NLS-1$
	}
	
	/**
	 * Permet de mettre la barre de statut au rouge.
	 */
	public void setRED() {
		setBackground(Color.RED);
		// setRED overwrites the counter text and setGREEN does not restore it, so callers must
		// call setCounter afterwards to show the count again.
		m_lblCounter.setText("Veuillez patienter..."); //$NON-NLS-1$
	}

	/**
	 * Permet de mettre la barre de statut au vert.
	 */
	public void setGREEN() {
		setBackground(Color.GREEN);
	}
}
