/*
 * Holds the account, allocation and firm strings, which are set only through the three-argument
 * constructor. equals and hashCode both cover all three fields, so two pairs built from the same
 * strings match as set or map keys.
 */
package belvalio;

import jutils.ChartUtils;

import jxmlable.DontObfuscate;

public class ClearingPair implements DontObfuscate {
	public String getFirm() {
		return m_firm;
	}
	public String getAccount() {
		return m_account;
	}
	public String getAllocation() {
		return m_allocation;
	}
	private String m_firm;
	private String m_account;
	private String m_allocation;
	
	public ClearingPair() {
	}
	
	/**
	 * The arguments come in the order account, allocation, firm, which is not the getter order;
	 * swapping two of them builds a different pair without any error.
	 */
	public ClearingPair( String acct, String alloc, String firm) {
		m_account = acct;
		m_firm = firm;
		m_allocation = alloc;
	}
	
	
	/**
	 * A null field adds 0, so a pair from the no-argument constructor, whose fields are all null,
	 * hashes without error.
	 */
	@Override public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((m_account == null) ? 0 : m_account.hashCode());
		result = prime * result + ((m_allocation == null) ? 0 : m_allocation.hashCode());
		result = prime * result + ((m_firm == null) ? 0 : m_firm.hashCode());
		return result;
	}
	@Override public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so an instance of a subclass never equals a plain
		// ClearingPair.
		if (getClass() != obj.getClass())
			return false;
		ClearingPair other = (ClearingPair) obj;
		if (!ChartUtils.areEqual(m_account, other.m_account))
			return false;
		if (!ChartUtils.areEqual(m_allocation, other.m_allocation))
			return false;
		if (!ChartUtils.areEqual(m_firm, other.m_firm))
			return false;
		return true;
	};
	
}
