package veldaren.table;

import java.util.List;

/**
 * The state of a tree routes combo box.
 */
public class ComboModelState {

	private final ComboBox combo;
	private final boolean root;
	private final  List<TreeNode> nodes;
	private final boolean expanded;
	/**
	 * A Boolean rather than a boolean, so root states can hold null.
	 */
	private final Boolean selected;
	
	private final TreeNode selectedNode;
	private final TreeNode defaultNode;

	/**
	 * Root states have null nodes and selected, so check isRoot before using them.
	 */
	public ComboBox getCombo() {
		return combo;
	}

	public TreeNode getSelectedNode() {
		return selectedNode;
	}

	public TreeNode getDefaultNode() {
		return defaultNode;
	}

	public boolean isRoot() {
		return root;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public List<TreeNode> getNodes() {
		return nodes;
	}

	public Boolean getSelected() {
		return selected;
	}

	/**
	 * Nodes, expansion and the selection flag come from the tree. This class keeps the list
	 * without copying it.
	 */
	static ComboModelState create(DestinationTreeView tree, ComboBox combo, TreeNode selectedNode) {
		List<TreeNode> modelNodes = tree.getNodes();
		boolean modelExpanded = tree.isExpanded();
		Boolean modelSelected = tree.getSelectionState();
		return new ComboModelState(combo, selectedNode, modelExpanded, modelNodes, modelSelected);
	}

	/**
	 * Creates new model state which is marked as root. The node list and
	 * the selection flag are kept null.
	 * 
	 * @param combo the combo to which this model state belongs to
	 * @param selectedNode the tree node selected in specified tree combo
	 */
	ComboModelState(ComboBox combo, TreeNode selectedNode) {
		super();
		this.combo = combo;
		this.selectedNode = selectedNode;

		// The default node is read once here, so later changes on the combo are not reflected.
		this.defaultNode = combo.getDefaultNode();
		this.root = true;
		this.expanded = false;
		this.nodes = null;
		this.selected = null;
	}
	
	/**
	 * Constructor is used by factory method to initiate model state from the state of
	 * the destination tree.
	 * 
	 * @param combo the combo to which this model state belongs to
	 * @param selectedNode the tree node selected in specified tree combo
	 */
	private ComboModelState(ComboBox combo, TreeNode selectedNode, boolean expanded, List<TreeNode> nodes, Boolean selected) {
		super();
		this.combo = combo;
		this.selectedNode = selectedNode;

		this.defaultNode = combo.getDefaultNode();
		this.root = false;
		this.expanded = expanded;
		this.nodes = nodes;
		this.selected = selected;
	}
}
