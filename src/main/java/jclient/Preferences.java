package jclient;

public class Preferences {
    private DesktopState desktopState;
    private UpgradeHistory upgradeHistory;
    private boolean optionChainMode;
    private boolean rawComboSymbols;
    private boolean detailedTooltips = true;
    private boolean enabled = true;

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

    /** Whether the tooltips of section totals break the total down into its long and short parts. */
    public boolean isDetailedTooltips() {
        return detailedTooltips;
    }

    /** Whether the user's preferences are in force; they are unless switched off. */
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isOptionChainMode() {
        return optionChainMode;
    }
}
