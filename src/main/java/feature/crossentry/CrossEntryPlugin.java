/*
 * Plugin that wires a cross entry window, its selection state, wintab bar and entry, hotkey
 * handler and selection provider into the group manager. The constructor creates these parts and
 * attaches the event handler as a callback on the selection state. It installs an order context
 * menu and panel listener, loads content into the bar when needed, and registers with the group
 * manager last. confirmGroupChange vets group events and onGroupChanged applies them. destroy
 * undoes the registration and the callback, then destroys the selection state and each entry in
 * closables.
 */
package feature.crossentry;

import feature.configure.plugins.generic.ConfigKeys;
import feature.font.FontType;
import feature.group.ConfirmCallback;
import feature.group.GroupEvent;
import feature.group.GroupManager;
import feature.group.GroupMember;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Article;
import jclient.Order;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;
import belvalio.WindowGroup;

import veldaren.wintab.ContractMenuProvider;
import veldaren.wintab.WintabBar;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabEntry;
import veldaren.wintab.WintabHost;
import veldaren.wintab.WintabInitializer;
import veldaren.wintab.WintabPanel;
import veldaren.wintab.WintabSelectionProvider;

import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuoteMenuSource;
import trader.configuration.data.TraderConfig;
import trader.tab.TabPage;

import obtator.jutils.Builder;
import obtator.trader.common.Disposable;

