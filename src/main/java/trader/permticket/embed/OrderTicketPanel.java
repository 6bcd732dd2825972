/*
 * Builds and drives the buy, sell and sell-long controls of the embedded order ticket, and sends,
 * accepts or confirms the ticket's order from them. The constructor wires three families of
 * buttons: split buttons with popup menus, limit toggles plus a combined button, and optional side
 * buttons with a transmit button. refreshState rebuilds their visibility, enabled and active flags
 * from the EmbedOrderState model and its current order, while the onToggle methods record a user's
 * pick in sideCode and savedStamp and write it to the order. transmitOrder, acceptOrder and
 * confirmOrder all run validateOrder first, which sets the side, applies allocation and hedge, and
 * checks the OCO group.
 */
package trader.permticket.embed;

import feature.font.FontType;

import jattrib.Attributes;
import jattrib.attribs.hedging.HedgingTypeEnum;
import jattrib.attribs.holder.AttributeReader;
import jattrib.attribs.holder.SideHolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import jclient.Order;
import jclient.order.OcoScope;
import jclient.AppContext;
import jclient.OrderObservable;

import jfa.allocations.AllocationParams;

import jfix.FixOrderState;
import jfix.Side;

import pelbetec.StyleUtils;

import veldaren.ActionSplitButton;
import veldaren.SideToggleButton;

import jutils.ChartUtils;
import jutils.KeyedChangeListener;
import jutils.UiColors;

import trader.action.ChainAction;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.order.OrderConstants;
import trader.order.OrderHandler;
import trader.order.OrderSession;
import trader.order.entry.OrderDialog;
import trader.order.proc.OcoGroupHandler;
import trader.order.proc.ValidationResult;
import trader.permticket.OrderEntryMode;
import trader.permticket.PersistentOrderTicketManager;
import trader.permticket.flowline.AllocationEntryMode;
import trader.permticket.flowline.ValidationDisplay;

import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.Disposable;

/**
 * Side, combined and main buttons of the embedded order ticket.
 */
public class OrderTicketPanel implements Disposable{

	private static final Border leftBorder = new EmptyBorder(0,8,0,1);
	private static final Border rightBorder= new EmptyBorder(0,4,0,7);

	private final EmbedOrderState model;
	private final ActionListener buyListener=new BuyButtonListener(this);
	private final ActionListener sellListener=new SellButtonListener(this);
	private final ActionListener toggleListener=new CombinedButtonListener(this);
	private final ChainAction actionHandler=new SellLongButtonAction(
			this,Side.SELL_LONG);
	private final ActionSplitButton buyButton;
	private final ActionSplitButton sellButton;
	private final ActionSplitButton sellShortButton;
	private final ActionSplitButton buyShortButton;
	private final ActionSplitButton buyMainButton;
	private final JPopupMenu buyMenu= new JPopupMenu();
	private final JPopupMenu sellMenu= new JPopupMenu();
	private final JPopupMenu sellShortMenu= new JPopupMenu();
	/**
	 * The side picked on this panel: '0' for none, '1' for buy, '2' for sell and 'L' for sell
	 * long, read back by readSide while the order is unsent.
	 */
	private char sideCode='0';
	/**
	 * Stamp of the order seen by the last refreshState; a different stamp there means a new order,
	 * which may then get buy as its default side.
	 */
	private long lastRefreshStamp = Long.MAX_VALUE;
	/**
	 * Stamp of the order on which a side was last toggled, so refreshState and
	 * applySideButtonStates keep that pick only while the same order stays in the ticket.
	 */
	private long savedStamp = Long.MAX_VALUE;
	private final ActionSplitButton combinedButton;
	private final JPopupMenu combinedMenu= new JPopupMenu();
	private final SideToggleButton buyLimitButton;
	private final SideToggleButton sellLimitButton;
	private final SideToggleButton shortLimitButton;
	private final JMenuItem buyMenuItem;
	private final JMenuItem sellMenuItem;
	private final JMenuItem buyShortMenuItem;
	private final JMenuItem buyLongMenuItem;
	private final JMenuItem sellShortMenuItem;
	private final JMenuItem sellLongMenuItem;
	private final ChainAction sellOrderAction;
	private final JMenuItem sellCombinedMenuItem;
	private final ChainAction replaceAction;
	private final ChainAction acceptAction;
	private final JMenuItem acceptMenuItem;
	private final veldaren.plaf.buttons.SideButton firstSideButton;
	private final veldaren.plaf.buttons.SideButton secondSideButton;
	private final veldaren.plaf.buttons.SideButton thirdSideButton;
	private final veldaren.plaf.buttons.TransmitButton mainButton;
	private final MouseListener mouseHandler;
	private final ModelChangeListener modelChangeListener;
	private final OrderHandler orderHandler;
	private final ActionSplitButton ocoButton;
	private final JComponent separator;
	private final JPanel sidePanel;
	private final JPanel mainPanel;
	private final JPanel sellPanel;
	private final JPanel buyPanel;
	/**
	 * Confirmation gate consulted before a sell-long side is taken or sent; the buy and sell
	 * toggles reset it.
	 */
	private final ConfirmationGate sideRefresher;
	private final SideNotifier sideNotifier;
	private final OrderPriceHolders fieldSetter;
	/** hint shown when no side is chosen, created on first use */
	private JTextPane tipPane;

	public JComponent getSidePanel() {
		return sidePanel;
	}

	public JComponent getMainPanel() {
		return mainPanel;
	}
	
	public JComponent getBuyLimitButton() {
		return buyLimitButton;
	}

	public JComponent getSellLimitButton() {
		return sellLimitButton;
	}

	public JComponent getShortLimitButton() {
		return shortLimitButton;
	}

	public JComponent getCombinedButton() {
		return combinedButton;
	}

	public veldaren.plaf.buttons.SideButton getFirstSideButton() {
		return firstSideButton;
	}

	public veldaren.plaf.buttons.SideButton getSecondSideButton() {
		return secondSideButton;
	}

	public veldaren.plaf.buttons.SideButton getThirdSideButton() {
		return thirdSideButton;
	}

	public JComponent getMainButton() {
		return mainButton;
	}

	protected FontType getFontType(){
		return FontType.ORDER_ENTRY;
	}

	protected EmbedOrderState getModel() {
		return model;
	}

