package sollerex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A node of the portfolio hierarchy that price scans aggregate over: a contract, its parent and
 * its children (for example an underlying and its derivatives). A virtual node groups its
 * children without a position of its own; a no-price node has no price to scan.
 */
public class PortfolioHierarchyTreeNode {

	protected ContractID m_conid;
	protected boolean m_virtual;
	protected boolean m_noPrice;
	private PortfolioHierarchyTreeNode parent;
	private final List<PortfolioHierarchyTreeNode> children = new ArrayList<PortfolioHierarchyTreeNode>();

	/** Adds the child and makes this node its parent. */
	public void addChild(PortfolioHierarchyTreeNode child) {
		child.parent = this;
		children.add(child);
	}

	public List<PortfolioHierarchyTreeNode> getChildren() {
		return Collections.unmodifiableList(children);
	}

	public PortfolioHierarchyTreeNode getParent() {
		return parent;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public ContractID getConid() {
		return m_conid;
	}

	public boolean isVirtual() {
		return m_virtual;
	}

	public boolean isNoPrice() {
		return m_noPrice;
	}
}
