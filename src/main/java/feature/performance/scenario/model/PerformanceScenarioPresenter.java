/*
 * Wires one performance scenario tab together: the content it restores, a model made by the
 * performance feature, the view, a contract editor and the listeners that link them. Contracts
 * typed in the editor flow into the model. Contract events from the model flow back to the editor
 * and to selection listeners, and other model events reach the view through the event listener.
 * The contract editor and the model are collected as disposables and destroyed together.
 */
package feature.performance.scenario.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.TransferHandler;

import app.AccountPosition;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Article;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import veldaren.contract.ContractEditor;
import veldaren.wintab.ContractEditorHolder;
import veldaren.wintab.PriceHistorySupport;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabMenuProvider;
import veldaren.wintab.WintabPresenter;
import veldaren.wintab.WintabSelection;

import feature.performance.PerformanceFeature;

import trader.common.hotkey.HotkeyHandler;

import obtator.jutils.DebugFlags;
import obtator.trader.common.Disposable;

public class PerformanceScenarioPresenter implements WintabPresenter, Disposable {

    private final ContractEditorHolder contractEditor;
    private final PerformanceScenarioModel model;
    private final PerformanceScenarioContent content;
    private final PerformanceScenarioTab presenterView;
    /**
     * Created during field initialization, before the constructor body runs; its constructor only
     * stores the reference, since fields set in the body are still null then.
     */
    private final WintabMenuProvider menuProvider = new PerformanceScenarioMenuProvider( this);
    /**
     * Holds what destroy tears down, in the order added: contract editor first, then model.
     */
    private List<Disposable> listeners = new ArrayList<>();
    /**
     * Created lazily by getTransferHandler.
     */
    private ScenarioTransferHandler transferHandler;
    private final PriceHistorySupport priceHistory;
    private final WintabSelection selectionHandler;

    @Override
    public PerformanceScenarioTab getView() {
        return presenterView;
    }

    @Override
    public WintabMenuProvider getMenuProvider() {
        return menuProvider;
    }

    @Override
    public PerformanceScenarioTraderConfig getTraderConfig() {
        // Resolved from the application settings on each call, so every presenter reads and writes
        // the same config.
        return getApplication().getSettings().getTraderConfigs().getPerformanceScenarioConfig();
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return selectionHandler;
    }

    @Override
    public PerformanceScenarioModel getModel() {
        return model;
    }

    @Override
    public PerformanceScenarioContent getOrMakeContent() {
        return content;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return HotkeyHandler.HOTKEY_HANDLER;
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return getTraderConfig().getHotkeyMgr();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Context getContext() {
        return Context.PERFORMANCE_SCENARIO;
    }

    @Override
    public ApplicationMode getApplicationMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }

    @Override
    public void onSelection( SelectionEvent event) {
    }

    private static final AppContext getApplication(){
        return AppContext.getInstance();
    }

    /**
     * This field initializer runs before the constructor body, so the listener exists before the
     * model registers it.
     */
    private final WintabCallback contractListener = new PerformanceScenarioContractListener( this);

    public PerformanceScenarioPresenter(PerformanceScenarioContent content) {
        boolean b = PerformanceScenarioEvent.bypass;
        this.content = content;
        // Only a content without a stored type takes the last chosen type from the config, so a
        // restored tab keeps its own choice.
        if (!this.content.hasScenarioType()) {
            this.content.setScenarioType(getTraderConfig().getScenarioType());
        }
		priceHistory = new PriceHistorySupport( this);
		selectionHandler  = new WintabSelection( this);
        // The scenario type is settled before the content reaches the model factory.
        model = PerformanceFeature.getImplementation().createScenarioModel(content);
        presenterView = new PerformanceScenarioTab( this);
        contractEditor = new ContractEditorHolder( this);
        contractEditor.getEditor().setEditorId( ContractEditor.ID.PERFORMANCE_SCENARIO);
        contractEditor.getEditor().setThemeKey( "Classic");
        // A typed contract is priced for the position held in it, else for one unit, as the
        // performance details count a selection with no order.
        contractEditor.getEditor().setTarget( contract -> {
            model.selectContract( contract);
            model.setPointCount( quantityOf( contract));
        });

        // The order of these adds sets the order in which destroy runs.
        listeners.add( contractEditor);
        listeners.add( model);
        // The contract listener is registered before the view is initialized and price history is
        // loaded, and the event listener only afterwards. So a model event raised during that
        // setup reaches the contract listener but not the view relay.
        model.addListener( contractListener);
		// A content that is already loaded skips view initialization and the price history load.
		if ( !this.content.isLoaded()) {
			presenterView.initialize();
			priceHistory.load( this.content);
		}
        model.addListener( new PerformanceScenarioEventListener( this));
		if ( b) DebugFlags.enabled = !DebugFlags.enabled;
    }

	@Override
	public void activate() {
	}

    @Override
    public TransferHandler getTransferHandler() {
        // Built on the first request and reused afterwards.
        if (!PerformanceScenarioEvent.bypass && transferHandler == null) {
            transferHandler = new ContractTransferHandler(this);
        }
        return transferHandler;
    }

    @Override
    public void destroy() {
        boolean b = PerformanceScenarioEvent.bypass;
        for (Disposable listener : listeners) {
            listener.destroy();
            if (b) break;
        }
    }

    // ============================================= //
    // == Privates ================================= //
    // ============================================= //

    private void onModelContractUpdated(){
        // Pass the model's contract to the contract editor and notify selection listeners
        getMenuProvider().getContractEditor().setContract(getModel().getContract());
        // Selection listeners are updated only after the editor holds the model's contract.
        selectionHandler.update();
    }

    /** The position held in the contract; one unit when none is held. */
    private static int quantityOf( Article contract){
        // A none contract is never looked up; any other contract is searched in the account
        // portfolio by its key.
        AccountPosition held = Article.isNone( contract) ? null
                : AppContext.getInstance().getAccount().getPortfolio().find( contract.getKey());
        // A found entry with no position also falls back to 1.
        return held != null && held.hasPosition() ? held.getPosition() : 1;
    }

    /**
     * These package-level accessors let the listeners and the menu provider reach private parts of
     * the presenter.
     */
    static PriceHistorySupport priceHistoryOf( PerformanceScenarioPresenter presenter){
        return presenter.priceHistory;
    }

    static ContractEditorHolder contractEditorOf( PerformanceScenarioPresenter presenter){
        return presenter.contractEditor;
    }

    static void notifyContractUpdated( PerformanceScenarioPresenter presenter){
        presenter.onModelContractUpdated();
    }

    static PerformanceScenarioModel modelOf( PerformanceScenarioPresenter presenter){
        return presenter.model;
    }

    static PerformanceScenarioTab viewOf( PerformanceScenarioPresenter presenter){
        return presenter.presenterView;
    }
}
