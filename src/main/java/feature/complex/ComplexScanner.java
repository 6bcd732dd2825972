/*
 * Serves as the tab model for one complex scanner tab, built from a ComplexContent whose flavor
 * supplies the context, scan type, tag, window factory and icon. The constructor wires its parts
 * in a fixed order: model, contract editor holder, selection provider, menu host, view, then
 * hotkey handler. Contracts flow from setContract through the editor and the model's filter to
 * CONTRACT events that refresh the view. Scan parameters come from the application registry; if
 * they are not ready yet, a response handler is registered under the tag name, and destroy removes
 * it. The static isRestricted flag changes binding, transfer handling, titles and frame lookup.
 */
package feature.complex;

import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Article;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import rallero.DefaultRequestKey;
import rallero.RequestKey;

import belvalio.AbstractContent;
import belvalio.ComplexContent;

import veldaren.contract.ContractEditor.ID;
import veldaren.wintab.ContentBinder;
import veldaren.wintab.ContractEditorHolder;
import veldaren.wintab.ContractEditorHost;
import veldaren.wintab.DefaultContentBinder;
import veldaren.wintab.TabModel;
import veldaren.wintab.TabSelectionProvider;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabListener;

import scanner.LocationTree;
import scanner.ScanParameterResponse;
import scanner.ScanType;
import scanner.sidecar.SidecarTab;

import trader.common.TabIcon;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ChainTag;
import trader.configuration.data.TraderConfig;
import trader.tab.TabPage;

import obtator.trader.common.Disposable;

public class ComplexScanner implements SidecarTab, TabModel, Disposable{

    /**
     * Reads the registry entry stored under the shared default key, so every scanner instance sees
     * the same response.
     */
    public static ScanParameterResponse getScanParameterResponse(){
        return getApplication().getScanParameterRegistry().getResponse(defaultKey);
    }

    /**
     * Created once at class initialization and used for every lookup in getScanParameterResponse.
     */
    private static final RequestKey defaultKey = new DefaultRequestKey();

    /**
     * This flag is static and shared by every instance. The constructor, transfer handler, title
     * and frame lookup all branch on it.
     */
    public static boolean isRestricted;

    /* content */
    private final ComplexContent content;

    /**
     * Owns the current contract and the listener set; getEventSource exposes it so the view can
     * register on it too.
     */
    private final ComplexScannerModel model;

    /* component */
    private final ContractEditorHolder themedPanel;
    /**
     * Handed out only to the menu host through contentBinderOf; the constructor calls it to bind
     * content.
     */
    private final ContentBinder contentBinder;
    /**
     * Built from this scanner and must exist before the view, whose constructor adds a selection
     * listener to it.
     */
    private final TabSelectionProvider selectionProvider;
    private final HotkeyHandler hotkeyHandler;

    /* window */
    private ComplexScannerView view;
    private TransferHandler transferHandler;
    /**
     * Reads the editor holder through editorHolderOf, so it must be created after themedPanel.
     */
    private final ContractEditorHost menuHost;

    /* listener */
    private final WintabCallback listener;

    @Override
    public AbstractContent getOrMakeContent() {
        return content;
    }

