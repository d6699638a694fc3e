package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.View.CL_StatusBar;

import Constants.CL_Constants;

import Download.CL_Download;

import Extract.CL_Extraction;

import Help.CL_AboutDialog;

import Licence.CL_RegistryUser;

import Options.CL_OptionsDialog;

import Upgrade.CL_HTTPGetFile;
import Upgrade.CL_HigherThread;
import Upgrade.CL_UpgradeSoftwares;

import Util.CL_AWT;
import Util.CL_CopyFiles;
import Util.CL_DATEFORMAT;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;
import Util.CL_URL;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserListener;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserWindowOpeningEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserWindowWillOpenEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The main window (Controller) of the application
 */
public class CL_Controller extends JFrame implements CL_Constants, WebBrowserListener
{
	private static final long serialVersionUID = -6244451195449600619L;
	
	/**
	 * Reference to the application
	 */
	private CL_Application m_theApp = null;
	
	/**
	 * The embedded Web browser
	 */
	private static JWebBrowser webBrowser = null;
	/**
	 * The JList which contains data
	 */
	private JList<String> m_lstData = null;
	/**
	 * The model of the JList
	 */
	private DefaultListModel<String> m_lstModel = null;
	/**
	 * The action to run the extraction
	 */
	private FileAction m_actExport = null;
	/**
	 * The action to cancel the extraction
	 */
	private FileAction m_actStop = null;
	/**
	 * The action to refresh the browser
	 */
	private FileAction m_actRefresh = null;
	/**
	 * The action to navigate forward
	 */
	private FileAction m_actForward = null;
	/**
	 * The action to navigate previous
	 */
	private FileAction m_actBackward = null;
	/**
	 * The action to save the data
	 */
	private FileAction m_actSave = null;
	/**
	 * The action to show the help
	 */
	private FileAction m_actHelp = null;
	/**
	 * The action to show the about box 
	 */
	private FileAction m_actAbout = null;
	/**
	 * The action to load the home page
	 */
	private FileAction m_actHome = null;
	/**
	 * The action to download the last version of the application
	 */
	private FileAction m_actLastVersion = null;
	/**
	 * The action to set the options
	 */
	private FileAction m_actOptions = null;
	/**
	 * The action to buy a license
	 */
	private FileAction m_actBuy = null;
	
	/**
	 * The status bar
	 */
	private CL_StatusBar m_statusBar = null;
	/**
	 * The about box
	 */
	private CL_AboutDialog m_dlgAbout = null;
	/**
	 * The extraction module
	 */
	private CL_Extraction m_extraction = null;
	/**
	 * The options dialog box
	 */
	private CL_OptionsDialog m_dlgOptions = null;
	
	/**
	 * The HTML content of the browser
	 */
	private String m_sContent = null;
	/**
	 * The toolbar
	 */
	private JToolBar m_toolbar = new JToolBar();
	/**
	 * The component JSplitPane
	 */
	private JSplitPane m_split = null;
	/**
	 * The HTML content of the browser
	 */
	private String m_sBrowserContent = null;
	
	/**
	 * Tells whether the menu is enabled or disabled
	 */
	private boolean m_bMenuEnabled = true;
	
	/**
	 * The state of the browser (1 = initial) (2 = loading) (3 = extraction done)
	 */
	public int m_iPhase = 1;
	
