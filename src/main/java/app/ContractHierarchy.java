package app;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.dependency.ContractDependencies;

import jclient.Article;

import jfix.SecType;

/**
 * The contracts of a portfolio under analysis as a tree: each contract under its underlying, for
 * the kinds of contract that have one.
 */
public class ContractHierarchy {

	private final ContractDependencies source;
	private final Set<SecType> derivativeTypes;
	private final Map<ContractID, ContractTreeNode> nodes = new ConcurrentHashMap<ContractID, ContractTreeNode>();

	public ContractHierarchy(ContractDependencies source, Set<SecType> derivativeTypes) {
		this.source = source;
		this.derivativeTypes = derivativeTypes;
	}

	/** Adds the contract, and its underlying chain for a derivative. */
	public synchronized ContractTreeNode addContract(Article contract) {
		ContractID conid = new ContractID(contract.getConid());
		ContractTreeNode node = nodes.get(conid);
		if (node == null) {
			node = new ContractTreeNode(contract);
			nodes.put(conid, node);
			Article underlying = derivativeTypes.contains(contract.getSecType()) ? contract.getUnderlying() : null;
			if (underlying != null && underlying != contract) {
				addContract(underlying).addChild(node);
			}
		}
		return node;
	}

	public boolean hasNode(ContractID conid) {
		return nodes.containsKey(conid);
	}

	/** The contract of the tree, else the one the session's dependencies hold. */
	public Article findContract(ContractID conid) {
		ContractTreeNode node = nodes.get(conid);
		return node != null && node.getContract() != null ? node.getContract() : source.get(conid);
	}
}
