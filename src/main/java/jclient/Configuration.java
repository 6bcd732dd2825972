package jclient;

import belvalio.TraderSettings;
import java.util.LinkedHashMap;
import java.util.Map;
import trader.configuration.data.TraderConfig;

public class Configuration extends trader.configuration.data.AbstractConfiguration {

    private final TooltipSettings tooltipSettings = new TooltipSettings();

    public TooltipSettings tooltipSettings() {
        return tooltipSettings;
    }
    private ContractStore contractStore;
    private Context context;
    private LogonOptions logonOptions;
    private final Map<Object, Object> byPage = new LinkedHashMap<>();
    private StartupSettings startupSettings;
    private TraderSettings traderSettings;
    private Gui gui;

    /** What the user has already been shown: the history kept with the user's settings. */
    public belvalio.UpgradeHistory getUpgradeHistory() {
        return AppContext.getInstance().getSettings().getUpgradeHistory();
    }

    public Context getContext() {
        if (context == null) {
            context = new Context();
        }
        return context;
    }

    public LogonOptions getLogonOptions() {
        if (logonOptions == null) {
            logonOptions = new LogonOptions();
        }
        return logonOptions;
    }

    public Object getPage(String text) {
        return byPage.get(text);
    }

    public StartupSettings getStartupSettings() {
        if (startupSettings == null) {
            startupSettings = new StartupSettings();
        }
        return startupSettings;
    }

    /** The trader config kept in the trader settings for the complex scanner, this config's one reader. */
    public TraderConfig getTraderConfig() {
        return getTraderSettings().getComplexScannerConfig();
    }

    /** The trader settings of the user's settings; every config is made before the first one is asked for. */
    public synchronized TraderSettings getTraderSettings() {
        TraderSettings current = AppContext.getInstance().getSettings().getTraderSettings();
        if (traderSettings != current) {
            traderSettings = current;
            traderSettings.initialize(AppContext.getInstance());
        }
        return traderSettings;
    }

    /** The features of the client, which the context holds. */
    public Features getFeatures() {
        return AppContext.getInstance().getFeatures();
    }

    public Gui gui() {
        if (gui == null) {
            gui = new Gui();
        }
        return gui;
    }

    public ContractStore getContractStore() {
        if (contractStore == null) {
            contractStore = new ContractStore();
        }
        return contractStore;
    }
}
