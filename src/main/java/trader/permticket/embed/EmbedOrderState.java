package trader.permticket.embed;

import java.awt.Font;
import java.awt.Window;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import feature.details.common.OrderSettings;

import belvalio.WindowGroup;

import jattrib.Attributes;

import jclient.Article;
import jclient.Order;

import jfix.FixOrderState;
import jfix.Side;

import jibtypes.OrderType;

import veldaren.wintab.ArticleTab;
import veldaren.wintab.OrderTab;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabListener;
import veldaren.wintab.WintabModel;

import trader.order.TicketCallback;
import trader.permticket.ClassicOrderTicket;
import trader.permticket.OrderEntryMode;
import trader.permticket.PersistentOrderTicket;
import trader.permticket.flowline.AllocationEntryMode;
import trader.tab.TabPage;

/**
 * The state of a persistent order ticket: the contract it trades, the order it edits, its entry
 * mode and settings, and the window it sits in. Listeners hear each event of the ticket.
 */
public class EmbedOrderState implements ArticleTab, OrderTab, WintabModel {
	private static OrderSettings settings = new OrderSettings(true, AllocationEntryMode.NONE);

	private final PersistentOrderTicket owner;
	private final List<ModelChangeListener> changeListeners = new CopyOnWriteArrayList<ModelChangeListener>();
	private final List<WintabCallback> modelListeners = new CopyOnWriteArrayList<WintabCallback>();
	private Article article = Article.BLANK;
	private Order order = Order.BLANK;
	/** Tells the listeners of each status change of the ticket's order, on the event thread. */
	private final Observer statusObserver = (source, changed) -> SwingUtilities.invokeLater(
			() -> fireEvent(TicketEventType.ORDER_STATUS));
	private TicketCallback callback;
	private Attributes defaultAttributes;
	private OrderEntryPanel orderPanel;
	private TabPage window;
	private WindowGroup group = WindowGroup.GROUP_NONE;
	private boolean customFont;
	private boolean active = true;
	private boolean editable = true;
	private boolean transmitting;

	public EmbedOrderState(PersistentOrderTicket owner) {
		this.owner = owner;
	}

	/** The entry settings that the embedded tickets share. */
	public static OrderSettings getSettings() {
		return settings;
	}

	public static void setSettings(OrderSettings orderSettings) {
		settings = orderSettings;
	}

	public OrderSettings getEntrySettings() {
		return settings;
	}

	/** The ticket that the state belongs to; it is also the plug-in of its window. */
	public PersistentOrderTicket getTicket() {
		return owner;
	}

	public PersistentOrderTicket getPlugin() {
		return owner;
	}

	/** The entry panel that shows this state in the ticket's editor. */
	public OrderEntryPanel createEntryPanel(ClassicOrderTicket editor, WintabListener listener, Font font,
			WintabColorSchemaStyle colorScheme) {
		return new OrderEntryPanel(editor, owner, listener, font, colorScheme);
	}

	/** The window that dialogs of the ticket are shown over. */
	public Window getOwner() {
		return window;
	}

	public void attachTo(TabPage page) {
		this.window = page;
	}

	/** The entry mode that the ticket's configuration resolves to. */
	public OrderEntryMode getMode() {
		return owner.getConfig().resolveOrderEntryMode();
	}

	/**
	 * Whether the ticket sends an order for one side only, as its buy and sell buttons do when it
	 * has no submit button.
	 */
	public boolean oneSidedAction() {
		return !getMode().hasSubmitButton();
	}

	public Article getArticle() {
		return article;
	}

	public Article getContract() {
		return article;
	}

	/** The ticker of the ticket's window: the contract it trades. */
	@Override
	public Article getTicker() {
		return article;
	}

	/**
	 * Trades the article: an order of another contract, or one that was sent, gives way to a new
	 * order for it.
	 */
	@Override
	public void setArticle(Article article) {
		this.article = article == null ? Article.BLANK : article;
		if (!Article.isEmpty(this.article) && (!hasOrder() || order.getState() != FixOrderState.UNSENT
				|| !Article.isSame(order.getArticle(), this.article))) {
			take(newOrder());
		}
		fireEvent(TicketEventType.CONTRACT);
	}

	public void setGroup(WindowGroup group) {
		this.group = group;
	}

	/** Whether the ticket takes an order of the given group: it is in the group, or in none. */
	public boolean acceptsGroup(WindowGroup other, Order newOrder) {
		return group == null || group == WindowGroup.GROUP_NONE || group == other;
	}

