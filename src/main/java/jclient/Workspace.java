package jclient;

import feature.activitymonitor.ActivityMonitorFeature;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The client's workspace: its window settings, and the pages, tables and tabs it shows.
 */
public class Workspace extends WindowsSettings {
    private ActivePage activePage;
    private AlertTable alertTable;
    private BasketTable basketTable;
    private ChainTable chainTable;
    private Configs configs;
    private ContentManager contentManager;
    private LayoutSettings layoutSettings;
    private MonitorTable monitorTable;
    private final MosaicTable mosaicTable = new MosaicTable();
    private OptionTable optionTable;
    private Pages pages;
    private PortfolioTable portfolioTable;
    private PrimaryPage primaryPage;
    private ScannerTable scannerTable;
    private SecondaryPage secondaryPage;
    private Settings settings;
    private Tabs tabs;
    private final trader.common.SlotAllocator frameSlots = new trader.common.SlotAllocator(0);

    /** The open tabs that show the contents of the workspace's windows, with their windows. */
    private final transient Map<WindowConfiguration, Object[]> shown = new java.util.concurrent.ConcurrentHashMap<WindowConfiguration, Object[]>();

    /**
     * Adds a window of the type whose content the tab shows in the window; the window stays in the
     * workspace until it closes.
     */
    public WindowConfiguration show(String typeName, belvalio.AbstractContent content, trader.tab.TabContent tab, java.awt.Window window) {
        final WindowConfiguration config = addWindow(typeName, freeWindowId(typeName));
        config.addContent(content);
        shown.put(config, new Object[] { tab, window });
        window.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent e) {
                shown.remove(config);
                removeWindow(config);
            }
        });
        return config;
    }

    /** The first id, counting up from the number of windows, that no configuration of the type has. */
    private String freeWindowId(String typeName) {
        for (int n = getWindows().size(); ; n++) {
            String id = String.valueOf(n);
            boolean used = false;
            for (WindowConfiguration configuration : getConfigurationsNamed(typeName)) {
                used |= id.equals(configuration.getId());
            }
            if (!used) {
                return id;
            }
        }
    }

    /** The open window that shows the contents of the configuration; null when none does. */
    public java.awt.Window getShownWindow(WindowConfiguration config) {
        Object[] tabAndWindow = shown.get(config);
        return tabAndWindow == null ? null : (java.awt.Window) tabAndWindow[1];
    }

    /** Each shown window writes its bounds, and each of its contents the state of its tab, into its configuration. */
    public void updateShown() {
        for (Map.Entry<WindowConfiguration, Object[]> entry : shown.entrySet()) {
            WindowConfiguration config = entry.getKey();
            config.setBounds(((java.awt.Window) entry.getValue()[1]).getBounds());
            for (int i = 0; i < config.getContentCount(); i++) {
                config.getContent(i).updateFrom((trader.tab.TabContent) entry.getValue()[0]);
            }
        }
    }

    /** The slots of the workspace's frames: a new frame takes the first free one. */
    public trader.common.SlotAllocator getFrameSlots() {
        return frameSlots;
    }

    public ActivePage getActivePage() {
        if (activePage == null) {
            activePage = new ActivePage();
        }
        return activePage;
    }

    public AlertTable getAlertTable() {
        if (alertTable == null) {
            alertTable = new AlertTable();
        }
        return alertTable;
    }

    public BasketTable getBasketTable() {
        if (basketTable == null) {
            basketTable = new BasketTable();
        }
        return basketTable;
    }

    public ChainTable getChainTable() {
        if (chainTable == null) {
            chainTable = new ChainTable();
        }
        return chainTable;
    }

    public Configs getConfigs() {
        if (configs == null) {
            configs = new Configs();
        }
        return configs;
    }

    /** The configuration of the type with the id; one is made when the workspace has none yet. */
    public WindowConfiguration getConfiguration(String typeName, String id) {
        for (WindowConfiguration configuration : getConfigurationsNamed(typeName)) {
            if (id == null ? configuration.getId() == null : id.equals(configuration.getId())) {
                return configuration;
            }
        }
        return createConfiguration(typeName, id);
    }

    public ContentManager getContentManager() {
        if (contentManager == null) {
            contentManager = new ContentManager();
        }
        return contentManager;
    }

    public LayoutSettings getLayoutSettings() {
        if (layoutSettings == null) {
            layoutSettings = new LayoutSettings();
        }
        return layoutSettings;
    }

    public MonitorTable getMonitorTable() {
        if (monitorTable == null) {
            monitorTable = new MonitorTable();
        }
        return monitorTable;
    }

    public MosaicTable getMosaicTable() {
        return mosaicTable;
    }

    public OptionTable getOptionTable() {
        if (optionTable == null) {
            optionTable = new OptionTable();
        }
        return optionTable;
    }

    public Pages getPages() {
        if (pages == null) {
            pages = new Pages();
        }
        return pages;
    }

    public PortfolioTable getPortfolioTable() {
        if (portfolioTable == null) {
            portfolioTable = new PortfolioTable();
        }
        return portfolioTable;
    }

    public PrimaryPage getPrimaryPage() {
        if (primaryPage == null) {
            primaryPage = new PrimaryPage();
        }
        return primaryPage;
    }

    public ScannerTable getScannerTable() {
        if (scannerTable == null) {
            scannerTable = new ScannerTable();
        }
        return scannerTable;
    }

    public SecondaryPage getSecondaryPage() {
        if (secondaryPage == null) {
            secondaryPage = new SecondaryPage();
        }
        return secondaryPage;
    }

    public Settings getSettings() {
        if (settings == null) {
            settings = new Settings();
        }
        return settings;
    }

    public Tabs getTabs() {
        if (tabs == null) {
            tabs = new Tabs();
        }
        return tabs;
    }

    /** The activity monitors of the workspace. */
    public ActivityMonitorFeature activityMonitor() {
        return AppContext.getInstance().getFeatures().getActivityMonitor();
    }
}
