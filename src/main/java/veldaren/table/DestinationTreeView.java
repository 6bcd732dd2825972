package veldaren.table;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import feature.selector.SelectorItem;

/**
 * The route tree of a route combo box's popup: choosing a route (click, Enter or Space) sets it in
 * the box and closes the popup.
 */
class DestinationTreeView extends JPanel {

	private final ComboBox combo;
	private final DestinationTreePopup popup;
	private final FavoriteRouteTree tree;
	private boolean expanded;

	DestinationTreeView(ComboBox combo, DestinationTreePopup popup) {
		super(new BorderLayout());
		this.combo = combo;
		this.popup = popup;
		tree = new FavoriteRouteTree(combo.getRoutes(), new RouteTreeHandler(this), new RouteTreeCellRenderer());
		tree.addTreeExpansionListener(new ExpansionRefreshListener(this));
		tree.addKeyListener(new EnterSpaceKeyListener(this));
		JScrollPane scroll = new JScrollPane(tree);
		scroll.getVerticalScrollBar().addAdjustmentListener(new ScrollRepaintListener(this));
		add(scroll, BorderLayout.CENTER);
	}

	static JTree getTree(DestinationTreeView view) {
		return view.tree;
	}

	/** Selects the box's route in the tree, its group opened; with all set, every group opens. */
	void showSelection(boolean all) {
		setPreferredSize(null);
		if (all) {
			for (int row = 0; row < tree.getRowCount(); row++) {
				tree.expandRow(row);
			}
		}
		TreeNode selected = combo.getSelectedRoute();
		if (selected != null) {
			TreePath path = new TreePath(selected.getPath());
			tree.makeVisible(path);
			tree.setSelectionPath(path);
			tree.scrollPathToVisible(path);
		}
	}

	/** The routes of the tree. */
	List<TreeNode> getNodes() {
		return combo.getRoutes().getRoutes();
	}

	/** Whether a group of routes is open. */
	boolean isExpanded() {
		return expanded;
	}

	/** Whether the node selected is a route; null while none is selected. */
	Boolean getSelectionState() {
		Object node = tree.getLastSelectedPathComponent();
		return node == null ? null : Boolean.valueOf(((TreeNode) node).isActivatable());
	}

	/** Chooses the route: the box shows it and the popup closes. */
	void activate(TreeNode node) {
		combo.setSelectedItem(node);
		combo.setPopupVisible(false);
	}

	void onExpansionChanged() {
		expanded = false;
		for (int row = 0; row < tree.getRowCount() && !expanded; row++) {
			expanded = tree.isExpanded(row) && !((TreeNode) tree.getPathForRow(row).getLastPathComponent()).isActivatable();
		}
		if (popup.isVisible()) {
			popup.show();
		}
	}

	/** The selection dialog of the node was closed with OK: the node's route is chosen. */
	static void applySelection(DestinationTreeView view, TreeNode node, SelectorItem[] items) {
		view.activate(node);
	}

	/** The selection dialog was cancelled: the popup closes and the route stays. */
	static void cancelSelection(DestinationTreeView view) {
		view.combo.setPopupVisible(false);
	}
}
