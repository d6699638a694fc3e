/*
 * Accepts or rejects a user name and licence code pair. Four sums are built from the name's
 * character codes, and the code must equal them joined by hyphens. Expiry, the name's two-letter
 * prefix, the segment before its first hyphen and its month-year suffix are then checked. Expired
 * yearly licences are blocked with a message. Malformed or unknown names set TRYS, are recorded as
 * pirates, show the pirates dialog for thirty seconds and end the process. The dialog's save
 * button and stored-licence verification both call this, the latter with a null dialog.
 */
package Licence;

import Application.CL_Application;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;
import IP.CL_IPTraces;

import Pirates.CL_PiratesDlg;

import Util.CL_Base;
import Util.CL_OptionPane;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

/**
 * FICHIER : CL_Licence.java
 */
public class CL_Licence implements CL_Constants
	{
	
	/**
	 * Methode controlLicence.
	 * @param _licenceDlg CL_LicenceDialog
	 * @param _user String
	 * @param _code String
	 * @return boolean
	 */
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg,String _user, String _code)
		{
		// One accumulator for each of the four hyphen-separated groups of the expected code.
		int intCodeEntered1 = 0;
		int intCodeEntered2 = 0;
		int intCodeEntered3 = 0;
		int intCodeEntered4 = 0;
		// Names of ten characters or fewer skip every check and fall through to return false.
		if(_user.length() > 10)
			{
			// Per character, each loop adds its UTF-16 code times a factor plus a constant. Each
			// group therefore equals factor × (sum of codes) + constant × length, and the four
			// groups differ only in those two numbers.
			for(int i = 0; i < _user.length(); i++)
				{
				char c = _user.charAt(i);
				int j = c;
				intCodeEntered1 = intCodeEntered1 + j * 3 + 4;
				}
			for(int i = 0; i < _user.length(); i++)
				{
				char c = _user.charAt(i);
				int j = c;
				intCodeEntered2= intCodeEntered2+j*9-57;
				}
			for(int i = 0; i < _user.length(); i++)
				{
				char c = _user.charAt(i);
				int j = c;
				intCodeEntered3 = intCodeEntered3+j*10+43;
				}
			for(int i = 0; i < _user.length(); i++)
				{
				char c = _user.charAt(i);
				int j = c;
				intCodeEntered4 = intCodeEntered4+j*8+92;
				}
				
			// Expected code format: four decimal integers joined by hyphens, with a minus sign
			// kept for any negative sum.
			String strCodeEntered = ""+intCodeEntered1+"-"+intCodeEntered2+"-"+intCodeEntered3+"-"+intCodeEntered4;
			// Concatenating with an empty string turns a null code into the text "null" instead of
			// throwing.
			String strCode = ""+_code;
			if(strCode.equals(strCodeEntered))
				{
				try
					{
					if(CL_IPTraces.isExpired(_user))
						{
						//LE PIRATE
						CL_Registry.block();
						
						//MESSAGE AVERTISSEMENT
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, "Cette licence a été annulée !", "PPPro", JOptionPane.INFORMATION_MESSAGE);
						
						return false;
						}
					// Any other prefix reaches the final else and is handled as pirated.
					if(_user.startsWith("PP") || _user.startsWith("CI") || _user.startsWith("QU")|| _user.startsWith("TR") || _user.startsWith("DU") || _user.startsWith("CP") || _user.startsWith("QP") || _user.startsWith("TP"))
						{
						// The segment from index 2 to the first hyphen selects the licence kind.
						// With no hyphen, indexOf gives -1, substring throws, and the catch block
						// handles the name as pirated.
						if(_user.substring(2, _user.indexOf("-")).equals("GR") || _user.substring(2, _user.indexOf("-")).equals("EN") || _user.substring(2, _user.indexOf("-")).equals("SI"))
							{
							//AJOUTE UNE ANNEE
							GregorianCalendar calendar = new GregorianCalendar();
							// An unparsable suffix accepts the licence without any date check.
							try{calendar.setTime(DATEFORMATMMyyyy.parse(_user.substring(_user.length()-6)));}catch(Exception e){return true;}
							while(calendar.getTime().before(CL_Base.getMaxDate()))
	    						calendar.add(Calendar.MONTH, 12);
							if(calendar.getTime().before(CL_Base.getMaxDate()))
								CL_IP.insertIP2(_user);
							
							if(CL_IPTraces.isExpired(_user))
								{
								//LE PIRATE
								CL_Registry.block();
								
								//MESSAGE AVERTISSEMENT
								CL_OptionPane.showMessageDialog(CL_Application.m_controller, "Cette licence a été annulée !", "PPPro", JOptionPane.INFORMATION_MESSAGE);
								
								return false;
								}
							return true;
							}
						else
							{
							// This branch reads from index 3, skipping the character at index 2.
							// "PPA012-…" yields "012", which parses to 12 and gets the date check.
							// A zero value takes the pirate path, and non-digits throw into the
							// catch.
							if(_user.substring(3, _user.indexOf("-")).startsWith("0"))
								{
								if(Integer.parseInt(_user.substring(3, _user.indexOf("-")))>0)
									{
									//CONTROLE MAX 1 ANNEE APRES DATE DE CREATION
									GregorianCalendar calendar = new GregorianCalendar();
									// The licence lasts thirteen months from the suffix month: a
									// January suffix stops being valid once the max date passes
									// February of the next year.
									try{calendar.setTime(DATEFORMATMMyyyy.parse(_user.substring(_user.length()-6)));calendar.add(Calendar.MONTH, 13);}catch(Exception e){return true;}
									if(calendar.getTime().before(CL_Base.getMaxDate()))
										{
										//PERIODE 1 ANNEE
										CL_Registry.block();
										
										//MESSAGE AVERTISSEMENT
										CL_OptionPane.showMessageDialog(CL_Application.m_controller, "La période de 1 année à expirée ! Vous devez renouveler la licence d'utilisation du logiciel !", "PPPro", JOptionPane.INFORMATION_MESSAGE);
										
										return false;
										}
									
									return true;
									}
								else
									{
									//LE PIRATE
									CL_Parameters.set("TRYS", "true");
									
									//INSERE LE PIRATE
									CL_IP.insertIP(_user, "PIRATE");
									
									//PIRATE
									CL_Registry.block();
									
									//DESACTIVE
									if(_licenceDlg!=null) _licenceDlg.setVisible(false);
				
									//CHARGE LA DIALOG
									CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
									
									//AFFICHE
									piratesDlg.setVisible(true);
									// Paints the dialog synchronously so its content appears
									// before the thirty-second sleep blocks this thread.
									piratesDlg.update(piratesDlg.getGraphics());
				
									//ATTEND 30 SECONDES
									try{Thread.sleep(30000);}catch(InterruptedException ie){}
									
									//DESACTIVE DIALOGUE
									piratesDlg.setVisible(false);
									
									//QUITTE LE PROGRAMME
									System.exit(0);
									
									// System.exit does not return; this return only satisfies the
									// compiler.
									return true;
									}
								}
							else
								{
								// The segment from index 2 to the first hyphen must parse to a
								// positive integer. Zero or a negative value takes the pirate
								// path.
								if(Integer.parseInt(_user.substring(2, _user.indexOf("-")))>0)
									{
									//CONTROLE MAX 1 ANNEE APRES DATE DE CREATION
									GregorianCalendar calendar = new GregorianCalendar();
									try{calendar.setTime(DATEFORMATMMyyyy.parse(_user.substring(_user.length()-6)));calendar.add(Calendar.MONTH, 13);}catch(Exception e){return true;}
									if(calendar.getTime().before(CL_Base.getMaxDate()))
										{
										//PERIODE 1 ANNEE
										CL_Registry.block();
										
										//MESSAGE AVERTISSEMENT
										CL_OptionPane.showMessageDialog(CL_Application.m_controller, "La période de 1 années à expirée ! Vous devez renouveler la licence d'utilisation du logiciel !", "PPPro", JOptionPane.INFORMATION_MESSAGE);
										
										return false;
										}
									
									return true;
									}
								else
									{
									//LE PIRATE
									CL_Parameters.set("TRYS", "true");
									
									//INSERE LE PIRATE
									CL_IP.insertIP(_user, "PIRATE");
									
									//PIRATE
									CL_Registry.block();
									
									//DESACTIVE
									if(_licenceDlg!=null) _licenceDlg.setVisible(false);
				
									//CHARGE LA DIALOG
									CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
									
									//AFFICHE
									piratesDlg.setVisible(true);
									piratesDlg.update(piratesDlg.getGraphics());
				
									//ATTEND 30 SECONDES
									try{Thread.sleep(30000);}catch(InterruptedException ie){}
									
									//DESACTIVE DIALOGUE
									piratesDlg.setVisible(false);
									
									//QUITTE LE PROGRAMME
									System.exit(0);
									
									return true;
									}
								}
							}
						}
					else
						{
						//LE PIRATE
						CL_Parameters.set("TRYS", "true");
						
						//INSERE LE PIRATE
						CL_IP.insertIP(_user, "PIRATE");
						
						//PIRATE
						CL_Registry.block();
						
						//DESACTIVE
						if(_licenceDlg!=null) _licenceDlg.setVisible(false);
	
						//CHARGE LA DIALOG
						CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
						
						//AFFICHE
						piratesDlg.setVisible(true);
						piratesDlg.update(piratesDlg.getGraphics());
	
						//ATTEND 30 SECONDES
						try{Thread.sleep(30000);}catch(InterruptedException ie){}
						
						//DESACTIVE DIALOGUE
						piratesDlg.setVisible(false);
						
						//QUITTE LE PROGRAMME
						System.exit(0);
						
						return true;
						}
					}
				catch(Exception e)
					{
					//LE PIRATE
					CL_Parameters.set("TRYS", "true");
					
					//INSERE LE PIRATE
					CL_IP.insertIP(_user, "PIRATE");
					
					//PIRATE
					CL_Registry.block();
					
					//DESACTIVE
					if(_licenceDlg!=null) _licenceDlg.setVisible(false);

					//CHARGE LA DIALOG
					CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
					
					//AFFICHE
					piratesDlg.setVisible(true);
					// Synchronous paint so the message is drawn before the sleep.
					piratesDlg.update(piratesDlg.getGraphics());

					//ATTEND 30 SECONDES
					try{Thread.sleep(30000);}catch(InterruptedException ie){}
					
					//DESACTIVE DIALOGUE
					piratesDlg.setVisible(false);
					
					//QUITTE LE PROGRAMME
					System.exit(0);
					
					// Unreachable after exit; present for the compiler.
					return true;
					}
				}
			}
		// Reached for short names or a mismatched code. Nothing is blocked or recorded here.
		return false;
		}
	}
