/*
 * Opens, refreshes and closes the performance details sidecar of a window, and builds the windows
 * shown inside it. decorateSidecar toggles the sidecar and setDetailsVisible shows or hides it.
 * Both reach styleSidecarWindow through configureSidecar: an existing SidecarWindow is refreshed
 * in place with a ContractChangeEvent, a new model and a repack; otherwise openDetailsWindow
 * creates one. openDetailsWindow builds four configurations sharing one desktop group key (the
 * sidecar plus quote details, spread analyzer and scenario tiles), scales them to the font size
 * and opens them. It then registers a WindowOpenedHandler that ties them to the source's contract.
 */
package feature.performance;

import feature.desktop.DesktopType;
import feature.desktop.DesktopWindows;
import feature.desktop.sidecar.SidecarWindow;
import feature.font.FontType;
import veldaren.plaf.FontTypeProvider;
import feature.performance.scenario.model.PerformanceScenarioContent;
import feature.performance.scenario.model.PerformanceScenarioTraderConfig;
import feature.spreadanalyzer.SpreadAnalyzerBase;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;
import feature.spreadanalyzer.SpreadAnalyzerWindows;
import feature.tabs.FrameTabs;
import feature.tabs.TabContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.util.Iterator;

import jclient.AppContext;
import jclient.Article;

import jcolumn.Columns;
import jcolumn.ContractStyle;
import jcolumn.style.ContractFormatter;

import jcomb.ComboLeg;

import belvalio.IWindowBoundsConfiguration;
import belvalio.ScaleFactor;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;
import belvalio.WindowsSettingsLabsHelper;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarRegistry;
import veldaren.sidecar.SidecarType;

import jutils.ChartUtils;

import trader.common.SlotKey;
import trader.common.SlotProvider;
import trader.common.factory.WindowFactory;
import trader.common.tag.ChainTags;
import trader.quotedetails.QuoteDetailsContent;
import trader.workspace.WindowUtils;

/**
 * Holds no instance state: every member is static. The package-private getTitle,
 * closeDetailsSidecar and getAppContext at the end expose private helpers to the listeners and
 * cleaners in this package.
 */
public class PerformanceDetailsLauncher {

    /**
     * Flow flag read at the start of most methods; the regular paths run while it is zero
     */
    public static int mode;

    /**
     * Returns the performance scenario trader configuration
     */
    private static PerformanceScenarioTraderConfig getScenarioConfig() {
        return getSharedClient().getTraderSettings().getFeatures().getPerformanceScenarioConfig();
    }

    /**
     * Closes the performance details sidecar when it is visible, opens it otherwise
     */
    static public void decorateSidecar(Window frame,
                                       SidecarRegistry container,
                                       PerformanceSource connector) {
        boolean mode$ = mode != 0;
        if (!mode$) {

            // A missing registry only logs a warning; nothing is opened.
            if (container == null) {

                ChartUtils.warn("cannot locate sidecar container to decorate, source %s, connector %s",
                                container,
                                connector);

                return;
            }
        }

        Sidecar sidecar = container.getSidecar(SidecarType.PERFORMANCE_DETAILS);

        if (!mode$) {

            // No sidecar registered yet: open a fresh one anchored on the frame.
            if (sidecar == null) {

                configureSidecar(frame,
                                 frame,
                                 container,
                                 connector);

                return;
            }
        }

        Window window = sidecar.getDialog();

        if (!mode$) {

            if (window != null) {

                window = sidecar.getDialog();

                if (!mode$) {

                    // A visible dialog is closed permanently but, unlike in setDetailsVisible, the
                    // sidecar stays in the registry; a hidden dialog is refreshed or rebuilt
                    // through configureSidecar.
                    if (((SidecarDialog)window).isVisible()) {

                        sidecar.getDialog()
                               .closePermanently();
                    }

                    else {

                        configureSidecar(frame,
                                         frame,
                                         container,
                                         connector);
                    }
                }

                else {

                    configureSidecar(window,
                                     frame,
                                     container,
                                     connector);
                }
            }

            else {

                // A registered sidecar without a dialog is handled like a missing one and rebuilt
                // from the frame.
                configureSidecar(frame,
                                 frame,
                                 container,
                                 connector);
            }
        }

        else {

            configureSidecar(window,
                             frame,
                             container,
                             connector);
        }

        if (mode$) {

            ChartUtils.warn("cannot locate sidecar container to decorate, source %s, connector %s",
                            container,
                            connector);
        }

    }

