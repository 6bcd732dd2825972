package jclient;

public class Preferences {
    private DesktopState desktopState;
    private UpgradeHistory upgradeHistory;
    private boolean optionChainMode;
    private boolean rawComboSymbols;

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

    /** Whether combos show the symbol the server gave rather than their legs. */
    public boolean showRawComboSymbols() {
        return rawComboSymbols;
    }

    public boolean isOptionChainMode() {
        return optionChainMode;
    }
}
