package veldaren.table;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

/**
 * Notifies the tree view when a node is expanded or collapsed. 
 */
class ExpansionRefreshListener implements TreeExpansionListener {
	final DestinationTreeView this$0;

	/**
	 * Expanding and collapsing both call onExpansionChanged, so the view reacts the same way in
	 * either direction.
	 */
	@Override
	public void treeExpanded(TreeExpansionEvent event) {
		this.this$0.onExpansionChanged();
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent event) {
		this.this$0.onExpansionChanged();
	}

	ExpansionRefreshListener(DestinationTreeView $this) {
		this.this$0 = $this;
	}
}