    /**
     * Opens the details sidecar when {@code visible} is set, otherwise closes and removes it
     */
    public static void setDetailsVisible(boolean visible,
                                         Window frame,
                                         SidecarRegistry container,
                                         PerformanceSource connector) {
        boolean mode$ = mode != 0;

        if (!mode$) {

            // Showing goes through configureSidecar, which tolerates a null container. The hide
            // path below reads container directly, so it must be non-null.
            if (visible) {

                configureSidecar(frame,
                                 frame,
                                 container,
                                 connector);

                return;
            }
        }

        Sidecar sidecar = container.getSidecar(SidecarType.PERFORMANCE_DETAILS);

        if (!mode$) {

            if (sidecar == null) {

                return;
            }
        }

        SidecarDialog symbolQueryContainer = sidecar.getDialog();

        if (!mode$) {

            if (symbolQueryContainer == null) {

                return;
            }

            symbolQueryContainer = sidecar.getDialog();
        }

        //close the dialog and remove the sidecar from the registry
        symbolQueryContainer.closePermanently();
        // Unregistering means a later show finds no sidecar and opens a new window set instead of
        // refreshing this one.
        container.removeSidecar(sidecar);

    }

    /**
     * Differs from the hide path of setDetailsVisible: a registered but hidden dialog is left
     * alone and stays registered. A missing sidecar or dialog makes the call a no-op.
     */
    private static void removeDetailsSidecar(final SidecarRegistry registry) {
        final boolean mode$ = mode != 0;
        Sidecar sidecar = registry.getSidecar(SidecarType.PERFORMANCE_DETAILS);

        if (!mode$) {

            if (sidecar == null) {

                return;
            }
        }

        SidecarDialog dialog = sidecar.getDialog();

        if (!mode$) {

            if (dialog == null) {

                return;
            }

            dialog = sidecar.getDialog();
        }

        if (!mode$) {

            if (!dialog.isVisible()) {

                return;
            }

            dialog = sidecar.getDialog();
        }

        //close the dialog and remove the sidecar from the registry
        dialog.closePermanently();
        registry.removeSidecar(sidecar);
    }

    /**
     * The registry null check for every show path. A null container silently does nothing here,
     * while decorateSidecar warns before reaching this point.
     */
    private static void configureSidecar(Component anchor,
                                         Window frame,
                                         SidecarRegistry container,
                                         PerformanceSource connector) {
        if (container == null) {

            return;
        }

        styleSidecarWindow(anchor,
                           frame,
                           container,
                           connector);
    }

    /**
     * Returns the window title
     */
    private static String buildTitle(PerformanceSource source) {
        final boolean mode$ = mode != 0;
        // quantity first serves as a flag (1 for an empty contract, then 1 for an active source)
        // and only on the last step holds the signed quantity.
        int quantity = Article.isEmpty(source.getContract()) ? 1 : 0;

        if (!mode$) {

            if (quantity != 0) {

                // Empty contract: the generic performance details caption.
                return ChainTags.PERFORMANCE_DETAILS.getText();
            }

            quantity = source.isActive() ? 1 : 0;
        }

        if (!mode$) {

            if (quantity == 0) {

                // Inactive source: the formatted contract alone, with no quantity prefix.
                return ContractFormatter.format(ContractStyle.DEFAULT,
                                                source.getContract());
            }

            quantity = source.getSignedQuantity();
        }

        // Active source: for example, signed quantity -2 gives "-2 x " followed by the formatted
        // contract.
        return quantity + " x " + ContractFormatter.format(ContractStyle.DEFAULT,
                                                           source.getContract());
    }

