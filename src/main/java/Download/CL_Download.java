package Download;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class CL_Download extends JFrame implements CL_Constants {
	private static final long serialVersionUID = 1L;
	
	/** Barre de progression. */
	private JProgressBar m_pb = null;

	/**
	 * Constructeur.
	 * @param _controller Controleur de l'application.
	 */
	public CL_Download(CL_Controller _controller) {
		setFont(CL_Constants.FONT_ARIAL_PLAIN_12);
      
      // Titre de la fenêtre.
      setTitle("PPPro - Mise à jour en cours ..."); //$NON-NLS-1$
      setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif")); //$NON-NLS-1$
      
      // Barre de progression.
      JPanel pnlC = new JPanel();
      pnlC.add(m_pb = new JProgressBar(0, 100));
      m_pb.setPreferredSize(new Dimension(250, 25));
      getContentPane().add(pnlC, BorderLayout.CENTER);
      
		pack();
		
		// Fenêtre non redimensinnable.
		setResizable(false);

		// Centrer la fenêtre à l'écran.
		setLocationRelativeTo(null);
		
		// The window is built hidden; the caller decides when to show it around getFile.
		setVisible(false);
	}
	
	/**
	 * Permet de récupérer le fichier en paramètre sur le serveur et de l'enregistrer en local.
	 * @param address Adresse du fichier à récupérer sur le serveur.
	 * @param localFileName Nom du fichier local.
	 * @return true si réussite, false si erreur.
	 */
	public boolean getFile(String address, String localFileName) {
		boolean bOK = true;
		OutputStream out = null;
		URLConnection conn = null;
		InputStream in = null;
		long lSize = 0;

		try {
			m_pb.setValue(0);
        
			URL url = new URL(address);
			// The local file is created or truncated before the connection opens, so any later
			// failure leaves it empty or partial.
			out = new FileOutputStream(localFileName);
			conn = url.openConnection();
			conn.setDoOutput(true);
			in = conn.getInputStream();
			lSize = conn.getContentLength();
        
			byte[] buffer = new byte[1024];
			int numRead = 0;
			long numWritten = 0;
        
			while ((numRead = in.read(buffer)) != -1) {
				out.write(buffer, 0, numRead);
				numWritten += numRead;
            // Percentage of bytes received, in long arithmetic so it cannot overflow int; for
            // example 512 of 2048 bytes gives 25.
            m_pb.setValue((int) (numWritten * 100 / lSize));
				// Adds at least 10 ms per read of up to 1024 bytes, so large files download
				// noticeably slower.
				Thread.sleep(10);
			}
		}
		catch (Exception exception) {
			// Any failure, including an interrupted sleep, is reported only as false.
			bOK = false;
		}
		finally {
        try {
        	// Fermeture du flux !
			   if (in != null) {
				   in.close();
			   }
			   // Fermeture du flux !
			   if (out != null) {
				   out.close();
			   }
        }
        catch (IOException ioe) {
        	bOK = false;
        }
		}
		
		return bOK;
	}
}
