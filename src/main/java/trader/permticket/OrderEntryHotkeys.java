/*
 * Hotkey handler for a persistent order ticket. It gives the hotkey framework the ticket's frame,
 * hotkey manager, columns and data feed, and it takes part in no selection. It also adds
 * profit-taker and stop-loss attached orders to the ticket's current order. attachOrders first
 * makes sure the order carries a side. It then counts the attached orders already present and
 * either shows a notice or builds the children. Built children are added to the order's totals and
 * listed in the attached-order panel of the ticket's popup.
 */
package trader.permticket;

import feature.messages.PortfolioMessages;

import jattrib.Attribute;
import jattrib.attribs.holder.AttributeReader;
import jattrib.attribs.holder.SideHolder;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.DataFeed;
import jclient.Order;
import jclient.order.GroupCounter;
import jclient.order.SideCounter;

import jcolumn.Columns;

import jfix.Side;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;

import jibtypes.AttachedOrderStrategy;

import veldaren.wintab.WintabEditor;

import jutils.ChartUtils;

import qmor.ap.PopupLocator;

import trader.common.ComponentFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.extendedentry.attached.AttachedOrderFactory;
import trader.extendedentry.attached.AttachedOrderPanel;
import trader.order.OrderTypes;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.OrderEntryPanel;
import trader.permticket.embed.OrderTicketPanel;
import trader.permticket.embed.TicketEventType;

public class OrderEntryHotkeys extends HotkeyHandler {
	private final PersistentOrderTicket ticket;


	public PersistentOrderTicket getTicket() {
		return ticket;
	}


	@Override
	public Context getHotkeyContext() {
		return Context.ORDER_ENTRY;
	}


	@Override
	public Context getSelectionContext() {
		return Context.ORDER_ENTRY;
	}

	/**
	 * Registers under the ORDER_ENTRY order type. The owning ticket is the source for every frame,
	 * feed, config and hotkey lookup below.
	 */
	public OrderEntryHotkeys(PersistentOrderTicket owner) {
		super(OrderTypes.ORDER_ENTRY);
		this.ticket = owner;
	}


	@Override
	public JFrame getFrame() {
		return ticket.getWintabEditor().getWindow();
	}


	@Override
	public void onHotkeyTriggered() {}


	@Override
	public HotkeyMgr getHotkeyMgr() {
		return ticket.getHotkeyMgr();
	}


	@Override
	public Columns getColumns() {
		return ticket.getConfig().getColumns();
	}


	/**
	 * Hotkeys never react to selection items, whatever the array holds.
	 */
	@Override
	public boolean handlesSelection(SelectionItem[] items) {
		return false;
	}


	@Override
	public boolean supportsSelection(SelectionItem[] items) {
		return false;
	}


	@Override
	public DataFeed getDataFeed() {
		return ticket.getWintabEditor().getDataFeed();
	}

	/**
	 * When OrderEntryMode.FLAG is off, returns null if the ticket's editor is not a
	 * ClassicOrderTicket. Otherwise the ticket's view is cast to OrderEntryPanel and its embedded
	 * state is returned.
	 */
	private EmbedOrderState findEmbedState() {
		WintabEditor camp = ticket.getWintabEditor();
		if(!OrderEntryMode.FLAG)
			if(camp instanceof ClassicOrderTicket) 
				camp = ticket.getWintabEditor();
			else
				return null;
		return ((OrderEntryPanel)((ClassicOrderTicket)camp).getView()).getState();
	}

	/**
	 * Same lookup as findEmbedState, but it yields the ticket panel, which holds the ticket's
	 * chosen side.
	 */
	private OrderTicketPanel findEmbedActions() {
		WintabEditor camp = ticket.getWintabEditor();
		if (!OrderEntryMode.FLAG)
			if(camp instanceof ClassicOrderTicket) 
				camp = ticket.getWintabEditor();
			else
				return null;
		return ((OrderEntryPanel)((ClassicOrderTicket)camp).getView()).getTicketPanel();
	}

