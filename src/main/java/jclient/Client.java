/*
 * Acts as the single shared client object: each getter creates its helper on the first request and
 * returns the same one afterwards. Features are not held here but come from the application
 * context on each call. The executions path and the auto exporter are built under the object's
 * lock; the other helpers and the instance itself are built by a plain null check.
 */
package jclient;

public class Client {
    private String executionsFilePath;
    private Exporter exporter;
    private static Client instance;
    private MarketData marketData;
    private MarketServices marketServices;
    private SettingsStore settingsStore;
    private TradePanel tradePanel;
    private talrenex.AutoExporter autoExporter;

    /** The file the day's executions are written to: executions.txt in the settings directory. */
    public synchronized String getExecutionsFilePath() {
        // The path is resolved once; later calls return the cached string without asking the
        // settings again.
        if (executionsFilePath == null) {
            executionsFilePath = belvalio.Settings.getFilePath("executions.txt");
        }
        return executionsFilePath;
    }

    public Exporter getExporter() {
        if (exporter == null) {
            exporter = new Exporter();
        }
        return exporter;
    }

    /** The features of the running application. */
    public Features getFeatures() {
        return AppContext.getInstance().getFeatures();
    }

    public static Client getInstance() {
        // The first call creates the instance, and every later call returns that same one.
        if (instance == null) {
            instance = new Client();
        }
        return instance;
    }

    public MarketData getMarketData() {
        if (marketData == null) {
            marketData = new MarketData();
        }
        return marketData;
    }

    public MarketServices getMarketServices() {
        if (marketServices == null) {
            marketServices = new MarketServices();
        }
        return marketServices;
    }

    public SettingsStore getSettingsStore() {
        if (settingsStore == null) {
            settingsStore = new SettingsStore();
        }
        return settingsStore;
    }

    public TradePanel getTradePanel() {
        if (tradePanel == null) {
            tradePanel = new TradePanel();
        }
        return tradePanel;
    }

    /** The automatic export of executions, which its export thread runs. */
    public synchronized talrenex.AutoExporter getAutoExporter() {
        // Synchronized, so two threads asking at the same moment end up sharing one exporter.
        if (autoExporter == null) {
            autoExporter = new talrenex.AutoExporter();
        }
        return autoExporter;
    }
}
