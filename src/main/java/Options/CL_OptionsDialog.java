/*
 * Builds a modal dialog of on/off extraction switches (five contact kinds and eleven
 * employee-count bands) plus a style choice, and keeps them in step with CL_Parameters, where each
 * switch is stored as the string "OUI" or "NON" under its own key. The constructor builds every
 * control and then calls restoreParameters to load the stored values. Save hides the dialog and
 * writes the controls back with saveParameters, and Cancel hides it and reloads the stored values.
 * The public getters read the live check boxes, so callers see the stored state once Save or
 * Cancel has run.
 */
package Options;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class represents the window to specify who we want to extract or not.
 */
public class CL_OptionsDialog extends JDialog implements CL_Constants, ActionListener {
	private static final long serialVersionUID = -7679594664347986420L;

	private JButton m_btnSave = null;
	private JButton m_btnCancel = null;
	/**
	 * Each check box mirrors exactly one parameter key, for example m_chkNS with "CHKNS" and
	 * m_chksup5000 with "CHKSUP5000"; restoreParameters and saveParameters must use the same key
	 * for a box, or a saved choice will not come back.
	 */
	private JCheckBox m_chkNS = null;
	private JCheckBox m_chk0 = null;
	private JCheckBox m_chk20 = null;
	private JCheckBox m_chk50 = null;
	private JCheckBox m_chk100 = null;
	private JCheckBox m_chk200 = null;
	private JCheckBox m_chk500 = null;
	private JCheckBox m_chk1000 = null;
	private JCheckBox m_chk2000 = null;
	private JCheckBox m_chk5000 = null;
	private JCheckBox m_chksup5000 = null;
	/**
	 * Contact-kind switches; m_chkSpe is stored under "CHKSPECIAL", not a key built from its own
	 * name.
	 */
	private JCheckBox m_chkEmail = null;
	private JCheckBox m_chkMobile = null;
	private JCheckBox m_chkTel = null;
	private JCheckBox m_chkSpe = null;
	private JCheckBox m_chkFax = null;
	/**
	 * Its selected text is stored under "STYLE". Nothing in this class applies that style, which
	 * matches the restart note shown next to it.
	 */
	private JComboBox<String> m_cboStyle = null;
	
