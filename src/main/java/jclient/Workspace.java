package jclient;

import belvalio.WindowConfiguration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Workspace {
    private ActivePage activePage;
    private AlertTable alertTable;
    private BasketTable basketTable;
    private ChainTable chainTable;
    private Configs configs;
    private final Map<Object, WindowConfiguration> configurationValues = new HashMap<>();
    private ContentManager contentManager;
    private LayoutSettings layoutSettings;
    private MonitorTable monitorTable;
    private OptionTable optionTable;
    private Pages pages;
    private PortfolioTable portfolioTable;
    private PrimaryPage primaryPage;
    private ScannerTable scannerTable;
    private SecondaryPage secondaryPage;
    private Settings settings;
    private Tabs tabs;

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

    public WindowConfiguration getConfiguration(String text, String id) {
        return configurationValues.get(Arrays.<Object>asList(text, id));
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
}