	protected ChainAction getAcceptAction(){
		return acceptAction;
	}

	private AppContext getSession() {
		return AppContext.getInstance();
	}

	protected OrderSession getOrderService() {
		return getSession().getOrderSession();
	}

	protected OrderHandler getOrderHandler(){
		return orderHandler;
	}

	private boolean isInteractiveMode(){
		return model.getMode() == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE;
	}

	/**
	 * Every action and listener gets this panel, so buttons call back into the onToggle, transmit,
	 * accept and confirm methods below. The model is assigned before the first model reads, and
	 * the model listener is added only after the first refreshState, so the initial layout is not
	 * driven by events.
	 */
	public OrderTicketPanel(EmbedOrderState model) {
		buyLimitButton=new BuyToggle(
				this, new BuyToggleAction(
						this,Side.BUY));
		sellLimitButton=new SellToggle(
				this, new SellToggleAction(
						this,Side.SELL));
		shortLimitButton=new SellLongToggle(
				this, new SellLongToggleAction(
						this,Side.SELL_LONG));
		buyMenuItem= new JMenuItem(new BuyTransmitAction(
				this,ChainTags.TRANSMIT.getText()));
		sellMenuItem= new JMenuItem(new BuyAcceptAction(
				this,ChainTags.ACCEPT.getText()));
		buyShortMenuItem= new JMenuItem(new SellTransmitAction(
				this,ChainTags.TRANSMIT.getText()));
		buyLongMenuItem = new JMenuItem(new SellAcceptAction(
				this, ChainTags.ACCEPT.getText()));
		sellShortMenuItem= new JMenuItem(new SellLongTransmitAction(
				this,ChainTags.TRANSMIT.getText()));
		sellLongMenuItem= new JMenuItem(new SellLongAcceptAction(
				this, ChainTags.ACCEPT.getText()));
		sellOrderAction = new CombinedTransmitAction(
					this, ChainTags.TRANSMIT.getText());
		sellCombinedMenuItem= new JMenuItem(sellOrderAction);
		replaceAction = new CombinedSubmitAction(
				this, ChainTags.SUBMIT.getText());
		acceptAction = new CombinedAcceptAction(
				this, ChainTags.ACCEPT.getText());
		acceptMenuItem = new JMenuItem(acceptAction);
		modelChangeListener = new TabEventHandler(this);
		orderHandler = new TransmitHandler(this);
		separator=ComponentFactory.createSeparator(3);
		sidePanel=ComponentFactory.createPanel(2);
		mainPanel = new JPanel();
		sideRefresher=new ConfirmationGate();
		this.model=model;
		sideNotifier = new SideNotifier(this.model);
		fieldSetter = new OrderPriceHolders();
		// The numbers given to the split buttons match the positions given to the limit toggles
		// below: 4 for buy-side buttons and 2 for the sell button and the sell-long button of the
		// side panel.
		buyButton=new ActionSplitButton(
				Side.BUY,
				Color.BLUE, Color.WHITE, 4, null
				);
		sellButton=new ActionSplitButton(
				Side.SELL,
				UiColors.SELL_COLOR, Color.WHITE, 2, null
				);
		buyShortButton=new ActionSplitButton(
				Side.SELL,
				UiColors.SELL_COLOR, Color.WHITE, 4, null
				);
		buyMainButton =new ActionSplitButton(
				Side.SELL_LONG,
				UiColors.SELL_COLOR, Color.WHITE, 4, null
				);
		sellShortButton=new ActionSplitButton(
				Side.SELL_LONG,
				UiColors.SELL_COLOR, Color.WHITE, 2, null
				);
		sellShortButton.getButton().setUI(new SellLongButtonUI(this));

		buyButton.addActionListener(buyListener);
		sellButton.addActionListener(sellListener);
		// buyShortButton is a SELL button and shares the sell listener and sell menu, while
		// buyMainButton is SELL_LONG and shares the sell-long action and menu; together they form
		// the pair shown in buyPanel in one-sided mode.
		buyShortButton.addActionListener(sellListener);
		buyMainButton.addActionListener(actionHandler);
		buyPanel=new JPanel(new ButtonPairLayout(this, buyShortButton,buyMainButton,4));
		buyPanel.setOpaque(false);
		buyPanel.add(buyShortButton);
		buyPanel.add(buyMainButton);
		sellShortButton.addActionListener(actionHandler);
		// sellShortMenu is shared by sellShortButton and buyMainButton, so both offer the same
		// sell-long accept and transmit items.
		sellShortMenu.add(sellLongMenuItem);
		sellShortMenu.add(sellShortMenuItem);
		sellShortButton.setMenu(sellShortMenu);
		buyMainButton.setMenu(sellShortMenu);
		StyleUtils.applyStyle(sellShortMenu, "Classic");
		buyMenu.add(sellMenuItem);
		buyMenu.add(buyMenuItem);
		StyleUtils.applyStyle(buyMenu, "Classic");
		buyButton.setMenu(buyMenu);
		sellMenu.add(buyLongMenuItem);
		sellMenu.add(buyShortMenuItem);
		StyleUtils.applyStyle(sellMenu, "Classic");
		sellButton.setMenu(sellMenu);
		buyShortButton.setMenu(sellMenu);
		sellLimitButton.setColors(new Color(80,0,0), UiColors.SELL_COLOR);

		shortLimitButton.setColors(new Color(80,0,0), UiColors.SELL_COLOR);
		shortLimitButton.setUI(
				new SellLongToggleUI(this));
		buyLimitButton.setColors(new Color(0,0,60), UiColors.BUY_COLOR);
		// The sell-long toggle starts hidden; refreshState shows it only when the order's side
		// attribute is set.
		shortLimitButton.setVisible(false);
		buyLimitButton.setPosition(4);
		sellLimitButton.setPosition(2);
		shortLimitButton.setPosition(2);
		buyLimitButton.putClientProperty("TALLEST_BUTTON", Boolean.TRUE);
		sellLimitButton.putClientProperty("TALLEST_BUTTON", Boolean.TRUE);
		shortLimitButton.putClientProperty("TALLEST_BUTTON", Boolean.TRUE);
		combinedButton=new ActionSplitButton(
				ChainTags.SUBMIT.getText()
				,Color.BLUE, Color.WHITE, 4
				,null
				, 5
				);
		combinedButton.addActionListener(toggleListener);
		combinedButton.getButton().putClientProperty("TALLEST_BUTTON", Boolean.TRUE);
		// Run once combinedButton exists, since it reads that button's insets.
		updateBorder();
		combinedMenu.add(acceptMenuItem);
		combinedMenu.add(sellCombinedMenuItem);
		StyleUtils.applyStyle(combinedMenu, "Classic");
		combinedButton.setMenu(combinedMenu);
		sellPanel=new JPanel(
				new ButtonPairLayout(this,sellButton, sellShortButton,2));
		sellPanel.setOpaque(false);
		sellPanel.add(sellButton);
		sellPanel.add(sellShortButton);
		// Side buttons and the transmit button exist only when the feature is on; otherwise all
		// five fields stay null, and the helpers below check mainButton before touching the side
		// buttons.
		if (getSession().getFeatures().isSideButtonsEnabled()) {
			firstSideButton = new veldaren.plaf.buttons.SideButton(
					new BuySideButtonAction(this, Side.LOCAL_BUY), getFontType());
			secondSideButton=new veldaren.plaf.buttons.SideButton(
					new SellSideButtonAction(this, Side.LOCAL_SELL), 4, getFontType());
			thirdSideButton=new veldaren.plaf.buttons.SideButton(
					new SellLongSideButtonAction(this, Side.LOCAL_SELL_LONG), 4, getFontType());
			thirdSideButton.setVisible(false);
			mainButton=new veldaren.plaf.buttons.TransmitButton(
					new MainButtonAction(this, ChainTags.SUBMIT.getText().toUpperCase()), getFontType());
			mouseHandler=new SideButtonMouseListener(this);
			firstSideButton.addMouseListener(mouseHandler);
			secondSideButton.addMouseListener(mouseHandler);
			thirdSideButton.addMouseListener(mouseHandler);
		}
		else {
			firstSideButton = null;
			secondSideButton	= null;
			thirdSideButton = null;
			mainButton= null;
			mouseHandler = null;
		}
		ocoButton=new ActionSplitButton(
				ChainTags.OCO.getText()
				,UiColors.OCO_COLOR,Color.WHITE,-1
				,null
				,3);
		ocoButton.addActionListener(new OcoButtonListener(this));
		mainPanel.setLayout(new MainPanelLayout(this, mainPanel));
		sidePanel.setOpaque(false);
		mainPanel.setOpaque(false);
		sidePanel.add(sellPanel);
		mainPanel.add(buyButton);
		mainPanel.add(buyPanel);
		mainPanel.add(separator);
		mainPanel.add(ocoButton);
		// The one-sided pair, separator and OCO button start hidden; refreshState below shows them
		// when the model asks for one-sided action.
		buyPanel.setVisible(false);
		separator.setVisible(false);
		ocoButton.setVisible(false);
		refreshState();
		this.model.addListener(modelChangeListener);
	}