	/** Whether the ticket holds the article. */
	@Override
	public boolean hasArticle(Article other) {
		return !Article.isEmpty(article) && article.equals(other);
	}

	/** Whether the ticket trades the article. */
	public boolean accepts(Article other) {
		return Article.isEmpty(article) || article.equals(other);
	}

	/** Whether the ticket edits the order of the given contract. */
	public boolean matchesOrder(Order other, long contractId) {
		return order != null && order == other || !Article.isEmpty(article) && article.getConid() == contractId;
	}

	@Override
	public Order getOrder() {
		return order;
	}

	/** The side of the order: buy, sell, or none while the order has no side. */
	public Side getOrderModel() {
		char side = order == null ? Side.SIDE_NONE : order.getSide();
		return Side.isBuy(side) ? Side.BUY : Side.isSellSide(side) ? Side.SELL : Side.NONE;
	}

	public boolean hasOrder() {
		return !Order.isEmpty(order);
	}

	public void setOrder(Order order) {
		setOrder(order, null);
	}

	/**
	 * Edits the order; the callback hears what becomes of it. Without an order the ticket starts a
	 * new one for its contract; an order of another contract has the ticket trade that contract.
	 */
	public void setOrder(Order order, TicketCallback callback) {
		boolean otherContract = !Order.isEmpty(order) && !Article.isEmpty(order.getArticle()) && !Article.isSame(order.getArticle(), article);
		if (otherContract)
			this.article = order.getArticle();
		take(!Order.isEmpty(order) ? order : Article.isEmpty(article) ? Order.BLANK : newOrder());
		this.callback = callback;
		if (otherContract)
			fireEvent(TicketEventType.CONTRACT);
		fireEvent(TicketEventType.ORDER);
	}

	/** Drops the order, so that the ticket starts a new one. */
	public void resetOrder() {
		setOrder(null, callback);
	}

	/** Edits the order, and hears its status changes instead of the last one's. */
	private void take(Order next) {
		order.removeStatusObserver(statusObserver);
		order = next;
		if (!Order.isEmpty(next))
			next.addStatusObserver(statusObserver);
	}

	/**
	 * A new order for the ticket's contract: of the default type, not sent, buying where the mode
	 * gives a new order a side (as its buy toggle then shows), else of no side yet.
	 */
	private Order newOrder() {
		Order created = new Order(null, false, article);
		created.setSide(getMode().allowDefaultSide() ? Side.SIDE_BUY : Side.SIDE_NONE);
		created.setOrderType(OrderType.DEFAULT);
		created.setState(FixOrderState.UNSENT);
		return created;
	}

	public Attributes getDefaultAttributes() {
		return defaultAttributes;
	}

	public void setDefaultAttributes(Attributes attributes) {
		this.defaultAttributes = attributes;
	}

	public OrderEntryPanel getOrderPanel() {
		return orderPanel;
	}

	public void setOrderPanel(OrderEntryPanel panel) {
		this.orderPanel = panel;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** Whether the ticket uses its own font rather than the window's. */
	public void setCustomFont(boolean customFont) {
		this.customFont = customFont;
	}

	public boolean hasCustomFont() {
		return customFont;
	}

	public void addListener(ModelChangeListener l) {
		changeListeners.add(l);
	}

	public void removeListener(ModelChangeListener l) {
		changeListeners.remove(l);
	}

	public void addListener(WintabCallback l) {
		modelListeners.add(l);
	}

	public void removeListener(WintabCallback l) {
		modelListeners.remove(l);
	}

	/** Whether the ticket's order is being transmitted; a change is told as an order status event. */
	public void setTransmitting(boolean transmitting) {
		if (this.transmitting == transmitting)
			return;
		this.transmitting = transmitting;
		fireEvent(TicketEventType.ORDER_STATUS);
	}

	/** Has the listeners show the ticket's order again. */
	public void refresh() {
		fireEvent(TicketEventType.ORDER);
	}

	/** Tells the listeners of an event of the ticket. */
	public void fireEvent(TicketEventType type) {
		TicketEvent event = new TicketEvent(this, type);
		for (ModelChangeListener l : changeListeners) {
			l.handleTabEvent(event);
		}
		OrderTicketEvent flags = new OrderTicketEvent(this, type);
		for (WintabCallback l : modelListeners) {
			l.onStateChanged(flags);
		}
	}

	/** Drops the listeners and the order. */
	public void destroy() {
		changeListeners.clear();
		modelListeners.clear();
		take(Order.BLANK);
		callback = null;
	}

	/** Destroys the state and lets go of its window. */
	public void dispose() {
		destroy();
		window = null;
	}
}
