package jclient;

import belvalio.ApiSettings;
import belvalio.DisplayType;
import portfolio.PortfolioConfig;
import trader.configuration.data.TraderConfig;
import trader.quotedetails.QuoteDetailsConfig;

public class Settings extends belvalio.Settings {

    private final TooltipSettings toolTipSettings = new TooltipSettings();

    public TooltipSettings getToolTipSettings() {
        return toolTipSettings;
    }
    /** The registry of the services the client knows by name. */
    public Registry getRegistry() {
        return AppContext.getInstance().getServices().getRegistry();
    }

    private final ChartSettings chartSettings = new ChartSettings();
    private final Config config = new Config();
    private final FeatureSettings featureSettings = new FeatureSettings();
    private final FundamentalsSettings fundamentals = new FundamentalsSettings();
    private final LayoutFonts layoutFonts = new LayoutFonts();
    private final LayoutSettings layoutSettings = new LayoutSettings();
    private final OptionSettings optionSettings = new OptionSettings();
    private final StartupSettings startupSettings = new StartupSettings();
    private final TraderConfigs traderConfigs = new TraderConfigs();
    private final TradingSettings tradingSettings = new TradingSettings();
    private final ViewSettings viewSettings = new ViewSettings();
    private boolean desktopLayout;
    private boolean allocationEnabled;
    private boolean autoHideEnabled;
    private boolean chainSortEnabled;
    private boolean portfolioLogEnabled;
    private boolean multiplierUsed = true;
    private boolean flatView;
    private boolean extrapolationEnabled = true;
    private boolean positionValueTooltipEnabled = true;
    private boolean activityMonitorUsed = true;
    private Object homeExchangeGroup;
    private ApiSettings apiSettings = new ApiSettings();
    private boolean autoAllocate;
    private DisplaySettings displaySettings;
    private DisplayType displayType;
    private General general;
    private PortfolioConfig portfolioConfig;
    private QuoteDetailsConfig quoteDetailsConfig;
    private TraderConfig traderConfig;
    private String languageCode;
    private boolean accountCodeShown = true;
    private boolean cashTransferEnabled;
    private PortfolioSettings portfolio;
    private boolean saveOnClose;
    private boolean remote;

    /** These settings become the settings of the context. */
    /** Whether trade amounts and average costs are taken with the contract multiplier. */
    public boolean usesMultiplier() {
        return multiplierUsed;
    }

    /** Whether the fundamentals of the contracts are asked for. */
    public FundamentalsSettings getFundamentals() {
        return fundamentals;
    }

    public void attach(AppContext context) {
        context.attachSettings(this);
        for (belvalio.WindowConfiguration window : windows.getWindows()) {
            if (context.getWorkspace().findWindow(window.getTypeName(), window.getName()) == null) {
                context.getWorkspace().add(window);
            }
        }
    }

    /** The windows of the workspace saved with the settings: those with contents that a factory opens again by their type. */
    private belvalio.WindowsSettings windows = new belvalio.WindowsSettings();

    public belvalio.WindowsSettings getWindows() {
        return windows;
    }

    /**
     * Takes the windows of the context's workspace that have contents and that a factory opens
     * again, once the open windows have written their state into them.
     */
    public void takeWindows(AppContext context) {
        context.getWorkspace().updateShown();
        windows = new belvalio.WindowsSettings();
        for (belvalio.WindowConfiguration window : context.getWorkspace().getWindows()) {
            if (window.getContentCount() > 0 && trader.common.factory.ClientWindowFactory.getRestorer(window.getTypeName()) != null) {
                windows.add(window);
            }
        }
    }

    /** Whether the activity monitor shows its rows flat, without their groups. */
    /** Whether the volatility profile extends its curves beyond the first and last known point. */
    /** The configuration of the workspace in effect: the one the context holds. */
    public ConfigHolder getWorkspace() {
        return AppContext.getInstance().getConfigHolder();
    }

    /** Whether the tooltip of a position cell tells the value of the position too. */
    public boolean isPositionValueTooltipEnabled() {
        return positionValueTooltipEnabled;
    }

    /** The language of the texts: the one of the machine's locale. */
    public String getLanguage() {
        return java.util.Locale.getDefault().getLanguage();
    }

