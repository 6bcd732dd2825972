package trader.common.hotkey;

import javax.swing.JFrame;

import jclient.DataFeed;
import jclient.record.QuoteRecord;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;

/**
 * Routes the hotkeys of a window to its selection. A window's handler names its scope and
 * overrides the hooks it serves: the contexts, the frame, the hotkey manager, the columns and
 * the selection checks. The hooks that a handler leaves alone serve nothing.
 */
public abstract class HotkeyHandler {
	/** Client property of a root pane whose window takes hotkeys of its own. */
	public static final String HOTKEY_ROOT = "hotkeyRoot";

	/** For windows whose hotkeys are those of the main window. */
	public static final HotkeyHandler DEFAULT = new HotkeyHandler("default") {
	};

	/** For windows that take no hotkeys. */
	public static final HotkeyHandler NONE = new HotkeyHandler("none") {
		@Override
		public boolean supportsSelection(SelectionItem[] items) {
			return false;
		}
	};

	/** The handler of the views that share the application's own hotkeys. */
	public static final HotkeyHandler HOTKEY_HANDLER = new HotkeyHandler("application") {
	};

	private final Object scope;

	protected HotkeyHandler(Object scope) {
		this.scope = scope;
	}

	@Override
	public String toString() {
		return "hotkeys of " + scope;
	}

	public Context getContext() {
		return getHotkeyContext();
	}

	public Context getHotkeyContext() {
		return null;
	}

	public Context getSelectionContext() {
		return getContext();
	}

	public Context getParentContext() {
		return null;
	}

	public JFrame getFrame() {
		return null;
	}

	public HotkeyMgr getHotkeyMgr() {
		return null;
	}

	public Columns getColumns() {
		return null;
	}

	public QuoteRecord getRecord() {
		return null;
	}

	public DataFeed getDataFeed() {
		return null;
	}

	/** Clears what the handler has picked up from the last hotkey. */
	public void reset() {
	}

	/** Called after a hotkey of the handler's scope has run. */
	public void onHotkeyTriggered() {
	}

	/** Whether hotkeys can act on the items; by default, when the handler has a selection context. */
	public boolean supportsSelection(SelectionItem[] items) {
		return handlesSelection(items);
	}

	public boolean handlesSelection(SelectionItem[] items) {
		return getSelectionContext() != null && items != null && items.length > 0;
	}

	public boolean handleSelection(SelectionItem[] selected) {
		return handlesSelection(selected);
	}

	public boolean handleDeselection(SelectionItem[] selected) {
		return handlesSelection(selected);
	}

	/**
	 * Places the order the creator describes for the contract: its side, quantity, type, limit price
	 * and account. The callback gets the order once it is sent.
	 */
	public void placeOrder(jclient.OrderCreator creator, jclient.Article contract, trader.order.OrderCallback callback) {
		jclient.Order order = new jclient.Order(contract.getConid(), null);
		order.setArticle(contract);
		order.setSide(creator.getSide());
		order.setQuantity(creator.getTotalQuantity());
		order.setOrderType(creator.getOrderType());
		order.setLimitPrice(creator.getLimitPrice());
		order.setAuxPrice(creator.getAuxPrice());
		order.setAccountSpec(creator.getAccountSpec());
		jclient.AppContext.getInstance().getOrderRepo().placeOrder(order, contract);
		if (callback != null) {
			callback.onOrder(order, null);
		}
	}
}
