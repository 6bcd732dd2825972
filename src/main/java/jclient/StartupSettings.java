package jclient;

public class StartupSettings {
    private boolean enabled = true;
    private boolean dailyLineupInitialized;

    public boolean isDailyLineupInitialized() {
        return dailyLineupInitialized;
    }

    public void setDailyLineupInitialized(boolean flag) {
        this.dailyLineupInitialized = flag;
    }

    /** Whether the startup steps run; the user can switch them off. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