	/**
	 * Adds the attached orders named in types to the ticket's order, and c gets the notice's focus
	 * listener. Only PROFIT_TAKER and STOP_LOSS are looked for in types. The steps described below
	 * follow the path taken when OrderEntryMode.FLAG is off.
	 */
	public void attachOrders(Component c, AttachedOrderStrategy ... types) {
		boolean flag;
		boolean createPT;
		boolean createSL;
		flag = OrderEntryMode.FLAG;
		createPT = ChartUtils.contains(types, AttachedOrderStrategy.PROFIT_TAKER);
		createSL = ChartUtils.contains(types, AttachedOrderStrategy.STOP_LOSS);
		Order order = ticket.getState().getOrder();
		// An order without a side attribute takes the side from the ticket panel, but only when
		// the panel reports a side set on combined. When no panel is found, an error is logged
		// instead.
		if (!order.getAttributes().contains(SideHolder.SIDE_ATTR)) {
			OrderTicketPanel panel = findEmbedActions(); 
			if (!flag && panel == null) {
				ChartUtils.logError("Unable resolve order actions");
			} else if (panel.isSideSetOnCombined()) { 
				SideHolder holder= new SideHolder();
				holder.setSide(panel.getSide());
				order.getAttributes().put((Attribute) holder);
				if (flag)
					ChartUtils.logError("Unable resolve order actions");
			}
		}
		EmbedOrderState state = findEmbedState();
		if (!flag)
			if(state == null)
				return;

		// Attaching goes on only for a one-sided action or when the order panel has a submit
		// button. An empty order also stops here.
		boolean must = state.oneSidedAction();
		int side;
		if (!flag) {
			if(!must) {
				must = state.getOrderPanel().hasSubmitButton();
				if(!must)
					return;
			}
			if (Order.isEmpty(order))
				return;
			// The side is read from the order and its attributes. A none side skips all counting
			// and attaching.
			side = AttributeReader.readSide(order, order.getAttributes());
		} else {
			side = must ? 1 : 0;
		}
		if (!Side.isNone((char) side)) {
			SideCounter scount = new SideCounter(order);
			GroupCounter gcount = new GroupCounter(order);
			AtomicInteger count = new AtomicInteger();
			AtomicInteger sides = new AtomicInteger();
			// The OrderMatchCounter visit fills count and sides from the totals, and the grouper
			// choice below reads them.
			order.getTotals().visitAll(new OrderMatchCounter(this, scount, count, gcount, sides));
			// A non-empty grouper turns the request into a notice and stops the attach. With both
			// types asked and count and sides both 1, tagBoth is used. With a profit taker asked
			// and count 1, tagFirst is used. With a stop loss asked and sides 1, tagSecond is
			// used.
			String grouper = null;
			if (!flag) {
				if (createPT && createSL && count.get() == 1 && sides.get() == 1)
					grouper = Tags.tagBoth.text();
				else if (createPT && count.get() == 1)
					grouper = Tags.tagFirst.text();
				else if (createSL && sides.get() == 1)
					grouper = Tags.tagSecond.text();
			} else if (createPT) {
				grouper = Tags.tagSecond.text();
			}
			if (ChartUtils.isNotEmpty(grouper)) {
				showMessage(c, grouper);
				if (!flag)
					return;
			}

			// Children are built from the order and this handler for the requested kinds, then
			// each is added to the order's totals.
			List children = AttachedOrderFactory.createAttachedOrders(order, this, createPT, createSL);

			for (Order child : (List<Order>) children) {
				order.getTotals().add(child);
				if (flag)
					return;
			}
			// When no popup is located for the ticket's view, an extended popup is requested
			// through a ticket event and the method returns. The children stay in the totals but
			// are not listed.
			PopupLocator locator = PopupLocator.locate(ticket.getWintabEditor().getView());
			Component pop = locator;
			if (!flag) {
				if (pop == null) {
					ticket.getState().fireEvent(TicketEventType.EXTENDED_POPUP_REQUEST);
					if (!flag)
						return;
				}
				// The attached-order panel is searched for inside the popup. If none is found, the
				// table is left unchanged.
				pop = ComponentFactory.findComponent(locator, AttachedOrderPanel.class);
			}
			AttachedOrderPanel panel = (AttachedOrderPanel) pop;
			if (!flag)
				if(panel == null)
					return;
			panel.getOrderTable().setOrders(children);
		}
	}

	/**
	 * Installs a FocusAfterMessageListener built from this handler and c, then shows the attach
	 * notice on the main frame with s as its only argument.
	 */
	private void showMessage(Component c, String s) {
		PortfolioMessages.ATTACH_NOTICE.setListener(new FocusAfterMessageListener(this, c));
		PortfolioMessages.ATTACH_NOTICE.show(AppContext.getMainFrame(), new String[] {s});
	}

}