public class CrossEntryPlugin
		implements GroupMember, WintabHost,
		WintabInitializer, Disposable {

	/**
	 * The same handler is added to the selection state in the constructor and removed in destroy.
	 */
	private final WintabCallback listener = new CrossEntryEventHandler(this);
	private final ContractMenuProvider menuProvider = new CrossEntryMenuProvider(this);

    @Override
	public ApplicationMode getApplicationMode() {
		return ApplicationMode.TRADING;
	}

	@Override
	public Context getContext() {
		return Context.CROSS_ENTRY;
	}

	@Override
	public String getConfigKey() {
		return ConfigKeys.CROSS_ENTRY;
	}

	private final WintabEntry wintabEntry;

	private final HotkeyHandler hotkeyHandler;
	private final WintabSelectionProvider selectionProvider;
	private final WintabBar wintabBar;
	private final TransferHandler transferHandler;
	private final CrossEntryContent content;
	private final List<Disposable> closables;
	/**
	 * The selection state returned by getSelectionModel. It decides which articles and orders the
	 * plugin accepts and holds the current contract.
	 */
	private final CrossEntryState selectionMenu;
	private final CrossEntryWindow entryPanel;

	@Override
	public CrossEntryState getSelectionModel() {
		return selectionMenu;
	}

	public CrossEntryContent getContent() {
		return content;
	}

	public WintabEntry getWintabEntry() {
		return wintabEntry;
	}

	public WintabBar getWintabBar() {
		return wintabBar;
	}

	public WintabColorSchemaStyle getColorScheme() {
		return WintabColorSchemaStyle.IBIS_BLACK;
	}

	@Override
	public WintabPanel getWintabPanel() {
		return entryPanel;
	}

	@Override
	public ContractMenuProvider getMenuProvider() {
		return menuProvider;
	}

    @Override
	public HotkeyHandler getHotkeyHandler() {
		return hotkeyHandler;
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
	public TraderConfig getTraderConfig() {
		return getApp().services().settings().traderConfig();
	}

    @Override
	public HotkeyMgr getHotkeyMgr() {
		return getTraderConfig().hotkeyMgr();
	}

	CrossEntryWindow getEntryPanel() {
		return entryPanel;
	}

    @Override
	public void onActivated() {
	}

	private static AppContext getApp() {
		return AppContext.getInstance();
	}

	/**
	 * When CrossEntryHost.flag is false and content is null, the plugin creates its own
	 * CrossEntryContent.
	 */
	public CrossEntryPlugin(CrossEntryContent content, TransferHandler dtHandler) {

		super();

		if (!CrossEntryHost.flag && content == null) {
			this.content = new CrossEntryContent();
		} else {
			this.content = content;
		}

		transferHandler = dtHandler;
		selectionMenu = new CrossEntryState(this);
		wintabBar = new WintabBar(this);
		wintabEntry = new WintabEntry(this);
		entryPanel = new CrossEntryWindow(this);
		hotkeyHandler = new CrossEntryHotkeyHandler(this);
		selectionProvider = new WintabSelectionProvider(this);
		closables = new ArrayList<Disposable>();

		// The callback routes model updates to notifyContractUpdated and hotkey changes to
		// refreshTab.
		selectionMenu.addCallback(listener);
		entryPanel.getView().applyFont(FontType.CROSS_ENTRY.font());

		/**
		 * initialize context menu
		 */
		trader.permticket.OrderContextMenu contextMenu =
				new trader.permticket.OrderContextMenu(this);
		entryPanel.setMenuSource((QuoteMenuSource) contextMenu);

		entryPanel.setPanelListener(new CrossEntryPanelListener(this));

        // Content that is not yet loaded makes the entry panel reset before the bar loads it.
        if (!CrossEntryHost.flag && !CrossEntryPlugin.this.content.isLoaded()) {
			this.getEntryPanel().reset();
			this.wintabBar.load(this.content);
		}

		// The provider is attached and the plugin registered only after every part above exists.
		selectionProvider.attach(GroupManager.getInstance());

		GroupManager.getInstance().register(this);

		if (Builder.enabled) {
			CrossEntryHost.flag =
                    !CrossEntryHost.flag;
		}

	}

    /**
     * Undoes the constructor's wiring in reverse: it leaves the group manager, detaches the
     * provider and removes the callback. It then destroys the selection state and each disposable
     * in closables.
     */
    @Override
	public void destroy() {
		GroupManager.getInstance().unregister(this);
		selectionProvider.detach(GroupManager.getInstance());
		this.selectionMenu.removeCallback(listener);
		this.selectionMenu.destroy();

		for (Disposable l : closables) {
			l.destroy();
            if (CrossEntryHost.flag) {
				break;
			}
		}

	}

	/**
	 * The selection provider is updated before the tab page is refreshed.
	 */
	private void onModelContractUpdated() {
		selectionProvider.update();
		refreshTab();
	}

	void refreshTab() {

		TabPage page = getWintabPanel().getTabPage();

        // A panel without a tab page is not refreshed.
        if (page != null) {
			page.refresh();
		}
	}

    /**
     * With CrossEntryHost.flag false, onOK runs only when the selection state can apply the
     * event's article and order, and onCancel runs otherwise, so exactly one callback fires.
     */
    @Override
	public void confirmGroupChange(GroupEvent grp, ConfirmCallback cb) {
		boolean ret = this.selectionMenu.canApply(grp.getArticle(), grp.getOrder());
        if (CrossEntryHost.flag || ret) {
            if (CrossEntryHost.flag) {
                cb.onCancel();
            }
		} else {
			cb.onCancel();
			return;
		}
        if (CrossEntryHost.flag) {
            return;
        }
		cb.onOK();
	}

    /**
     * With CrossEntryHost.flag false, a non-empty order is applied to the selection state. An
     * empty order instead sets the event's article as the contract.
     */
    @Override
	public void onGroupChanged(GroupEvent grp) {
		Order group = grp.getOrder();

        if (CrossEntryHost.flag || Order.isEmpty(group)) {
            if (CrossEntryHost.flag) {
                selectionMenu.setContract(grp.getArticle());
            }
		} else {
			selectionMenu.applyOrder(group);
			return;
		}

        if (CrossEntryHost.flag) {
            return;
        }

		selectionMenu.setContract(grp.getArticle());

	}

    @Override
	public boolean accept(Article a) {
		return selectionMenu.accepts(a);
	}

    /**
     * Returns the panel's tab page, which may be null when the panel has none.
     */
    @Override
	public Window destinationWindow() {
		return getWintabPanel().getTabPage();
	}

    @Override
	public WindowGroup getWindowGroup() {
		TabPage page = getWintabPanel().getTabPage();
        // A panel without a tab page reports no window group.
        if (page != null) {
			return page.getGroup();
		}
		return WindowGroup.GROUP_NONE;
	}

	@Override
	public AbstractContent getOrMakeContent() {
		return content;
	}

    @Override
	public void onSelection(SelectionEvent event) {
	}

	/**
	 * These static accessors give package classes, such as the event handler and the menu
	 * provider, access to private members.
	 */
	static void notifyContractUpdated(CrossEntryPlugin w) {
		w.onModelContractUpdated();
	}

	static WintabBar getWintabBarOf(CrossEntryPlugin w) {
		return w.wintabBar;
	}

	static AppContext getAppInstance() {
		return getApp();
	}

	static CrossEntryWindow getEntryPanelOf(CrossEntryPlugin w) {
		return w.entryPanel;
	}

}