	/**
	 * Keeps the button's current left and right insets and sets top and bottom to 1; with no
	 * insets both sides become 0.
	 */
	private void updateBorder(){
		Insets insets = combinedButton.getButton().getInsets();
		if(insets == null)
			combinedButton.getButton().setBorder(
					BorderFactory.createEmptyBorder(1, 0, 1, 0));
		else
			combinedButton.getButton().setBorder(
					new EmptyBorder(1, insets.left, 1, insets.right));
	}

	/**
	 * The combined button is enabled when any toggle is both enabled and active; for example a
	 * disabled buy toggle with an enabled, active sell toggle still enables it.
	 */
	private void updateCombinedEnabled(){
		boolean enabled = buyLimitButton.isEnabled()
				&& buyLimitButton.isActive()
				|| sellLimitButton.isEnabled()
						&& sellLimitButton.isActive()
				|| shortLimitButton.isEnabled()
						&& shortLimitButton.isActive();
		combinedButton.setEnabled(enabled);
	}

	// never updates the main button visibility
	private void updateMainButtonEnabled(){
		if (mainButton == null)
			return;
		// Same rule as the combined button, applied to the three side buttons.
		boolean enabled = firstSideButton.isEnabled()
				&& firstSideButton.isActive()
				|| secondSideButton.isEnabled()
						&& secondSideButton.isActive()
				|| thirdSideButton.isEnabled()
						&& thirdSideButton.isActive();
		// With no active side button the ticket itself may still allow a transmit, so
		// PersistentOrderTicketManager decides.
		if(!enabled)
			enabled=model != null
					&& PersistentOrderTicketManager.canTransmit(
							model.getTicket());
		mainButton.setEnabled(enabled);
	}

	/**
	 * Restores the two-sided layout: plain buy and sell split buttons, with the one-sided pair,
	 * separator and OCO button hidden.
	 */
	private void showSideButtons(){
		buyPanel.setVisible(false);
		buyShortButton.setVisible(false);
		separator.setVisible(false);
		ocoButton.setVisible(false);
		buyButton.setVisible(true);
		sellButton.setVisible(true);
	}


	@Override
	public void destroy(){
		tipPane = null;
		model.removeListener(modelChangeListener);
		buyButton.removeActionListener(buyListener);
		sellButton.removeActionListener(sellListener);
		sellShortButton.removeActionListener(actionHandler);
		buyShortButton.removeActionListener(sellListener);
		buyMainButton.removeActionListener(actionHandler);
		combinedButton.removeActionListener(toggleListener);
		buyButton.destroy();
		sellButton.destroy();
		sellShortButton.destroy();
		buyShortButton.destroy();
		buyMainButton.destroy();
		combinedButton.destroy();
		if (mainButton instanceof Disposable)
			ChartUtils.destroyQuietly((Disposable)mainButton);
		if (firstSideButton != null)
			firstSideButton.removeMouseListener(mouseHandler);
		if (secondSideButton != null)
			secondSideButton.removeMouseListener(mouseHandler);
		if (thirdSideButton != null)
			thirdSideButton.removeMouseListener(mouseHandler);
	}

	/**
	 * Refreshes the enabled state of the combined and main buttons.
	 */
	public void refreshEnabledState() {
		updateCombinedEnabled();
		updateMainButtonEnabled();
	}

