/*
 * Wraps a spread builder panel in a tab. The constructor chooses a probability panel or a detailed
 * panel, builds the toolbar and status panel, and registers a group listener and a controller
 * listener, which destroy removes later. Articles from the toolbar editor, from group events and
 * from spread leg events become legs through addOptionQuote, which hands non-null articles to the
 * builder's controller. While the content is not ready, the panel sits in a layered pane under an
 * option chain button that opens or activates a docked option chain. onTabableReady runs once the
 * tab has a page: it sets up the toolbar and header, initializes the content on first use and
 * installs the menu handler.
 */
package feature.spreadbuilder.ui;

import feature.configure.plugins.generic.GenericPluginConfig;
import feature.event.PayloadEvent;
import feature.event.PayloadListener;
import feature.font.FontSettingsEntry;
import feature.font.FontType;
import feature.group.GroupEvent;
import feature.group.GroupListener;
import feature.group.GroupManager;
import feature.optionchain.ui.OptionChainLinks;
import feature.optionchain.ui.OptionChainTab;
import feature.probabilitylab.ProbabilitySpreadPanel;
import feature.spreadbuilder.OptionSpreadConfig;
import feature.spreadbuilder.OptionSpreadContent;
import feature.spreadbuilder.SpreadBuilder;
import feature.spreadbuilder.SpreadBuilderUi;
import feature.spreadscanner.SpreadLegEvent;
import feature.spreadscanner.SpreadScannerSeries;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.Watermark;

import belvalio.AbstractContent;

import veldaren.contract.ContractEditor;
import veldaren.plaf.ThemedPanel;
import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarType;
import veldaren.wintab.ArticleTarget;
import veldaren.wintab.FontComboPanel;
import veldaren.wintab.WintabActionHandler;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabStatusPanel;
import veldaren.wintab.WintabTab;
import veldaren.wintab.WintabTable;
import veldaren.wintab.WintabToolbar;

import jutils.ChartUtils;
import jutils.UiColors;

import trader.common.ColorScheme;
import trader.common.StatusKind;
import trader.common.TabIcon;
import jclient.record.QuoteSnapshot;
import trader.common.tag.ChainTags;
import trader.common.ui.ContentDialogs;
import trader.option.logic.OptionEligibility;
import trader.tab.TabCallback;
import trader.tab.TabContent;
import trader.tab.TabFilter;
import trader.tab.TabPage;

import obtator.veldaren.effect.ButtonEffects;

/**
 * This tab pane is the outer layout wrapper for the actual panel displaying the content.
 *
 */
public class SpreadBuilderTab extends WintabTab implements PayloadListener, ArticleTarget {

    /** Marks the tab's header as one that keeps its size. */
    private static final Boolean NO_RESIZE = Boolean.TRUE;

    /**
     * Size given to the window of a tab that open creates.
     */
    private static final Dimension DEFAULT_SIZE = new Dimension(800, 300);

	/**
	 * Chosen once in the constructor by whether the content has a spread selection; it is not
	 * swapped later.
	 */
	private final DetailedSpreadBuilderPanel spreadContent;
	private final WintabStatusPanel statusPanel;
    private final WintabToolbar toolbar;
    private JLayeredPane layeredPane;
    private SidecarDialog sidecar;
    /**
     * Both sidecar listeners are kept in fields so setSidecar can remove them before adding them
     * again.
     */
    private ComponentListener resizeListener=new SidecarResizeListener(this);
    private WindowListener windowCloser = new SidecarWindowListener(this);
    /**
     * Registered with GroupManager in the constructor and removed in destroy.
     */
    private final GroupListener groupListener = new SpreadGroupListener(this,null);
    private WintabActionHandler winTabListener=new TabActionHandler(this);
    /**
     * Added to the controller in the constructor and removed from it in destroy.
     */
    private final WintabCallback tabListener=new TabStateListener(this);

