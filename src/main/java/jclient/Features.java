package jclient;

import feature.activitymonitor.ActivityMonitorFeature;

public class Features {
    private final java.util.Set<String> selected = new java.util.concurrent.CopyOnWriteArraySet<String>();

    /** Turns the feature of the key on or off. */
    public void setSelected(String key, boolean on) {
        if (on) {
            selected.add(key);
        } else {
            selected.remove(key);
        }
    }

    public boolean isSelected(String key) {
        return selected.contains(key);
    }

    /** The comparison of mutual funds: the server serves the funds' histories to every user. */
    public boolean isMutualFundComparisonEnabled() {
        return true;
    }

    /** Whether the server moves a position's cash with it when a position is transferred. */
    public boolean isTransferEnabled() {
        return isSelected("AssetTransferWithCash");
    }

    private boolean comboPositionsEnabled;
    private boolean groupingEnabled = true;
    private boolean liveSortingEnabled;
    private ActivityMonitorFeature activityMonitor;
    private boolean clearSidesInCrossMode;
    private boolean extendedEntryEnabled;
    private OptionChainFeature optionChainFeature;
    private boolean activityFooterEnabled;
    private boolean chainBuilderEnabled;
    private boolean compactLayout;
    private boolean extendedTapeEnabled;
    private boolean extendedFontSizeEnabled;
    private boolean optionParamsEnabled;
    private boolean sideButtonsEnabled = true;
    private boolean strikePullDownEnabled = true;
    private boolean syntheticFrozenEnabled;
    private boolean tickSourceEnabled;
    private boolean interactiveModeEnabled = true;
    private boolean copySettingsEnabled;
    private boolean persistentTicketEnabled = true;
    private boolean cellPaddingEnabled;
    private boolean probabilityLabEnabled = true;
    private boolean performanceEnabled = true;
    private Registry registry;

    public boolean clearSidesInCrossMode() {
        return clearSidesInCrossMode;
    }

    public boolean extendedEntryEnabled() {
        return extendedEntryEnabled;
    }

    public OptionChainFeature getOptionChainFeature() {
        if (optionChainFeature == null) {
            optionChainFeature = new OptionChainFeature();
        }
        return optionChainFeature;
    }

    public boolean isActivityFooterEnabled() {
        return activityFooterEnabled;
    }

    public boolean isChainBuilderEnabled() {
        return chainBuilderEnabled;
    }

    public boolean isCompactLayout() {
        return compactLayout;
    }

    public boolean isExtendedFontSizeEnabled() {
        return extendedFontSizeEnabled;
    }

    public boolean isExtendedTapeEnabled() {
        return extendedTapeEnabled;
    }

    public boolean isOptionParamsEnabled() {
        return optionParamsEnabled;
    }

    public boolean isSideButtonsEnabled() {
        return sideButtonsEnabled;
    }

    public boolean isStrikePullDownEnabled() {
        return strikePullDownEnabled;
    }

    public boolean isSyntheticFrozenEnabled() {
        return syntheticFrozenEnabled;
    }

    public boolean isTickSourceEnabled() {
        return tickSourceEnabled;
    }

    /** Whether combo positions are shown as combos; the feature is off unless switched on. */
    public boolean isComboPositionsEnabled() {
        return comboPositionsEnabled;
    }

    /** Whether the order ticket offers the interactive buy/sell mode. */
    /** Whether the client offers the persistent order ticket. */
    public boolean isPersistentTicketEnabled() {
        return persistentTicketEnabled;
    }

    /** Whether a new window may copy the settings of an open window of its kind. */
    public boolean isCopySettingsEnabled() {
        return copySettingsEnabled;
    }

    public boolean isInteractiveModeEnabled() {
        return interactiveModeEnabled;
    }

    /** Whether table cells get padding. */
    public boolean isCellPaddingEnabled() {
        return cellPaddingEnabled;
    }

    /** Whether the probability lab may be opened. */
    public boolean isPerformanceEnabled() {
        return performanceEnabled;
    }

    public boolean probabilityLabEnabled() {
        return probabilityLabEnabled;
    }

    /** Whether the pages may group their rows: on, so that a category of the Portfolio view groups it. */
    public boolean isGroupingEnabled() {
        return groupingEnabled;
    }

    public synchronized ActivityMonitorFeature getActivityMonitor() {
        if (activityMonitor == null) {
            activityMonitor = new ActivityMonitorFeature();
        }
        return activityMonitor;
    }

    /** Whether the orders tables sort again as their rows change. */
    public boolean liveSortingEnabled() {
        return liveSortingEnabled;
    }

    /** The selection items that the client's menus show. */
    public MenuSelectors getSelectors() {
        return AppContext.getInstance().getUi().getMenuSelectors();
    }

    /** The registry of the client's features, which the context registers with once logged in. */
    public synchronized Registry getRegistry() {
        if (registry == null) {
            registry = new Registry();
        }
        return registry;
    }
}
