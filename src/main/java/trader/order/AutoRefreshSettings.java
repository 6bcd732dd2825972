package trader.order;

/**
 * Whether orders are refreshed automatically; read each time a refresh task runs.
 */
class AutoRefreshSettings {
    static final AutoRefreshSettings current = new AutoRefreshSettings();
    
    private volatile boolean enabled = true;
    
    boolean isEnabled() {
        return enabled;
    }
    
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