	/**
	 * Chooses among three layouts: one-sided action on an active editable ticket, two-sided
	 * selection on an active editable ticket, and everything disabled otherwise.
	 */
	void refreshState() {
		if (model.isActive()
				&& model.isEditable()) {
			Order order = model.getOrder();
			// One-sided mode shows only the button of the order's own side: buyButton for a buy
			// order, or the buyPanel pair for a sell order, with sellPanel hidden.
			if (model.oneSidedAction()) {
				boolean buySide = order.isBuySide();
				boolean sellSide = order.isSellSide();
				boolean sideSet = isSideSet(order);
				boolean sellLong = Side.isSellLongSide(order.getSide());
				buyPanel.setVisible(sellSide);
				buyButton.setEnabled(buySide);
				buyShortButton.setEnabled(sellSide);
				buyButton.setVisible(buySide);
				sellButton.setVisible(false);
				shortLimitButton.setVisible(sideSet);
				sellShortButton.setVisible(false);
				sellPanel.setVisible(false);
				buyMainButton.setVisible(sellSide && sideSet);
				buyShortButton.setVisible(sellSide);
				separator.setVisible(true);
				ocoButton.setVisible(true);
				buyLimitButton.setEnabled(true);
				sellLimitButton.setEnabled(true);
				// The side is taken from the order here, not from the user's pick; for example an
				// order on SELL_LONG that is on the sell side gives 'L'.
				sideCode = '0';
				if (order.isBuySide())
					sideCode = '1';
				else if (order.isSellSide())
					sideCode = sellLong ? 'L' : '2';
				buyLimitButton.setActive(buySide);
				// The sell toggle lights only when the order is on the sell side and is not a
				// sell-long order with its side attribute set; that case lights the sell-long
				// toggle instead.
				sellLimitButton.setActive(sellSide && (!sideSet || !sellLong));
				shortLimitButton.setActive(sideSet && sellLong);
				combinedButton.setEnabled(buySide || sellSide);
				combinedButton.setColor(order.isBuySide()
						? buyLimitButton.getBackground()
						: sellLimitButton.getBackground());
				applyButtonStates(order, buySide, sellSide);
				return;
			}
			sellPanel.setVisible(true);
			showSideButtons();
			// A locked order skips all selection logic and only gets the sent-state sync below.
			if (!order.isLocked()) {
				// Side buttons are usable only while the order is unsent.
				boolean buyEnabled = order.getState() == FixOrderState.UNSENT;
				boolean sellEnabled = buyEnabled;
				boolean sideSet = isSideSet(order);
				buyButton.setEnabled(buyEnabled);
				sellButton.setEnabled(sellEnabled);
				sellShortButton.setVisible(sideSet);
				buyLimitButton.setEnabled(buyEnabled);
				sellLimitButton.setEnabled(sellEnabled);
				shortLimitButton.setEnabled(sellEnabled);
				shortLimitButton.setVisible(sideSet);
				boolean buySelected = false;
				boolean sellSelected = false;
				boolean sellLongSelected = false;
				// Long.MAX_VALUE marks an order with no stamp; then nothing is preselected from
				// the order's side.
				long stamp = order.getStamp();
				if (stamp != Long.MAX_VALUE) {
					// an undefined side keeps the side chosen on this panel for the same order
					buySelected = Side.isBuy(order.getSide())
							|| Side.isNone(order.getSide())
									&& stamp == savedStamp
									&& Side.isBuy(sideCode);
					sellSelected = Side.isSellSide(order.getSide())
							|| Side.isNone(order.getSide())
									&& stamp == savedStamp
									&& Side.isSellSide(sideCode);
					sellLongSelected = Side.isSellLongSide(order.getSide())
							|| Side.isNone(order.getSide())
									&& stamp == savedStamp
									&& Side.isSellLongSide(sideCode);
				}
				// A first refresh of a new order defaults to buy when the mode allows a default
				// side and sell is not already picked. On a repeat refresh of a sent order, a buy
				// or sell pick is cleared to '0', while 'L' is kept.
				if (stamp != lastRefreshStamp) {
					lastRefreshStamp = stamp;
					if (!sellSelected
							&& model.getMode().allowDefaultSide())
						buySelected = true;
				}
				else if (!buyEnabled) {
					if (sideCode == '1')
						sideCode = '0';
					else if (sideCode == '2')
						sideCode = '0';
				}
				// Cross mode may clear all toggles first; a buy or sell pick below can still set
				// one again.
				if (model.getMode() == OrderEntryMode.MODE_4_CROSS
						&& getSession().getFeatures().clearSidesInCrossMode()) {
					buyLimitButton.setActive(false);
					sellLimitButton.setActive(false);
					shortLimitButton.setActive(false);
				}
				if (buySelected) {
					buyLimitButton.setActive(true);
					sellLimitButton.setActive(false);
					shortLimitButton.setActive(false);
					// Interactive mode sets sideCode in applySideButtonStates instead, from the
					// side buttons.
					if (!isInteractiveMode())
						sideCode = '1';
				}
				else if (sellSelected) {
					buyLimitButton.setActive(false);
					sellLimitButton.setActive(!sellLongSelected);
					shortLimitButton.setActive(sellLongSelected);
					if (!isInteractiveMode())
						sideCode = shortLimitButton.isActive() ? 'L' : '2';
				}
				updateCombinedEnabled();
				if (combinedMenu.isEnabled()) {
					if (buyLimitButton.isActive())
						combinedButton.setColor(buyLimitButton.getBackground());
					else if (shortLimitButton.isActive())
						combinedButton.setColor(shortLimitButton.getBackground());
					else if (sellLimitButton.isActive())
						combinedButton.setColor(sellLimitButton.getBackground());
				}
				applySideButtonStates(order, buyEnabled, sellEnabled,
						buySelected, sellSelected, sellLongSelected);
			}
			// Once an order has left the unsent state, the toggles and side buttons mirror its
			// real side, overriding any pick above.
			if (order.getState() != FixOrderState.UNSENT) {
				buyLimitButton.setActive(order.isBuySide());
				sellLimitButton.setActive(order.isSellSide());
				if (mainButton != null) {
					firstSideButton.setActive(order.isBuySide());
					secondSideButton.setActive(order.isSellSide());
				}
			}
			return;
		}
		// Inactive or non-editable ticket: the two-sided layout with every side control disabled.
		sellPanel.setVisible(true);
		showSideButtons();
		buyLimitButton.setEnabled(false);
		sellLimitButton.setEnabled(false);

		buyButton.setEnabled(false);
		sellButton.setEnabled(false);
		sellShortButton.setVisible(false);
		combinedButton.setEnabled(false);
		shortLimitButton.setVisible(false);
		disableButtons();
	}

