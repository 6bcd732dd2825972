/*
 * Tree node that holds an optional contract and sets the inherited conid from whichever
 * constructor is used, falling back to ContractID.INVALID_CONID when no id is given.
 */
package app;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Article;

import sollerex.PortfolioHierarchyTreeNode;

/** Tree node wrapping a contract */
public class ContractTreeNode extends PortfolioHierarchyTreeNode {
	public Article getContract() {
		return m_contract;
	}

	private final Article m_contract;

	public ContractTreeNode(ContractID conid) {
		m_conid = conid;
		m_contract = null;
	}

	public ContractTreeNode() {
		m_contract = null;
		m_conid = ContractID.INVALID_CONID;
	}

	public ContractTreeNode(Article contract) {
		m_contract = contract;
		// A null contract gives INVALID_CONID instead of calling getConid on null.
		m_conid = (m_contract != null) ? new ContractID(m_contract.getConid()) : ContractID.INVALID_CONID;
	}
}
