/*
 * Hands out one active config, created on the first call and reused afterwards.
 */
package jclient;

public class ConfigManager {
    private ActiveConfig activeConfig;

    public ActiveConfig getActiveConfig() {
        if (activeConfig == null) {
            activeConfig = new ActiveConfig();
        }
        return activeConfig;
    }
}
