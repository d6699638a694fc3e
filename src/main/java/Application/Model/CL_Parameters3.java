/*
 * Updates values in PARAMETERS3.XML, which uses the same RECORD layout and serves as the working
 * copy while startup merges a delivered parameter file. updateRecord parses the file, sets the
 * value on matching records and writes the whole file back through transformXml; no state is kept
 * between calls.
 */
package Application.Model;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//***********************************************************************************************************************************
// M::XMLfile parameters3
//***********************************************************************************************************************************
public class CL_Parameters3 implements CL_Constants {

	private static String XMLFILE = CL_Path.getDefault() + "XML/PARAMETERS3.XML";
	
	/**
	 * Sets the value on every record whose name matches, storing null as an empty string. Names
	 * absent from the file are not added.
	 */
	public static void updateRecord(String _sName, String _sValue) {
		
		boolean ok1 = false;
		
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();

			NodeList parameterChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < parameterChildren.getLength(); k++) {
				if (parameterChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = parameterChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					ok1 = false;

					for (int l = 0; l < recordChildren.getLength(); l++) {

						// A record named TRYS never matches, so the merge at startup never copies
						// the current TRYS value; the delivered file's value is kept.
						if (recordChildren.item(l).getNodeName().equals("PAR_NAME") && recordChildren.item(l).getTextContent().equals("TRYS") == false) {
							if (recordChildren.item(l).getTextContent().equals(_sName))
								ok1 = true;
						}

						if (ok1 == true && recordChildren.item(l).getNodeName().equals("PAR_VALUE")) {
							if (_sValue == null)
								recordChildren.item(l).setTextContent("");
							else
								recordChildren.item(l).setTextContent(_sValue);
						}
					}
				}
			}
			
			transformXml(doc);
		} 
		catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "PPPro", JOptionPane.ERROR_MESSAGE);
		} 
		catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "PPPro", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Same serialisation as the PARAMETERS.XML writer, but targeting PARAMETERS3.XML.
	 */
	public static void transformXml(Document _document) {
		
		try {
			Source source = new DOMSource(_document);
			File file = new File(XMLFILE);
			Result resultat = new StreamResult(file);
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);
		} 
		catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "PPPro", JOptionPane.ERROR_MESSAGE);
		}
	}
}
