/*
 * Starts the desktop application: main prepares the native Swing interface and calls init, which
 * checks for an install marker file, records a trace, merges any newly delivered parameter file
 * into the current one, applies the look and feel named by the STYLE parameter, and then runs a
 * licence check driven by the encoded BASE parameter. If TRYS ends up true, a blocking dialog
 * stays up for 30 seconds and the process exits. Otherwise a splash screen shows for three
 * seconds, the controller window is built from stored size and position, and the licence dialog
 * starts. Every parameter read and write goes through CL_Parameters, which rereads and rewrites
 * PARAMETERS.XML on each call, so later steps in init see what earlier steps wrote.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import IP.CL_IPPirates;
import IP.CL_IPTraces;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Pirates.CL_PiratesDlg;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_AWT;
import Util.CL_Base;
import Util.CL_CopyFiles;
import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

//***********************************************************************************************************************************
// M::Classe application
//***********************************************************************************************************************************
public class CL_Application implements CL_Constants {

	/**
	 * Shared controller, assigned only in init once the splash is hidden; the model classes use it
	 * as the parent of their error dialogs, so dialogs shown before then get a null parent.
	 */
	public static CL_Controller m_controller = null;
	/**
	 * Set only when exactly one command-line argument is given; it stays null for zero or several
	 * arguments.
	 */
	public static String DEFAULT_JAR = null;
	public static String m_strStyle = null;
	public static String m_strLang = "FRA";
	
	public void init() {
		
		try {
			// The marker file XML/PPPRO.HERE must exist under the default path. If it is absent,
			// or the check throws, the expected launch command is shown and the process exits with
			// status 0 before anything else runs.
			if (new File(CL_Path.getDefault() + "XML/PPPRO.HERE").exists() == false) {
				CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel("java -jar 'INSTALL_PATH/src/pppro.jar' 'INSTALL_PATH/src/'"), "PPPro", JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
		} 
		catch (Exception e) {
			CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel("java -jar 'INSTALL_PATH/src/pppro.jar' 'INSTALL_PATH/src/'"), "PPPro", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}

		// Passes the registered user's name and licence to the trace recorder before any parameter
		// is read.
		CL_IPTraces.insertTrace(CL_RegistryUser.getName(), CL_RegistryUser.getLicence());
		
		if (new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").exists()) {
			new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML");
		}
		
		// Merge a newly delivered parameter file with the existing values
		if (new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").exists()) {
			// With an existing PARAMETERS.XML, the delivered file becomes the working copy
			// PARAMETERS3.XML and each current name/value pair is written into it. The merged copy
			// then replaces PARAMETERS.XML. Values already set win for shared names, and records
			// that are new in the delivery are kept.
			if (new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").exists()) {
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
				// This still reads the old PARAMETERS.XML, because that file is only overwritten
				// by the copy below.
				ArrayList<CL_BeanParameter> al = CL_Parameters.selectAll();
				for (int i = 0; i < al.size(); i++)
					CL_Parameters3.updateRecord(al.get(i).getName(), al.get(i).getValue());
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
			}
			else
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
		}
		
		// Whenever the delivery folder exists, its parameter file is deleted first, because
		// File.delete removes only an empty directory. CONFIGURATIONS.XML is removed too.
		if (new File(CL_Path.getDefault() + "XMLNEW").exists()) {
			new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW").delete();
			new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").delete();
		}
		
		// selectByName adds an empty STYLE record when none exists. That yields an empty string,
		// which matches no branch below and leaves the default look and feel in place.
		m_strStyle = CL_Parameters.selectByName("STYLE");
		
		// These decoration flags apply only to frames and dialogs created afterwards, so they must
		// be set before the splash screen and controller are built.
		if (m_strStyle.equals("Java")) {	
			JFrame.setDefaultLookAndFeelDecorated(true);
			JDialog.setDefaultLookAndFeelDecorated(true);
		}
		else if (m_strStyle.equals("Windows")) {
			// Each remaining style name loads a look-and-feel class by name. If the class is
			// missing or cannot be installed, the stack trace is printed and startup continues
			// with the current look and feel.
			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} 
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			} 
			catch (InstantiationException e) {
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) {
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		}
		else if (m_strStyle.equals("Motif")) {
			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			} 
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			} 
			catch (InstantiationException e) {
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) {
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		}
		
		else if (m_strStyle.equals("GTK")) {
			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
			} 
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			} 
			catch (InstantiationException e) {
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) {
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		}
		
		else if (m_strStyle.equals("MacOS")) {
			try {
				UIManager.setLookAndFeel("com.apple.laf.AquaLookAndFeel");
			} 
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			} 
			catch (InstantiationException e) {
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) {
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		}
		
		else if (m_strStyle.equals("Kunststoff")) {
			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.kunststoff.KunststoffLookAndFeel");
			} 
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			} 
			catch (InstantiationException e) {
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) {
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		}
		
		else if (m_strStyle.equals("Metal")) {
			try {
				UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			} 
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			} 
			catch (InstantiationException e) {
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) {
				e.printStackTrace();
			} 
			catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		}
		
		// BASE is decoded with CL_Crypto.decr and the argument 29, the same argument later passed
		// to CL_Crypto.cr. Only a value other than the string "20090101" leads to the check below.
		if (CL_Crypto.decr(CL_Parameters.selectByName("BASE"), 29).equals("20090101") == false) {
			try {
				Calendar cal = Calendar.getInstance();
				// The decoded value is parsed as yyyyMMdd and moved forward seven days. The online
				// test runs only when that shifted date is still before CL_Base.getMaxDate().
				cal.setTime(DATEFORMATyyyyMMdd.parse(CL_Crypto.decr(CL_Parameters.selectByName("BASE"), 29)));
				cal.add(Calendar.DAY_OF_YEAR, 7);
				if (cal.getTime().before(CL_Base.getMaxDate())) {
					System.out.println("passe" + CL_RegistryUser.getName());
					// Result 0 resets BASE so later starts skip this check. Result 1 tells the
					// user an internet connection is required and exits. Result 2 sets TRYS and
					// resets BASE, so the blocking branch below runs. Any other result changes
					// nothing.
					int result = CL_IPPirates.forceTest(CL_RegistryUser.getName());
					if (result == 0)
						CL_Parameters.set("BASE", CL_Crypto.cr("20090101", 29));
					else if (result == 1) {
						CL_OptionPane.showMessageDialog(m_controller, "Vous devez être connecté à internet pour enregistrer la licence !","PPPro", JOptionPane.INFORMATION_MESSAGE);
						System.exit(0);
					}
					else if (result == 2) {
						CL_Parameters.set("TRYS", "true");
						CL_Parameters.set("BASE", CL_Crypto.cr("20090101", 29));
					}
				}
			} 
			catch (ParseException e) {
				// An unparseable BASE sets TRYS but leaves BASE as it was.
				CL_Parameters.set("TRYS", "true");
			}
		}
		
		// The dialog blocks this thread for 30 seconds and the process then exits, so nothing
		// below runs; every start while TRYS reads true ends here.
		if (Boolean.parseBoolean(CL_Parameters.selectByName("TRYS"))) {
			CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
			piratesDlg.setVisible(true);
			try {
				Thread.sleep(30000);
			} 
			catch (InterruptedException e) {
			}
			piratesDlg.setVisible(false);
			System.exit(0);
		}
		
		CL_SplashScreen splash = new CL_SplashScreen();
		
		// Undecoration must be set before the window is first shown.
		splash.setUndecorated(true);
		splash.positionAtCenter(1, 1);
		splash.setVisible(true);
		
		// The image loads on its own thread so the splash appears at once; the fixed three-second
		// sleep below, not the loader, decides how long it stays.
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splash, CL_Path.getDefault() + "Images/splashimage.gif");
		loader.start();

		try {
			Thread.sleep(3000);
		} 
		catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		splash.setVisible(false);
		
		// From here on m_controller is non-null, so model error dialogs are parented on the main
		// window.
		m_controller = new CL_Controller(this);

		// A first start centres a 1024 x 738 window and clears FIRSTSTART. Later starts read
		// APPWIDTH, APPHEIGHT, APPX and APPY, each of which must parse as an integer, otherwise
		// Integer.parseInt throws NumberFormatException.
		if (Boolean.parseBoolean(CL_Parameters.selectByName("FIRSTSTART"))) {
			m_controller.setSize(1024, 738);
			m_controller.setLocationRelativeTo(null);
			CL_Parameters.set("FIRSTSTART", "false");
		}
		else {
			m_controller.setSize(Integer.parseInt(CL_Parameters.selectByName("APPWIDTH")), Integer.parseInt(CL_Parameters.selectByName("APPHEIGHT")));
			m_controller.setLocation(Integer.parseInt(CL_Parameters.selectByName("APPX")), Integer.parseInt(CL_Parameters.selectByName("APPY")));
		}
		
		CL_LicenceDialog licenceDialog = new CL_LicenceDialog(m_controller);
		
		// The licence dialog is started last, after the main window has its size and position.
		licenceDialog.start();
	}
	
	/**
	 * Returns the shared static controller, which is null until init has created it.
	 */
	public CL_Controller getController() {
		return m_controller;
	}

	public static void main(String[] args) {
		
		// Lowers the priority of the launching thread, which goes on to run all of init.
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		
		if (args.length == 1)
			DEFAULT_JAR = args[0];
		
        // The native interface is initialised and opened before init so it is ready before any
        // window exists.
        NativeInterface.initialize();
        NativeInterface.open();
		CL_Application theApp = new CL_Application();
		theApp.init();
	}	
}
