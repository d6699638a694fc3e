/*
 * Stores named string parameters as RECORD elements, each holding PAR_NAME and PAR_VALUE children,
 * under the root of PARAMETERS.XML. No state is kept between calls: each method parses the whole
 * file again, and methods that change it rewrite the whole file through transformXml. selectByName
 * calls exists, which calls selectAll, and may then call addRecord, so looking up a new name
 * parses the file three times and writes it once. Parse and read errors show a dialog on the
 * shared controller and are then swallowed, leaving callers an empty list, false or null.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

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
// M::XMLfile parameters
//***********************************************************************************************************************************
public class CL_Parameters implements CL_Constants {
	
	/**
	 * Resolved once, when the class is loaded, from CL_Path.getDefault().
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/PARAMETERS.XML";

	/**
	 * Linear scan over a fresh selectAll; if the file cannot be read the list is empty and the
	 * answer is false.
	 */
	public static boolean exists(String _sName) {
		
		ArrayList<CL_BeanParameter> al = selectAll();

		for (int i = 0; i < al.size(); i++) {

			if (al.get(i).getName().equals(_sName))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Appends a record with the given name and an empty value. It does no duplicate check, so
	 * callers test exists first.
	 */
	public static void addRecord(String _sName) {
		
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			Node itemChild = doc.createElement("RECORD");
			Node item = doc.createElement("PAR_NAME");
			itemChild.appendChild(item);
			Node value = doc.createTextNode(_sName);
			item.appendChild(value);
			item = doc.createElement("PAR_VALUE");
			itemChild.appendChild(item);
			value = doc.createTextNode("");
			item.appendChild(value);
			// The record is appended to the document's first child, which is the root element only
			// when no comment or processing instruction comes before it.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);
			doc.getDocumentElement().normalize();
			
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
	 * Builds one bean per RECORD in file order. A record lacking PAR_NAME or PAR_VALUE still
	 * yields a bean with that field unset. A parse failure returns an empty list.
	 */
	public static ArrayList<CL_BeanParameter> selectAll() {
		
		ArrayList<CL_BeanParameter> al = new ArrayList<CL_BeanParameter>(); 
		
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

					CL_BeanParameter bm = new CL_BeanParameter();

					for (int l = 0; l < recordChildren.getLength(); l++) {						
						if (recordChildren.item(l).getNodeName().equals("PAR_NAME"))
							bm.setName(recordChildren.item(l).getTextContent());

						if (recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
							bm.setValue(recordChildren.item(l).getTextContent());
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

	/**
	 * An unknown name is first added with an empty value, so a lookup such as "STYLE" on a file
	 * without it writes a new record and returns "". null comes back only on a read error, or when
	 * no matching PAR_NAME precedes its PAR_VALUE.
	 */
	public static String selectByName(String _sName) {
		
		if (exists(_sName) == false)
			addRecord(_sName);
		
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
					// The flag is reset for each record, so a value counts only when its own
					// record's PAR_NAME matched earlier in that record.
					ok1 = false;

					for (int l = 0; l < recordChildren.getLength(); l++) {

						if (recordChildren.item(l).getNodeName().equals("PAR_NAME")) {
							if (recordChildren.item(l).getTextContent().equals(_sName))
								ok1 = true;
						}

						if (ok1 == true && recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
							return recordChildren.item(l).getTextContent();
					}
				}
			}
		}
		catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "PPPro", JOptionPane.ERROR_MESSAGE);
		} 
		catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "PPPro", JOptionPane.ERROR_MESSAGE);
		}
		
		return null;
	}

	/**
	 * Updates every record with this name rather than stopping at the first one, and stores null
	 * as an empty string. An unknown name is not added; the file is still rewritten unchanged.
	 */
	public static void set(String _sName, String _sValue) {
		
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

						if (recordChildren.item(l).getNodeName().equals("PAR_NAME")) {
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
	 * Overwrites XMLFILE with the indented UTF-8 serialisation of the document; any failure is
	 * shown in a dialog rather than thrown.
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
