/*
 * Adapts an OptionSelectorPanel to the ChainBuilderHost interface so chain-building code can run
 * inside the selector. Most queries are forwarded to the panel, its host or its config. Features
 * the selector lacks, such as the combo model, data source, selector panel, tab, builder mode and
 * context menu, answer null. Streaming, multi-leg, multi-select, paused and synced answer false.
 * The constructor builds a SelectorViewSource as the GUI model and an OptionSelectorLogic that
 * receives this object as both builder context and chain context, so the logic reads its chain
 * through this adapter.
 */
package feature.optionselector;

import feature.chainbuilder.ChainBuilderHost;
import feature.chainbuilder.OptionChainBuilderMode;
import feature.derivatives.OptionKey;

import java.awt.Container;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JMenuItem;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.Article;

import jcolumn.Layout;

import jfix.ParamEntry;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;

import elrelin.TickerList;

import belvalio.IContentProvider;
import belvalio.OptionTraderContent;

import optionmodel.OptionModel;

import trader.action.ActionException;
import trader.action.ChainAction;
import trader.common.ContractFilter;
import trader.common.ContractList;
import trader.common.data.DataSource;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ChainTag;
import trader.option.combo.ComboPanel;
import trader.option.data.ChainDataModel;
import trader.option.data.ChainTableData;
import trader.option.gui.ChainSelectorPanel;
import trader.option.gui.ChainView;
import trader.option.logic.OptionLogic;
import trader.tab.TabContent;
import trader.tab.TabPage;

import obtator.trader.common.Disposable;
import obtator.trader.common.traverse.TraverseNode;

public class OptionSelectorChainBuilderContext implements ChainBuilderHost {
    /**
     * The panel every forwarding call reads from; OptionSelectorLogic also reads it directly
     * through its builder reference.
     */
    final OptionSelectorPanel owner;
    private final OptionLogic logic;
    /**
     * View source returned by getGuiModel; getTableData and reloadSettings reach the chain's table
     * data through it.
     */
    private final SelectorViewSource sidebar;
    private final ListSelectionModel selectionModel = new DefaultListSelectionModel();

    @Override
    public JMenuItem findMenuItem(String viewName) {
        return owner.getConfig().getMenuItem(viewName);
    }

    @Override
    public ChainAction findAction(String action) {
        return owner.getConfig().getAction(action);
    }

    /**
     * Chain and mode changes need no handling in the selector, so both callbacks are left empty.
     */
    @Override
    public void onChainChanged(String name) {
    }

    @Override
    public void onModeChanged(OptionChainBuilderMode mode) {
    }

    /**
     * The selector offers no context menu, combo model, data source, selector panel, tab or
     * builder mode; each of these getters returns null.
     */
    @Override
    public Disposable createContextMenu(Container viewPort, TraverseNode anchor) {
        return null;
    }

    @Override
    public OptionLogic getLogic() {
        return logic;
    }

    @Override
    public ChainDataModel getDataModel() {
        return OptionSelectorPanel.getChainModel(owner);
    }

    @Override
    public ComboPanel getComboModel() {
        return null;
    }

    @Override
    public OptionSelectorConfig getConfig() {
        return owner.getConfig();
    }

    @Override
    public OptionTraderContent getContent() {
        return owner.getHost().getOrMakeContent();
    }

    @Override
    public IContentProvider getContentProvider() {
        return owner.getHost();
    }

    @Override
    public HotkeyMgr getHotkeyManager() {
        return owner.getHost().getHotkeyManager();
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return owner.getHost().getHotkeyHandler();
    }

    @Override
    public TransferHandler getTransferHandler() {
        return owner.getHost().getTransferHandler();
    }

    @Override
    public DataSource getDataSource() {
        return null;
    }

    /**
     * The host counts as ready only once the panel's chain model reports that it has loaded.
     */
    @Override
    public boolean isReady() {
        return OptionSelectorPanel.getChainModel(owner).isLoaded();
    }

    @Override
    public ChainView getGuiModel() {
        return sidebar;
    }

    @Override
    public ChainSelectorPanel getSelectorPanel() {
        return null;
    }

