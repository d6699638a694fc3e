/*
 * Start-up licence dialog with name and code fields, a trial button labelled with the remaining
 * trial days, and a save button. start() decides whether to show the main controller window at
 * once or this dialog, sometimes opening the vendor page in a browser. Saving runs the online
 * blocked-name check and then controlLicence. On success it stores name and code in preferences,
 * records them, saves today's date under BASE, and shows the controller. Closing the window exits
 * the process.
 */
package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;
import IP.CL_IPPirates;

import Pirates.CL_PiratesDlg;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * FICHIER : CL_LicenceDialog.java
 */
public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants
	{
	private static final long serialVersionUID = 8774626589910221950L;
	private JButton 			m_btnDemo = null;
	private JButton 			m_btnSave = null;
	private JTextField 			m_TxtUser = null;
	private JTextField 			m_TxtCode = null;
	private CL_Controller 		m_controller = null;
	/**
	 * Reference to this dialog, passed to controlLicence so that the pirate path can hide it.
	 */
	private CL_LicenceDialog 	m_licenceDlg = null;
	
	
	public CL_LicenceDialog(CL_Controller _controller)
		{
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle("PPPro");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		
		//INSERE DANS LA BASE LA CLE
		CL_Registry.insertKEYS();

		//PARAMETRE
		m_controller = _controller;
		m_licenceDlg = this;
		
		//INITIALISATION PANNEAU PRINCIPAL
		JPanel licencePane = new JPanel();

		//LICENCE
		licencePane.setLayout(new GridLayout(2, 2, 3, 3));
		licencePane.add(CL_AWT.createLabel300("Nom d'utilisateur"));
		licencePane.add(m_TxtUser = CL_AWT.createTextField300());
		licencePane.add(CL_AWT.createLabel300("Numéro de licence"));
		licencePane.add(m_TxtCode = CL_AWT.createTextField300());
		
		//AJOUTE
		getContentPane().add(licencePane, BorderLayout.CENTER);

		//INITIALISATION PANNEAU DES BOUTONS
		JPanel pnlS = new JPanel();

		//BOUTON
		pnlS.add(m_btnDemo = CL_AWT.createButton200(this,CL_Registry.verifyKEYS()+" jours restants"));
		pnlS.add(m_btnSave = CL_AWT.createButton200(this, "Enregistrer"));

		//AJOUTE
		getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		//LISTENER
		addWindowListener(new WindowHandler());
		
		//FINALISATION DE LA FENETRE
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		// Built hidden; start() decides whether to show it.
		this.setVisible(false);
		}
	
	
	/** 
	 * Class WindowHandler
	 */
	class WindowHandler extends WindowAdapter
		{
		/**
		 * Methode windowClosing.
		 * S'execute lors de la fermeture de la fenetre PPPro
		 * @param e WindowEvent
		 */
		public void windowClosing(WindowEvent e)
			{
			// Closing the window ends the whole application, not just this dialog.
			System.exit(0);
			}
		}
	
	
	/**
	 * Methode start.
	 */
	public void start()
		{
		// With the pirate flag set, the browser opens and this dialog always shows. Otherwise a
		// valid stored licence goes straight to the controller. Failing that, the browser opens
		// when 0 to 30 trial days remain, and this dialog shows.
		if(!CL_Registry.verifyPirate())
			{
			if(CL_RegistryUser.verifyKEYS())
				m_controller.setVisible(true);
			else
				{
				// verifyKEYS is evaluated twice here, and its first call may already write the
				// BLOCK flag.
				if(CL_Registry.verifyKEYS()>=0 && CL_Registry.verifyKEYS()<31)
					{
					//BROWSER
					if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
						try{Desktop.getDesktop().browse(new URI("http://www.vendor.example/pppro/pppro.aspx?l=FRA"));}catch(IOException ioe){}catch(URISyntaxException use){}
					}
				setVisible(true);
				}
			}
		else
			{
			//BROWSER
			if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				try{Desktop.getDesktop().browse(new URI("http://www.vendor.example/pppro/pppro.aspx?l=FRA"));}catch(IOException ioe){}catch(URISyntaxException use){}
			
			setVisible(true);
			}
		}
	
	
	/**
	 * Methode actionPerformed.
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
		{
		if(e.getSource()==m_btnDemo)
			{
			//CACHE LA DLG
			setVisible(false);
			
			// 0 means the trial is over or blocked, so the process ends after the message. Any
			// other count opens the main window in trial mode.
			if(CL_Registry.verifyKEYS()==0)
				{
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel("La période d'essai du logiciel est terminée !"), "PPPro", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
				}
			
			m_controller.setVisible(true);
			}
		else if(e.getSource()==m_btnSave)
			{
			//NETTOIE
			m_TxtUser.setText(m_TxtUser.getText().trim());
			// The trimmed values are written back so the network check, controlLicence and storage
			// all see the same text.
			m_TxtCode.setText(m_TxtCode.getText().trim());
			// The online name check runs before the local code check. 1 (no download) exits, and 2
			// (name listed) shows the pirates dialog and exits.
			int result = CL_IPPirates.forceTest(m_TxtUser.getText());
			if(result == 0)
				{
				if(CL_Licence.controlLicence(m_licenceDlg, m_TxtUser.getText(), m_TxtCode.getText()))
					{
					//CLE GOOD => ENREGISTRE
					CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());

					//INSERE L'IP
					CL_IP.insertIP(m_TxtUser.getText(),m_TxtCode.getText());
					
					//SAUVEGARDE PRESENTE DATE (CONTROLE DES MANIPULATIONS DE DATE PC)
					CL_Parameters.set("BASE", CL_Crypto.cr(DATEFORMATyyyyMMdd.format(new Date()),29));
										
					// The BASE value saved above is today's date in yyyyMMdd form, passed through
					// CL_Crypto.cr before storage.
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel("Logiciel désormais licencié !"), "PPPro", JOptionPane.INFORMATION_MESSAGE);

					//CACHE LA DLG
					setVisible(false);
					
					//FAIT APPARAITRE LE CONTROLLER
					m_controller.setVisible(true);
					}
				else
					{
					//MESSAGE ERREUR
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel("Licence erronée !"), "PPPro", JOptionPane.INFORMATION_MESSAGE);
					}
				}
			else if(result == 1)
				{
				//CONNEXION AU SERVEUR IMPOSSIBLE
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel("Vous devez être connecté à internet pour enregistrer la licence !"), "PPPro", JOptionPane.INFORMATION_MESSAGE);
				
				// Without a successful download the licence cannot be registered, so the
				// application stops.
				System.exit(0);
				}
			else if(result == 2)
				{
				//PIRATE
				setVisible(false);

				//LE PIRATE
				CL_Parameters.set("TRYS", "true");
				
				//CHARGE LA DIALOG
				CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
				
				//AFFICHE
				piratesDlg.setVisible(true);
				// Synchronous paint so the dialog is visible before the thirty-second sleep.
				piratesDlg.update(piratesDlg.getGraphics());

				//ATTEND 30 SECONDES
				try{Thread.sleep(30000);}catch(InterruptedException ie){}
				
				//DESACTIVE DIALOGUE
				piratesDlg.setVisible(false);
				
				//QUITTE LE PROGRAMME
				System.exit(0);
				}
			}
		}
	}
