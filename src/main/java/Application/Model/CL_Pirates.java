/*
 * Reads CONFIGURATIONS.XML into a list of beans, one per RECORD, whose user field is decoded from
 * CFG_USER. It only reads the file; startup deletes that file whenever a delivery folder is
 * present. On a parse or read error a dialog is shown and an empty list is returned.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//***********************************************************************************************************************************
// M::XMLfile pirates
//***********************************************************************************************************************************
public class CL_Pirates implements CL_Constants {
	
	private static String XMLFILE = CL_Path.getDefault() + "XML/CONFIGURATIONS.XML";

	public static ArrayList<CL_BeanPirate> selectAll() {
		
		ArrayList<CL_BeanPirate> al = new ArrayList<CL_BeanPirate>(); 
		
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList childNodes = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < childNodes.getLength(); k++) {
				if (childNodes.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = childNodes.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					CL_BeanPirate bm = new CL_BeanPirate();

					for (int l = 0; l < recordChildren.getLength(); l++) {						
						// Decoded with the argument 24, unlike the 29 used for BASE at startup. A
						// record with no CFG_USER is still added with its user unset, and if a
						// record has several, the last one wins.
						if (recordChildren.item(l).getNodeName().equals("CFG_USER"))
							bm.setUser(CL_Crypto.decr(recordChildren.item(l).getTextContent(), 24));
					}

					al.add(bm);
				}
			}
			
			return al;
		} 
		catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "PPPro", JOptionPane.ERROR_MESSAGE);
		} 
		catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "PPPro", JOptionPane.ERROR_MESSAGE);
		}
		
		return al;
	}
}