    @Override
    public TabPage getOptionsTab() {
        return null;
    }

    @Override
    public void onTabActivated() throws ActionException {
        owner.getHost().onTabActivated();
    }

    @Override
    public OptionSelectorPanel getOwner() {
        return owner;
    }

    @Override
    public boolean isAttached() {
        return owner.getHost().isDetachable();
    }

    @Override
    public TabContent getTab() {
        return null;
    }

    @Override
    public Context getContext() {
        return owner.getHost().getContext();
    }

    @Override
    public Layout getLayout() {
        return owner.getConfig().getLayout();
    }

    @Override
    public boolean isMultiLeg() {
        return false;
    }

    @Override
    public void onSecurityList(TickerList quotes, boolean changedDefault) {
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    /**
     * Quotes count as enabled while the panel's option table model is subscribed.
     */
    @Override
    public boolean isQuoteEnabled() {
        return OptionSelectorPanel.getOptionTableModel(owner).isSubscribed();
    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isVisibleByDefault() {
        return true;
    }

    @Override
    public boolean isSynced() {
        return false;
    }

    @Override
    public OptionChainBuilderMode getBuilderMode() {
        return null;
    }

    /**
     * Reads the strike currently at the panel's viewport; setPrice goes the other way by scrolling
     * the panel to a strike.
     */
    public double getPrice() {
        return owner.getStrikeAtViewport();
    }

    public void setPrice(double price) {
        OptionSelectorPanel.scrollToStrike(owner, price);
    }

    public OptionKey getDerivativesModel() {
        return owner.getHost().getDerivatives();
    }

    public ParamEntry getSettingsModel() {
        return owner.getHost().getSettings();
    }

    /**
     * Private; callers go through the package constructor below. The logic receives this object
     * twice, once as builder context and once as chain context. Setting single selection here
     * means getSelectionModel never hands out a multi-row model.
     */
    private OptionSelectorChainBuilderContext(OptionSelectorPanel panel) {
        owner = panel;
        sidebar = new SelectorViewSource(panel);
        logic = new OptionSelectorLogic(this, this, panel);
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /** The table data of the chain is that of the panel's view. */
    @Override
    public ChainTableData getTableData() {
        return getGuiModel().getTableData();
    }

    /** One row of the chain is selected at a time. */
    public ListSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * Builds a new ChainTag on each call with no caching, so two calls with the same key return
     * two distinct objects.
     */
    public ChainTag resolveTag(String key) {
        return new ChainTag(key);
    }

    /**
     * Runs only when option modeling is enabled in the app context. It collects every contract of
     * the chain's table data, keeps those passing the option filter, and requests a model for them
     * with this host as the target. If the filtered list is empty, no request is made.
     */
    @Override
    public void reloadSettings() {
        if (AppContext.getInstance().isOptionModelingEnabled()) {
            ChainTableData tableData = getGuiModel().getTableData();
            ContractList contracts = new ContractList();
            tableData.collectContracts(contracts);
            contracts = contracts.filter(ContractFilter.optionFilter);
            if (contracts.size() > 0) {
                OptionModel.getInstance().requestModel(contracts, this, true);
            }
        }
    }

    /**
     * Asks the shared OptionModel to refresh this host only while OptionModel reports itself
     * active; otherwise the call does nothing.
     */
    public void refreshChain() {
        if (OptionModel.isActive()) {
            OptionModel.getInstance().refresh(this);
        }
    }

    /**
     * Selections arriving with context value 2 return at once. Any other selection is wrapped as a
     * one-entry TickerList holding its security definition and passed to the panel's action
     * handler, the same path the security definition listeners use.
     */
    @Override
    public void onSelected(Article selection, int context, SelectionEvent e) {
        if (context == 2) return;

        TickerList quotes = new TickerList();
        quotes.add(selection.getSecDef());
        OptionSelectorPanel.handleAction(owner, quotes);
    }

    /**
     * Package constructor used to build the context; the EdtRefreshTask argument is not used and
     * only selects this overload.
     */
    OptionSelectorChainBuilderContext(OptionSelectorPanel panel, EdtRefreshTask marker) {
        this(panel);
    }
}