	/**
	 * p1 and p2 are the order's buy-side and sell-side flags from the one-sided branch of
	 * refreshState; the side buttons follow the same rules as the toggles there, and the transmit
	 * button is enabled when either flag is true.
	 */
	private void applyButtonStates(Order order,
			boolean p1, boolean p2){
		if (mainButton == null)
			return;
		boolean p3 = isSideSet(order);
		boolean pContraOrShortLimit = Side.isSellLongSide(order.getSide());
		thirdSideButton.setVisible(p3);
		firstSideButton.setEnabled(true);
		secondSideButton.setEnabled(true);
		firstSideButton.setActive(p1);
		secondSideButton.setActive(
				p2 && (!p3 || !pContraOrShortLimit));
		thirdSideButton.setActive(p3 && pContraOrShortLimit);
		mainButton.setEnabled(p1 || p2);
	}

	/**
	 * Called from the two-sided branch of refreshState with p1 and p2 as the buy and sell enabled
	 * flags and p3, p4, p5 as the buy, sell and sell-long picks. In interactive mode sideCode is
	 * set here; for example p4 true and p5 true gives 'L' and lights only the third button.
	 */
	private void applySideButtonStates(
			Order order,
			boolean p1, boolean p2, boolean p3, boolean p4, boolean p5){
		if (mainButton == null)
			return;
		firstSideButton.setEnabled(p1);
		secondSideButton.setEnabled(p2);
		thirdSideButton.setEnabled(p2);
		// The sell-long side button, like its toggle, shows only when the order's side attribute
		// is set.
		thirdSideButton.setVisible(isSideSet(order));
		firstSideButton.setActive(false);
		secondSideButton.setActive(false);
		thirdSideButton.setActive(false);
		if(p3){
			if (isInteractiveMode())
				sideCode = '1';
			firstSideButton.setActive(true);
			secondSideButton.setActive(false);
			thirdSideButton.setActive(false);
			updateMainButtonEnabled();
		}
		else if(p4){
			if (isInteractiveMode())
				sideCode = p5 ? 'L' : '2';
			firstSideButton.setActive(false);
			secondSideButton.setActive(!p5);
			thirdSideButton.setActive(p5);
			updateMainButtonEnabled();
		}
		else if(isInteractiveMode()){
			if(savedStamp != model.getOrder().getStamp() )
			{
				sideCode = '0';
				firstSideButton.setActive(false);
				secondSideButton.setActive(false);
				thirdSideButton.setActive(false);
			}
			updateMainButtonEnabled();
		}
		else
			updateMainButtonEnabled();
	}

	/**
	 * Leaves the transmit button's visibility alone, hides only the sell-long side button, and
	 * disables the rest.
	 */
	private void disableButtons() {
		if (mainButton == null)
			return;
		firstSideButton.setEnabled(false);
		secondSideButton.setEnabled(false);
		thirdSideButton.setVisible(false);
		mainButton.setEnabled(false);
	}

	/**
	 * True when the order carries a side attribute, as SideHolder reports; this decides whether
	 * any sell-long control is shown.
	 */
	public boolean isSideSet(Order order){
		return SideHolder.hasSide(order);
	}

	/**
	 * Asks the confirmation gate about the current order.
	 */
	private boolean canUpdateSide(){
		return sideRefresher.checkConfirmation(
				model.getOrder());
	}

	/**
	 * Returns the chosen side; when none is chosen a hint is shown.
	 *
	 * @return '0' when no side is chosen
	 */
	public char getSide(){
		// In interactive mode the hint pops up next to the sell side button; otherwise, or when no
		// root pane container holds that button, it falls back to a hint on the combined button.
		char side = readSide();
		if(side == '0')
		{
			boolean showed = false;
			if(model.getMode() == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE){
				if(tipPane == null)
					tipPane = feature.ui.popup.PopupPanel.createHtmlPane(
									ChainTags.SELECT_SIDE
									,1.2f);
				RootPaneContainer rootPane = (RootPaneContainer)SwingUtilities
							.getAncestorOfClass(RootPaneContainer.class
											,secondSideButton);
				OrderEntryPanel entryPanel = (OrderEntryPanel)SwingUtilities
								.getAncestorOfClass(OrderEntryPanel.class
										,secondSideButton);
				if(rootPane instanceof Component){
					// The popup sits to the right of the button and one button-height above it;
					// for example a 80 by 30 button at (10, 200) in the root pane gives (90, 170).
					Point location = SwingUtilities.convertPoint(
		    			secondSideButton.getParent()
		    			,secondSideButton.getLocation()
		    			,(Component)rootPane);
					location.x += secondSideButton.getWidth();
					location.y -= secondSideButton.getHeight();
					new feature.ui.popup.PopupPanel(
							rootPane
							,entryPanel
							,tipPane
							,location
							,false
		    		,5, 0, true, true)
						.scheduleShowAndHide(100, 5000);
					showed = true;
				}
			}
			if(! showed)
				ChartUtils.showHint(combinedButton,
						ChainTags.SELECT_SIDE.getText());
		}
		return side;
	}

	/**
	 * @return the side of the order once it has left the unsent state, else {@link #sideCode}
	 */
	char readSide(){
		// A placeholder or unsent order still has no final side, so the panel's pick is used; for
		// example a sent sell order returns '2' even when sideCode is '0'.
		if( !Order.isPlaceholder(model.getOrder())
				&& model.getOrder().getState()
				!= FixOrderState.UNSENT
		)
			return model.getOrder().getSide();
		return sideCode;
	}

	/**
	 * @return true when a side is chosen
	 */
	public boolean isSideSetOnCombined(){
		// Used by bindActions to enable the send, accept and submit actions.
		char takenSide = readSide();
		return takenSide != '0';
	}