    /**
     * @param anchor The component the contract change event is published for
     */
    private static void styleSidecarWindow(Component anchor,
                                           Window frame,
                                           SidecarRegistry container,
                                           PerformanceSource connector) {
        boolean mode$ = mode != 0;
        Sidecar sidecar = container.getSidecar(SidecarType.PERFORMANCE_DETAILS);

        if (!mode$) {

            if (sidecar == null) {

                // No registered sidecar: build the full window set, owned by the frame.
                openDetailsWindow(frame,
                                  container,
                                  connector);

                return;
            }
        }

        Window window = sidecar.getDialog();

        if (!mode$) {

            // instanceof is false for a null dialog, so both a missing dialog and one of another
            // type fall through to openDetailsWindow just below.
            if (window instanceof SidecarWindow) {

                SidecarWindow symbolQueryContainer = (SidecarWindow)sidecar.getDialog();
                // Published on the sidecar's own events, not on the global EventBus used by
                // WindowOpenedHandler and DetailsRefreshListener.
                symbolQueryContainer.getEvents()
                                    .publish(new ContractChangeEvent(anchor,
                                                                     connector.getContract(),
                                                                     connector.getSignedQuantity()));
                // Clearing the preferred size before the new model is set lets the following pack
                // size the window from its content again.
                symbolQueryContainer.getContentPane()
                                    .setPreferredSize(null);
                symbolQueryContainer.setSidecarModel(connector.createSidecar(frame));

                // A hidden window is packed without animation and faded in; a visible one animates
                // to its new size and is refreshed.
                if (!symbolQueryContainer.isVisible()) {
                    symbolQueryContainer.packAnimated(false);
                    symbolQueryContainer.setFadeVisible(true,
                                                        true);
                }

                else {
                    symbolQueryContainer.packAnimated(true);
                    symbolQueryContainer.refresh();
                }

                return;
            }

            openDetailsWindow(frame,
                              container,
                              connector);

            return;
        }

        openDetailsWindow(window,
                          container,
                          connector);
    }

