/*
 * Model of a persistent order ticket window. It builds and wires the view, toolbar, hotkeys,
 * contract editor, font panel and selection provider around one EmbedOrderState, registers with
 * the group manager, and tears these parts down in destroy. A contract change updates the
 * selection and the contract editor, then refreshes the tab title, label and tooltip. The label
 * text comes from buildOrderDescription, which summarizes attached orders, contracts and leftover
 * sides. Group events flow into the state: a non-empty order replaces the current order, and an
 * empty one only switches the group.
 */
package trader.permticket;

import feature.configure.plugins.generic.ConfigKeys;
import feature.font.FontType;
import feature.group.ConfirmCallback;
import feature.group.GroupEvent;
import feature.group.GroupMember;
import feature.group.GroupManager;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.TransferHandler;

import jclient.ApplicationMode;
import jclient.Order;
import jclient.AppContext;
import jclient.Article;
import jclient.Permissions;
import jclient.order.GroupCounter;
import jclient.order.OrderTotals;
import jclient.order.SideCounter;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;
import belvalio.WindowGroup;

import veldaren.contract.ContractEditor;
import veldaren.contract.ContractEditorView;
import veldaren.plaf.BladeHost;
import veldaren.wintab.EditorPanel;
import veldaren.wintab.FontComboPanel;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabEditor;
import veldaren.wintab.WintabMenuSource;
import veldaren.wintab.WintabModel;
import veldaren.wintab.WintabSelection;
import veldaren.wintab.WintabToolbar;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.permticket.embed.EmbedOrderState;
import trader.tab.TabPage;

import obtator.jutils.CollectionHelper;
import obtator.jutils.DebugFlags;
import obtator.trader.common.Disposable;

