package trader.rebalance;

import jclient.Article;
import jclient.MarketRecord;

import talrenex.PriceFeed;

import trader.common.hotkey.HotkeyHandler;

/**
 * The rebalance of an account's positions to their targets: the panel that shows the positions
 * with their totals and actions, the panel of the orders that reach the targets, and the prices
 * the positions are valued at.
 */
public class Rebalancer {

	/** What shows the rebalance: its table, the totals and the actions. */
	public interface Panel {
		HotkeyHandler getHotkeyHandler();

		void refreshTotals();

		void refreshTable();

		void refreshActions();

		default HotkeyHandler getHotkeys() {
			return getHotkeyHandler();
		}

		default void refreshSummary() {
			refreshTotals();
		}

		/** A panel without a chart draws none. */
		default void refreshChart() {
		}

		default void refreshRows() {
			refreshTable();
		}
	}

	/** Whether the rows under the total show. */
	public static class ViewState {
		private boolean expanded = true;

		public boolean isExpanded() {
			return expanded;
		}

		public void setExpanded(boolean expanded) {
			this.expanded = expanded;
		}
	}

	/** What shows the orders that reach the targets. */
	public interface OrdersPanel {
		void refresh();
	}

	/** The prices of the feeds: the mark of the feed's contract, else its last price. */
	public static class PriceService {
		/** Double.MAX_VALUE while the contract has no price. */
		public double getPrice(PriceFeed feed) {
			Article contract = feed == null ? null : feed.getContract();
			MarketRecord record = Article.isEmpty(contract) ? null : contract.getMarketRecord();
			if (record == null) {
				return Double.MAX_VALUE;
			}
			double price = record.getMark();
			return price != Double.MAX_VALUE && !Double.isNaN(price) ? price : record.getLast();
		}
	}

	private final Panel panel;
	private final OrdersPanel ordersPanel;
	private final PriceService priceService = new PriceService();
	private final Status status = new Status();
	private final ViewState viewState = new ViewState();

	public Rebalancer(Panel panel, OrdersPanel ordersPanel) {
		this.panel = panel;
		this.ordersPanel = ordersPanel;
	}

	public Panel getPanel() {
		return panel;
	}

	public Panel getTab() {
		return panel;
	}

	public Panel getTable() {
		return panel;
	}

	public ViewState getViewState() {
		return viewState;
	}

	/** Whether the rebalance still waits for its quotes. */
	public Status getStatus() {
		return status;
	}

	public static class Status {
		private volatile boolean active = true;

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}
	}

	public OrdersPanel getOrdersPanel() {
		return ordersPanel;
	}

	public PriceService getPriceService() {
		return priceService;
	}
}
