/*
 * Declares, on top of ChainContext, what a view hosting an option chain must supply to the chain
 * builder. It covers lookups of menu items and actions by name, callbacks for changes of chain,
 * builder mode, security list and selection, and getters for the view's logic, data and combo
 * models, settings, hotkey and transfer handling, and its window and tab parts. It holds no state
 * itself, and each implementing view decides how these are backed.
 */
package feature.chainbuilder;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.TransferHandler;

import jclient.Article;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;

import elrelin.TickerList;

import belvalio.IContentProvider;
import belvalio.OptionTraderContent;

import trader.action.ActionException;
import trader.action.ChainAction;
import trader.common.data.DataSource;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;
import trader.option.ChainContext;
import trader.option.combo.ComboPanel;
import trader.option.data.ChainDataModel;
import trader.option.gui.ChainSelectorPanel;
import trader.option.gui.ChainView;
import trader.option.logic.OptionLogic;
import trader.tab.TabContent;
import trader.tab.TabPage;

import obtator.trader.common.Disposable;
import obtator.trader.common.traverse.TraverseNode;

/**
 * What the chain builder code asks of the view that hosts a chain: its logic, models, settings,
 * window parts and the way it handles what is picked in the chain.
 */
public interface ChainBuilderHost extends ChainContext {
	/**
	 * Looks a menu item up by view name; the result when no item matches is left to the
	 * implementation.
	 */
	JMenuItem findMenuItem(String viewName);

	ChainAction findAction(String action);

	void onChainChanged(String name);

	void onModeChanged(OptionChainBuilderMode mode);

	/**
	 * The menu comes back as a Disposable, so whoever asks for it can dispose of it when done.
	 */
	Disposable createContextMenu(Container viewPort, TraverseNode anchor);

	OptionLogic getLogic();

	ChainDataModel getDataModel();

	ComboPanel getComboModel();

	TraderConfig getConfig();

	OptionTraderContent getContent();

	IContentProvider getContentProvider();

	HotkeyMgr getHotkeyManager();

	HotkeyHandler getHotkeyHandler();

	TransferHandler getTransferHandler();

	DataSource getDataSource();

	boolean isReady();

	ChainView getGuiModel();

	ChainSelectorPanel getSelectorPanel();

	TabPage getOptionsTab();

	/**
	 * Declared to throw ActionException, so a caller must handle an activation that fails.
	 */
	void onTabActivated() throws ActionException;

	JComponent getOwner();

	boolean isAttached();

	TabContent getTab();

	Context getContext();

	Layout getLayout();

	boolean isMultiLeg();

	/**
	 * Hands the view a new ticker list, with a flag passed along as changedDefault.
	 */
	void onSecurityList(TickerList quotes, boolean changedDefault);

	boolean isEditable();

	boolean isStreaming();

	boolean isQuoteEnabled();

	boolean isMultiSelect();

	boolean isPaused();

	boolean isVisibleByDefault();

	boolean isSynced();

	OptionChainBuilderMode getBuilderMode();

	void reloadSettings();

	/** What was picked in the chain; the context tells where (2: a selection that only moves focus). */
	void onSelected(Article selection, int context, SelectionEvent e);
}
