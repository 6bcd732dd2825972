/*
 * Content and provider object behind one option selector window. It holds the chain content, the
 * selector content for an underlying, and the derivatives key and settings it was created with.
 * Most window-tab, hotkey, transfer and selection hooks are empty or return null, while config is
 * read from the application's trader settings on each call. The open methods record the chosen
 * menu and whether the source is a portfolio position panel. They then defer the sidecar opening
 * by a delay of 10 through DelayedTimer to an opener runnable that calls the matching
 * OptionSelectorSidecarDialog helper.
 */
package feature.optionselector;

import feature.optionchain.OptionChainContent;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.ParentWindowSource;
import jclient.Article;
import jclient.TablePanel;
import jclient.selectmenu.SelectMenu;

import jfix.ParamEntry;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import veldaren.wintab.WinTabContent;
import veldaren.wintab.WintabModel;
import veldaren.wintab.WintabHandler;
import veldaren.wintab.WintabView;

import belvalio.IContentProvider;

import portfolio.ComboPositionPanel;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.quotematrix.QuoteMatrixPage;
import trader.tab.TabContent;

import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.Disposable;

public class OptionSelectorTab implements WinTabContent, WintabModel, IContentProvider, Disposable {
    private final OptionChainOptions stateHolder = new OptionChainOptions();
    private final OptionChainContent chainContent;
    private final OptionSelectorContent selectorContent;
    private final feature.derivatives.OptionKey derivatives;
    private final ParamEntry settings;

    /**
     * Set by each open method before the deferred opener runs, so the dialog's getContentComponent
     * can read it; null before the first open.
     */
    private SelectMenu selectedMenu;
    /**
     * True when opened from a select menu or from a ComboPositionPanel table, false for other
     * table panels.
     */
    private boolean fromPortfolio;

    @Override
    public void onTabActivated() throws ActionException {
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return null;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return null;
    }

    @Override
    public WintabHandler getWinTabHandler() {
        return null;
    }

    @Override
    public TransferHandler getTransferHandler() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public HotkeyMgr getHotkeyManager() {
        return null;
    }

    @Override
    public void onSelectionChanged(SelectionEvent e) {
    }

    @Override
    public WintabView getWinTabView() {
        return null;
    }

    @Override
    public OptionSelectorContent getSelectorContent() {
        return selectorContent;
    }

    /**
     * Looked up anew through the application context on every call rather than cached in this
     * object.
     */
    @Override
    public OptionSelectorConfig getConfig() {
        return getAppInstance().getConfiguration().getTraderSettings().getOptionSelectorConfig();
    }

    @Override
    public OptionChainContent getOrMakeContent() {
        return chainContent;
    }

    @Override
    public Context getContext() {
        return Context.OPTION_CHAIN;
    }

    @Override
    public ApplicationMode getApplicationMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }

    public String getViewName() {
        return "Classic";
    }

    public Article getOptionModel() {
        return selectorContent.getUnderlying();
    }

    public boolean isDetachable() {
        return false;
    }

    public SelectMenu getSelectedMenu() {
        return selectedMenu;
    }

    public boolean isFromPortfolio() {
        return fromPortfolio;
    }



    public feature.derivatives.OptionKey getDerivatives() {
        return derivatives;
    }

    public ParamEntry getSettings() {
        return settings;
    }

    private static final AppContext getAppInstance() {
        return AppContext.getInstance();
    }

    /**
     * The chain content takes the configured content settings once, at construction; this class
     * does not apply them again.
     */
    public OptionSelectorTab(Article underlying,
                             feature.derivatives.OptionKey derivatives,
                             ParamEntry settings) {
        chainContent = new OptionChainContent();
        selectorContent = new OptionSelectorContent(underlying);
        chainContent.applySettings(getConfig().getContentSettings());
        this.derivatives = derivatives;
        this.settings = settings;
    }

    public OptionChainOptions getStateHolder() {
        return stateHolder;
    }

    /**
     * Only the selector content is destroyed; the chain content is left as it is.
     */
    @Override
    public void destroy() {
        selectorContent.destroy();
    }

    /**
     * Called from the sidecar dialog's dispose; unlike destroy, it only marks the selector content
     * inactive.
     */
    public void resetContent() {
        selectorContent.setActive(false);
    }

    /**
     * The sidecar opens later, not inside this call. The menu and portfolio flag are stored first
     * so they are in place when TabSidecarOpener runs.
     */
    public void openFromTab(TabContent tabContent,
                            SelectMenu selectMenu,
                            ParentWindowSource source) {
        selectedMenu = selectMenu;
        fromPortfolio = isPortfolioSource(tabContent.getTablePanel());
        DelayedTimer.runLater(10,
            new TabSidecarOpener(
                this, tabContent, source));
    }

    /**
     * A select menu source always counts as portfolio, with no table panel check.
     */
    public void openFromSelectMenu(SelectMenu selectMenu) {
        selectedMenu = selectMenu;
        fromPortfolio = true;
        DelayedTimer.runLater(10,
            new SelectMenuSidecarOpener(
                this, selectMenu));
    }

    public void openFromQx(QuoteMatrixPage positionPanel,
                           SelectMenu selectMenu,
                           ParentWindowSource source) {
        selectedMenu = selectMenu;
        fromPortfolio = isPortfolioSource(positionPanel.getTablePanel());
        DelayedTimer.runLater(10,
            new QxSidecarOpener(
                this, positionPanel, source));
    }

    /**
     * Portfolio means the table panel is a ComboPositionPanel; a null panel gives false.
     */
    private static boolean isPortfolioSource(TablePanel panel) {
        return panel instanceof ComboPositionPanel;
    }

}
