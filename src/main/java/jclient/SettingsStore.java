package jclient;

import java.util.HashMap;
import java.util.Map;

import belvalio.SystemSettings;
import belvalio.chart.ChartSettings;

public class SettingsStore {
    private final Map<String, ChartSettings> chartSettings = new HashMap<String, ChartSettings>();
    private int saveCount;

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

    public void save() {
        saveCount++;
    }
}
