/*
 * Groups a user's settings: four sub-settings objects, each created lazily on first access, plus
 * layout and display flags and the sample-products page, all read through getters. Each lazy
 * getter builds its object once and returns that same instance afterwards. A caller that changes
 * the returned object therefore changes the settings held here.
 */
package jclient;

import jplugin.PluginSettings;

public class UserSettings {
    private FundamentalsSettings fundamentalsSettings;
    private DisplayOptions displayOptions;
    private PluginSettings pluginSettings;
    private PortfolioSettings portfolioSettings;
    private boolean defaultLayout;
    private boolean maModelEnabled;
    private boolean popupAlignmentEnabled;
    private boolean snapshotDefault;
    /** The web page of sample products that a product search links to; none unless set. */
    private String sampleProducts;

    public String getSampleProducts() {
        return sampleProducts;
    }

    public FundamentalsSettings fundamentalsSettings() {
        // A null field means the object is not built yet; the first call fills it, so later calls
        // share that instance.
        if (fundamentalsSettings == null) {
            fundamentalsSettings = new FundamentalsSettings();
        }
        return fundamentalsSettings;
    }

    public DisplayOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayOptions();
        }
        return displayOptions;
    }

    /**
     * The same lazy pattern: built on the first call, then returned to every later caller.
     */
    public PluginSettings getPluginSettings() {
        if (pluginSettings == null) {
            pluginSettings = new PluginSettings();
        }
        return pluginSettings;
    }

    public PortfolioSettings getPortfolioSettings() {
        if (portfolioSettings == null) {
            portfolioSettings = new PortfolioSettings();
        }
        return portfolioSettings;
    }

    public boolean isDefaultLayout() {
        return defaultLayout;
    }

    public boolean isMaModelEnabled() {
        return maModelEnabled;
    }

    public boolean isPopupAlignmentEnabled() {
        return popupAlignmentEnabled;
    }

    public boolean isSnapshotDefault() {
        return snapshotDefault;
    }
}
