package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The positions of a portfolio as a tree: each contract under the underlying it is aggregated
 * with, and underlyings that move with a primary contract under a virtual node of that primary.
 *
 * @param <T> position type
 */
public class PositionHierarchy<T extends PositionIf> {

	private final Map<ContractID, PortfolioHierarchyTreeNode> nodes = new LinkedHashMap<ContractID, PortfolioHierarchyTreeNode>();
	private final Set<PortfolioHierarchyTreeNode> roots = new LinkedHashSet<PortfolioHierarchyTreeNode>();
	private final Map<ContractID, T> positions = new HashMap<ContractID, T>();
	private final Map<ContractID, Double> multipliers = new HashMap<ContractID, Double>();
	private final Map<ContractID, Double> sizes = new HashMap<ContractID, Double>();
	private final String scenarioId;
	private final VarPortfolioIf portfolio = new VarPortfolioIf() {
		public PositionIf getPosition(ContractID conid) {
			return positions.get(conid);
		}

		public String getScenarioId() {
			return scenarioId;
		}
	};

	/** @param scenarioId the scenario the portfolio is priced in, null for real time */
	public PositionHierarchy(String scenarioId) {
		this.scenarioId = scenarioId;
	}

	/**
	 * Adds a position under its underlying (the contract itself for an underlying). A position on
	 * a contract already held adds to its size.
	 */
	public void addPosition(ContractID conid, ContractID underlying, T position, double multiplier, boolean noPrice) {
		PortfolioHierarchyTreeNode under = nodes.get(underlying);
		if (under == null) {
			under = newNode(underlying, false, noPrice && conid.equals(underlying));
			roots.add(under);
		} else if (noPrice && conid.equals(underlying)) {
			under.m_noPrice = true;
		}
		if (!conid.equals(underlying) && !nodes.containsKey(conid)) {
			under.addChild(newNode(conid, false, noPrice));
		}
		sizes.put(conid, Double.valueOf(getPositionSize(conid) + (position.getSize() == null ? 0.0 : position.getSize().doubleValue())));
		positions.put(conid, position);
		multipliers.put(conid, Double.valueOf(multiplier));
	}

	/** Groups an underlying under the virtual node of the primary contract it moves with. */
	public void relateToPrimary(ContractID underlying, ContractID primary) {
		PortfolioHierarchyTreeNode under = nodes.get(underlying);
		if (under == null || primary.equals(underlying) || !under.isRoot() || nodes.containsKey(primary) && !nodes.get(primary).isVirtual()) {
			return;
		}
		PortfolioHierarchyTreeNode virtual = nodes.get(primary);
		if (virtual == null) {
			virtual = newNode(primary, true, false);
			roots.add(virtual);
		}
		roots.remove(under);
		virtual.addChild(under);
	}

	private PortfolioHierarchyTreeNode newNode(ContractID conid, boolean virtual, boolean noPrice) {
		PortfolioHierarchyTreeNode node = new PortfolioHierarchyTreeNode();
		node.m_conid = conid;
		node.m_virtual = virtual;
		node.m_noPrice = noPrice;
		nodes.put(conid, node);
		return node;
	}

	public PortfolioHierarchyTreeNode getNode(ContractID conid) {
		return nodes.get(conid);
	}

	/** The top nodes: underlyings and the virtual nodes of primaries. */
	public Set<PortfolioHierarchyTreeNode> getUltimateUnderNodes() {
		return roots;
	}

	/** The node and every node below it that is not virtual. */
	public Set<PortfolioHierarchyTreeNode> getSubPortfolioNodes(PortfolioHierarchyTreeNode node) {
		Set<PortfolioHierarchyTreeNode> result = new LinkedHashSet<PortfolioHierarchyTreeNode>();
		collect(node, result);
		return result;
	}

	private static void collect(PortfolioHierarchyTreeNode node, Set<PortfolioHierarchyTreeNode> result) {
		if (!node.isVirtual()) {
			result.add(node);
		}
		for (PortfolioHierarchyTreeNode child : node.getChildren()) {
			collect(child, result);
		}
	}

	/** Every contract of the tree, positions, underlyings and primaries. */
	public Set<ContractID> getAllHierachyConids() {
		return nodes.keySet();
	}

	/** The size held in the contract, 0 where none is held. */
	public double getPositionSize(ContractID conid) {
		Double size = sizes.get(conid);
		return size == null ? 0.0 : size.doubleValue();
	}

	public double getMultiplier(ContractID conid) {
		Double multiplier = multipliers.get(conid);
		return multiplier == null ? 1.0 : multiplier.doubleValue();
	}

	public VarPortfolioIf portfolio() {
		return portfolio;
	}
}
