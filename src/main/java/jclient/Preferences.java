package jclient;

public class Preferences {
    private DesktopState desktopState;
    private UpgradeHistory upgradeHistory;
    private boolean optionChainMode;

    public DesktopState getDesktopState() {
        if (desktopState == null) {
            desktopState = new DesktopState();
        }
        return desktopState;
    }

    public UpgradeHistory getUpgradeHistory() {
        if (upgradeHistory == null) {
            upgradeHistory = new UpgradeHistory();
        }
        return upgradeHistory;
    }

    public boolean isOptionChainMode() {
        return optionChainMode;
    }
}