	/**
	 * Class constructor.
	 * @param _controller The controller of the application.
	 */
	public CL_OptionsDialog(final CL_Controller _controller) {
		// Parameters.
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle("Options d'extraction et style");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		// Because the dialog is modal, a caller's setVisible(true) blocks until Save or Cancel
		// hides it again.
		this.setModal(true);
		
		// Panel for extraction options.
		JPanel pnl = new JPanel();
		// Exactly 21 rows are filled: 5 contact boxes, a spacer, a heading, 11 band boxes, a
		// spacer, the style heading and the combo. With the row count fixed, a 22nd component
		// would make GridLayout use (22 + 20) / 21 = 2 columns, so adding a control means raising
		// this number.
		pnl.setLayout(new GridLayout(21, 1, 3, 3));
		pnl.add(this.m_chkEmail = CL_AWT.createCheckBox400("Extraire les adresses e-mails"));
		pnl.add(this.m_chkTel = CL_AWT.createCheckBox400("Extraire les numéros de téléphones fixes"));
		pnl.add(this.m_chkSpe = CL_AWT.createCheckBox400("Extraire les numéros de téléphones spéciaux"));
		pnl.add(this.m_chkFax = CL_AWT.createCheckBox400("Extraire les numéros de télécopie"));
		pnl.add(this.m_chkMobile = CL_AWT.createCheckBox400("Extraire les numéros de téléphone portable"));
		// An empty label used as a blank grid row between the groups.
		pnl.add(new JLabel(""));
		pnl.add(CL_AWT.createLabel400B("Nombre de salariés (n) :"));
		// The bands are independent check boxes, not a radio group, so any combination of them can
		// be selected, including none or all.
		pnl.add(this.m_chkNS = CL_AWT.createCheckBox400("non spécifié"));
		pnl.add(this.m_chk0 = CL_AWT.createCheckBox400("aucun"));
		pnl.add(this.m_chk20 = CL_AWT.createCheckBox400("n < 20"));
		pnl.add(this.m_chk50 = CL_AWT.createCheckBox400("20 =< n < 50"));
		pnl.add(this.m_chk100 = CL_AWT.createCheckBox400("50 =< n < 100"));
		pnl.add(this.m_chk200 = CL_AWT.createCheckBox400("100 =< n < 200"));
		pnl.add(this.m_chk500 = CL_AWT.createCheckBox400("200 =< n < 500"));
		pnl.add(this.m_chk1000 = CL_AWT.createCheckBox400("500 =< n < 1000"));
		pnl.add(this.m_chk2000 = CL_AWT.createCheckBox400("1000 =< n < 2000"));
		pnl.add(this.m_chk5000 = CL_AWT.createCheckBox400("2000 =< n < 5000"));
		pnl.add(this.m_chksup5000 = CL_AWT.createCheckBox400("n >= 5000"));
		pnl.add(new JLabel(""));
		String[] styleList ={ "Java", "Windows", "Motif", "GTK", "Kunststoff", "Metal", "MacOS" };		
		this.m_cboStyle = CL_AWT.createCombo400(styleList);
		pnl.add(CL_AWT.createLabel400B("Style (* Redémarrage nécessaire de l'application)"));
		pnl.add(this.m_cboStyle);
		this.getContentPane().add(pnl, BorderLayout.CENTER);
		
		// Panel for buttons.
		JPanel pnlButtons = new JPanel();
		// actionPerformed tells the two buttons apart by comparing the event source with these
		// fields, so both must be kept here.
		pnlButtons.add(this.m_btnSave = CL_AWT.createButton120(this, "Enregistrer"));
		pnlButtons.add(this.m_btnCancel = CL_AWT.createButton120(this, "Annuler"));
		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		// This must run after every control has been created, because it dereferences each field
		// and they all start as null.
		this.restoreParameters();
		
		// Configure window.
		this.pack();
		this.setResizable(false);
		// The dialog opens centred over the controller's window.
		this.setLocationRelativeTo(_controller);
		// The dialog is built once and stays hidden until a caller shows it, so one instance keeps
		// its control state across showings.
		this.setVisible(false);
		
	} // EndConstructor.
	
	/**
	 * Loads the stored parameters into the controls.
	 */
	private void restoreParameters() {
		// The stored style string is handed to the combo unchanged.
		this.m_cboStyle.setSelectedItem(CL_Parameters.selectByName("STYLE"));
		
		// Only the exact string "OUI" ticks a box. Any other stored value, "NON" included, clears
		// it, so every box is set on each call and none keeps state from the last showing.
		if (CL_Parameters.selectByName("CHKNS").equals("OUI")) { 
			this.m_chkNS.setSelected(true);
	    } else { 
	    	this.m_chkNS.setSelected(false);
	    }
		if (CL_Parameters.selectByName("CHK0").equals("OUI")) {
			this.m_chk0.setSelected(true); 
		} else {
			this.m_chk0.setSelected(false);
		}
		if (CL_Parameters.selectByName("CHK20").equals("OUI")) {
			this.m_chk20.setSelected(true);
		} else {
			this.m_chk20.setSelected(false);
		}
		if (CL_Parameters.selectByName("CHK50").equals("OUI")) {
			this.m_chk50.setSelected(true);
		} else { 
			this.m_chk50.setSelected(false);
		}
		if (CL_Parameters.selectByName("CHK100").equals("OUI")) {
			this.m_chk100.setSelected(true); 
		} else {
			this.m_chk100.setSelected(false);
		}
		if (CL_Parameters.selectByName("CHK200").equals("OUI")) {
			this.m_chk200.setSelected(true); 
		} else {
			this.m_chk200.setSelected(false);
		}
		if (CL_Parameters.selectByName("CHK500").equals("OUI")) {
			this.m_chk500.setSelected(true); 
	    } else {
	    	this.m_chk500.setSelected(false);
	    }
		if (CL_Parameters.selectByName("CHK1000").equals("OUI")) { 
			this.m_chk1000.setSelected(true); 
		} else { 
			this.m_chk1000.setSelected(false); 
		}
		if (CL_Parameters.selectByName("CHK2000").equals("OUI")) { 
			this.m_chk2000.setSelected(true); 
	    } else {
	    	this.m_chk2000.setSelected(false);
	    }
		if (CL_Parameters.selectByName("CHK5000").equals("OUI")) {
			this.m_chk5000.setSelected(true); 
		} else {
			this.m_chk5000.setSelected(false);
		}
		if (CL_Parameters.selectByName("CHKSUP5000").equals("OUI")) { 
			this.m_chksup5000.setSelected(true); 
	    } else { 
	    	this.m_chksup5000.setSelected(false); 
	    }
		if (CL_Parameters.selectByName("CHKEMAIL").equals("OUI")) { 
			this.m_chkEmail.setSelected(true); 
	    } else {
	    	this.m_chkEmail.setSelected(false);
	    }
		if (CL_Parameters.selectByName("CHKTEL").equals("OUI")) {
			this.m_chkTel.setSelected(true); 
		} else {
			this.m_chkTel.setSelected(false);
		}
		if (CL_Parameters.selectByName("CHKFAX").equals("OUI")) {
			this.m_chkFax.setSelected(true);
		} else { 
			this.m_chkFax.setSelected(false);
		}
		if (CL_Parameters.selectByName("CHKMOBILE").equals("OUI")) { 
			this.m_chkMobile.setSelected(true); 
	    } else { 
	    	this.m_chkMobile.setSelected(false); 
	    }
		if (CL_Parameters.selectByName("CHKSPECIAL").equals("OUI")) {
			this.m_chkSpe.setSelected(true); 
		} else {
			this.m_chkSpe.setSelected(false);
		}
	} // EndRestoreParameters.
	
