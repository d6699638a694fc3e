/*
 * Builds a fixed, non-modal warning window about a rejected licence, with a heading, an image and
 * a read-only wrapped message laid out in a GridBagLayout. Its close control is disabled and it
 * adds no button, so the code that shows it also decides how it goes away. The constructor packs
 * and places the dialog but does not show it.
 */
package Pirates;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The class that represents a window sent if the licence pirate error appears.
 */
public class CL_PiratesDlg extends JDialog implements CL_Constants {
	private static final long serialVersionUID = 1L;

	/**
	 * Class constructor.
	 */
	public CL_PiratesDlg() {
		// Configure window.
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle("xxx PIRATE xxx");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		// The window's close button is ignored, and this class adds no control to dismiss the
		// dialog.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		// Panels.
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		// A single constraints object is reused for all three components. GridBagLayout copies the
		// constraints when each component is added, so resetting gridx and gridy for the next
		// component leaves earlier ones in place, while fill and the padding carry over to all of
		// them.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabelB24("Avertissement"), c);
		c.gridx = 0;
		c.gridy = 1;
		JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/pirate.gif")));
		// The image label is fixed at 130 by 130 pixels whatever the image's own size.
		lblImg.setPreferredSize(new Dimension(130, 130));
		pnl.add(lblImg, c);
		c.gridx = 1;
		c.gridy = 1;
		JTextArea txtArea = new JTextArea("Vous venez d'entrer une licence considérée comme pirate ! Votre adresse IP ainsi " +
				"que vos coordonnées personnelles ont été enregistrées. Veuillez acheter rapidement une licence et " +
				"régulariser au plus vite votre situation car vous risquez une amende pouvant aller jusqu'à 100 000 euros " +
				"et une peine de prison pouvant aller jusqu'à 2 ans ! L'Equipe Nordvale");
		txtArea.setFont(FONT_ARIAL_PLAIN_12);
		txtArea.setEditable(false);
		// Without word wrapping turned on, lines break at any character, even inside a word.
		txtArea.setLineWrap(true);
		JScrollPane scroll = new JScrollPane(txtArea);
		// The scroll pane fixes the visible text area at 500 by 100 pixels, and longer text
		// scrolls vertically.
		scroll.setPreferredSize(new Dimension(500, 100));
		pnl.add(scroll, c);
		this.getContentPane().add(pnl);
		
		// Configure window.
		this.pack();
		this.setResizable(false);
		// A null reference centres the dialog on the screen.
		this.setLocationRelativeTo(null);
	} // EndConstructor.
	
} // EndCL_PiratesDlg.
