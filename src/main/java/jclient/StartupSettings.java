package jclient;

public class StartupSettings {
    private boolean dailyLineupInitialized;

    public boolean isDailyLineupInitialized() {
        return dailyLineupInitialized;
    }

    public void setDailyLineupInitialized(boolean flag) {
        this.dailyLineupInitialized = flag;
    }
}
