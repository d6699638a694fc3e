package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Constants are initialized once, when the interface is first used, so PATH_UPGRADE and
 * PATH_PIRATES keep whatever CL_Path.getDefault() returned then. Classes implementing this
 * interface, such as CL_Download, use the names without qualification. The formats named yyyyddMM
 * really put the day before the month, unlike the yyyyMMdd ones, so choose by name carefully.
 */
public interface CL_Constants {
	// Version de PPPro.
	/** Numéro de version de PPPro. */
	public static final String VERSION = "2012.0.0";
	/** Nom du logiciel. */
	public static final String SOFTWARE = "PPPro";
	/** Préfixe 1. */
	public static final String PREFIX1 = "PP";
	/** Préfixe 2. */
	public static final String PREFIX2 = "CI";
	/** Préfixe 3. */
	public static final String PREFIX3 = "QU";
	/** Préfixe 4. */
	public static final String PREFIX4 = "TR";
	/** Préfixe 5. */
	public static final String PREFIX5 = "DU";
	/** Préfixe 6. */
	public static final String PREFIX6 = "CP";
	/** Préfixe 7. */
	public static final String PREFIX7 = "QP";
	/** Préfixe 8. */
	public static final String PREFIX8 = "TP";
   /** Définition de la police de type Font_Arial_Plain_11. */
   public static final Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11); //$NON-NLS-1$
   /** Définition de la police de type Font_Arial_Plain_12. */
   public static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12); //$NON-NLS-1$
   /** Définition de la police de type Font_Arial_Plain_14. */
   public static final Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14); //$NON-NLS-1$
   /** Définition de la police de type Font_Arial_Plain_16. */
   public static final Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16); //$NON-NLS-1$
   /** Définition de la police de type Font_Arial_Bold_11. */
   public static final Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11); //$NON-NLS-1$
   /** Définition de la police de type Font_Arial_Bold_12. */
   public static final Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12); //$NON-NLS-1$
   /** Définition de la police de type Font_Arial_Bold_14. */
   public static final Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14); //$NON-NLS-1$
   /** Définition de la police de type Font_Arial_Bold_16. */
   public static final Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16); //$NON-NLS-1$
   /** Définition de la police de type Font_Arial_Bold_18. */
   public static final Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18); //$NON-NLS-1$
   /** Définition de la police de type Font_Arial_Bold_20. */
   public static final Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20); //$NON-NLS-1$
   /** Définition de la police de type Font_Arial_Bold_24. */
   public static final Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24); //$NON-NLS-1$
   /** Définition de la police de type FONT_COURIER_PLAIN_12. */
   public static final Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12); //$NON-NLS-1$

   /** Formateur de date : HHmm. */
   public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm"); //$NON-NLS-1$
   /** Formateur de date : HHmmss. */
   public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$
   /** Formateur de date : MMyyyy. */
   public static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy"); //$NON-NLS-1$
   /** Formateur de date : yyyyMMdd. */
   public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd"); //$NON-NLS-1$
   /** Formateur de date : yyyyddMM. */
   public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM"); //$NON-NLS-1$
   /** Formateur de date : MM/dd/yyyy. */
   public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy"); //$NON-NLS-1$
   /** Formateur de date : dd/MM/yyyy. */
   public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy"); //$NON-NLS-1$
   /** Formateur de date : MM/dd/yyyy HH:mm. */
   public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm"); //$NON-NLS-1$
   /** Formateur de date : dd/MM/yyyy HH:mm. */
   public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm"); //$NON-NLS-1$
   /** Formateur de date : MM/dd/yyyy HH:mm:ss. */
   public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"); //$NON-NLS-1$
   /** Formateur de date : dd/MM/yyyy HH:mm:ss. */
   public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); //$NON-NLS-1$
   /** Formateur de date : yyyyMMddHHmm. */
   public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm"); //$NON-NLS-1$
   /** Formateur de date : yyyyddMMHHmm. */
   public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm"); //$NON-NLS-1$
   /** Formateur de date : yyyyMMddHHmmss. */
   public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss"); //$NON-NLS-1$
   /** Formateur de date : yyyyddMMHHmmss. */
   public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss"); //$NON-NLS-1$
   
   /** Définition du fichier par défaut lors des exports/imports. */
   public static final String DEFAULT_FILENAME = "*.csv"; //$NON-NLS-1$

	/** URL de l'éditeur. */
	public static final String URL_EUROPESOFTWARES = "http://www.nordlogiciel.example/default.aspx?l=FRA"; //$NON-NLS-1$

   /** URL de PPPro. */
	public static final String URL_SOFTWARE = "http://www.nordlogiciel.example/pppro/pppro.aspx?l=FRA"; //$NON-NLS-1$

   /** URL du compteur d'installations. */
	public static final String URL_INSTALLED = "http://www.nordlogiciel.example/IP/installations.aspx?"; //$NON-NLS-1$

   /** URL du compteur d'expiration. */
	public static final String URL_EXPIRES = "http://www.nordlogiciel.example/IP/expires.aspx?"; //$NON-NLS-1$

   /** URL des traces. */
	public static final String URL_TRACE = "http://www.nordlogiciel.example/nordlogiciel3.example/IP/traces.aspx?"; //$NON-NLS-1$

	/** URL de la mise à jour de PPPro. */
	public static final String URL_UPGRADE = "http://www.nordlogiciel.example/upgrade/pppro.txt"; //$NON-NLS-1$

	/** URL des pirates repérés. */
	public static final String URL_PIRATES = "http://www.nordlogiciel.example/pirates/PPPIRATES.XML"; //$NON-NLS-1$

	/** PATH de la mise à jour de PPPro. */
	public static final String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/pppro.txt"; //$NON-NLS-1$

	/** PATH des pirates repérés. */
	public static final String PATH_PIRATES = CL_Path.getDefault() + "XML/CONFIGURATIONS.XML"; //$NON-NLS-1$
	
	/** Clé de PPPro. */
	public static final String KEY = "PPKEY"; //$NON-NLS-1$

	/** Clé pour l'année de PPPro. */
	public static final String YEARKEY = "PPYEARKEY"; //$NON-NLS-1$

	/** Clé pour l'autorisation de démarrer PPPro. */
	public static final String OKKEY = "PPOKKEY"; //$NON-NLS-1$

	/** Clé pour le nom PPPro. */
	public static final String NAMEKEY = "PPNAMEKEY"; //$NON-NLS-1$

	/** Clé pour le numero de licence PPPro. */
	public static final String LICENCEKEY = "PPLICENCEKEY"; //$NON-NLS-1$

	/** Clé pour le type de pirate PPPro. */
	public static final String PIRATEKEY = "PPPIRATEKEY"; //$NON-NLS-1$

	/** Clé pour la déclaration de PPPro. */
	public static final String DECLAREDKEY = "PPDECLAREDKEY"; //$NON-NLS-1$
}