	/**
	 * Picks sell long: refused when already on 'L' in interactive mode or already active
	 * otherwise, and when the confirmation gate says no. Unlike the buy and sell toggles it does
	 * not reset the gate.
	 */
	void onToggleSellLong(){
		Order order = model.getOrder();
		if(isInteractiveMode()){
			if(order.getSide() == 'L')
				return;
		}
		else if(shortLimitButton.isActive())
			return;
		if(!canUpdateSide())
			return;
		shortLimitButton.setActive(true);
		sellLimitButton.setActive(false);
		buyLimitButton.setActive(false);
		combinedButton.setColor(
				shortLimitButton.getBackground());
		combinedButton.setEnabled(
				shortLimitButton.isActive());
		if(mainButton != null){
			thirdSideButton.setActive(true);
			secondSideButton.setActive(false);
			firstSideButton.setActive(false);
			mainButton.setEnabled(
					thirdSideButton.isActive());
		}
		// sideCode and savedStamp together let refreshState keep this pick for this order when its
		// side is still undefined.
		sideCode = 'L';
		savedStamp = order.getStamp();
		// The side attribute is read before the order's side changes, so that when the mode allows
		// no default side it can be written back to its earlier value below.
		char workSide = AttributeReader.readSide(
				order, order.getAttributes());
		if (!order.isSideFixed())
			order.setSide('L');
		// The ORDER event goes out before price presets are applied and before the side attribute
		// is restored.
		model.fireEvent(TicketEventType.ORDER);
		if(model.getMode()
				.applyPricePresetsOnSideToggle())
			fieldSetter.updatePrice(order, Side.SELL_LONG);
		if (!model.getMode()
				.allowDefaultSide())
			model.getOrder().setAttribute(
					SideHolder.SIDE, Character.valueOf(workSide));
		sideNotifier.notifySide(
				'L');
	}

	/**
	 * Picks buy. In one-sided mode a ticket whose order is not on the buy side gets a fresh order
	 * through resetOrder, and the local variable is re-read because the model then holds that new
	 * order.
	 */
	void onToggleBuy(){
		Order order = model.getOrder();
		boolean manage = false;
		if(isInteractiveMode()){
			char side = order.getSide();
			if(side == '1')
				return;
			if (model.oneSidedAction()
					&& !order.isBuySide()){
				model.resetOrder();
				order = model.getOrder();
			}
		}
		else {
			// In toggle modes a click on an already active buy toggle changes nothing, so from
			// here on manage is false.
			manage = buyLimitButton.isActive();
			if (manage)
				return;
			if (model.oneSidedAction()) {
				if (order.isBuySide()) {
					if (buyLimitButton.isActive()) {
						model.resetOrder();
						order = model.getOrder();
					}
				}
				else {
					model.resetOrder();
					order = model.getOrder();
				}
			}
		}
		buyLimitButton.setActive(!manage);
		shortLimitButton.setActive(false);
		sellLimitButton.setActive(false);
		combinedButton.setColor(
				buyLimitButton.getBackground());
		combinedButton.setEnabled(
				buyLimitButton.isActive());
		if(mainButton != null){
			firstSideButton.setActive(!manage);
			thirdSideButton.setActive(false);
			secondSideButton.setActive(false);
			mainButton.setEnabled(
					firstSideButton.isActive());
		}
		if(isInteractiveMode())
			sideCode = (firstSideButton.isActive()
					? '1'
							: '0');
		else
			sideCode = (buyLimitButton.isActive()
					? '1':
					'0');
		// The new stamp ties this pick to the order, and resetting the gate means the next
		// sell-long step asks for confirmation again.
		this.savedStamp = order.getStamp();
		this.sideRefresher.resetConfirmation();
		char workSide = AttributeReader.readSide(
				order, order.getAttributes());
		if (!order.isSideFixed())
			order.setSide('1');
		model.fireEvent(TicketEventType.ORDER);
		if(model.getMode()
				.applyPricePresetsOnSideToggle())
			fieldSetter.updatePrice(order, Side.BUY);
		if (!model.getMode()
				.allowDefaultSide())
			model.getOrder().setAttribute(
					SideHolder.SIDE, Character.valueOf(workSide));
		sideNotifier.notifySide(
				'1');
	}

	/**
	 * Mirrors onToggleBuy for the sell side; the order gets sideCode, which here is '2' unless the
	 * matching button turned out inactive.
	 */
	void onToggleSell(){
		Order order = model.getOrder();
		boolean manageLimit = false;
		if(isInteractiveMode()){
			if(order.getSide() == '2')
				return;
			if (model.oneSidedAction()
					&& !order.isSellSide()){
				model.resetOrder();
				order = model.getOrder();
			}
		}
		else {
			manageLimit = sellLimitButton.isActive();
			if (manageLimit)
				return;
			if (model.oneSidedAction()) {
				if (order.isSellSide()) {
					if (sellLimitButton.isActive()) {
						model.resetOrder();
						order = model.getOrder();
					}
				}
				else {
					model.resetOrder();
					order = model.getOrder();
				}
			}
		}
		sellLimitButton.setActive(!manageLimit);
		buyLimitButton.setActive(false);
		shortLimitButton.setActive(false);
		combinedButton.setColor(
				sellLimitButton.getBackground());
		combinedButton.setEnabled(
				sellLimitButton.isActive());
		if(mainButton != null){
			secondSideButton.setActive(!manageLimit);
			firstSideButton.setActive(false);
			thirdSideButton.setActive(false);
			mainButton.setEnabled(
					secondSideButton.isActive());
		}
		if(isInteractiveMode())
			sideCode = (secondSideButton.isActive()
					? '2' : '0');
		else
			sideCode = (sellLimitButton.isActive()
					? '2' : '0');
		this.savedStamp = order.getStamp();
		this.sideRefresher.resetConfirmation();
		char workSide = AttributeReader.readSide(
				order, order.getAttributes());
		if (!order.isSideFixed())
			order.setSide(sideCode);
		model.fireEvent(TicketEventType.ORDER);
		if(model.getMode()
				.applyPricePresetsOnSideToggle())
			fieldSetter.updatePrice(order, Side.SELL);
		if (!model.getMode()
				.allowDefaultSide())
			model.getOrder().setAttribute(
					SideHolder.SIDE, Character.valueOf(workSide));
		sideNotifier.notifySide(
				sideCode);
	}

