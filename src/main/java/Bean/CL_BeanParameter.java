package Bean;

//***********************************************************************************************************************************
// M::Bean d'un paramètre (RECORD de PARAMETERS.XML)
//***********************************************************************************************************************************
public class CL_BeanParameter {

	/** Nom du paramètre (PAR_NAME). */
	private String m_strName = null;

	/** Valeur du paramètre (PAR_VALUE). */
	private String m_strValue = null;

	/**
	 * Both values stay null until their setter is called, and they are stored exactly as given,
	 * with no check.
	 */
	public String getName() {
		return m_strName;
	}

	public void setName(String _strName) {
		m_strName = _strName;
	}

	public String getValue() {
		return m_strValue;
	}

	public void setValue(String _strValue) {
		m_strValue = _strValue;
	}
}
