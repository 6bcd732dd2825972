package jclient;

import belvalio.SystemSettings;

public class SettingsStore {
    private SystemSettings systemSettings;
    private int saveCount;

    public SystemSettings getSystemSettings() {
        return systemSettings;
    }

    public void save() {
        saveCount++;
    }
}
