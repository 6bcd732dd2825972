/*
 * Repaints the destination tree's JTree whenever an attached scrollbar's value changes, so rows
 * are redrawn at the new scroll position.
 */
package veldaren.table;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Repaints the tree when the scroll position changes. 
 */
class ScrollRepaintListener implements AdjustmentListener {
	final DestinationTreeView this$0;

	@Override
	public void adjustmentValueChanged(AdjustmentEvent event) {
		DestinationTreeView.getTree(this.this$0).repaint();
	}

	ScrollRepaintListener(DestinationTreeView $this) {
		this.this$0 = $this;
	}
}
