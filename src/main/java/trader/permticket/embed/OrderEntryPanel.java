package trader.permticket.embed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Article;
import jclient.DataFeed;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.FixOrderState;

import jibtypes.OrderType;

import jcolumn.Layout;

import veldaren.contract.ContractEditor;
import veldaren.table.ComboBox;
import veldaren.table.PopupListKeyHandler;
import veldaren.table.RouteTreeModel;
import veldaren.table.TreeNode;
import veldaren.wintab.TabEvent;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabListener;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.quote.QuoteMouseListener;
import trader.permticket.ClassicOrderTicket;
import trader.permticket.OrderEntryMode;
import trader.permticket.PersistentOrderTicket;
import trader.permticket.flowline.FlowLineEditor;
import trader.permticket.flowline.FlowLinePanel;
import trader.permticket.header.HeaderPanel;
import trader.permticket.header.InteractiveBidAskGroupColumn;
import trader.permticket.header.InteractivePositionGroupColumn;

/**
 * The entry panel of a persistent order ticket, shown in the ticket's classic editor: the
 * contract line (in the modes that edit the contract inline), the order's fields, the side and
 * send buttons of the entry mode, and a line for the messages of the order's checks. It shows
 * the state of its ticket, which knows the panel it is shown in.
 */
public class OrderEntryPanel extends JPanel implements DataFeed, EmbeddedTicket, ModelChangeListener, ChangeListener,
		ActionListener {
	/** The background of the tickets' black colour scheme. */
	public static final Color BLACK_COLOR = new Color(0x14, 0x14, 0x14);

	private final PersistentOrderTicket host;
	private final OrderTicketPanel ticketPanel;
	private final OrderSidePanel sidePanel;
	private final FlowLinePanel flowline = new FlowLinePanel();
	private final JPanel contentPanel = new JPanel(new BorderLayout());
	private final ContractEditor contractEditor = new ContractEditor();
	private final JLabel messageLabel = new JLabel();
	/** Makes the panel's attention buttons blink as their blink volume asks. */
	private final AttentionManager attention = new AttentionManager();
	private final JSpinner quantityField = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 100));
	private final JComboBox typeField = new JComboBox(OrderType.ORDER_ENTRY_TYPES.toArray());
	private final JSpinner priceField = new JSpinner(new SpinnerNumberModel(0.0, 0.0, Double.MAX_VALUE, 0.01));
	/** The route of the order, among the exchanges of the contract it was made for. */
	private ComboBox routeField;
	private Article routedArticle;
	/** Asks the ticket's window to fit the panel again after a layout change. */
	private final Runnable layoutCallback;
	private QuoteMouseListener quoteListener;
	private QuoteMouseListener secondaryQuote;
	private OrderEntryMode shownMode;
	/** The click-to-trade header of the interactive mode, made when that mode is first shown. */
	private HeaderPanel header;
	private final WintabColorSchemaStyle colorScheme;
	private boolean loading;
	/** Set while a send button has the fields written into the order, a working one too. */
	private boolean submitting;
	private int updates;

	public OrderEntryPanel(ClassicOrderTicket editor, PersistentOrderTicket host, WintabListener listener, Font font,
			WintabColorSchemaStyle colorScheme) {
		super(new BorderLayout());
		this.host = host;
		this.colorScheme = colorScheme;
		host.getState().setOrderPanel(this);
		ticketPanel = createTicketPanel(host.getState());
		sidePanel = new OrderSidePanel(ticketPanel);
		final EmbedOrderState state = host.getState();
		layoutCallback = new Runnable() {
			@Override
			public void run() {
				state.fireEvent(TicketEventType.RESIZE_REQUEST);
			}
		};
		if (colorScheme.background() != null) {
			setBackground(colorScheme.background());
		}
		contentPanel.setOpaque(false);
		contractEditor.setId(ContractEditor.ID.ORDER_ENTRY);
		contractEditor.setThemeKey("Classic");
		contractEditor.setTarget(state);
		((JSpinner.DefaultEditor) quantityField.getEditor()).getTextField().setColumns(6);
		((JSpinner.DefaultEditor) priceField.getEditor()).getTextField().setColumns(8);
		FlowLineEditor fields = flowline.getEditor();
		fields.add(quantityField);
		fields.add(typeField);
		fields.add(priceField);
		quantityField.addChangeListener(this);
		priceField.addChangeListener(this);
		PopupListKeyHandler.install(quantityField);
		PopupListKeyHandler.install(priceField);
		typeField.addActionListener(this);
		contentPanel.add(flowline, BorderLayout.CENTER);
		contentPanel.add(sidePanel, BorderLayout.SOUTH);
		add(contentPanel, BorderLayout.CENTER);
		messageLabel.setForeground(Color.RED);
		messageLabel.setVisible(false);
		add(messageLabel, BorderLayout.SOUTH);
		ComponentFactory.applyFont(font, this);
		state.addListener(this);
		// the mouse on the ticket goes to the listeners of its quote (the ticket's menu)
		MouseAdapter quoteMouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				tellQuote(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				tellQuote(e);
			}
		};
		addMouseListener(quoteMouse);
		contentPanel.addMouseListener(quoteMouse);
		flowline.addMouseListener(quoteMouse);
		applyMode();
		loadFields();
	}

	/** Hands a mouse event on the ticket to the listeners of its quote, the first one first. */
	private void tellQuote(MouseEvent e) {
		if (quoteListener != null)
			quoteListener.onQuoteMouseEvent(e);
		if (secondaryQuote != null && !e.isConsumed())
			secondaryQuote.onQuoteMouseEvent(e);
	}

	/** The ticket of the panel, which edits and sends the state's order. */
	protected OrderTicketPanel createTicketPanel(EmbedOrderState state) {
		return new OrderTicketPanel(state);
	}

	public EmbedOrderState getState() {
		return host.getState();
	}

	/** Whether the panel sends its order with a submit button, as its entry mode has. */
	public boolean hasSubmitButton() {
		return getState().getMode().hasSubmitButton();
	}

	public OrderTicketPanel getTicketPanel() {
		return ticketPanel;
	}

	public OrderSidePanel getSidePanel() {
		return sidePanel;
	}

	/** Trades the article, dropped on the panel or picked for it. */
	@Override
	public void setArticle(Article article) {
		getState().setArticle(article);
	}

	/** The contract line that the panel shows in the modes that edit the contract inline. */
	public ContractEditor getContractEditor() {
		return contractEditor;
	}

	@Override
	public void handleTabEvent(TabEvent tabEvent) {
		TicketEvent event = (TicketEvent) tabEvent;
		switch (event.getType()) {
		case ORDER_ENTRY_MODE:
			applyMode();
			loadFields();
			break;
		case CONTRACT:
			contractEditor.setContract(getState().getArticle());
			loadFields();
			break;
		case ORDER:
		case ORDER_STATUS:
			loadFields();
			break;
		default:
			break;
		}
	}

	/** Lays the panel out for the ticket's entry mode, once per mode. */
	private void applyMode() {
		OrderEntryMode mode = getState().getMode();
		if (mode == shownMode)
			return;
		shownMode = mode;
		sidePanel.layoutFor(mode);
		if (header != null)
			contentPanel.remove(header);
		if (mode.hasInlineContractEditor())
			contentPanel.add(contractEditor, BorderLayout.NORTH);
		else
			contentPanel.remove(contractEditor);
		if (mode == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE)
			contentPanel.add(header(), BorderLayout.NORTH);
		refreshAll();
	}

	/**
	 * The header of the interactive mode: the position and the bid/ask of the ticket's contract, a
	 * click on the bid or ask taking that side and price.
	 */
	private HeaderPanel header() {
		if (header == null) {
			Layout layout = new Layout();
			layout.getColumns().addColumn(new InteractivePositionGroupColumn());
			layout.getColumns().addColumn(new InteractiveBidAskGroupColumn());
			header = new HeaderPanel(getState(), null, layout, getFont(), colorScheme, null, 24);
			getState().refresh();
		}
		return header;
	}

	/** Shows the fields of the ticket's order; an unsent order can be edited, and one working at the server. */
	private void loadFields() {
		Order order = getState().getOrder();
		boolean editable = !Order.isEmpty(order) && (order.getState() == FixOrderState.UNSENT || order.isSubmitted());
		loading = true;
		try {
			loadRoute(order);
			quantityField.setValue(Integer.valueOf(Order.isEmpty(order) ? 0 : order.getQuantity()));
			typeField.setSelectedItem(Order.isEmpty(order) || order.getOrderType() == null ? OrderType.DEFAULT
					: order.getOrderType());
			double price = Order.isEmpty(order) ? 0 : order.getLimitPrice();
			priceField.setValue(Double.valueOf(ChartUtils.isValid(price) ? price : 0));
		} finally {
			loading = false;
		}
		quantityField.setEnabled(editable);
		typeField.setEnabled(editable);
		priceField.setEnabled(editable && OrderType.isPriced((OrderType) typeField.getSelectedItem()));
		if (routeField != null)
			routeField.setEnabled(editable);
	}

	/** Shows the routes of the order's contract, a new box for each contract, and the order's own. */
	private void loadRoute(Order order) {
		Article article = Order.isEmpty(order) ? null : order.getArticle();
		if (article != routedArticle) {
			routedArticle = article;
			if (routeField != null)
				flowline.getEditor().remove(routeField);
			routeField = null;
			if (article != null && !article.getExchanges().isEmpty()) {
				routeField = new ComboBox(new RouteTreeModel(article.getExchanges()), article.getExchange());
				routeField.addActionListener(this);
				flowline.getEditor().add(routeField);
			}
		}
		if (routeField != null && order.getExchange() != null)
			routeField.setSelectedItem(routeField.getRoutes().find(order.getExchange()));
	}

	/** Writes a field the user changed into the unsent order; a working order takes them when it is sent (commitEdits). */
	private void storeFields() {
		Order order = getState().getOrder();
		if (loading || Order.isEmpty(order) || order.getState() != FixOrderState.UNSENT && !(submitting && order.isSubmitted()))
			return;
		OrderType type = (OrderType) typeField.getSelectedItem();
		double price = ((Number) priceField.getValue()).doubleValue();
		order.setQuantity(((Number) quantityField.getValue()).intValue());
		order.setOrderType(type);
		TreeNode route = routeField == null ? null : routeField.getSelectedRoute();
		order.setExchange(route == null ? null : route.toString());
		// last: a working order's pacer sends a new limit at once, so only with fields the ticket's
		// check takes (a refused one is left to the Submit, which says why and sends nothing)
		if (!order.isSubmitted() || ticketPanel.getOrderService().getValidator().validate(order, OcoScope.ALL_OCO_GROUPED))
			order.setLimitPrice(price > 0 ? price : Double.MAX_VALUE);
		priceField.setEnabled(OrderType.isPriced(type));
		messageLabel.setVisible(false);
		ticketPanel.refreshEnabledState();
		// the title shows the order as it now is
		getState().refresh();
	}

	/**
	 * Takes the text typed in the quantity and price fields and writes the fields into the order, a
	 * working one too, as a send button that takes no focus asks.
	 */
	public void commitEdits() {
		submitting = true;
		try {
			for (JSpinner field : new JSpinner[] { quantityField, priceField }) {
				try {
					field.commitEdit();
				} catch (ParseException e) {
					// not a number: the field goes on showing its value
				}
			}
			storeFields();
		} finally {
			submitting = false;
		}
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		storeFields();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		storeFields();
	}

	/** Shows the buttons' new state after the side picked on the ticket changed. */
	public void refreshHeader() {
		ticketPanel.refreshEnabledState();
		sidePanel.repaint();
	}

	/** Brings the fields and buttons in step with the order and lays the panel out again. */
	public void refreshAll() {
		loadFields();
		ticketPanel.refreshEnabledState();
		SwingUtilities.invokeLater(new LayoutRefresher(this));
	}

	public void refreshFlowLine() {
		loadFields();
		flowline.refresh();
	}

	/** A ticket brought to the front shows the order as it now is. */
	public void onVisibilityChanged(boolean visible) {
		if (visible)
			refreshAll();
	}

	public void onShow() {
		refreshAll();
		new FocusModeObserver(this).update(null, null);
	}

	public void onHide() {
		messageLabel.setVisible(false);
	}

	/** The listener of the mouse events on the quote that the ticket shows. */
	public void setQuote(QuoteMouseListener listener) {
		this.quoteListener = listener;
	}

	/** A second listener of the quote's mouse events, told after the first. */
	public void setSecondaryQuote(QuoteMouseListener listener) {
		this.secondaryQuote = listener;
	}

	public void applyFont(Font font) {
		ComponentFactory.applyFont(font, this);
		refreshAll();
	}

	/** Holds the layout back while the window is sized; endUpdate lays it out once. */
	public void beginUpdate() {
		updates++;
	}

	public void endUpdate() {
		if (updates > 0)
			updates--;
		if (updates == 0) {
			revalidate();
			repaint();
		}
	}

	/**
	 * Shows a message of the order's checks in the panel's message line.
	 *
	 * @return whether the panel is on screen to show it
	 */
	public boolean showMessage(String message) {
		if (!isShowing())
			return false;
		messageLabel.setText(message);
		messageLabel.setVisible(true);
		layoutCallback.run();
		return true;
	}

	/** Brings the blinking of the panel's attention buttons in step with their volume. */
	static void updateAttention(OrderEntryPanel panel) {
		panel.attention.refreshAll();
	}

	static FlowLinePanel getFlowline(OrderEntryPanel panel) {
		return panel.flowline;
	}

	static JComponent getContentPanel(OrderEntryPanel panel) {
		return panel.contentPanel;
	}

	static Runnable getLayoutCallback(OrderEntryPanel panel) {
		return panel.updates == 0 ? panel.layoutCallback : null;
	}

	static EmbedOrderState getModeSettings(OrderEntryPanel panel) {
		return panel.getState();
	}

	static OrderSidePanel getSideButtons(OrderEntryPanel panel) {
		return panel.sidePanel;
	}

	static FlowLineEditor getEntryFields(OrderEntryPanel panel) {
		return panel.flowline.getEditor();
	}
}