	/**
	 * Writes what is typed in the ticket's fields into its order: a send button or menu item acts
	 * before its field gives up the text. True when a new limit so given to a working order went out
	 * at once with its pacer (Order.setLimitPrice), which is the click's change: it is not sent again.
	 */
	private boolean commitEdits() {
		// a working order as the server holds it, which a refused check or the preview's Cancel puts
		// back (none is held once the pacer sent the change)
		OrderDialog dialog = model.getEntrySettings().getOrderDialog();
		dialog.hold(model.getOrder());
		// The observer is registered only for the duration of the commit, so it sees just the
		// limit changes made by committing the typed fields.
		OrderObservable.LimitWatch paced = new OrderObservable.LimitWatch();
		AppContext.getInstance().getOrderObservable().addObserver(paced);
		model.getOrderPanel().commitEdits();
		AppContext.getInstance().getOrderObservable().removeObserver(paced);
		if (paced.isChanged())
			dialog.hold(null);
		return paced.isChanged();
	}

	/**
	 * Transmits the order, or hands it to the order dialog when that is enabled.
	 */
	void transmitOrder(char side) {
		if (commitEdits())
			return;
		getModel().fireEvent(TicketEventType.BEFORE_ORDER_TRANSMIT);
		if (!validateOrder(side)) {
			// a refused check sends nothing: a working order goes on as the server holds it
			model.getEntrySettings().getOrderDialog().restore(model.getOrder());
			return;
		}
		// Sell long also needs the confirmation gate; when it refuses, interactive mode clears the
		// order's side so the user must pick again.
		if (side == 'L'
				&& !canUpdateSide()){
			resetSide();
			return;
		}
		Order order = model.getOrder();
		model.fireEvent(TicketEventType.ORDER_BEING_TRANSMITTED);
		if(model.getEntrySettings().isConfirmationEnabled()){
			model.getEntrySettings()
					.getOrderDialog()
					.handleAction(order,
			OrderDialog.Action.TRANSMIT);
		}
		else
			sendOrder(order);
		// Drops the allocation or alias listeners that validateOrder added through
		// applyAllocation, whichever path the order took.
		order.getListeners().reset();
	}

	/**
	 * Sends across all grouped OCO orders and reports back through orderHandler.
	 */
	protected void sendOrder(Order order) {
		getOrderService().transmit(
				order,
				false, true, true,
				OcoScope.ALL_OCO_GROUPED,
				orderHandler);
	}

	/**
	 * Only interactive mode clears the order's side to '0' and resets the gate; in other modes
	 * both stay as they are.
	 */
	private void resetSide(){
		switch (model.getMode()) {
			case MODE_3_BUY_SELL_INTERACTIVE:
				model.getOrder().setSide('0');
			break;
		default:
			return;
		}
		sideRefresher.resetConfirmation();
	}

	/**
	 * Selects buy when no side is selected in toggle mode.
	 */
	private void toggleSelected() {
		if(!model.isActive())
			return;
		if (!model.isEditable())
			return;
		if (model.oneSidedAction())
			return;
		if (model.getMode() !=
				OrderEntryMode.MODE_2_BUY_SELL_TOGGLE)
			return;
		if (buyLimitButton.isSelected())
			return;
		if (sellLimitButton.isSelected())
			return;
		if(shortLimitButton.isEnabled()) {
			if (shortLimitButton.isSelected())
				return;
		}
		onToggleBuy();
	}

	/**
	 * Validates, then applies the sell-long gate, then writes the order's snapshot into the order
	 * cache before the dialog step for orders whose origin is not the default one, and submits in
	 * accept mode.
	 */
	void acceptOrder(char side, ActionEvent event) {
		if (!validateOrder(side))
			return;
		if (side == 'L'
				&& !canUpdateSide()){
			resetSide();
			return;
		}
		Order order = model.getOrder();
		getOrderService().getOrderCache()
			.update(order, order.getSnapshot());
		if(model.getEntrySettings().isConfirmationEnabled()
				&& !OrderConstants.DEFAULT_ORIGIN.equals(
						order.getOrigin())){
			model.getEntrySettings()
					.getOrderDialog()
					.handleAction(order,
			OrderDialog.Action.ACCEPT);
		}
		getOrderService()
			.submit(
		order, OrderConstants.ACCEPT_MODE,
		OcoScope.ALL_OCO_GROUPED);
		order.getListeners().reset();
	}

	/**
	 * Confirms the order, through the confirmation dialog when that is enabled.
	 */
	void confirmOrder(char side)
	{
		if (!validateOrder(side))
			return;
		Order order = model.getOrder();
		// A sell-long order whose quantity the order itself rejects gets its side reset instead of
		// being confirmed.
		if (Side.isSellLongSide(order.getSide())) {
			if (!order.isValidQuantity(
					order.getQuantity())) {
				resetSide();
				return;
			}
		}
		// The confirmation flow runs only when confirmations are on and the order's origin is not
		// the default one; otherwise the order is confirmed at once.
		boolean promptForCriteria = model
				.getEntrySettings().isConfirmationEnabled()
				&& !OrderConstants.DEFAULT_ORIGIN.equals(
						order.getOrigin());
		if(promptForCriteria){
			trader.order.confirm.OrderConfirmation.confirm(
					model.getOwner(),
					order,
					OcoScope.ALL_OCO_GROUPED,
							new ConfirmCallback(this, order));
		}
		else
			submitOrder(order);
		order.getListeners().reset();
	}

	/**
	 * ConfirmCallback and SubmitCallback receive this panel so they can act on it once the order
	 * service answers.
	 */
	protected void submitOrder(Order order) {
		getOrderService().confirm(
				order,
				OcoScope.ALL_OCO_GROUPED,
				new SubmitCallback(this));
	}

