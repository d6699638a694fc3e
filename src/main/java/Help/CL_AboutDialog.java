package Help;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_Base;
import Util.CL_LinkLabel;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * FICHIER : CL_AboutDialog.java
 */
public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants
	{
	
	private static final long serialVersionUID = -7821497888177722419L;

	public CL_AboutDialog(CL_Controller _controller)
		{
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle("A propos de");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		this.setModal(true);

		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
        
	    // One constraints object is reused for every row. Only gridy changes, and the repeated
	    // ipadx/ipady assignments restate the same padding.
	    GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
	    c.ipadx = 15;
	    c.ipady = 10;
	    c.gridx = 0;c.gridy = 0;
	    pnl.add(CL_AWT.createLabelB("Version 2012.0.0"),c);
	    
	    
	    c.ipadx = 15;
	    c.ipady = 10;
	    c.gridx = 0;c.gridy = 1;
	    pnl.add(CL_AWT.createLabelB("Licence accordée à " + CL_RegistryUser.getName()),c);
	    
	    c.ipadx = 15;
	    c.ipady = 10;
	    c.gridx = 0;c.gridy = 2;
	    GregorianCalendar calendar = new GregorianCalendar();
	    try{
	    	// The last six characters of the stored name are parsed as month and year. The date
	    	// then moves forward in twelve-month steps until it is not before
	    	// CL_Base.getMaxDate(), and one month is added. Example: a suffix of month M in year
	    	// Y, with the max date later in year Y+1, stops at month M of Y+2 and ends at M+1.
	    	calendar.setTime(DATEFORMATMMyyyy.parse(CL_RegistryUser.getName().substring(CL_RegistryUser.getName().length()-6)));
	    	while(calendar.getTime().before(CL_Base.getMaxDate()))    calendar.add(Calendar.MONTH, 12);
	    	calendar.add(Calendar.MONTH, 1);
	    	}catch(Exception e){}
	    // The millisecond difference is divided down to whole days and truncated toward zero, so a
	    // partial day does not count.
	    pnl.add(CL_AWT.createLabelBRed("(FIN DE VALIDITE DE LA LICENCE : " + ((calendar.getTimeInMillis() - CL_Base.getMaxDate().getTime())/1000/3600/24) + " jours restants)"),c);
	    
	    c.ipadx = 15;
	    c.ipady = 10;
	    c.gridx = 0;c.gridy = 3;
	    JTextArea txtArea = new JTextArea("ATTENTION : Ce programme informatique est protégé par la législation relative aux droits d'auteurs et des conventions internationales. Toute reproduction ou distribution de ce programme en totalité ou en partie, risque d'entrainer des sanctions civiles ou criminelles sévères, et fera l'objet de poursuites en justices maximales selon la législation en vigueur.");
        JScrollPane scroll = new JScrollPane(txtArea);
        scroll.setPreferredSize(new Dimension(400,100));
        txtArea.setFont(FONT_ARIAL_PLAIN_12);
        txtArea.setLineWrap(true);
        txtArea.setEditable(false);
        pnl.add(scroll,c);
        
        c.ipadx = 15;
	    c.ipady = 10;
	    c.gridx = 0;c.gridy = 4;
	    pnl.add(new CL_LinkLabel("http://www.vendor.example/", "http://www.vendor.example/default.aspx?l=FRA"),c);
	    
	    c.ipadx = 15;
	    c.ipady = 10;
	    c.gridx = 0;c.gridy = 5;
	    pnl.add(new CL_LinkLabel("support@vendor.example", "mailto:support@vendor.example"),c);
	    
	    getContentPane().add(pnl, BorderLayout.CENTER); 
		
		//INITIALISATION PANNEAU DES BOUTONS
		JPanel buttonPane = new JPanel();
		JButton button = CL_AWT.createButton120(this,"Fermer");
		buttonPane.add(button);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		

		//FINALISATION DE LA FENETRE
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(_controller);
		}
	
	

	/**
	 * The close button is the only source wired to this listener, so any action just hides the
	 * dialog.
	 */
	public void actionPerformed(ActionEvent e){setVisible(false);}
	}