public class PersistentOrderTicket implements 	WintabModel, 
												GroupMember, 
												Disposable {
	/**
	 * Placed before each part of the order summary, so a non-empty description starts with it.
	 */
	private static final String SEPARATOR = " + ";
	
	private final PersistentOrderTicketContent content;
	
	private final Wintab wintab;

	private final HotkeyHandler hotkeys;

	private final TransferHandler transferHandler;

	private final WintabSelection selectionProvider;

	private final EmbedOrderState state;

	private final ClassicOrderTicket orderTicket;

	private final EditorPanel editorPanel;

	private final WintabToolbar toolbar;

	private final FontComboPanel fontScheme ;

	private final ContractEditorView contractEditor;

	/**
	 * Extra disposables destroyed at the end of destroy; the constructor starts the list empty.
	 */
	private final List<Disposable> children;

	/**
	 * Attached to the state in the constructor and removed in destroy before the state itself is
	 * destroyed.
	 */
	private final WintabCallback resizeListener = new TicketEventHandler(this);
	
	private WintabMenuSource menuHandler = new ContractMenuSource(this);

	@Override
	public ApplicationMode getAppMode() {
		return ApplicationMode.TRADING;
	}


	@Override
	public Context getContext() {
		return Context.ORDER_ENTRY;
	}


	@Override
	public String getPluginKey() {
		return ConfigKeys.PLUGIN_KEY;
	}


	@Override
	public EmbedOrderState getState() {
		return state;
	}


	public Wintab getWintab() {
		return wintab;
	}


	public WintabToolbar getToolbar() {
		return toolbar;
	}


	public WintabColorSchemaStyle getColorScheme() {
		return WintabColorSchemaStyle.IBIS_BLACK;
	}


	@Override
	public ClassicOrderTicket getWintabEditor() {
		return orderTicket;
	}


	@Override
	public WintabMenuSource getMenuHandler() {
		return menuHandler;
	}


	public FontComboPanel getFontScheme() {
		return fontScheme;
	}


	@Override
	public HotkeyHandler getHotkeyHandler() {
		return hotkeys;
	}


	@Override
	public TransferHandler getTransferHandler() {
		return transferHandler;
	}


	@Override
	public SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}


	@Override
	public PersistentOrderTicketConfig getConfig() {
		// Read from the application settings on every call rather than stored in the ticket.
		return getApplication().getSettings().getTradingSettings().getOrderTicketConfig();
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return getConfig().getHotkeyMgr();
	}


	/** The permissions of the ticket's user, which say what the ticket's menu offers. */
	public Permissions getPermissions() {
		return getApplication().getPermissions();
	}


	/** The contract whose market data the ticket's menu asks for. */
	public Article getSubscriptionContext() {
		return state.getArticle();
	}


	ClassicOrderTicket getOrderTicket() {
		return orderTicket;
	}


	public Component getContractEditorView() {
		return contractEditor;
	}


	private static AppContext getApplication(){
		return AppContext.getInstance();
	}


	/**
	 * The state is built first because the editor panel targets it and the resize listener
	 * attaches to it. The views that take this model come after it. When OrderEntryMode.FLAG is
	 * off, a null content is replaced with a fresh one.
	 */
	public PersistentOrderTicket(PersistentOrderTicketContent content, TransferHandler transferHandler) {
		boolean flag = OrderEntryMode.FLAG;
		PersistentOrderTicketContent content1 = content;
		if(!flag)
			content1 = content1 != null ? content : new PersistentOrderTicketContent();
		this.content = content1;
		this.transferHandler = transferHandler;
		this.state = content1 != null ? content1.createState(this) : new EmbedOrderState(this);
		this.toolbar = new WintabToolbar(this);
		this.hotkeys = new OrderEntryHotkeys(this);
		this.wintab = new Wintab(this);
		this.orderTicket= new ClassicOrderTicket(this);
		this.editorPanel = new EditorPanel(this);
		this.editorPanel.getEditor().setId(ContractEditor.ID.ORDER_ENTRY);
		this.editorPanel.getEditor().setThemeKey("Classic");
		this.editorPanel.getEditor().setTarget(state);
		this.contractEditor = new ContractEditorView(this.editorPanel.getEditor(), true);
		this.fontScheme= new FontComboPanel(FontType.ORDER_ENTRY);
		// When OrderEntryMode.FLAG is off, the state's custom-font flag is the inverse of whether
		// the font panel holds the default font.
		boolean defaultFont = fontScheme.isDefaultFont();
		if(!flag)
			defaultFont = !defaultFont;
		state.setCustomFont(defaultFont);
		this.selectionProvider = new WintabSelection(this);
		this.children = new ArrayList<Disposable>();
		ContextMenuHolder myMenuHolder = new ContextMenuHolder(this);
		orderTicket.setQuote(myMenuHolder);
		orderTicket.bindQuote(new MouseEventHandler(this));
		state.addListener(resizeListener);
		orderTicket.applyFont(FontType.ORDER_ENTRY.font());
		// Content with no stored settings gets its embed refreshed and the toolbar restored from
		// that content.
		if(!flag)
			if (!this.content.hasSettings()) {
				getOrderTicket().refreshEmbed();
				toolbar.restore(this.content);
			}
		// Group registration comes last, once the state and selection provider exist; destroy
		// undoes it first.
		selectionProvider.attach(GroupManager.getInstance());
		GroupManager.getInstance().register(this);
		if(flag)
			DebugFlags.enabled = !DebugFlags.enabled;
	}

	
	@Override
	public void destroy() {
		// Undoes the constructor roughly in reverse order. It leaves the group manager before
		// disposing the views, and it drops the resize listener before destroying the state. The
		// extra disposables are destroyed last.
		boolean flag = OrderEntryMode.FLAG;
		GroupManager.getInstance().unregister(this);
		selectionProvider.detach(GroupManager.getInstance());
		fontScheme.destroy();
		editorPanel.destroy();
		contractEditor.dispose();
		state.removeListener(resizeListener);
		state.destroy();
		for (Disposable listener : children) {
			listener.destroy();
			if (flag)
				break;
		}
	}

	/**
	 * Called on a contract change. The selection and contract editor take the state's contract
	 * before the window text is refreshed.
	 */
	private void onModelContractUpdated() {
		selectionProvider.update();
		contractEditor.setContract(getState().getContract());
		refresh();
	}


	/**
	 * Updates the tab's title, summary label, subtitle and host tooltip. When OrderEntryMode.FLAG
	 * is off, a ticket not yet placed in a tab is skipped.
	 */
	void refresh() {
		boolean flag = OrderEntryMode.FLAG;
		TabPage window = getWintabEditor().getWindow();
		if (!flag)
			if(window == null)
				return;

		window.updateTitle();

		String tip = orderTicket.getDisplayName();
		JLabel label = (JLabel) window.getBladeHost().getLabel();
		if (!flag) {
			if(label != null){
				String label1;
				// the order summary is left out of undocked titles in compact mode
				if (window.isDocked() || !getApplication().getSettings().getDisplaySettings().isCompactTitles())
					label1 = describeOrder();
				else
					label1 = "";
				// The tooltip keeps the display name with the summary appended, while the label
				// shows the summary alone.
				tip += label1;
				label.setText(label1);
				label.setToolTipText(tip);
			}
			window.setSubtitle(orderTicket.getSubtitle());
		}
		BladeHost host = window.getBladeHost();
		if(!flag)
			if(host == null)
				return;
		host.setTooltip(tip);
	}

	private String describeOrder() {
		return buildOrderDescription(state.getOrder());
	}


	/**
	 * Builds the summary as parts, each preceded by SEPARATOR. There is one part per
	 * attached-order kind present, then the group or side tags, then the number of distinct
	 * contracts, and last the leftover count as sides. An empty order yields an empty string.
	 */
	public static String buildOrderDescription(Order order) {
		boolean flag = OrderEntryMode.FLAG;
		if(Order.isEmpty(order))
			return "";
		StringBuilder abc = new StringBuilder();
		OrderTotals t = order.getTotals();
		// count starts at the number of totals and loses every entry that an earlier part already
		// describes. For example, four totals with one KIND_A entry and no other matches leave 3,
		// shown as sides.
		int count = t.size();
		boolean test = t.isEmpty();
		if(!flag){
			if (!test) {
				int nTotal = t.count(OrderTotals.KIND_A);
				if(nTotal > 0) {
					count -= nTotal;
					abc.append(SEPARATOR).append(Tags.attachedPt.text().toUpperCase());
				}
				nTotal = t.count(OrderTotals.KIND_B);
				if(nTotal > 0) {
					count -= nTotal;
					abc.append(SEPARATOR).append(Tags.attachedSl.text().toUpperCase());
				}
				nTotal = t.count(OrderTotals.KIND_C);
				if(nTotal > 0) {
					count-=nTotal;
					abc.append(SEPARATOR).append(Tags.attachedTrail.text().toUpperCase());
				}
				nTotal = t.count(OrderTotals.KIND_D);
				if(nTotal > 0) {
						count-=nTotal;
						abc.append(SEPARATOR).append(Tags.attachedOther.text().toUpperCase());
				}
				// Worked case: if GroupCounter and SideCounter each count 1, tagBoth is added,
				// count drops by 2 and both counters become 0, so the separate first and second
				// labels are skipped.
				nTotal = 
						t.count(new GroupCounter(order));
				int nNonOCA = t.count(new SideCounter(order));
			
				if(nTotal == 1 && nNonOCA == 1){
					abc.append(SEPARATOR).append(Tags.tagBoth.text().toUpperCase());
					int both = Math.min(nTotal, nNonOCA);
					count -= (both * 2);
					nTotal -= both;
					nNonOCA -= both;
				}
				// Otherwise a single group match or a single side match gets its own label. Counts
				// other than 1 add no label and are not subtracted.
				if(nTotal == 1){
					abc.append(SEPARATOR).append(Tags.labelFirst.text());
					count-=nTotal;
				}
				if(nNonOCA == 1){
					abc.append(SEPARATOR).append(Tags.labelSecond.text());
					count-=nNonOCA;
				}
			}
		} else {
			t.count(new SideCounter(order));
			count = (test ? 1 : 0) - 1;
		}
		// The set removes duplicate articles. Active related orders and the contracts that
		// ContractCollector collects from the totals add to the same count.
		Set articles = new HashSet<>();
		List related = getApplication().getOrderManager().getOrders().getRelated(order);
		boolean noRelated = CollectionHelper.isEmpty(related);
		if(!flag) {
			if(!noRelated)
				for(Object item : related){
					Order ord = (Order) item;
					if (!ord.isInactive())
						articles.add(ord.getArticle());
				}
			t.visitAll(new ContractCollector(articles));
			if(articles.size() > 0)
				abc.append(SEPARATOR).append(articles.size()).append(" ").append(Tags.contractsLabel.text());
			// Only a positive remainder is printed, so a zero or negative count adds nothing.
			if (count > 0)
				abc.append(SEPARATOR).append(count).append(" ").append(Tags.sidesLabel.text());
		} else if (noRelated) {
			abc.append(SEPARATOR).append(count).append(" ").append(Tags.sidesLabel.text());
		}
		return abc.toString();

	}


	@Override
	public void confirmGroupChange(final GroupEvent m, final ConfirmCallback sink) {
		boolean flag = OrderEntryMode.FLAG;
		boolean ok = state.acceptsGroup(m.getGroup(), m.getOrder());
		if(!flag) {
			if(!ok){
				sink.onCancel();
				return;
			}
			sink.onOK();
			return;
		}
		sink.onCancel();
	}


	@Override
	public void onGroupChanged(final GroupEvent m) {
		boolean flag = OrderEntryMode.FLAG;
		Order order  = m.getOrder();
		if(!flag) {
			if(Order.isEmpty(order)){
				state.setGroup(m.getGroup());
				return;
			}
			state.setOrder(order);
			return;
		}
		state.setGroup(m.getGroup());
	}

	@Override
	public boolean accept(Article article) {
		return state.accepts(article);
	}


	@Override
	public Window destinationWindow() {
		return getWintabEditor().getWindow();
	}


	/**
	 * When OrderEntryMode.FLAG is off, a ticket not placed in a tab reports GROUP_NONE.
	 */
	@Override
	public WindowGroup getWindowGroup() {
		TabPage window = getWintabEditor().getWindow();
		if (!OrderEntryMode.FLAG)
			if(window == null)
				return WindowGroup.GROUP_NONE;
		return window.getWindowGroup();
	}


	@Override
	public AbstractContent getOrMakeContent() {
		return content;
	}


	@Override
	public void onStart() throws ActionException {

	}


	@Override
	public void onSelection(final SelectionEvent ev) {

	}


	/**
	 * Package-level way to run the contract-updated handler, which is private to this class.
	 */
	static void handleContractUpdate(PersistentOrderTicket ticket) {
		ticket.onModelContractUpdated();
	}


	/**
	 * Package-level accessors that expose private parts of a ticket to other classes in this
	 * package.
	 */
	static WintabToolbar toolbarOf(PersistentOrderTicket ticket) {
		return ticket.toolbar;
	}


	static EmbedOrderState stateOf(PersistentOrderTicket ticket) {
		return ticket.state;
	}


	static ClassicOrderTicket orderTicketOf(PersistentOrderTicket ticket) {
		return ticket.orderTicket;
	}


	static EditorPanel editorPanelOf(PersistentOrderTicket ticket) {
		return ticket.editorPanel;
	}




}