    /**
     * Made on the first onTabableReady, reset and installed again on each later call, and cleared
     * by destroy.
     */
    private TabMenuHandler menuHandler;
    /**
     * Made on the first setSelectedQuote and disposed of in destroy.
     */
    private QuoteOrderHolder quoteHolder;
    private SpreadOverlay overlay;
    /**
     * Set by setUnderlyingQuote, and copied into the page header by configureTabPage when both
     * exist.
     */
    private QuoteSnapshot quote;

    @Override
    public FontSettingsEntry getFontEntry() {
        return new FontSettingsEntry( GenericPluginConfig.SPREAD_BUILDER_FONT,ChainTags.SPREAD_FONT_NAME.getText() ,ChainTags.SPREAD_FONT_DESCRIPTION.getText());
    }

    @Override
    public TabIcon getTabIcon() {
        return ColorScheme.SPREAD_BUILDER_ICON;
    }

    @Override
    public OptionSpreadConfig getConfig() {
        return getClient().getSettings().getOptionSettings().getSpreadConfig();
    }

    @Override
    public String getLayoutName() {
        return "Classic";
    }

    @Override
    public WintabTable getMainTable() {
        // Works only while the panel's table is a WintabTable; any other type makes this cast
        // throw ClassCastException.
        return (WintabTable) spreadContent.getTable();
    }

	@Override
    public SpreadBuilderUi getTabable() {
        return (SpreadBuilderUi) super.getTabable();
    }

    public String getThemeKey() {
        return getTabable().getThemeKey();
    }

    @Override
    public OptionSpreadContent getContent() {
        return (OptionSpreadContent) super.getContent();
    }

    public WintabActionHandler getActionHandler() {
        return winTabListener;
    }

    @Override
    public FontType getFontType() {
        return FontType.OPTION_CHAIN;
    }

    /**
     * These three checks read the content through getOrMakeContent, while the constructor and open
     * also use getContent.
     */
    private boolean isContentReady() {
        return getTabable().getOrMakeContent().isReady();
    }

    private boolean hasUnderlying() {
        return getTabable().getOrMakeContent().hasUnderlying();
    }

    private boolean hasSpreadSelection() {
        return getTabable().getOrMakeContent().hasSpreadSelection();
    }

    public SpreadBuilderTab(SpreadBuilderUi spreadBuilder) {
        super(spreadBuilder);
        this.toolbar=new WintabToolbar(spreadBuilder);
        toolbar.getContractEditor().setEditorId(ContractEditor.ID.OPTION_SPREAD);
        toolbar.getContractEditor().setThemeKey(getThemeKey());
        this.statusPanel=new WintabStatusPanel(spreadBuilder);
        // The choice rests on getContent's spread selection at construction time; isContentReady
        // is read separately for each call.
        spreadContent=getContent().hasSpreadSelection() ?
            new ProbabilitySpreadPanel(this, spreadBuilder.getController(), isContentReady()):
            new DetailedSpreadBuilderPanel(this, spreadBuilder.getController(), isContentReady());

        toolbar.getContractEditor().setContract(spreadBuilder.getController().getContract());

        // Ready content is attached as it is; otherwise createContentPane wraps it with the option
        // chain button.
        attachView(isContentReady() ? spreadContent : createContentPane(spreadContent));
        // A hidden status leaves the status panel with no content set.
        if (!getContent().isStatusHidden()) {
            statusPanel.setContent(getContent());
        }
        spreadContent.setBorder(BorderFactory.createEmptyBorder(6, 6, 0, 6));
        GroupManager.getInstance().addListener(groupListener);
        spreadBuilder.getController().addListener(tabListener);
        setActivationHandler(new TabActivationHandler(this));
    }

    @Override
    public StatusKind getStatusKind() {
        // A spread selection wins over an underlying; with neither, the superclass decides the
        // kind.
        if (hasSpreadSelection()) {
            return StatusKind.SPREAD;
        }
        if (hasUnderlying()) {
            return StatusKind.UNDERLYING;
        }
        return super.getStatusKind();
    }

    @Override
    public String getSubtitle() {
        // Unlike getStatusKind, this checks the underlying first, and it uses the tag texts only
        // when the content is ready; otherwise it shows the builder's description.
        if (isContentReady()) {
            if (hasUnderlying()) {
                return ChainTags.SUBTITLE_UNDERLYING.getText();
            } else if (hasSpreadSelection()) {
                return ChainTags.SUBTITLE_SPREAD.getText();
            }
        }
        return ChartUtils.toDisplayString(getTabable().getDescription());
    }