    @Override
    public ApplicationMode getApplicationMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }

    @Override
    public TabPage getWindow() {
        return view.getWindow();
    }

    @Override
    public Context getContext() {
        return content.getFlavor().context();
    }

    @Override
    public TraderConfig getConfig() {
        // Each call goes through the application singleton; getHotkeyMgr builds on this result.
        return getApplication().getSession().getConfiguration().getTraderConfig();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return getConfig().getHotkeyMgr();
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }


    /* model */

    public ComplexScannerModel getModel() {
        return model;
    }

    @Override
    public WintabListener getEventSource() {
        return model;
    }

    /* selection */

    @Override
    public SelectionProvider getSelectionProvider() {
        return selectionProvider;
    }

    @Override
    public ContractEditorHost getEditorHost() {
        return menuHost;
    }

    @Override
    public String getDescription() {
        return null;
    }

    /* Window */

    @Override
    public ComplexScannerView getView() {
        return view;
    }

    @Override
    public TabModel getTabModel() {
        return this;
    }

    /**
     * Order matters: the view's constructor reads the model's event source and the selection
     * provider, and the hotkey handler needs the view as its frame provider.
     */
    public ComplexScanner(ComplexContent content) {
        this.content = content;

        contentBinder = new DefaultContentBinder(this);

        model = new ComplexScannerModel();
        listener = new ComplexScannerEventListener(this);
        // Registers the listener that schedules a view refresh on each CONTRACT event; destroy
        // unregisters it.
        model.onFirst(listener);

        themedPanel = new ContractEditorHolder(this);
        themedPanel.getEditor().setId(ID.TIME_SALES);
        themedPanel.getEditor().setThemeKey("Classic");

        selectionProvider = new TabSelectionProvider(this);

        menuHost = new ComplexScannerMenuHost(this);

        // Created after the menu host and selection provider, since its constructor and later
        // setupWindow use both.
        view = new ComplexScannerView(this);

        hotkeyHandler = new ComplexScannerHotkeyHandler(content.getFlavor().context(), view, getHotkeyMgr());

        // In restricted mode content is bound at once; otherwise only saved (non-new) content
        // restores the view and its location before binding, and new content stays unbound.
        if(isRestricted){
            contentBinder.bind(content);
        } else if(!content.isNew()){
            view.restore();
            getView().setLocation(content.getLocation());
            contentBinder.bind(content);
        }

        // If the response already holds a location tree, a refresh is queued and the constructor
        // returns without registering a handler.
        ScanParameterResponse response =  getScanParameterResponse();
        if(!isRestricted){
            if(!ScanParameterResponse.isEmpty(response)){
                LocationTree tree = response.getLocationTree();
                // parameters already available: no need to wait for them
                if(tree != null){
                    view.refreshLater();
                    return;
                }
            }
            // Keyed by the tag name; the handler queues a view refresh when a response arrives.
            getApplication().getScanParameterRegistry().put(getTag().getName(), new ComplexScannerResponseHandler(this));
        }
    }

    @Override
    public void destroy() {
        // Uses the same tag-name key as the registration, then detaches the contract listener from
        // the model.
        getApplication().getScanParameterRegistry().remove(getTag().getName());
        model.onSecond(listener);
    }


    @Override
    public void activate() {
    }

    @Override
    public void onSelectionChanged(SelectionEvent event) {
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onUpdateCompleted() {
    }


    /*
     * Getter
     */
    public int getContractId(){
        return model.getContract().getConid();
    }

    public Article getContract() {
        return model.getContract();
    }

    /** The scanner takes the contract as if typed in its editor, which shows it. */
    @Override
    public void setContract(Article contract) {
        themedPanel.getEditor().setContract(contract);
        // The editor shows the contract first; the model then filters it and applies it
        // asynchronously, so getContract may still return the old value right after this call.
        model.setContract(contract);
    }

    public ScanType getScanType() {
        return content.getFlavor().scanType();
    }

    public ChainTag getTag() {
        return content.getFlavor().tag();
    }

    public ComplexScannerWindowFactory getWindowFactory() {
        return content.getFlavor().windowFactory();
    }

    public TabIcon getIconImage() {
        return content.getFlavor().iconImage();
    }

    /**
     * Creates the transfer handler lazily.
     */
    @Override
    public TransferHandler getTransferHandler() {
        // The handler is created only outside restricted mode and cached; while restricted with
        // none cached, this returns null.
        if(!isRestricted && (transferHandler == null)){
            transferHandler =  new ComplexScannerTransferHandler(content.getFlavor());
        }
        return transferHandler;
    }

    private static final AppContext getApplication(){
        return AppContext.getInstance();
    }

    /**
     * These package accessors let helper classes reach private parts without public getters.
     */
    static ContentBinder contentBinderOf(ComplexScanner scanner) {
        return scanner.contentBinder;
    }

    static ContractEditorHolder editorHolderOf(ComplexScanner scanner) {
        return scanner.themedPanel;
    }

    static ComplexScannerView viewOf(ComplexScanner scanner) {
        return scanner.view;
    }
}