    public boolean isExtrapolationEnabled() {
        return extrapolationEnabled;
    }

    public boolean isFlatView() {
        return flatView;
    }

    /** Whether a window closed from the status bar is closed through the window manager, which keeps its settings. */
    public boolean isSaveOnClose() {
        return saveOnClose;
    }

    /** Whether the settings, and with them the risk portfolio files, are kept on the server. */
    public boolean isRemote() {
        return remote;
    }

    /** Whether account lists show the account codes beside the names. */
    public boolean isAccountCodeShown() {
        return accountCodeShown;
    }

    public ApiSettings apiSettings() {
        return apiSettings;
    }

    public boolean autoAllocate() {
        return autoAllocate;
    }

    public DisplaySettings displaySettings() {
        if (displaySettings == null) {
            displaySettings = new DisplaySettings();
        }
        return displaySettings;
    }

    public DisplayType displayType() {
        return displayType;
    }

    public ChartSettings getChartSettings() {
        return chartSettings;
    }

    public Config getConfig() {
        return config;
    }

    public DisplaySettings getDisplaySettings() {
        return displaySettings();
    }

    public FeatureSettings getFeatureSettings() {
        return featureSettings;
    }

    public ViewSettings getViewSettings() {
        return viewSettings;
    }

    public General getGeneral() {
        if (general == null) {
            general = new General();
        }
        return general;
    }

    public LayoutFonts getLayoutFonts() {
        return layoutFonts;
    }

    public LayoutSettings getLayoutSettings() {
        return layoutSettings;
    }

    public OptionSettings getOptionSettings() {
        return optionSettings;
    }

    /** Whether the help pages are installed, so that screens may offer their help buttons. */
    public boolean isHelpAvailable() {
        return jhelp.HelpTopics.isInstalled();
    }

    /** The portfolio window's settings. */
    public synchronized PortfolioSettings getPortfolio() {
        if (portfolio == null) {
            portfolio = new PortfolioSettings();
        }
        return portfolio;
    }

    /** Whether a position moved into a model is paid for: its cost goes the other way in cash. Off unless set. */
    public boolean isCashTransferEnabled() {
        return cashTransferEnabled;
    }

    public void setCashTransferEnabled(boolean cashTransferEnabled) {
        this.cashTransferEnabled = cashTransferEnabled;
    }

    public PortfolioConfig getPortfolioConfig() {
        return portfolioConfig;
    }

    /** The configuration of the quote details, made with its defaults on first use. */
    public QuoteDetailsConfig getQuoteDetailsConfig() {
        if (quoteDetailsConfig == null) {
            quoteDetailsConfig = new QuoteDetailsConfig();
        }
        return quoteDetailsConfig;
    }

    public StartupSettings getStartupSettings() {
        return startupSettings;
    }

    public TraderConfig getTraderConfig() {
        return traderConfig;
    }

    private final HintSettings hintSettings = new HintSettings();

    /** The state of the page hint. */
    public HintSettings getHintSettings() {
        return hintSettings;
    }

    /** Where the trader configuration comes from: the trader configurations of the settings. */
    public TraderConfigs getConfigSource() {
        return traderConfigs;
    }

    public TraderConfigs getTraderConfigs() {
        return traderConfigs;
    }

    public TradingSettings getTradingSettings() {
        return tradingSettings;
    }

    public boolean hasDesktopLayout() {
        return desktopLayout;
    }

    public boolean isAllocationEnabled() {
        return allocationEnabled;
    }

    public boolean isAutoHideEnabled() {
        return autoHideEnabled;
    }

    public boolean isChainSortEnabled() {
        return chainSortEnabled;
    }

    public boolean isPortfolioLogEnabled() {
        return portfolioLogEnabled;
    }

    public String languageCode() {
        return languageCode;
    }

    public TraderConfig traderConfig() {
        return traderConfig;
    }

    public void setHomeExchangeGroup(Object group) {
        this.homeExchangeGroup = group;
    }

    /** Whether orders and trades open in the activity monitor rather than in a page tab. */
    public boolean useActivityMonitor() {
        return activityMonitorUsed;
    }
}
