package feature.crossentry;

import java.awt.Font;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.crossorder.CrossOrderPair;
import feature.details.common.OrderSettings;
import feature.font.FontType;

import jclient.AppContext;
import jclient.Order;

import trader.permticket.ClassicOrderTicket;
import trader.permticket.PersistentOrderTicket;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.OrderEntryPanel;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabListener;

/**
 * The state of the cross entry ticket. Each cross it places is kept under the order it was built
 * from, and the ticket goes on with the first order of the cross.
 */
public class CrossEntryState extends EmbedOrderState {
	private final Map<Order, CrossOrderPair> crossOrders = new ConcurrentHashMap<Order, CrossOrderPair>();

	public CrossEntryState(PersistentOrderTicket owner) {
		super(owner);
	}

	/** Places both orders of the cross with the trading session. */
	public void addCrossOrder(Order original, CrossOrderPair pair) {
		crossOrders.put(original, pair);
		AppContext.getInstance().getOrderRepo().placeOrder(pair.getFirst(), pair.getFirst().getContract());
		AppContext.getInstance().getOrderRepo().placeOrder(pair.getSecond(), pair.getSecond().getContract());
		setOrder(pair.getFirst());
	}

	/**
	 * The order settings of the ticket, without the order preview: a cross is confirmed by the
	 * cross confirmation before it is placed.
	 */
	@Override
	public OrderSettings getEntrySettings() {
		return new OrderSettings(false, super.getEntrySettings().getAllocationEntryMode());
	}

	/** The cross entry panel, in the cross entry font. */
	@Override
	public OrderEntryPanel createEntryPanel(ClassicOrderTicket editor, WintabListener listener, Font font,
			WintabColorSchemaStyle colorScheme) {
		return new CrossEntryPanel(editor, getPlugin(), listener, FontType.CROSS_ENTRY.font(), colorScheme);
	}
}