    /**
     * Any exception while building or opening is logged and swallowed. Callers get no failure
     * signal, and no step after the failing one runs.
     */
    private static void openDetailsWindow(Window owner,
                                          SidecarRegistry container,
                                          PerformanceSource connector) {
        boolean mode$ = mode != 0;

        try {
            WindowGroup group = WindowGroup.newGroup();

            WindowFactory configure = getSharedClient().getWindowFactory();

            SlotProvider slot = configure.getSidecarWindowType()
                                         .getSlotProvider();

            WindowsSettings settings = new WindowsSettings();
            SlotKey sidecarDialogKey = slot.createKey();
            // Every slot key made here and in the three create*Config helpers is marked temporary.
            sidecarDialogKey.setTemporary(true);

            // ScaleFactor.NULL means no scaling; it is replaced only when the current font size
            // differs from the initial one.
            ScaleFactor scale = ScaleFactor.NULL;
            FontType type = FontType.MOSAIC;
            int creationSize;

            if (!mode$) {

                // The font type comes from the owner when it provides one, MOSAIC otherwise. The
                // base size is always MOSAIC's initial size, whichever type is used.
                if (owner instanceof FontTypeProvider) {
                    type = ((FontTypeProvider)owner).getFontType();
                }

                creationSize = FontType.MOSAIC.getInitialFontData()
                                              .getSize();
            }

            else {

                creationSize = owner instanceof FontTypeProvider ? 1 : 0;
            }

            float initialSize = creationSize;
            float currentSize = type.fontData()
                                    .getSize();

            // scale the linked windows by the current font size relative to the initial one
            if (mode$ || initialSize != currentSize) {
                float numerator = initialSize;
                float denominator = currentSize;

                if (!mode$) {
                    numerator = currentSize;
                    denominator = initialSize;
                }

                // Example: an initial size of 12 and a current size of 15 give 15 / 12 = 1.25 on
                // both axes, plus the type's offset from its initial font.
                float scaleFactor = numerator / denominator;
                scale = new ScaleFactor(scaleFactor,
                                        scaleFactor);
                scale.setOffset(type.getOffsetFromInitial());
            }

            WindowConfiguration sidecarDialog = DesktopWindows.createSidecarWindowConfig(sidecarDialogKey,
                                                                                         group,
                                                                                         owner,
                                                                                         buildTitle(connector),
                                                                                         connector.createSidecar(owner),
                                                                                         container,
                                                                                         connector.getContract());
            // This key, derived from the sidecar configuration, goes to all three linked
            // configurations and is the key the WindowOpenedHandler is registered under.
            String desktopGroup = DesktopWindows.getDesktopGroupKey(sidecarDialog);
            WindowConfiguration quoteDetailsWindow = createQuoteDetailsConfig(configure,
                                                                              desktopGroup,
                                                                              group,
                                                                              type);
            WindowConfiguration spreadAnalyzerWindow = createSpreadConfig(desktopGroup,
                                                                          connector,
                                                                          group,
                                                                          type);
            WindowConfiguration scenarioConfig = createMainFrameConfig(desktopGroup,
                                                                       connector,
                                                                       group,
                                                                       type);

            settings.add(sidecarDialog);
            settings.add(quoteDetailsWindow);
            settings.add(spreadAnalyzerWindow);
            settings.add(scenarioConfig);
            IWindowBoundsConfiguration[] linkedWindows = new IWindowBoundsConfiguration[]{ quoteDetailsWindow,
                                                                                           spreadAnalyzerWindow,
                                                                                           scenarioConfig };
            // Combined bounds come from the three linked tiles before any scaling. At their fixed
            // defaults the tiles cover 600 by 320: quote details (180 wide) and spread analyzer
            // (420 wide) side by side over 200 pixels, with the 600 by 120 scenario strip below.
            sidecarDialog.setCombinedBounds(WindowUtils.unionBounds(linkedWindows));

            if (!mode$) {

                // Scaling covers every configuration in settings, the sidecar included, and is
                // done before the labs helper and the factory see them.
                if (scale != ScaleFactor.NULL) {
                    Iterator<WindowConfiguration> settings$ = settings.configurations();

                    while (settings$.hasNext()) {

                        WindowConfiguration settings$$ = settings$.next();

                        settings$$.applyScale(scale);
                    }
                }

                WindowsSettingsLabsHelper.apply(sidecarDialog,
                                                settings,
                                                DesktopType.PERFORMANCE);
                configure.open(settings);
            }

            // The handler runs when a window of this desktop group opens. It publishes the
            // contract and attaches a DetailsRefreshListener.
            if (connector != null) {
                getSharedClient().getWindowWatcher()
                                 .whenOpened(desktopGroup,
                                             new WindowOpenedHandler(connector,
                                                                     container));
            }

        }

        catch (Exception e) {

            ChartUtils.logException(e);
        }

    }

