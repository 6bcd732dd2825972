package trader.permticket.flowline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.def.AccountSpec;

import jclient.Order;

import jcolumn.Layout;

/**
 * The line of an order's fields in an order entry panel: its columns, the order it edits, and,
 * for an advisor, the allocation. Listeners hear each change of the order, allocation or layout.
 */
public class FlowLine {
	private final List<FlowLineListener> listeners = new CopyOnWriteArrayList<FlowLineListener>();
	private final AccountSpec account;
	private final AllocationEntryMode allocationMode;
	private final boolean editable;
	private Layout layout;
	private Order order;
	private Order parent;
	private FlowLineOrderEditorFlavour flavour = FlowLineOrderEditorFlavour.EXTENDED_ORDER_ENTRY;

	public FlowLine(Layout layout) {
		this(null, AllocationEntryMode.NONE, layout, true);
	}

	public FlowLine(AccountSpec account, AllocationEntryMode allocationMode, Layout layout, boolean editable) {
		this.account = account;
		this.allocationMode = allocationMode;
		this.layout = layout;
		this.editable = editable;
	}

	public void addListener(FlowLineListener l) {
		listeners.add(l);
	}

	public void removeListener(FlowLineListener l) {
		listeners.remove(l);
	}

	/** Edits the order, as a child of the parent order where there is one. */
	public void setOrder(Order order, Order parent) {
		this.order = order;
		this.parent = parent;
		fire(FlowlineEvent.Type.ORDER);
	}

	public Order getOrder() {
		return order;
	}

	public void setFlavour(FlowLineOrderEditorFlavour flavour) {
		this.flavour = flavour;
	}

	/** Tells the listeners of a change. */
	public void fire(FlowlineEvent.Type type) {
		FlowlineEvent event = new FlowlineEvent(this, type);
		for (FlowLineListener l : listeners) {
			l.onFlowlineEvent(event);
		}
	}

	/** Drops the listeners and the order. */
	public void dispose() {
		listeners.clear();
		order = null;
		parent = null;
	}
}
