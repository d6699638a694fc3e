/*
 * Holds one record of CONFIGURATIONS.XML, the user from CFG_USER; the field starts null and
 * setUser stores the given string without checking it.
 */
package Bean;

//***********************************************************************************************************************************
// M::Bean d'un pirate (RECORD de CONFIGURATIONS.XML)
//***********************************************************************************************************************************
public class CL_BeanPirate {

	/** Utilisateur repéré (CFG_USER). */
	private String m_strUser = null;

	public String getUser() {
		return m_strUser;
	}

	public void setUser(String _strUser) {
		m_strUser = _strUser;
	}
}