    /**
     * Checks the contract, or the legs of a combo, for dual expiry support; an empty contract qualifies
     */
    public static boolean isDualExpiry(Article contract) {
        boolean mode$ = mode != 0;
        boolean dualExpiry = false;
        boolean check = Article.isEmpty(contract);

        if (!mode$) {

            if (check) {

                return true;
            }

            // A non-empty expired contract never qualifies, even a combo whose legs have expiries.
            check = contract.isExpired();
        }

        if (!mode$) {

            if (check) {

                return false;
            }

            check = contract.isCombo();
        }

        if (!mode$) {

            if (check) {

                // Stops at the first leg whose security type has an expiry; for example, legs [no
                // expiry, expiry, ...] give true after two iterations.
                for (ComboLeg leg : contract.getLegs()) {

                    dualExpiry |= leg.getSecType()
                                     .hasExpiry();

                    if (dualExpiry) {

                        break;
                    }
                }

            }

            else {

                // A single contract qualifies when its own security type has an expiry.
                dualExpiry = contract.getSecType()
                                     .hasExpiry();
            }
        }

        else {

            dualExpiry = check;
        }

        return dualExpiry;
    }

    private static AppContext getSharedClient() {
        return AppContext.getInstance();
    }

    /**
     * Returns the desktop tab container
     */
    public static TabContainer getDesktopTabs() {
        FrameTabs tabs = DesktopWindows.findFrameTabs(DesktopType.PERFORMANCE);
        // Null when no frame tabs exist for the performance desktop.
        return tabs == null ? null : tabs.getFrame().getTabContainer();
    }

    /**
     * Creates the quote details window configuration
     */
    private static WindowConfiguration createQuoteDetailsConfig(WindowFactory configure,
                                                                String desktopGroup,
                                                                WindowGroup group,
                                                                FontType font) {
        SlotKey slot = configure.getQuoteDetailsWindowType()
                                .getSlotProvider()
                                .createKey();
        slot.setTemporary(true);

        WindowConfiguration quoteDetailsWindow = new WindowConfiguration("Quote Details Window",
                                                                         slot.getId());
        // The cleaner bound to the slot deactivates, unlinks and unregisters this configuration
        // when destroyed.
        quoteDetailsWindow.bindSlot(slot,
                                    new QuoteDetailsWindowCleaner(quoteDetailsWindow));
        quoteDetailsWindow.setGroup(group);
        quoteDetailsWindow.setX(0);
        quoteDetailsWindow.setY(0);
        // Top-left tile of the linked layout.
        quoteDetailsWindow.setWidth(180);
        quoteDetailsWindow.setHeight(200);
        quoteDetailsWindow.setGroup(WindowGroup.GROUP_NONE);
        quoteDetailsWindow.setDesktopGroup(desktopGroup);

        // The content is embedded, compact and without a toolbar, in the font type chosen by
        // openDetailsWindow.
        QuoteDetailsContent quoteDetails = new QuoteDetailsContent(true);

        quoteDetails.setColumns(Columns.QUOTE_DETAILS);
        quoteDetails.setEmbedded(true);
        quoteDetails.setToolbarVisible(false);
        quoteDetails.setFontType(font);
        quoteDetails.setCompact(true);

        quoteDetailsWindow.setContent(quoteDetails);
        quoteDetailsWindow.setActive(true);
        // Locked, and, unlike the spread analyzer and scenario configurations, never marked
        // linked.
        quoteDetailsWindow.setLocked(true);

        return quoteDetailsWindow;
    }

