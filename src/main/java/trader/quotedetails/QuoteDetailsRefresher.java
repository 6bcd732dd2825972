/*
 * Reapplies a QuoteDetailsPanel's column layout, then rebuilds and refills its table. It then
 * chooses whether the panel's inner panel shows the table's scroll pane or the button panel. When
 * mode is 0, the scroll pane is shown only if some ticker column is a ListenerColumn handled by
 * the panel's table listener; otherwise the button panel takes its place. Each path ends by
 * revalidating and repainting through that table listener.
 */
package trader.quotedetails;

import java.awt.Container;

import jcolumn.Column;
import jcolumn.TickerColumns;
import jcolumn.quotedetails.ListenerColumn;

class QuoteDetailsRefresher implements Runnable {
	final QuoteDetailsPanel host;

	QuoteDetailsRefresher(QuoteDetailsPanel panel){
		host = panel;
	}

	@Override
	public void run() {
		int mode = QuoteDetailsFlags.mode;
		QuoteDetailsPanel.applyColumnLayoutOf(host);
		QuoteDetailsPanel.getTableOf(host).updateColumns();
		QuoteDetailsPanel.getTableOf(host).updateRows();
		boolean flag = false;
		TickerColumns tickerColumns = host.getTickerColumns();
		// The scan runs from the last column down and stops at the first match.
		for(int j = tickerColumns.size() - 1; j >= 0 && mode == 0 && !flag; j--) {
			Column column = tickerColumns.get(j);
			if(column instanceof ListenerColumn && ((ListenerColumn) column).isHandledBy(QuoteDetailsPanel.getTableListenerOf(host))) {
				flag = true;
			}
		}

		// No handling column: the scroll pane is removed if it is attached, and the button panel
		// is added under "Center" only when it has no parent, so it is never added twice.
		if(!flag){
			Container container = QuoteDetailsPanel.getScrollPaneOf(host).getParent();
			if(mode == 0) {
				if(container != null){
					QuoteDetailsPanel.getInnerPanelOf(host).remove(QuoteDetailsPanel.getScrollPaneOf(host));
				}
				container = QuoteDetailsPanel.getButtonPanelOf(host).getParent();
			}
			if(container != null) {
				QuoteDetailsPanel.getTableListenerOf(host).revalidateContent();
				QuoteDetailsPanel.getTableListenerOf(host).repaintContent();
				return;
			} else {
				QuoteDetailsPanel.getInnerPanelOf(host).add(QuoteDetailsPanel.getButtonPanelOf(host), "Center");
			}
			if(mode == 0) {
				QuoteDetailsPanel.getTableListenerOf(host).revalidateContent();
				QuoteDetailsPanel.getTableListenerOf(host).repaintContent();
				return;
			}
		}
		// A handling column exists: this is the mirror swap, removing the button panel and adding
		// the scroll pane only if it is detached.
		Container container1 = QuoteDetailsPanel.getButtonPanelOf(host).getParent();
		if(mode == 0) {
			if(container1 != null) {
				QuoteDetailsPanel.getInnerPanelOf(host).remove(QuoteDetailsPanel.getButtonPanelOf(host));
			}
			container1 = QuoteDetailsPanel.getScrollPaneOf(host).getParent();
		}
		if(container1 == null)
			QuoteDetailsPanel.getInnerPanelOf(host).add(QuoteDetailsPanel.getScrollPaneOf(host), "Center");
		QuoteDetailsPanel.getTableListenerOf(host).revalidateContent();
		QuoteDetailsPanel.getTableListenerOf(host).repaintContent();
	}
}
