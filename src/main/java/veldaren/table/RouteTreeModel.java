package veldaren.table;

import java.util.List;

import javax.swing.tree.DefaultTreeModel;

/**
 * The routes of a contract as a tree: the smart route first, then the group of the exchanges an
 * order can be directed to.
 */
public class RouteTreeModel extends DefaultTreeModel {

	public static final String SMART = "SMART";

	/** The routes of the exchanges; SMART among them is the smart route, the others are directed. */
	public RouteTreeModel(List<String> exchanges) {
		super(new TreeNode("", false));
		TreeNode root = (TreeNode) getRoot();
		TreeNode directed = new TreeNode("Directed", false);
		for (String exchange : exchanges) {
			if (SMART.equals(exchange)) {
				root.insert(new TreeNode(exchange, true), 0);
			} else {
				directed.add(new TreeNode(exchange, true));
			}
		}
		if (directed.getChildCount() > 0) {
			root.add(directed);
		}
	}

	/** The routes of the tree, in the order it shows them; the groups are left out. */
	public List<TreeNode> getRoutes() {
		List<TreeNode> routes = new java.util.ArrayList<TreeNode>();
		java.util.Enumeration<?> e = ((TreeNode) getRoot()).preorderEnumeration();
		while (e.hasMoreElements()) {
			TreeNode node = (TreeNode) e.nextElement();
			if (node.isActivatable()) {
				routes.add(node);
			}
		}
		return routes;
	}

	/** The route of the name; null when the tree has none. */
	public TreeNode find(String name) {
		java.util.Enumeration<?> e = ((TreeNode) getRoot()).depthFirstEnumeration();
		while (e.hasMoreElements()) {
			TreeNode node = (TreeNode) e.nextElement();
			if (node.isActivatable() && node.toString().equals(name)) {
				return node;
			}
		}
		return null;
	}
}
