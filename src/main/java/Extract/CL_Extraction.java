package Extract;

import Application.Controller.CL_Controller;

import java.util.Enumeration;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;

public class CL_Extraction extends JPanel {
	private static final long serialVersionUID = -7770164074177882203L;

	/** Controleur de l'application. */
	private CL_Controller m_controller = null;

	/** Permet de stopper l'exportation. */
	private volatile boolean m_bStop = false;

	/**
	 * Constructeur.
	 * @param _controller Controleur de l'application.
	 */
	public CL_Extraction(CL_Controller _controller) {
		m_controller = _controller;
	}

	/**
	 * Permet de démarrer l'exportation.
	 */
	public void start() {
		new ExportThread().start();
	}

	/**
	 * Thread d'exportation.
	 */
	class ExportThread extends Thread implements Runnable {
		/**
		 * Méthode exécutée au démarrage de l'export.
		 */
		public void run() {
			// Cleared on every start so a run can follow a stopped one; volatile so stopExtraction
			// from another thread is seen by both wait loops.
			m_bStop = false;
			m_controller.setPhase(1);
			m_controller.setMenusEnabled(false);
			m_controller.getStatusBar().setRED();

			String sLink = "FIRSTLINK"; //$NON-NLS-1$
			// The FIRSTLINK marker skips navigation on the first pass, so the page already loaded
			// is scanned before any link is followed. The loop ends when getLink returns null or a
			// stop is requested.
			while ((sLink != null) && (!m_bStop)) {
				if (!sLink.equals("FIRSTLINK")) { //$NON-NLS-1$
					// Attendre d'être en phase 1.
					while ((m_controller.getPhase() != 1) && (!m_bStop)) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) { }
					}

					// Aller sur la page suivante.
					m_controller.setURL(sLink);
					
					try {
						// Fixed pause after requesting the page, before polling for phase 3.
						Thread.sleep(5000);
					} catch (InterruptedException e) { }

					// Attendre d'être en phase 3.
					while ((m_controller.getPhase() != 3) && (!m_bStop)) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) { }
					}
				}
				
				// Récupérer l'adresse de la page suivante.
				sLink = getLink();
				// Phase goes back to 1 after every page, which is what the wait at the top of the
				// next pass expects.
				m_controller.setPhase(1);
			}

			// Remise en route de l'application.
			m_controller.setMenusEnabled(true);
			m_controller.getStatusBar().setGREEN();
			m_controller.setCounter();
		}
	}

	/**
	 * Permet de récupérer l'adresse de la page suivante.
	 * @return L'adresse de la page suivante ou null.
	 */
	private String getLink() {
		String []s;

		try {
			// Créer un éditeur HTML.
			JEditorPane viewer = new JEditorPane();

			// Spécifier que c'est du HTML.
			viewer.setContentType("text/html"); //$NON-NLS-1$

			// Affecter le contenu et rajouter le <HTML> pour qu'il affiche le bon contenu !
			viewer.setText("<HTML>" + m_controller.getBrowserContent().substring(m_controller.getBrowserContent().toLowerCase().indexOf("<body"))); //$NON-NLS-1$//$NON-NLS-2$

			// Parcourir les éléments HTML.
			ElementIterator ei = new ElementIterator(viewer.getDocument());
			Element element = null;
			Element prevElement = null;
			while ((element = ei.next()) != null ) {
				AttributeSet attrs = element.getAttributes();
				Enumeration<?> attrNames = attrs.getAttributeNames();
				while (attrNames.hasMoreElements()) {
					Object key = attrNames.nextElement();
					// Attribut contenant "rep-suiv" : candidat pour le lien suivant.
					if (attrs.getAttribute(key).toString().toLowerCase().contains("rep-suiv")) { //$NON-NLS-1$
						// If the first element in the document matches, prevElement is still null;
						// the exception is swallowed and null is returned, which ends the export.
						AttributeSet prevattrs = prevElement.getAttributes();
						Enumeration<?> prevattrNames = prevattrs.getAttributeNames();
						while (prevattrNames.hasMoreElements()) {
							Object prevkey = prevattrNames.nextElement();
							// L'élément précédent doit contenir "next" pour valider le lien.
							if (prevattrs.getAttribute(prevkey).toString().toLowerCase().contains("next")) { //$NON-NLS-1$
								s = attrs.getAttribute(key).toString().split(" "); //$NON-NLS-1$
								for (int i = 0; i < s.length; i++) {
									if (s[i].startsWith("href=")) { //$NON-NLS-1$
										// Returns what follows "href=" in the token; for example
										// "href=page2.html" gives "page2.html".
										return s[i].substring(s[i].indexOf("href=") + 5); //$NON-NLS-1$
									}
								}
							}
						}
					}
				}
				
				prevElement = ei.previous();
			}
		}
		catch (Exception e) {
		}

		// Null both when no link is found and on any exception; the caller treats it as the last
		// page.
		return null;
	}

	/**
	 * Permet de stopper l'exportation.
	 */
	public void stopExtraction() {
		m_bStop = true;
	}
}