    private JComponent createContentPane(DetailedSpreadBuilderPanel content) {
        final JButton b = ChainTags.OPTION_CHAIN_BUTTON.createButton();
        // The client property keeps the focus effect off this button.
        b.putClientProperty("SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);
        b.setIcon(ColorScheme.OPTION_CHAIN_ICON.getIcon());
        b.setFont(FontType.GLOBAL.font());
        b.setHorizontalAlignment(SwingConstants.LEFT);
        b.setHorizontalTextPosition(SwingConstants.LEFT);
        b.setBackground(UiColors.PANEL_BACKGROUND);
        b.setOpaque(false);
        ButtonEffects.apply(b, null);
        // If an option chain sidecar exists, its dialog gets this tab's resize and window
        // listeners.
        final Sidecar sidecarController=getSidecar(SidecarType.OPTION_CHAIN);
        if(sidecarController!=null)
            setSidecar(sidecarController.getDialog());
        layeredPane= new ChainButtonLayer(this, content, b);
        b.addActionListener(new ChainButtonListener(this, b));
        // PALETTE_LAYER is above DEFAULT_LAYER, so the button is drawn over the panel.
        layeredPane.add(content, JLayeredPane.DEFAULT_LAYER);
        layeredPane.add(b, JLayeredPane.PALETTE_LAYER);
        return layeredPane;
    }

    public void setSidecar(final SidecarDialog sidecar){
        // A null dialog is ignored and the earlier sidecar stays in the field.
        if (sidecar == null) {
            return;
        }
        this.sidecar = sidecar;
        // Removing before adding means repeat calls with the same dialog leave it with one copy of
        // each listener.
        sidecar.removeComponentListener(resizeListener);
        sidecar.removeWindowListener(windowCloser);
        sidecar.addComponentListener(resizeListener);
        sidecar.addWindowListener(windowCloser);
    }

    @Override
    public void onShown() {
        // The builder is activated before the superclass handles showing.
        getTabable().activate();
        super.onShown();
    }

    @Override
    public void onGroupChanged(final GroupEvent payload) {
        ChartUtils.debug(" received: " + payload.getDescription());
        // Group events are expected only while the content is not ready; otherwise an error is
        // logged and the event is dropped.
        if (isContentReady()) {
            ChartUtils.error("Should not be receiving an event here");
            return;
        }
        final Article article = payload.getArticle();
        if (!OptionEligibility.isEligible(article, null, true)) {
            return;
        }
        getClient().bringToFront();
        // An article that already has details becomes a leg at once; otherwise its details are
        // requested and ContractDetailsCallback takes over.
        if (OptionEligibility.hasDetails(article)) {
            addOptionQuote(article);
            return;
        }
        article.getDetailsRequest().request(new ContractDetailsCallback(this));
    }

    private void openOptionChain(){
        // Does nothing when the content is ready or the builder has no option chain.
        if(isContentReady()){
            return;
        }
        if (getTabable().getOptionChain() == null) {
            return;
        }
        if (getTabable().getOptionChain().isOpen()) {
            // An open chain in another frame is activated; one already in this frame is left as it
            // is.
            if (!(getTabable().getOptionChain().getTab().getFrame() == getFrame())) {
                getTabable().getOptionChain().activate();
                return;
            } else {
                return;
            }
        }
        // Otherwise a new option chain tab is created, docked and linked, stored back on the
        // builder, and its page brought to the front.
        TabContent t = getClient().getTabManager().getOptionChainTabs().create(new OptionChainTabFactory(this));
        // A result that is not an OptionChainTab, including null, ends the call with nothing
        // docked.
        if (!(t instanceof OptionChainTab)) {
            return;
        }
        OptionChainTab optionTab = (OptionChainTab) t;
        ChainTabDocker.dock(t);
        OptionChainLinks.register(this);
        getTabable().setOptionChain(optionTab.getTabable());
        t.getTabPage().toFront();
    }

    @Override
    public void handlePayloadEvent(final PayloadEvent payloadEvent) {
        // Every payload is passed on to the panel; a leg event first adds its article as a leg.
        if (payloadEvent instanceof SpreadLegEvent) {
            addOptionQuote(((SpreadLegEvent) payloadEvent).getArticle());
            spreadContent.handlePayloadEvent(payloadEvent);
        } else if (payloadEvent instanceof SpreadScannerSeries) {
            SpreadScannerSeries series = (SpreadScannerSeries) payloadEvent;
            // The combo loader is queued with invokeLater, so it runs on the event dispatch thread
            // after this handler has returned.
            if (series.getScanner().acceptSpreadCombo()) {
                SwingUtilities.invokeLater(new SpreadComboLoader(this, series));
            }
            spreadContent.handlePayloadEvent(payloadEvent);
        } else {
            spreadContent.handlePayloadEvent(payloadEvent);
        }
    }

    /** A contract typed in the toolbar becomes a leg. */
    @Override
    public void setArticle(Article article) {
        addOptionQuote(article);
    }

    private void addOptionQuote(final Article option) {
        // Null articles are ignored, so callers may pass one without checking.
        if (Article.isNull(option)) {
            return;
        }
        getTabable().getController().addOption(option);
    }

    @Override
    public void onTabableReady() {
        // The page is set up, shown and focused before the content is touched.
        final TabPage tabPage = getTabPage();
        configureTabPage(tabPage);
        tabPage.setVisible(true);
        tabPage.toFront();
        requestViewFocus();
        onShown();

        OptionSpreadContent content = getTabable().getOrMakeContent();
        // On first use the builder initializes the content; on later calls the content is marked
        // as no longer fresh instead.
        if (!content.isInitialized()) {
            getTabable().initializeContent();
        } else {
            content = getTabable().getOrMakeContent();
            content.setFresh(false);
        }

        tabPage.setTitle(ChainTags.SPREAD_BUILDER_TITLE.getText());

        // The handler is created once and then reused: each call resets it and installs it again.
        if (menuHandler == null) {
            menuHandler = new TabMenuHandler(this, tabPage.getHeader(), null);
        }
        menuHandler.reset();
        menuHandler.install();
    }

    @Override
    public TabPage getTabPage() {
        return getClient().getTabManager().getPages().find(this);
    }

    public void configureTabPage(TabPage tabPage) {
        // The toolbar's contract editor takes the legs typed in it; beside it the spread's header.
        toolbar.add(new SpreadHeaderPanel(this, tabPage), BorderLayout.CENTER);
        tabPage.setToolbar(toolbar);
        toolbar.getContractEditor().setTarget(this);
        // The stored quote reaches the header only when both the header and the quote exist.
        if ((tabPage.getHeader() != null) && (quote != null)) {
            tabPage.getHeader().setQuote(quote);
        }
        // The font row appears only outside the compact layout and when the client shows font
        // controls; the header panel is set even when the combo is unavailable and the row is
        // empty.
        if (!getClient().getFeatures().isCompactLayout() && getClient().showsFontControls()) {
            final JPanel p = new ThemedPanel();
            p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
            p.setOpaque(false);
            final FontComboPanel fw = getTabable().getFontComboPanel();
            if (fw.isAvailable()) {
                p.add(fw);
            }
            tabPage.setHeaderPanel(p);
        }
        // The page listener is added only while the content is not ready.
        if (isContentReady()) {
            return;
        }
        tabPage.addTabListener(new TabPageHandler(this, tabPage));
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        // The panel is highlighted before the superclass applies the same state.
        spreadContent.setHighlighted(highlighted);
        super.setHighlighted(highlighted);
    }


    @Override
    public void destroy() {
        // A second call returns at once, so resources are released only once.
        if (isDestroyed()) {
            return;
        }
        if (quoteHolder != null) {
            quoteHolder.dispose();
        }
        spreadContent.destroy();
        if (menuHandler != null) {
            menuHandler.reset();
            menuHandler = null;
        }
        if (overlay != null) {
            overlay.dispose();
            overlay = null;
        }
        // This removes the listeners that the constructor registered, in the same pairing.
        getTabable().getController().removeListener(tabListener);
        GroupManager.getInstance().removeListener(groupListener);
        toolbar.destroy();
        super.destroy();
    }

    public void refreshSpreads() {
        // The selected quote is cleared to Order.NONE before the panel is refreshed.
        if (quoteHolder != null) {
            quoteHolder.setOrder(Order.NONE);
        }
        QuotePanelUpdater.refresh(this);
    }

    public void setSelectedQuote(final Order order) {
        // The holder is created on the first selection and reused after that.
        if (quoteHolder == null) {
            quoteHolder = new QuoteOrderHolder();
        }
        quoteHolder.setOrder(order);
        QuotePanelUpdater.show(this, quoteHolder);
    }

    public void showTabContent(TabPage currentPage) {
        showDialog(getTabable().getOrMakeContent(), currentPage);
    }

    private SpreadOverlay createOverlay(Watermark watermark) {
        // Replaces any overlay held before; destroy disposes of only the one kept here.
        overlay = new SpreadOverlay(this, watermark);
        return overlay;
    }

    private void showDialog(final AbstractContent oc, TabPage currentPage) {
        // After destroy no dialog is shown.
        if (isDestroyed()) {
            return;
        }

        final SpreadPanelDelegate panelDelegate = new SpreadPanelDelegate(this);
        // The dialog's owner component comes from the panel.
        final Component owner = spreadContent.getDialogOwner();
        ContentDialogs.show(oc, owner, currentPage, panelDelegate, new SpreadDialogCallback(this), true);
    }

    /**
     * Shows a spread builder: the open one that the filter accepts (a null filter accepts none),
     * else a new one in a window of its own. The callback hears of the window either way.
     */
    public static SpreadBuilderTab open(TabFilter filter, TabCallback callback) {
        // Only displayable TabPage windows are checked, and the first tab that the filter accepts
        // wins.
        for (Window window : Window.getWindows()) {
            SpreadBuilderTab open = window instanceof TabPage && window.isDisplayable()
                ? ((TabPage) window).getTab(SpreadBuilderTab.class) : null;
            if (open != null && filter != null && filter.accept(open)) {
                window.toFront();
                if (callback != null) {
                    // The false argument tells the callback that an existing page was reused.
                    callback.tabCreated((TabPage) window, false);
                }
                return open;
            }
        }
        // No match, so a builder is made and opened in a new window on the main frame, sized to
        // DEFAULT_SIZE, then readied directly.
        SpreadBuilderTab tab = new SpreadBuilderTab(new SpreadBuilderUi(null));
        TabPage page = getClient().getWindowManager().openTab(AppContext.getMainFrame(),
            ChainTags.SPREAD_BUILDER_TITLE.getText(), tab, null, null);
        page.setSize(DEFAULT_SIZE);
        tab.onTabableReady();
        if (callback != null) {
            callback.tabCreated(page, true);
        }
        return tab;
    }

    /** Shows the builder's legs again, as when its window is opened. */
    public void activate() {
        getTabable().activate();
    }

    /** The engine of the tab's builder. */
    public SpreadBuilder getController() {
        return getTabable().getController();
    }

    /**
     * Static accessors give other classes in the package the tab's private members.
     */
    static SpreadOverlay getOverlay(SpreadBuilderTab tab) {
        return tab.overlay;
    }

    static SpreadOverlay createOverlay(SpreadBuilderTab tab, Watermark watermark) {
        return tab.createOverlay(watermark);
    }

    static Boolean noResizeFlag() {
        return NO_RESIZE;
    }

    static void openOptionChain(SpreadBuilderTab tab) {
        tab.openOptionChain();
    }

    static void addOptionQuote(SpreadBuilderTab tab, Article option) {
        tab.addOptionQuote(option);
    }

    private void setUnderlyingQuote(QuoteSnapshot quote) {
        // The quote is kept for configureTabPage and also passed to the panel.
        this.quote = quote;
        this.spreadContent.setQuote(quote);
    }

}
