package jclient;

import java.util.HashMap;
import java.util.Map;

import belvalio.SystemSettings;
import belvalio.chart.ChartSettings;
import jutils.ChartUtils;

public class SettingsStore {
    private final Map<String, ChartSettings> chartSettings = new HashMap<String, ChartSettings>();

    /** The settings of the installation (the automatic export of executions): those of the user's settings file. */
    public SystemSettings getSystemSettings() {
        return AppContext.getInstance().getSettings().getSystemSettings();
    }

    /** The chart settings kept under the key; none (EMPTY) while none are. */
    public ChartSettings load(String key) {
        ChartSettings settings = chartSettings.get(key);
        return settings == null ? ChartSettings.EMPTY : settings;
    }

    /** Keeps the chart settings under the key. */
    public void save(String key, ChartSettings settings) {
        chartSettings.put(key, settings);
    }

    /** Writes the user's settings into their file. */
    public void save() {
        AppContext context = AppContext.getInstance();
        try {
            ChartUtils.log("Settings saved to " + context.getController().saveSettings(context.getSettings()));
        } catch (Exception e) {
            ChartUtils.logError("Settings could not be saved: " + e);
        }
    }
}