    /**
     * Creates the spread analyzer window configuration
     */
    private static WindowConfiguration createSpreadConfig(String desktopGroup,
                                                          PerformanceSource connector,
                                                          WindowGroup group,
                                                          FontType font) {
        boolean mode$ = mode != 0;
        SlotKey slot = SpreadAnalyzerWindows.getWindowType()
                                            .getSlotProvider()
                                            .createKey();
        slot.setTemporary(true);

        WindowConfiguration spreadAnalyzer = new WindowConfiguration(ChainTags.SPREAD_ANALYZER.getKey(),
                                                                     slot.getId());
        spreadAnalyzer.setGroup(group);
        spreadAnalyzer.bindSlot(slot,
                                new SpreadAnalyzerWindowCleaner(spreadAnalyzer));
        // Sits right of the quote details tile: starts at x 180, 420 wide, same 200 height.
        spreadAnalyzer.setX(180);
        spreadAnalyzer.setY(0);
        spreadAnalyzer.setWidth(420);
        spreadAnalyzer.setHeight(200);
        spreadAnalyzer.setActive(true);
        spreadAnalyzer.setLinked(true);
        spreadAnalyzer.setGroup(WindowGroup.GROUP_NONE);
        spreadAnalyzer.setDesktopGroup(desktopGroup);

        SpreadAnalyzerDualExpiryContent spreadAnalyzerContent = new SpreadAnalyzerDualExpiryContent();

        spreadAnalyzerContent.setTitle(ChainTags.SPREAD_ANALYZER_TITLE.getText());
        spreadAnalyzerContent.setEmbedded(true);
        // The step size comes from the scenario feature defaults, read again on each call.
        spreadAnalyzerContent.setStepSize(Double.valueOf(getScenarioConfig().getDefaults()
                                                                            .getStepSize()));

        Article contract = connector.getContract();

        if (!(mode$)) {

            if (!isDualExpiry(contract)) {

                // A contract that fails isDualExpiry is replaced by Article.DEFAULT, so the
                // contract-specific settings below are looked up for that default.
                contract = Article.DEFAULT;
            }

            spreadAnalyzerContent.addContract(contract,
                                              Color.WHITE,
                                              connector.getSignedQuantity(),
                                              true);
            // Defaults are applied first, then contract settings over them, both before
            // initialize.
            spreadAnalyzerContent.applyDefaults(SpreadAnalyzerBase.getDefaultSettings());
            spreadAnalyzerContent.applySettings(SpreadAnalyzerBase.getSettings(contract));
            spreadAnalyzerContent.initialize();
            spreadAnalyzerContent.setFontType(font);
            spreadAnalyzer.setContent(spreadAnalyzerContent);
        }

        return spreadAnalyzer;
    }

    /**
     * Creates the performance scenario window configuration
     */
    private static WindowConfiguration createMainFrameConfig(String desktopGroup,
                                                             PerformanceSource connector,
                                                             WindowGroup group,
                                                             FontType font) {
        SlotKey slot = AppContext.getInstance().getMainFrameWindowType()
                                 .getSlotProvider()
                                 .createKey();
        slot.setTemporary(true);

        WindowConfiguration scenarioConfig = new WindowConfiguration("MainFrame",
                                                                     slot.getId());
        scenarioConfig.setGroup(group);
        scenarioConfig.bindSlot(slot,
                                new MainFrameWindowCleaner(scenarioConfig));
        scenarioConfig.setX(0);
        // Strip below both tiles: y 200, full 600 width, 120 high.
        scenarioConfig.setY(200);
        scenarioConfig.setWidth(600);
        scenarioConfig.setHeight(120);
        scenarioConfig.setActive(true);
        scenarioConfig.setLinked(true);
        scenarioConfig.setGroup(WindowGroup.GROUP_NONE);
        scenarioConfig.setDesktopGroup(desktopGroup);

        PerformanceScenarioContent scenarioContent = new PerformanceScenarioContent();
        scenarioContent.setFontType(font);
        scenarioContent.setContract(connector.getContract());
        // The source's signed quantity is passed as the point count.
        scenarioContent.setPointCount(connector.getSignedQuantity());
        scenarioContent.setEmbedded(true);
        scenarioContent.initialize();
        scenarioConfig.setContent(scenarioContent);
        return scenarioConfig;
    }

    /**
     * Gives DetailsRefreshListener the same title rules used when the sidecar is created.
     */
    static String getTitle(PerformanceSource source) {
        return buildTitle(source);
    }

    /**
     * Closes only a visible dialog, as removeDetailsSidecar does.
     */
    static void closeDetailsSidecar(SidecarRegistry registry) {
        removeDetailsSidecar(registry);
    }

    /**
     * Used by the three window cleaners to reach the window registry.
     */
    static AppContext getAppContext() {
        return getSharedClient();
    }
}