	/**
	 * Stores the state of the controls into the parameters.
	 */
	private void saveParameters() {
		// The combo's current item is written back as its string form, under the same key
		// restoreParameters reads.
		CL_Parameters.set("STYLE", this.m_cboStyle.getSelectedItem().toString());
		
		// Each box is written as "OUI" when ticked and "NON" otherwise, so every key is always
		// overwritten, never left out.
		if (this.m_chkNS.isSelected()) { 
	    	CL_Parameters.set("CHKNS", "OUI");
	    } else { 
	    	CL_Parameters.set("CHKNS", "NON");
	    }
		if (this.m_chk0.isSelected()) {
			CL_Parameters.set("CHK0", "OUI");
		} else {
			CL_Parameters.set("CHK0", "NON");
		}
		if (this.m_chk20.isSelected()) { 
			CL_Parameters.set("CHK20", "OUI");
		} else {
			CL_Parameters.set("CHK20", "NON");
		}
		if (this.m_chk50.isSelected()) {
			CL_Parameters.set("CHK50", "OUI"); 
		} else {
			CL_Parameters.set("CHK50", "NON");
		}
		if (this.m_chk100.isSelected()) { 
			CL_Parameters.set("CHK100", "OUI");
		} else {
			CL_Parameters.set("CHK100", "NON");
		}
		if (this.m_chk200.isSelected()) {
			CL_Parameters.set("CHK200", "OUI");
		} else { 
			CL_Parameters.set("CHK200", "NON");
		}
		if (this.m_chk500.isSelected()) {
			CL_Parameters.set("CHK500", "OUI"); 
		} else {
			CL_Parameters.set("CHK500", "NON");
		}
		if (this.m_chk1000.isSelected()) { 
			CL_Parameters.set("CHK1000", "OUI");
		} else {
			CL_Parameters.set("CHK1000", "NON"); 
		}
		if (this.m_chk2000.isSelected()) { 
			CL_Parameters.set("CHK2000", "OUI");
		} else {
			CL_Parameters.set("CHK2000", "NON");
		}
		if (this.m_chk5000.isSelected()) {
			CL_Parameters.set("CHK5000", "OUI");
		} else { 
			CL_Parameters.set("CHK5000", "NON");
		}
		if (this.m_chksup5000.isSelected()) { 
			CL_Parameters.set("CHKSUP5000", "OUI"); 
	    } else { 
	    	CL_Parameters.set("CHKSUP5000", "NON");
	    }
		if (this.m_chkEmail.isSelected()) { 
			CL_Parameters.set("CHKEMAIL", "OUI");
		} else {
			CL_Parameters.set("CHKEMAIL", "NON"); 
		}
		if (this.m_chkTel.isSelected()) { 
			CL_Parameters.set("CHKTEL", "OUI");
	    } else {
	    	CL_Parameters.set("CHKTEL", "NON");
	    }
		if (this.m_chkFax.isSelected()) {
			CL_Parameters.set("CHKFAX", "OUI"); 
		} else { 
			CL_Parameters.set("CHKFAX", "NON");
		}
		if (this.m_chkMobile.isSelected()) { 
			CL_Parameters.set("CHKMOBILE", "OUI"); 
	    } else { 
	    	CL_Parameters.set("CHKMOBILE", "NON");
	    }
		if (this.m_chkSpe.isSelected()) {
			CL_Parameters.set("CHKSPECIAL", "OUI");
		} else { 
			CL_Parameters.set("CHKSPECIAL", "NON");
		}
	} // EndSaveParameters.
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		if(e.getSource() == this.m_btnSave) {
			// The dialog is hidden before the parameters are written, so a modal caller resumes
			// once the save has finished in the same handler.
			this.setVisible(false);
			this.saveParameters();
		}
		else if(e.getSource() == this.m_btnCancel) {
			this.setVisible(false);
			// Cancel never touches the stored parameters: it reads them back into the checkboxes,
			// which the extraction reads, so that what was clicked is dropped.
			this.restoreParameters();
		}
	} // EndActionPerformed.
	
	/**
	 * Check if we have to extract the emails.
	 * @return True if we have to extract the emails, false otherwise.
	 */
	public boolean getEmail() {
		// The getters return the box's current state, not the stored parameter. While the dialog
		// is open they would reflect unsaved clicks, but after Save those clicks match the store
		// and after Cancel the boxes have been reset to it.
		return this.m_chkEmail.isSelected();
	} // EndGetEmail.
	
	/**
	 * Check if we have to extract the tel numbers of home phones.
	 * @return True if we have to extract the tel numbers, false otherwise.
	 */
	public boolean getTel() {
		return this.m_chkTel.isSelected();
	} // EndGetTel.
	
	/**
	 * Check if we have to extract the tel numbers of fax phones.
	 * @return True if we have to extract the tel numbers of fax phones, false otherwise.
	 */
	public boolean getFax() {
		return this.m_chkFax.isSelected();
	} // EndGetFax.
	
	/**
	 * Check if we have to extract the tel numbers of mobile phones.
	 * @return True if we have to extract the tel numbers of mobile phones, false otherwise.
	 */
	public boolean getMobile() {
		return this.m_chkMobile.isSelected();
	} // EndGetMobile.
	
	/**
	 * Check if we have to extract the special numbers.
	 * @return True if we have to extract the special numbers, false otherwise.
	 */
	public boolean getSpecial() {
		return this.m_chkSpe.isSelected();
	} // EndGetSpecial.
	
	/**
	 * Each band getter reads its own check box in the same way. No ordering or exclusivity is
	 * applied between bands here, so a caller gets one independent flag per range.
	 */
	public boolean getChkNS() {
		return this.m_chkNS.isSelected();
	} // EndGetChkNS.
	
	public boolean getChk0() {
		return this.m_chk0.isSelected();
	} // EndGetChk0.
	
	public boolean getChk20() {
		return this.m_chk20.isSelected();
	} // EndGetChk20.
	
	public boolean getChk50() {
		return this.m_chk50.isSelected();
	} // EndGetChk50.
	
	public boolean getChk100() {
		return this.m_chk100.isSelected();
	} // EndGetChk100.
	
	public boolean getChk200() {
		return this.m_chk200.isSelected();
	} // EndGetChk200.
	
	public boolean getChk500() {
		return this.m_chk500.isSelected();
	} // EndGetChk500.
	
	public boolean getChk1000() {
		return this.m_chk1000.isSelected();
	} // EndGetChk1000.
	
	public boolean getChk2000() {
		return this.m_chk2000.isSelected();
	} // EndGetChk2000.
	
	public boolean getChk5000() {
		return this.m_chk5000.isSelected();
	} // EndGetChk5000.
	
	public boolean getChkSup5000() {
		return this.m_chksup5000.isSelected();
	} // EndGetChkSup5000.
	
} // EndCL_OptionsDialog.
