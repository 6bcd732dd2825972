package veldaren.table;

import feature.selector.SelectorItem;
import feature.selector.menu.DialogCallback;

/**
 * Callback which applies the selector to the tree node on OK, or cancels the selection.
 */
class SelectorCallback implements DialogCallback {
	
	final TreeNode node;
	final SelectorItem selector;
	final DestinationTreeView combo;

	SelectorCallback(DestinationTreeView destinationTree, TreeNode node, SelectorItem selector) {
		this.combo = destinationTree;
		this.node = node;
		this.selector = selector;
	}

	@Override
	public void onOK() {
		// OK applies only this one selector to the node, passed as a one-element array.
		DestinationTreeView.applySelection(combo, node, new SelectorItem[]{selector});
	}

	@Override
	public void onCancel() {
		// Cancel leaves the node as it is and cancels the selection on the view.
		DestinationTreeView.cancelSelection(combo);
	}
}