    /**
     * Sets the side on an unsent order, applies the allocation and the hedge,
     * then validates the OCO group.
     *
     * @param side the side to set on an unsent order
     *
     * @return true when the order can be transmitted or confirmed
     */
    protected boolean validateOrder(char side) {
		// Side, allocation and group id are written only to an unsent order; a sent order keeps
		// them and goes straight to the hedge and OCO checks.
		Order order = model.getOrder();
		if (order.getState() == FixOrderState.UNSENT) {
			order.setSide(side);
			applyAllocation();
			if (model.getDefaultAttributes() != null) {
				Attributes attributes = model.getDefaultAttributes();
				// A default group id is copied only into an order that has none; for example a
				// default of 7 gives an order with 0 the id 7, while an order with 3 keeps 3.
				if (attributes.getGroupId() > 0)
					if (order.getAttributes().getGroupId() == 0)
						order.getAttributes().setGroupId(attributes.getGroupId());
			}
		}
		// A hedge on the root order is prepared by the hedge handler unless its type is AUTO, in
		// which case a hedge is built from this order and the side being sent.
		Order rootOrder = order.getRootOrder();
		if (!Order.isPlaceholder(rootOrder)
				&& rootOrder.hasHedge()) {
			if(rootOrder.getAttributes().getHedgingType()
				!= HedgingTypeEnum.AUTO)
				getSession().getOrderSession().getHedgeHandler()
					.prepare(rootOrder);
			else
				rootOrder.applyHedge(getSession()
						.getHedgeManager()
						.createHedge(order, side));
		}
		OcoGroupHandler ocoHandler = getOrderService()
				.getValidator();
		boolean confirm = ocoHandler.validate(order
				, OcoScope.ALL_OCO_GROUPED);
		if (!confirm) {
			// The result is taken before reset, which clears the validator for the next check.
			ValidationResult header = ocoHandler.getResult();
			ocoHandler.reset();
			Window window;
			OrderEntryPanel entryPanel;
			// The window and entry panel are looked up from a button that sits in the hierarchy of
			// the current mode; outside interactive mode the combined button is tried when the buy
			// button gives no ancestor.
			if (isInteractiveMode()) {
				window = SwingUtilities
					.getWindowAncestor(
							mainButton);
				entryPanel = (OrderEntryPanel)SwingUtilities
					.getAncestorOfClass(
							OrderEntryPanel.class,
							mainButton);
				} else {
				window = SwingUtilities
					.getWindowAncestor(
							buyButton);
				entryPanel = (OrderEntryPanel)SwingUtilities
					.getAncestorOfClass(
							OrderEntryPanel.class,
							buyButton);
				if (window == null)
					window = SwingUtilities
						.getWindowAncestor(
								combinedButton);
				if (entryPanel == null)
					entryPanel = (OrderEntryPanel)SwingUtilities
						.getAncestorOfClass(
								OrderEntryPanel.class,
								combinedButton);
				}
			if (window != null
					&& entryPanel != null){
				// Presentation is deferred through DelayedTimer.schedule, and this method returns
				// false at once.
				DelayedTimer.schedule(10, new ValidationPresenter(
						this, header, window, entryPanel));
				return false;
				}
			// Without both a window and an entry panel the refusal is only logged; the order is
			// still not sent.
			ChartUtils.logError("Unable to present OE validation: "
					+ "window="
					+ window
					+ " view=" +entryPanel);
			return false;
			}
		return confirm;
		}

	/**
	 * Applies the FA allocation or the default alias when the order's alias
	 * differs from the default one.
	 */
	private void applyAllocation() {
		// Nothing happens when the order already uses the session's default alias.
		Order order = model.getOrder();
		String alias = getSession().getDefaultAlias();
		if(!ChartUtils.isEqual(order.getAlias(),
				alias)){
			if(model.getEntrySettings().getAllocationEntryMode() == AllocationEntryMode.FA){
				AllocationParams params =
						order.getAllocationParams();
				if (params != null
						&& params.hasAllocations()) {
					AllocationRestorer listener =
							new AllocationRestorer(this, params);
					// Each listener is added and then notified at once, so it applies now; it
					// stays registered until the order's listeners are reset after the send,
					// accept or confirm.
					order.getListeners().addListener(listener);
					order.getListeners().notifyListener(listener);
				}
			}
			else{
				KeyedChangeListener listener =
							new AliasApplier(this, alias);
				listener.bind(order);
				order.getListeners().addListener(listener);
				order.getListeners().notifyListener(listener);
			}
		}
	}

	/**
	 * Prefers the inline display in the entry panel and opens a dialog only when the inline
	 * display does not take the result.
	 */
	public static void presentValidation(OrderEntryPanel view,
			ValidationResult header) {
		if(ValidationDisplay.showInline(view,header))
			return;
		ValidationDisplay.showDialog(view,header);
	}

	/**
	 * No key bindings are added for a placeholder or view-only order. The three actions are
	 * enabled only when readSide gives a side other than '0'.
	 */
	public void bindActions(ActionMap map) {
		if(Order.isPlaceholder(model
					.getOrder()))
			return;
		if (model
		.getOrder().isViewOnly())
			return;
		map.put(ChainTags.TRANSMIT_KEY,
				sellOrderAction);
		map.put(ChainTags.ACCEPT_KEY,
				acceptAction);
		map.put(ChainTags.SUBMIT,
				replaceAction);
		sellOrderAction
				.setEnabled(isSideSetOnCombined());
		acceptAction
				.setEnabled(isSideSetOnCombined());
		replaceAction
				.setEnabled(isSideSetOnCombined());
	}

	/** Whether a side is picked on the panel, which a new order of the ticket takes by default. */
	public boolean hasDefaultSide() {
		return sideCode != '0';
	}

	public char getDefaultSide() {
		return sideCode;
	}

	/** Sends the order on the side, as the panel's own send buttons do. */
	static void callTransmit(OrderTicketPanel panel, char side) {
		panel.transmitOrder(side);
	}

	static EmbedOrderState getModelOf(OrderTicketPanel panel) {
		return panel.model;
	}

	/** Brings the side buttons in step with the panel's order. */
	static void syncFromOrder(OrderTicketPanel panel) {
		panel.refreshState();
	}

	/**
	 * Updates only the enabled state of the combined and transmit buttons, not visibility or
	 * active flags.
	 */
	static void updateButtons(OrderTicketPanel panel) {
		panel.refreshEnabledState();
	}

	/** The ticket state whose order the panel edits. */
	static EmbedOrderState getOrderEditor(OrderTicketPanel panel) {
		return panel.model;
	}

	/** Lays out and repaints the panel's buttons after their visibility changed. */
	static void refreshView(OrderTicketPanel panel) {
		panel.mainPanel.revalidate();
		panel.mainPanel.repaint();
		panel.sidePanel.revalidate();
		panel.sidePanel.repaint();
	}
}