	/**
	 * Constructor
	 * @param _theApp the reference to the application
	 */
	public CL_Controller(CL_Application _theApp)
	{
		// Set the font of the windows
		setFont(FONT_ARIAL_PLAIN_12);
		
		// Set the title
		setTitle("PPPro");
		
		// Set the icon
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		
		// Add the window handler
		addWindowListener(new WindowHandler());
		
		// Set the reference of the application
		m_theApp = _theApp;
		
		// The actions
		m_actSave 				= new FileAction("Sauvegarder", "Sauvegarder");
		m_actExport 			= new FileAction("Extraire", "Extraire");
		m_actRefresh 			= new FileAction("Actualiser", "Actualiser");
		m_actStop 				= new FileAction("Stop", "Stop");
		m_actForward 			= new FileAction("Avance", "Avance");
		m_actBackward 			= new FileAction("Retour", "Retour");
		m_actHelp 				= new FileAction("Aide", "Aide");
		m_actAbout 				= new FileAction("A propos de", "A propos de");
		m_actHome 				= new FileAction("Page d'accueil", "Page d'accueil");
		m_actLastVersion 		= new FileAction("Télécharger la dernière version", "Télécharger la dernière version");
		m_actOptions 			= new FileAction("Options", "Options");
		m_actBuy 	 			= new FileAction("Acheter une licence", "Acheter une licence");
		
		// Set the icons to the actions
		m_actExport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/select.png"));
		m_actSave.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/save.png"));
		m_actRefresh.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/refresh.png"));
		m_actStop.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/stop.png"));
		m_actForward.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/forward.png"));
		m_actBackward.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/backward.png"));
		m_actHelp.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/help.png"));
		m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/version.png"));
		m_actHome.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/home.png"));
		m_actLastVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/telechargement.png"));
		m_actOptions.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/options.png"));
		m_actBuy.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/buy.png"));
		
		// Add the buttons to the toolbar
		addToolBarButton(m_actHome);
		m_toolbar.addSeparator();
		addToolBarButton(m_actBackward);
		addToolBarButton(m_actRefresh);
		addToolBarButton(m_actStop);
		addToolBarButton(m_actForward);
		m_toolbar.addSeparator();
		addToolBarButton(m_actExport);
		addToolBarButton(m_actSave);
		addToolBarButton(m_actOptions);
		m_toolbar.addSeparator();
		// The buy button is shown only while no licence keys are found at start. It is not added
		// or removed later while the window is open.
		if(!CL_RegistryUser.verifyKEYS())
			addToolBarButton(m_actBuy);
		addToolBarButton(m_actLastVersion);
		m_toolbar.addSeparator();
		addToolBarButton(m_actAbout);
		addToolBarButton(m_actHelp);
		
		// Set the border 
		m_toolbar.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.darkGray),BorderFactory.createEmptyBorder(2, 2, 4, 2)));
		
		// Disable the floatable feature
		m_toolbar.setFloatable(false); 
		
		// Add the toolbar to the content pane
		getContentPane().add(m_toolbar, BorderLayout.NORTH);
		
	    // Add the web browser to the content pane
		webBrowser = new JWebBrowser();
		webBrowser.setBarsVisible(false);
		webBrowser.setStatusBarVisible(false);
		webBrowser.addWebBrowserListener(this);
		// The home page is requested while the window is still hidden. setURL defers the
		// navigation to the event thread.
		setURL("http://www.pagespro.fr/");
		
	    // Add the component to the scroll pane
	    m_lstModel = new DefaultListModel<String>();
	    m_lstData = new JList<String>(m_lstModel);
	    m_lstData.setFont(FONT_ARIAL_PLAIN_12);
	    JScrollPane scroll = new JScrollPane(m_lstData);
	    
	    // Add the components to the split pane
	    m_split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, webBrowser, scroll);
	    m_split.setDividerSize(3);
	    // APPDIVIDER must hold an integer. It is written when the window closes, and a non-numeric
	    // value makes parseInt throw here.
	    m_split.setDividerLocation(Integer.parseInt(CL_Parameters.selectByName("APPDIVIDER")));
	    getContentPane().add(m_split, BorderLayout.CENTER);
	    
		// Add the status bar
		m_statusBar = new CL_StatusBar();
		getContentPane().add(m_statusBar, BorderLayout.SOUTH);
		
		// Create a new instance of the dialog
		m_dlgOptions = new CL_OptionsDialog(this);
		
		// Create a new instance of the about box
		m_dlgAbout = new CL_AboutDialog(this);
		
		// Create the extraction module
		m_extraction = new CL_Extraction(this);
		
		// Hide the window
		setVisible(false);
		
		// ***** UPGRADE *****
		String sURL = "http://www.vendor2.example/JARS/pppro.jar";
		String sLocal = CL_Path.getDefault() + "pppro.jar";
		String sTemp = CL_Path.getDefault() + "pppro.tmp";
		try
		{
			// The first run has no stored date. Seeding a date in the past makes the upgrade check
			// run at once.
			if(CL_Parameters.selectByName("LASTDOWNLOAD").equals(""))
				CL_Parameters.set("LASTDOWNLOAD", "01/01/2011 00:00:00");
			// The upgrade check runs only once the stored date has passed.
			if(new Date().after(CL_DATEFORMAT.getddMMyyyyHHmmss().parse(CL_Parameters.selectByName("LASTDOWNLOAD"))))
			{
				// Parameter the next date
				Date d = new Date();
		        Calendar c = new GregorianCalendar();
		        c.setTime(d);
		        // Calendar.add treats DAY_OF_WEEK as a day count, so the next check is six days
		        // from now. The date is stored before any download, so a failed attempt is not
		        // retried until then.
		        c.add(Calendar.DAY_OF_WEEK, 6);
		        CL_Parameters.set("LASTDOWNLOAD", CL_DATEFORMAT.getddMMyyyyHHmmss().format(c.getTime()));
				
		        if(CL_URL.exists(sURL))
		        {
		        	// Download the .txt file
		        	if(CL_HTTPGetFile.getFile("http://www.vendor.example/upgrade/pppro.txt", PATH_UPGRADE))
		        	{
		        		// Check the version
		        		if(CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION))
		        		{
		        			// Save the JAR
		        			CL_CopyFiles.copyFile(new File(sLocal), new File(sTemp));
		        			
			        		CL_Download dl = new CL_Download(m_theApp.getController());
			        		dl.setVisible(true);
			        		// getFile blocks until the download ends. The progress dialog is shown
			        		// first so it stays visible during the transfer.
			        		boolean ok = dl.getFile(sURL, sLocal);
			        		
			        		if(ok)
			        		{
			        			dl.setVisible(false);
			        			
			        			JOptionPane.showMessageDialog(null, CL_AWT.createLabel("La mise à jour à réussie ! L'application va redémarrer ..."), "PPPro", JOptionPane.INFORMATION_MESSAGE);
			        			// After a successful download the backup is no longer needed.
			        			if(new File(sTemp).exists())
			        				new File(sTemp).delete();
			        			
			        			// Run the new program
			        			if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
			        				Desktop.getDesktop().open(new File(sLocal));
			        			
			        			// The process exits after asking the desktop to open the new JAR.
			        			// When OPEN is not supported, the new JAR is only started by the
			        			// next manual launch.
			        			System.exit(0);
			        		}
			        		else
			        		{
			        			dl.setVisible(false);
			        			
			        			JOptionPane.showMessageDialog(null, CL_AWT.createLabel("La mise à jour à échouée !"), "PPPro", JOptionPane.ERROR_MESSAGE);
			        			if(new File(sTemp).exists())
			        			{
			        				// A failed download may have left a partial JAR, so the backup
			        				// is copied back over it.
			        				CL_CopyFiles.copyFile(new File(sTemp), new File(sLocal));
			        				new File(sTemp).delete();
			        			}
			        		}
		        		}
		        	}
		        }
			}
		}
		catch(Exception e)
		{
			// Any exception in the upgrade, including a parse error on a bad LASTDOWNLOAD value,
			// lands here. The backup is restored if one was made, and the window keeps starting
			// normally.
			if(new File(sTemp).exists())
			{
				CL_CopyFiles.copyFile(new File(sTemp), new File(sLocal));
				new File(sTemp).delete();
			}
		}
	}
	
	/**
	 * Add a button to the toolbar
	 * @param _action the button
	 * @return a Button
	 */
	private JButton addToolBarButton(Action _action)
	{
		// JToolBar.add builds the button from the action, so the enabled state and the icon follow
		// the action.
		JButton button = m_toolbar.add(_action);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setFont(FONT_ARIAL_PLAIN_12);
		// Clearing the text leaves an icon-only button. The label is still shown through the
		// SHORT_DESCRIPTION tooltip.
		button.setText(null);
		return button;
	}
	
	/**
	 * The window handler
	 */
	class WindowHandler extends WindowAdapter
	{
		/**
		 * The browser is stopped and the settings are saved before NativeInterface.close and
		 * System.exit. After the exit nothing else runs.
		 */
		public void windowClosing(WindowEvent e)
		{	
			// Stop the loading of the Web browser
			webBrowser.stopLoading();
			
			// Clear the Web browser
			webBrowser = null;
			
			// Save the settings
			CL_Parameters.set("APPX", "" + m_theApp.getController().getX());
			CL_Parameters.set("APPY", "" + m_theApp.getController().getY());
			CL_Parameters.set("APPWIDTH", "" + (int)m_theApp.getController().getBounds().getWidth());
			CL_Parameters.set("APPHEIGHT", "" + (int)m_theApp.getController().getBounds().getHeight());
			// These values are read back at the next start. APPDIVIDER is parsed with
			// Integer.parseInt in the constructor.
			CL_Parameters.set("APPDIVIDER", "" + m_split.getDividerLocation());
			
			// Stop and release all resources related to native UI components.
			NativeInterface.close();
			
			// Quit the application
			System.exit(0);
		}
	}
	
    /**
     * The actions which run the programs
     */
    public class FileAction extends AbstractAction
    {
		private static final long serialVersionUID = -2339039842492377674L;
		
	    /**
	     * The name of the selected menu
	     */
		private String m_strName = null;

		/**
	     * Constructor
	     * @param _strName the name of the menu
	     */
    	FileAction(String _strName, String _strTooltip)
    	{
	    	// The display name is also the dispatch key in actionPerformed, so no two actions may
	    	// share a name.
	    	super(_strName);
	    	m_strName = _strName;
	    	
	    	// Add the tooltip to the menu item
	    	if (_strTooltip != null) 
	    	{
	    		putValue(Action.SHORT_DESCRIPTION, _strTooltip);
			}
		}

    	/**
    	 * The run method
    	 */
		public void actionPerformed(ActionEvent e)
		{
			// The handler finds which button was used by comparing its own name with each action's
			// NAME. Renaming one action's label without the matching branch makes that button do
			// nothing.
			if(m_strName.equals(m_actAbout.getValue(Action.NAME)))
			{
				// To delete the pirates
				if(new File(PATH_PIRATES).exists())
					new File(PATH_PIRATES).delete();
				
				// Show the about box
				m_dlgAbout.setVisible(true);
			}
			else if(m_strName.equals(m_actOptions.getValue(Action.NAME)))
			{
				m_dlgOptions.setLocationRelativeTo(m_theApp.getController());
				
				// Show the options dialog
				m_dlgOptions.setVisible(true);
			}
			else if(m_strName.equals(m_actHome.getValue(Action.NAME)))
			{
				setURL("http://www.pagespro.fr/");
				
				// Delete the data in the list
				if(m_lstModel.getSize() > 0)
				{
					// The list is cleared only after the user confirms, and only when it holds at
					// least one line.
					int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel("Effacer les données ?"), "PPPro", JOptionPane.YES_NO_OPTION);
					if(n == JOptionPane.YES_OPTION)
					{
						// Delete all elements
						m_lstModel.removeAllElements();
					}
				}
			}
			else if(m_strName.equals(m_actLastVersion.getValue(Action.NAME)))
			{
				new CL_HigherThread();
			}
			else if(m_strName.equals(m_actHelp.getValue(Action.NAME)))
			{
				if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
					try { Desktop.getDesktop().open(new File(CL_Path.getDefault()+"Help/help_fra.htm")); }
					catch(IOException | IllegalArgumentException e1) { JOptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(e1.getMessage()), "PPPro", JOptionPane.ERROR_MESSAGE); }
			}
			else if(m_strName.equals(m_actBuy.getValue(Action.NAME)))
			{
				// Open the default browser
				if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
		    	   try {
		    		   Desktop.getDesktop().browse(new URI("http://www.vendor.example/pppro/pppro.aspx?l=FRA"));
		    	   } catch (IOException e1) {
		    		   e1.printStackTrace();
		    	   } catch (URISyntaxException e1) {
		    		   e1.printStackTrace();
		    	   }
		       }
			else if(m_strName.equals(m_actExport.getValue(Action.NAME)))
			{
				// The phase goes back to 1 before the extraction starts, so the next load can move
				// into phase 2 and be parsed.
				m_iPhase = 1;
				
				// Now we can launch the extraction
				m_extraction.start();
			}
			else if(m_strName.equals(m_actStop.getValue(Action.NAME)))
			{
				// Stop the loading and the extraction
				webBrowser.stopLoading();
				// Stop re-enables the menus and resets the phase. The next page load is then
				// handled as a fresh one.
				m_extraction.stopExtraction();
				setMenusEnabled(true);
				
				m_iPhase = 1;
			}
			else if(m_strName.equals(m_actBackward.getValue(Action.NAME)))
			{
				if (webBrowser.isBackNavigationEnabled())
					webBrowser.navigateBack();
			}
			else if(m_strName.equals(m_actForward.getValue(Action.NAME)))
			{
				if (webBrowser.isForwardNavigationEnabled())
					webBrowser.navigateForward();
			}
			else if(m_strName.equals(m_actRefresh.getValue(Action.NAME)))
			{
				// Reload the page of the browser
				webBrowser.reloadPage();
			}
			else if(m_strName.equals(m_actSave.getValue(Action.NAME)))
			{
				// Nothing is written when the list is empty. The user is told instead.
				if(m_lstModel.getSize() > 0)
				{
					// To select the file
					File file = CL_OptionSavePane.showSaveDialogFile(m_theApp.getController(), new JFileChooser(), new CL_Filter("csv", "Fichier texte avec séparateur ;"), "Sauvegarder les données", "Enregistrer", new File(CL_Parameters.selectByName("DIRECTORY") + File.separator + DEFAULT_FILENAME));
					// A null file means the save dialog was cancelled.
					if (file == null)
						return;
					
					// Ask before overwriting an existing file
					if ((file.exists()) && (JOptionPane.YES_OPTION != CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel("Le fichier existe déjà ! L'écraser ?"), "PPPro", JOptionPane.YES_NO_OPTION)))
						return;

					// Save the directory
					CL_Parameters.set("DIRECTORY", file.getParent());
				
					PrintWriter out = null;
					try
					{	
						// Save the data to the file
						file.createNewFile();
						out = new PrintWriter(new FileWriter(file));
						// One list entry is written per line. The entries already use ';' between
						// fields, which matches the CSV filter.
						for (int i = 0; i < m_lstModel.size(); i++)
						{
							out.println(m_lstModel.get(i));
						}
						
						// To switch with the non registered user
						if(CL_RegistryUser.verifyKEYS())
						{
							// Delete the data in the list
							m_lstModel.removeAllElements();
						}
					}
					catch (IOException ex)
					{
						JOptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(ex.getMessage()), "PPPro", JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (out != null)
							out.close();
					}
				}
				else
				{
					JOptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel("Liste des données vide !"), "PPPro", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
    }
	
    /**
     * The phase is 1 (initial), 2 (loading) or 3 (page parsed).
     */
    public int getPhase()
    {
    	return m_iPhase;
    }
    
    public void setPhase(int _i)
    {
    	m_iPhase = _i;
    }
    
    /**
     * To extract the company name from an HTML content
     * @param _sContent HTML content
     * @return the company name
     */
    private String extractNom(String _sContent)
    {
    	// Search the name of the company
    	Pattern myPattern = Pattern.compile(">[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&;\\-\\*\\(\\) '\\.,\t\n]+</span>", Pattern.MULTILINE);
    	// Names are found in three narrowing steps: text ending in </span>, then the text between
    	// '>' and '<', then that text without the brackets. "&nbsp;" is turned into a space first
    	// because the character class has no '&nbsp'.
    	Matcher myMatcher = myPattern.matcher(_sContent.replace("&nbsp;", " "));
    	if (myMatcher.find())
    	{
    		Pattern myPattern2 = Pattern.compile(">[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&;\\-\\*\\(\\) '\\.,\t\n]+<");
    		// "&amp;" is decoded between the first and second step, so an '&' in a name comes out
    		// as one character.
    		Matcher myMatcher2 = myPattern2.matcher(myMatcher.group().replace("&amp;", "&"));
    		if(myMatcher2.find())
    		{
    			Pattern myPattern3 = Pattern.compile("[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&;\\-\\* '\\(\\)\\.,]+");
    			Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());
    			if(myMatcher3.find())
    			{
    				// To switch with the non registered user
    				if(CL_RegistryUser.verifyKEYS())
    				{
    					return myMatcher3.group().trim();
    				}
    				// The non registered users are limited to 50 lines
    				else
    				{
    					// For unregistered users every extract method returns "" once the list
    					// holds 50 lines, and it also stops the extraction. This keeps the trial
    					// at 50 lines even in the middle of a page.
    					if(m_lstModel.size() < 50)
    					{
    						return myMatcher3.group().trim();
    					}
    					else
    					{
    						// Stop the extraction
    						m_extraction.stopExtraction();
    						setMenusEnabled(true);
    					}
    				}
    			}
    		}
    	}
    	
    	return "";
    }
    
    /**
     * To extract the address from an HTML content
     * @param _sContent HTML content
     * @return the address
     */
    private String extractAdresse(String _sContent)
    {
    	// Tabs and line breaks become spaces because the address character class does not allow
    	// them. A line break inside the address would otherwise stop the match.
    	_sContent = _sContent.replace("\t", " ");
    	_sContent = _sContent.replace("\n", " ");
    	
    	// Search the street address
    	Pattern myPattern = Pattern.compile("street-address\">[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&\\-\\*\\(\\) '\\,.]+</span>", Pattern.MULTILINE);
    	Matcher myMatcher = myPattern.matcher(_sContent);
    	if (myMatcher.find())
    	{
    		// Search the street address
    		Pattern myPattern2 = Pattern.compile(">[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&\\-\\*\\(\\) '\\,.]+<");
    		Matcher myMatcher2 = myPattern2.matcher(myMatcher.group().replace("<BR>", " "));
    		if(myMatcher2.find())
    		{
    			Pattern myPattern3 = Pattern.compile("[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&\\-\\*\\(\\) '\\,.]+");
    			Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());
    			if(myMatcher3.find())
    			{
    				// To save the data or pirate
    				if(CL_RegistryUser.verifyKEYS())
    				{
    					return myMatcher3.group().trim();
    				}
    				else
    				{
    					if(m_lstModel.size() < 50)
    					{
    						return myMatcher3.group().trim();
    					}
    					else
    					{
    						// Stop the extraction
    						m_extraction.stopExtraction();
    						setMenusEnabled(true);
    					}
    				}
    			}
    		}
    	}
    	
    	return "";
    }
    
    /**
     * To extract the postal code from an HTML content
     * @param _sContent HTML content
     * @return the postal code
     */
    private String extractAdresse2(String _sContent)
    {
    	// Search the postal code
    	Pattern myPattern = Pattern.compile("postal-code\">[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&\\-\\*\\(\\) '\\,.]+</span>", Pattern.MULTILINE);
    	Matcher myMatcher = myPattern.matcher(_sContent);
    	if (myMatcher.find())
    	{
    		// Search the postal code
    		Pattern myPattern2 = Pattern.compile(">[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&\\-\\*\\(\\) '\\,.]+<");
    		Matcher myMatcher2 = myPattern2.matcher(myMatcher.group().replace("<BR>", " "));
    		if(myMatcher2.find())
    		{
    			Pattern myPattern3 = Pattern.compile("[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&\\-\\*\\(\\) '\\,.]+");
    			Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());
    			if(myMatcher3.find())
    			{
    				// To save the data or pirate
    				if(CL_RegistryUser.verifyKEYS())
    				{
    					return myMatcher3.group().trim();
    				}
    				else
    				{
    					if(m_lstModel.size() < 50)
    					{
    						return myMatcher3.group().trim();
    					}
    					else
    					{
    						// Stop the extraction
    						m_extraction.stopExtraction();
    						setMenusEnabled(true);
    					}
    				}
    			}
    		}
    	}
    	
    	return "";
    }
    
    /**
     * To extract the locality from an HTML content
     * @param _sContent HTML content
     * @return the locality
     */
    private String extractAdresse3(String _sContent)
    {
    	// Search the locality
    	Pattern myPattern = Pattern.compile("locality\">[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&\\-\\*\\(\\) '\\,.]+</span>", Pattern.MULTILINE);
    	Matcher myMatcher = myPattern.matcher(_sContent);
    	if (myMatcher.find())
    	{
    		// Search the locality
    		Pattern myPattern2 = Pattern.compile(">[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&\\-\\*\\(\\) '\\,.]+<");
    		Matcher myMatcher2 = myPattern2.matcher(myMatcher.group().replace("<BR>", " "));
    		if(myMatcher2.find())
    		{
    			Pattern myPattern3 = Pattern.compile("[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ\\.\\&\\-\\*\\(\\) '\\,.]+");
    			Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());
    			if(myMatcher3.find())
    			{
    				// To save the data or pirate
    				if(CL_RegistryUser.verifyKEYS())
    				{
    					return myMatcher3.group().trim();
    				}
    				else
    				{
    					if(m_lstModel.size() < 50)
    					{
    						return myMatcher3.group().trim();
    					}
    					else
    					{
    						// Stop the extraction
    						m_extraction.stopExtraction();
    						setMenusEnabled(true);
    					}
    				}
    			}
    		}
    	}
    	
    	return "";
    }
    
    /**
     * To extract the phone number fax from an HTML content
     * @param _sContent HTML content
     * @return the phone number fax
     */
    private String extractFaxs(String _sContent)
    {
    	// Search the phone number (1 line)
    	Pattern myPattern = Pattern.compile("fax[ :\t\n]+</strong>[ \t\n]+<span itemprop=\"tel\">[ 0-9\t\n]+");
    	Matcher myMatcher = myPattern.matcher(_sContent.replace("&nbsp;", " "));
    	if (myMatcher.find())
    	{
    		// Search the phone number (1 line)
    		Pattern myPattern2 = Pattern.compile("[0-9]+");
    		// Spaces are removed before taking the first digit run. For example, "01 23 45 67 89"
    		// becomes "0123456789", one 10-digit number.
    		Matcher myMatcher2 = myPattern2.matcher(myMatcher.group().replace(" ", ""));
    		if(myMatcher2.find())
    		{
    			// Check that it's not a duplicate
        		if(!exists(myMatcher2.group()))
        		{
        			// Only numbers of exactly ten digits are kept. Shorter or longer runs give "".
        			if(myMatcher2.group().length() == 10)
        			{
        				// To save the data or pirate
        				if(CL_RegistryUser.verifyKEYS())
        				{
        					return myMatcher2.group().trim();
        				}
        				else
        				{
        					if(m_lstModel.size() < 50)
        					{
        						return myMatcher2.group().trim();
        					}
        					else
        					{
        						// Stop the extraction
        						m_extraction.stopExtraction();
        						setMenusEnabled(true);
        					}
        				}
        			}
        		}
    		}
    	}
    	
    	return "";
    }
    
    /**
     * To extract the phone number from an HTML content
     * @param _sContent HTML content
     * @return the phone number
     */
    private String extractTels(String _sContent)
    {
    	// Search the phone number (1 line)
    	Pattern myPattern = Pattern.compile("tél[ :\t\n]+</strong>[ \t\n]+<span itemprop=\"tel\">[ 0-9\t\n]+");
    	Matcher myMatcher = myPattern.matcher(_sContent.replace("&nbsp;", " "));
    	if (myMatcher.find())
    	{
    		// Search the phone number (1 line)
    		Pattern myPattern2 = Pattern.compile("[0-9]+");
    		Matcher myMatcher2 = myPattern2.matcher(myMatcher.group().replace(" ", ""));
    		if(myMatcher2.find())
    		{
    			// Check that it's not a duplicate
        		if(!exists(myMatcher2.group()))
        		{
    				// Numbers starting with 06, 07 or 08 are left out of the phone column. The
    				// mobile column takes 06 and 07, and the special column takes 08.
    				if(!(myMatcher2.group().startsWith("06")) && !(myMatcher2.group().startsWith("07")) && !(myMatcher2.group().startsWith("08")))
    				{
    					if(myMatcher2.group().length() == 10)
    					{
    						// To save the data or pirate
    	    				if(CL_RegistryUser.verifyKEYS())
    	    				{
    	    					return myMatcher2.group().trim();
    	    				}
    	    				else
    	    				{
    	    					if(m_lstModel.size() < 50)
    	    					{
    	    						return myMatcher2.group().trim();
    	    					}
    	    					else
    	    					{
    	    						// Stop the extraction
    	    						m_extraction.stopExtraction();
    	    						setMenusEnabled(true);
    	    					}
    	    				}
    					}
    				}
        		}
    		}
    	}
    	
    	return "";
    }
    
    /**
     * To extract the mobile phone number from an HTML content
     * @param _sContent HTML content
     * @return the mobile phone number
     */
    private String extractMobiles(String _sContent)
    {
    	// Search the mobile phone number (1 line)
    	Pattern myPattern = Pattern.compile("mobile[ :\t\n]+</strong>[ \t\n]+<span itemprop=\"tel\">[ 0-9\t\n]+");
    	Matcher myMatcher = myPattern.matcher(_sContent.replace("&nbsp;", " "));
    	if (myMatcher.find())
    	{
    		// Search the phone number (1 line)
    		Pattern myPattern2 = Pattern.compile("[0-9]+");
    		Matcher myMatcher2 = myPattern2.matcher(myMatcher.group().replace(" ", ""));
    		if(myMatcher2.find())
    		{
    			// Check that it's not a duplicate
        		if(!exists(myMatcher2.group()))
        		{
    				// The mobile column keeps only numbers starting with 06 or 07.
    				if(myMatcher2.group().startsWith("06") || myMatcher2.group().startsWith("07"))
    				{
    					if(myMatcher2.group().length() == 10)
    					{
    						// To save the data or pirate
    	    				if(CL_RegistryUser.verifyKEYS())
    	    				{
    	    					return myMatcher2.group().trim();
    	    				}
    	    				else
    	    				{
    	    					if(m_lstModel.size() < 50)
    	    					{
    	    						return myMatcher2.group().trim();
    	    					}
    	    					else
    	    					{
    	    						// Stop the extraction
    	    						m_extraction.stopExtraction();
    	    						setMenusEnabled(true);
    	    					}
    	    				}
    					}
    				}
        		}
    		}
    	}
    	
    	return "";
    }
    
    /**
     * To extract the special phone number from an HTML content
     * @param _sContent HTML content
     * @return the spécial phone number
     */
    private String extractSpecial(String _sContent)
    {
    	// Search the special number (1 line)
    	Pattern myPattern = Pattern.compile("spécial[ \t\n]+</span>[ :\t\n]+</span>[ \t\n]+</th>[ \t\n]+<td>[ \t\n]+<span>[ \t\n]+<span itemprop=\"tel\">[ 0-9\t\n]+");
    	Matcher myMatcher = myPattern.matcher(_sContent.replace("&nbsp;", " "));
    	if (myMatcher.find())
    	{
    		// Search the phone number (1 line)
    		Pattern myPattern2 = Pattern.compile("[0-9]+");
    		Matcher myMatcher2 = myPattern2.matcher(myMatcher.group().replace(" ", ""));
    		if(myMatcher2.find())
    		{
    			// Check that it's not a duplicate
        		if(!exists(myMatcher2.group()))
        		{
            		// The special column keeps only numbers starting with 08.
            		if(myMatcher2.group().startsWith("08"))
            		{
    					if(myMatcher2.group().length() == 10)
    					{
    						// To save the data or pirate
    	    				if(CL_RegistryUser.verifyKEYS())
    	    				{
    	    					return myMatcher2.group().trim();
    	    				}
    	    				else
    	    				{
    	    					if(m_lstModel.size() < 50)
    	    					{
    	    						return myMatcher2.group().trim();
    	    					}
    	    					else
    	    					{
    	    						// Stop the extraction
    	    						m_extraction.stopExtraction();
    	    						setMenusEnabled(true);
    	    					}
    	    				}
    					}
            		}
        		}
    		}
    	}
    	
    	return "";
    }
    /**
     * To extract the email from a HTML content
     * @param _sContent the HTML content
     * @return the email
     */
    private String extractEmails(String _sContent)
    {
    	String sMem = null;
    	
    	// Search the email (one line)
    	Pattern myPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]{2,}[.][a-zA-Z]{2,4}", Pattern.MULTILINE);
    	// Only the first address in the block that fits the pattern is used.
    	Matcher myMatcher = myPattern.matcher(_sContent);
        if (myMatcher.find())
        {
        	// Check if the memory is not empty
        	if(!myMatcher.group().equals(sMem))
        	{
        		// Check if new or if the email is already in the datagrid
            	if(!exists(myMatcher.group()))
            	{
					// To save the data or pirate
    				if(CL_RegistryUser.verifyKEYS())
    				{
    					return myMatcher.group().trim();
    				}
    				else
    				{
    					if(m_lstModel.size() < 50)
    					{
    						return myMatcher.group().trim();
    					}
    					else
    					{
    						// Stop the extraction
    						m_extraction.stopExtraction();
    						setMenusEnabled(true);
    					}
    				}
            	}
        	}
        	
        	// Save the email
        	sMem = myMatcher.group();
        }
        
    	return "";
    }
    
    /**
     * To extract the number of employees of the company
     * @param _sContent the HTML content
     * @return the number of employees
     */
    private String extractEffectif(String _sContent)
    {
    	boolean debug = false;
    	// Non-breaking spaces, tabs and line breaks become plain spaces because the pattern
    	// expects single spaces around the label.
    	_sContent = _sContent.replace("&nbsp;", " ");
    	_sContent = _sContent.replace("\t", " ");
    	_sContent = _sContent.replace("\n", " ");
    	
    	// Search the number of employees of the company
    	Pattern myPattern = Pattern.compile("établ : </b>[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ ]+</div>");
    	Matcher myMatcher = myPattern.matcher(_sContent);
    	if(myMatcher.find())
    	{
    		if(debug)
    		{
                System.out.println(myMatcher.group());
    		}
    		
    		// Effectif de l'entreprise
    		Pattern myPattern2 = Pattern.compile(">[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ ]+<");
			Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());
			if(myMatcher2.find())
			{
				Pattern myPattern3 = Pattern.compile("[0-9a-zA-ZàäâùûüçÿéèêëïîôœÀÂÙÛÜŸÇÉÈÊËÏÎÔŒ ]+");
				Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());
				if(myMatcher3.find())
				{
					// Check that it's not a duplicate
					if(!exists(myMatcher3.group()))
					{
	    				// To save the data or pirate
	    				if(CL_RegistryUser.verifyKEYS())
	    				{
	    					return myMatcher3.group().trim();
	    				}
	    				else
	    				{
	    					if(m_lstModel.size() < 50)
	    					{
	    						return myMatcher3.group().trim();
	    					}
	    					else
	    					{
	    						// Stop the extraction
	    						m_extraction.stopExtraction();
	    						setMenusEnabled(true);
	    					}
	    				}
					}
				}
			}
    	}
    	
    	return "";
    }
    
    /**
     * To extract the SIRET code of the company
     * @param _sContent the HTML content
     * @return the SIRET code
     */
    private String extractSiret(String _sContent)
    {
    	boolean debug = false;
    	_sContent = _sContent.replace("&nbsp;", " ");
    	_sContent = _sContent.replace("\t", " ");
    	_sContent = _sContent.replace("\n", " ");
    	
    	// Search the number of company code siret
    	Pattern myPattern = Pattern.compile("<b>Siret : </b>[0-9 ]+</div>");
    	// Spaces inside the Siret are dropped by the last step, which keeps only the first digit
    	// run.
    	Matcher myMatcher = myPattern.matcher(_sContent);
    	if(myMatcher.find())
    	{
    		if(debug)
    		{
                System.out.println(myMatcher.group());
    		}
    		
    		// Siret of the company
    		Pattern myPattern2 = Pattern.compile(">[0-9 ]+<");
			Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());
			if(myMatcher2.find())
			{
				Pattern myPattern3 = Pattern.compile("[0-9]+");
				Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());
				if(myMatcher3.find())
				{
					// Check that it's not a duplicate
					if(!exists(myMatcher3.group()))
					{
	    				// To save the data or pirate
	    				if(CL_RegistryUser.verifyKEYS())
	    				{
	    					return myMatcher3.group().trim();
	    				}
	    				else
	    				{
	    					if(m_lstModel.size() < 50)
	    					{
	    						return myMatcher3.group().trim();
	    					}
	    					else
	    					{
	    						// Stop the extraction
	    						m_extraction.stopExtraction();
	    						setMenusEnabled(true);
	    					}
	    				}
					}
				}
			}
    	}
    	
    	return "";
    }
    
    /**
     * To extract the NAF code of the company
     * @param _sContent the HTML content
     * @return the NAF code
     */
    private String extractCodeNAF(String _sContent)
    {
    	// Search the company NAF code
    	Pattern myPattern = Pattern.compile("<b>Code NAF : </b>[ \t\n]+<span class=\"info_bulle\" onmouseover=\"showtrail\\(\\'<strong>[0-9a-zA-Z ]+</strong>");
    	// The NAF code is read from the tooltip argument of the info span. Only its first
    	// alphanumeric run is kept.
    	Matcher myMatcher = myPattern.matcher(_sContent);
    	if(myMatcher.find())
    	{
    		// NAF of the company
    		Pattern myPattern2 = Pattern.compile(">[0-9A-Za-z ]+<");
			Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());
			if(myMatcher2.find())
			{
				Pattern myPattern3 = Pattern.compile("[0-9A-Za-z]+");
				Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());
				if(myMatcher3.find())
				{
					// Check that it's not a duplicate
					if(!exists(myMatcher3.group()))
					{
	    				// To save the data or pirate
	    				if(CL_RegistryUser.verifyKEYS())
	    				{
	    					return myMatcher3.group().trim();
	    				}
	    				else
	    				{
	    					if(m_lstModel.size() < 50)
	    					{
	    						return myMatcher3.group().trim();
	    					}
	    					else
	    					{
	    						// Stop the extraction
	    						m_extraction.stopExtraction();
	    						setMenusEnabled(true);
	    					}
	    				}
					}
				}
			}
    	}
    	
    	return "";
    }
    
    /**
     * To extract the web site of the company
     * @param _sContent the HTML content
     * @return the web site
     */
    private String extractSite(String _sContent)
    {
    	// Search the company web site
    	Pattern myPattern = Pattern.compile("SiteURL\\('[\\.0-9a-zA-Z_:/-]+'");
    	// The site is taken from the quoted argument of SiteURL(...). Characters outside the class
    	// end the match.
    	Matcher myMatcher = myPattern.matcher(_sContent);
    	if(myMatcher.find())
    	{
    		// Web site of the company
    		Pattern myPattern2 = Pattern.compile("'[0-9A-Za-z_\\./:-]+'");
			Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());
			if(myMatcher2.find())
			{
				Pattern myPattern3 = Pattern.compile("[0-9A-Za-z_\\./:-]+");
				Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());
				if(myMatcher3.find())
				{
					// Check that it's not a duplicate
					if(!exists(myMatcher3.group()))
					{
						// To save the data or pirate
	    				if(CL_RegistryUser.verifyKEYS())
	    				{
	    					return myMatcher3.group().trim();
	    				}
	    				else
	    				{
	    					if(m_lstModel.size() < 50)
	    					{
	    						return myMatcher3.group().trim();
	    					}
	    					else
	    					{
	    						// Stop the extraction
	    						m_extraction.stopExtraction();
	    						setMenusEnabled(true);
	    					}
	    				}
					}
				}
			}
    	}
    	
    	return "";
    }
    
    /**
     * To get the HTML content of the browser
     * @return the HTML content of the browser
     */
    public String getBrowserContent()
    {
    	return m_sBrowserContent;
    }
    
    /**
     * To get the status bar
     * @return the status bar
     */
    public CL_StatusBar getStatusBar()
    {
    	return m_statusBar;
    }
    
    /**
     * To enable or disable the menus
     * @param _b
     */
    public void setMenusEnabled(boolean _b)
    {
    	// Stop, help, about, upgrade and buy are not in this set, so they stay usable during an
    	// extraction.
    	m_bMenuEnabled = _b;
    	
    	m_actExport.setEnabled(_b);
    	m_actRefresh.setEnabled(_b);
		m_actForward.setEnabled(_b);
		m_actBackward.setEnabled(_b);
		m_actHome.setEnabled(_b);
		m_actSave.setEnabled(_b);
		m_actOptions.setEnabled(_b);
    }
    
    /**
     * Set the counter of the status bar
     */
    public void setCounter()
    {
    	// Set the counter
    	m_statusBar.setCounter(m_lstModel.getSize());
    }
    
    /**
     * To know if the current line already exists in the JList
     * @param _s the current line to check
     * @return states if the line exists or not
     */
    private boolean exists(String _s)
    {
    	// A linear scan with exact string equality against each whole entry of the list.
    	for(int i = 0; i < m_lstModel.size(); i++)
		{
    		if(_s.equals(m_lstModel.get(i)))
    			return true;
		}
    	return false;
    }
    
    /**
     * To display a page in the Web browser
     * @param _sURL the URL to display
     */
    public void setURL(final String _sURL)
    {
    	// navigate is run through invokeLater, so callers on any thread hand the navigation to the
    	// event thread.
    	SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                webBrowser.navigate(_sURL);
            }
        });
	}
    
	public void loadingProgressChanged(WebBrowserEvent e)
	{
		// Disable the extract menu while loading
		if((e.getWebBrowser().getLoadingProgress() < 10) && ((m_iPhase == 1) || m_bMenuEnabled))
		{
	    	m_actExport.setEnabled(false);
	    	m_iPhase = 2;
		}
		else if((e.getWebBrowser().getLoadingProgress() == 100) && (m_iPhase == 2))
		{
			// At 100 % progress the page is parsed only in phase 2. Phase 2 is set only by the
			// early-progress branch above, and phase 3 is set at the end, so each load is parsed
			// at most once.
			try
			{
				Thread.sleep(2000);
			}
			catch(InterruptedException e1)
			{
			}
			// Save the current HTML content
			m_sContent = e.getWebBrowser().getHTMLContent();
			// m_sBrowserContent keeps the whole page for getBrowserContent. m_sContent is then cut
			// down block by block.
			m_sBrowserContent = m_sContent;
			boolean bExit = false;
			
	    	// The page is cut into blocks at each "results_title" marker. Text before the first
	    	// marker is dropped, and a page with no marker adds nothing to the list.
	    	if(m_sContent.toLowerCase().indexOf("results_title") > 0)
	    	{
        		// Skipping only the first five characters of the marker keeps the rest of it in
        		// m_sContent. That way the next indexOf finds the following marker, not the same
        		// one again.
        		m_sContent = m_sContent.substring(m_sContent.toLowerCase().indexOf("results_title") + 5, m_sContent.length());
        		
	    		while(m_sContent.toLowerCase().indexOf("results_title") > 0 && !bExit)
	    		{
	    			// One block runs from the current position up to the next marker, plus five
	    			// characters of that marker. Every extract method below reads only this block,
	    			// so its data cannot bleed into the next entry.
	    			String sBloc = m_sContent.substring(1,m_sContent.toLowerCase().indexOf("results_title") + 5);
	    			
	        		// To line containing the data
	        		String sLine = extractNom(sBloc);
	        		// Column order of a line: name;street;postal
	        		// code;locality;[employees;]siret;NAF;site;tel;mobile;fax;special;email. Each
	        		// extract method returns "" when nothing matches, so a column can be empty but
	        		// its ';' is still written.
	        		sLine += ";";
	        		sLine += extractAdresse(sBloc) + ";";
	        		sLine += extractAdresse2(sBloc) + ";";
	        		sLine += extractAdresse3(sBloc);
	        		sLine += ";";
	        		
	        		// To check the effectif
	        		boolean bEffectif = false;
	        		// The employee text decides whether the entry passes the size filter chosen in
	        		// the options dialog. An empty value counts as "not specified", and a value
	        		// containing "aucun" counts as no employees.
	        		String sEffectif = extractEffectif(sBloc).trim();
	        		if(sEffectif.equals(""))
	        		{
	        			// To check the "Non Spécifié"
	        			if(m_dlgOptions.getChkNS())
	        				bEffectif = true;
	        		}
	        		else
	        		{
	        			// To check the "Aucun Salarié"
	        			if(sEffectif.contains("aucun"))
	        			{
	        				if(m_dlgOptions.getChk0())
	        					bEffectif = true;
	        			}
	        			else
	        			{
	        				int iSup = 0;
	        				// The upper bound of a range is read after the word "à". For example,
	        				// "10 à 19 salariés" gives "19 salariés", then keeps only the digits,
	        				// so iSup = 19, which falls in the under-20 bucket.
	        				if(sEffectif.contains("à"))
	        					iSup = Integer.parseInt(sEffectif.substring(sEffectif.indexOf("à") + 2).replaceAll("[^0-9]", ""));
	        				else if(sEffectif.contains("ou"))
	        					iSup = Integer.parseInt(sEffectif.substring(sEffectif.indexOf("ou") + 3).replaceAll("[^0-9]", ""));
	        				
	        				// The buckets are half-open and do not overlap: 1–19, 20–49, 50–99,
	        				// 100–199, 200–499, 500–999, 1000–1999, 2000–4999, 5000 and up. iSup
	        				// stays 0 when neither "à" nor "ou" appears, and 0 matches no bucket.
	        				if((iSup > 0) && (iSup < 20))
	        				{
	        					if (m_dlgOptions.getChk20())
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 20) && (iSup < 50))
	        				{
	        					if (m_dlgOptions.getChk50()) 
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 50) && (iSup < 100))
	        				{
	        					if (m_dlgOptions.getChk100())
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 100) && (iSup < 200))
	        				{
	        					if (m_dlgOptions.getChk200())
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 200) && (iSup < 500))
	        				{
	        					if (m_dlgOptions.getChk500()) 
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 500) && (iSup < 1000))
	        				{
	        					if (m_dlgOptions.getChk1000()) 
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 1000) && (iSup < 2000))
	        				{
	        					if (m_dlgOptions.getChk2000()) 
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 2000) && (iSup < 5000))
	        				{
	        					if (m_dlgOptions.getChk5000())
	        						bEffectif = true;
	        				}
	        				
	        				if(iSup >= 5000)
	        				{
	        					if (m_dlgOptions.getChkSup5000()) 
	        						bEffectif = true;
	        				}
	        			}
	        		}
	        		
	        		// The employee column is added only when the filter accepted the entry.
	        		// Entries that fail the filter are never added to the list, so every stored
	        		// line has this column.
	        		if(bEffectif)
	        		{
	        			// Add the employees to the line
	        			sLine += sEffectif;
	        			sLine += ";";
	        		}
	        		sLine += extractSiret(sBloc);
	        		sLine += ";";
	        		sLine += extractCodeNAF(sBloc);
	        		sLine += ";";
	        		sLine += extractSite(sBloc);
	        		sLine += ";";
	        		
	        		// Set the phone number to the line only if it's asked by the user
	        		String sTel = "";
	        		// The ';' after each optional field is written even when the option is off.
	        		// This keeps the columns at fixed positions in the saved CSV.
	        		if(m_dlgOptions.getTel())
	        		{
	            		// Extract the phone numbers and add them to the line
	            		sTel = extractTels(sBloc);
	            		sLine += sTel;
	        		}
	        		sLine += ";";
	        		
	        		// Set the mobile phone number to the line only if it's asked by the user
	        		String sMobile = "";
	        		if(m_dlgOptions.getMobile())
	        		{
	            		// Extract the phone numbers and add them to the line
	        			sMobile = extractMobiles(sBloc);
	            		sLine += sMobile;
	        		}
	        		sLine += ";";
	        		
	        		// Set the fax to the line only if it's asked by the user
	        		String sFax = "";
	        		if(m_dlgOptions.getFax())
	        		{
	            		// Extract the fax numbers and add them to the line
	        			sFax = extractFaxs(sBloc);
	            		sLine += sFax;
	        		}
	        		sLine += ";";
	        		
	        		// Add the special numbers to the line only if it's asked by the user
	        		String sSpecial = "";
	        		if(m_dlgOptions.getSpecial())
	        		{
	            		// Extract the special phone number and add them to the line
	        			sSpecial = extractSpecial(sBloc);
	            		sLine += sSpecial;
	        		}
	        		sLine += ";";
	        		
	        		// Add the email to the line if the option is enabled
	        		String sEmail = "";
	        		if(m_dlgOptions.getEmail())
	        		{
	        			// Extract te email and add it to the line
		        		sEmail = extractEmails(sBloc);
		        		sLine += sEmail;
	        		}
	        		
	        		// Check that it's not a duplicate
	        		if(!exists(sLine))
	        		{
	        			// Add the line if at least one option are true and if one phone number found
	        			if((m_dlgOptions.getEmail() && !sEmail.equals("")) || (m_dlgOptions.getTel() && !sTel.equals("")) || (m_dlgOptions.getFax() && !sFax.equals("")) || (m_dlgOptions.getSpecial() && !sSpecial.equals("")) || (m_dlgOptions.getMobile() && !sMobile.equals("")))
	        			{
	        				// An entry is stored only when at least one selected contact field is
	        				// non-empty and the employee filter accepted it.
	        				if(bEffectif)
	        					m_lstModel.addElement(sLine);
	        			}
	        		}
	        		
	        		// Set the counter
	        		m_statusBar.setCounter(m_lstModel.getSize());
	        		
	        		// Move past the marker that ended this block. Without this step the loop would
	        		// keep finding the same marker and never end.
	        		m_sContent = m_sContent.substring(m_sContent.toLowerCase().indexOf("results_title") + 5, m_sContent.length());
	        		
	        		// Stop when the trial limit is reached
			    	if((!CL_RegistryUser.verifyKEYS()) && (m_lstModel.size() >= 50))
			    		bExit = true;
	    		}
	    		
	    		// The text after the last marker is still one more entry, so it is handled here
	    		// with the same steps as the loop. It is skipped only when the trial limit has
	    		// already stopped the loop.
	    		if(!bExit)
	    		{
	    			String sBloc = m_sContent;
	    			
	        		// To line containing the data
	        		String sLine = extractNom(sBloc);
	        		sLine += ";";
	        		sLine += extractAdresse(sBloc) + ";";
	        		sLine += extractAdresse2(sBloc) + ";";
	        		sLine += extractAdresse3(sBloc);
	        		sLine += ";";
	        		
	        		// To check the effectif
	        		boolean bEffectif = false;
	            	String sEffectif = extractEffectif(sBloc).trim();
	            	if(sEffectif.equals(""))
	            	{
	        			// To check the "Non Spécifié"
	        			if(m_dlgOptions.getChkNS())
	        				bEffectif = true;
	        		}
	        		else
	        		{
			    		// To check the "Aucun Salarié"
	        			if(sEffectif.contains("aucun"))
	        			{
	        				if(m_dlgOptions.getChk0())
	        					bEffectif = true;
	        			}
	        			else
	        			{
	        				int iSup = 0;
	        				if(sEffectif.contains("à"))
	        					iSup = Integer.parseInt(sEffectif.substring(sEffectif.indexOf("à") + 2).replaceAll("[^0-9]", ""));
	        				else if(sEffectif.contains("ou"))
	        					iSup = Integer.parseInt(sEffectif.substring(sEffectif.indexOf("ou") + 3).replaceAll("[^0-9]", ""));
	        				
	        				if((iSup > 0) && (iSup < 20))
	        				{
	        					if (m_dlgOptions.getChk20())
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 20) && (iSup < 50))
	        				{
	        					if (m_dlgOptions.getChk50()) 
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 50) && (iSup < 100))
	        				{
	        					if (m_dlgOptions.getChk100())
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 100) && (iSup < 200))
	        				{
	        					if (m_dlgOptions.getChk200())
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 200) && (iSup < 500))
	        				{
	        					if (m_dlgOptions.getChk500()) 
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 500) && (iSup < 1000))
	        				{
	        					if (m_dlgOptions.getChk1000()) 
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 1000) && (iSup < 2000))
	        				{
	        					if (m_dlgOptions.getChk2000()) 
	        						bEffectif = true;
	        				}
	        				
	        				if((iSup >= 2000) && (iSup < 5000))
	        				{
	        					if (m_dlgOptions.getChk5000())
	        						bEffectif = true;
	        				}
	        				
	        				if(iSup >= 5000)
	        				{
	        					if (m_dlgOptions.getChkSup5000()) 
	        						bEffectif = true;
	        				}
	        			}
	            	}
	           		
	        		if(bEffectif)
	        		{
	        			// Add the employees to the line
	        			sLine += sEffectif;
	        			sLine += ";";
	        		}
	        		sLine += extractSiret(sBloc);
	        		sLine += ";";
	        		sLine += extractCodeNAF(sBloc);
	        		sLine += ";";
	        		sLine += extractSite(sBloc);
	        		sLine += ";";
	        		
	        		// Set the phone number to the line only if it's asked by the user
	        		String sTel = "";
	        		if(m_dlgOptions.getTel())
	        		{
	            		// Extract the phone numbers and add them to the line
	            		sTel = extractTels(sBloc);
	            		sLine += sTel;
	        		}
	        		sLine += ";";
	        		
	        		// Set the mobile phone number to the line only if it's asked by the user
	        		String sMobile = "";
	        		if(m_dlgOptions.getMobile())
	        		{
	            		// Extract the phone numbers and add them to the line
	        			sMobile = extractMobiles(sBloc);
	            		sLine += sMobile;
	        		}
	        		sLine += ";";
	        		
	        		// Set the fax to the line only if it's asked by the user
	        		String sFax = "";
	        		if(m_dlgOptions.getFax())
	        		{
	            		// Extract the fax numbers and add them to the line
	        			sFax = extractFaxs(sBloc);
	            		sLine += sFax;
	        		}
	        		sLine += ";";
	        		
	        		// Add the special numbers to the line only if it's asked by the user
	        		String sSpecial = "";
	        		if(m_dlgOptions.getSpecial())
	        		{
	            		// Extract the special phone number and add them to the line
	        			sSpecial = extractSpecial(sBloc);
	            		sLine += sSpecial;
	        		}
	        		sLine += ";";
	        		
	        		// Add the email to the line if the option is enabled
	        		String sEmail = "";
	        		if(m_dlgOptions.getEmail())
	        		{
	        			// Extract te email and add it to the line
		        		sEmail = extractEmails(sBloc);
		        		sLine += sEmail;
	        		}
	        		
	        		// Check that it's not a duplicate
	        		if(!exists(sLine))
	        		{
	        			// Add the line if at least one option are true and if one phone number found
	        			if((m_dlgOptions.getEmail() && !sEmail.equals("")) || (m_dlgOptions.getTel() && !sTel.equals("")) || (m_dlgOptions.getFax() && !sFax.equals("")) || (m_dlgOptions.getSpecial() && !sSpecial.equals("")) || (m_dlgOptions.getMobile() && !sMobile.equals("")))
	        			{
			    			if(bEffectif)
			    				m_lstModel.addElement(sLine);
	        			}
	        		}
	        		
	        		// Set the counter
	        		m_statusBar.setCounter(m_lstModel.getSize());
	    		}
	    		else
	    		{
	        		// Set the counter
	        		m_statusBar.setCounter(m_lstModel.getSize());
	        		
			    	// Only reached when bExit was set, that is for an unregistered user whose list
			    	// has 50 lines.
			    	m_extraction.stopExtraction();
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel("Limité à 50 ! Pour lever cette limite, il faut acheter une licence !"), "Période d'essai de 30 jours", JOptionPane.INFORMATION_MESSAGE);
	    		}
	    	}
	    	
	    	// Enable the extract menu
	    	if(m_bMenuEnabled)
	    		m_actExport.setEnabled(true);
	    	// Phase 3 marks the page as parsed. Further 100 % events for the same load are then
	    	// ignored until a new load starts below 10 %.
	    	m_iPhase = 3;
		}
	}
	
	public void commandReceived(WebBrowserCommandEvent arg0)
	{
	}
	
	public void locationChangeCanceled(WebBrowserNavigationEvent arg0)
	{
	}
	
	public void locationChanged(WebBrowserNavigationEvent arg0)
	{
	}
	
	public void locationChanging(WebBrowserNavigationEvent arg0)
	{
	}
	
	public void statusChanged(WebBrowserEvent arg0)
	{
	}
	
	public void titleChanged(WebBrowserEvent arg0)
	{
	}
	
	public void windowClosing(WebBrowserEvent arg0)
	{
	}
    
	public void windowOpening(WebBrowserWindowOpeningEvent arg0)
	{
	}
    
	public void windowWillOpen(WebBrowserWindowWillOpenEvent webBrowserWindowWillOpenEvent)
	{
	}
}
