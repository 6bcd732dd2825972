package jclient;

import belvalio.ApiSettings;
import belvalio.DisplayType;
import portfolio.PortfolioConfig;
import trader.configuration.data.TraderConfig;
import trader.quotedetails.QuoteDetailsConfig;

public class Settings extends belvalio.Settings {
    private ApiSettings apiSettings;
    private boolean autoAllocate;
    private DisplaySettings displaySettings;
    private DisplayType displayType;
    private int getChartSettingsCount;
    private int getConfigCount;
    private int getDisplaySettingsCount;
    private int getFeatureSettingsCount;
    private General general;
    private int getLayoutFontsCount;
    private int getLayoutSettingsCount;
    private int getOptionSettingsCount;
    private PortfolioConfig portfolioConfig;
    private QuoteDetailsConfig quoteDetailsConfig;
    private int getStartupSettingsCount;
    private TraderConfig traderConfig;
    private int getTraderConfigsCount;
    private int getTradingSettingsCount;
    private int hasDesktopLayoutCount;
    private int isAllocationEnabledCount;
    private int isAutoHideEnabledCount;
    private int isChainSortEnabledCount;
    private int isPortfolioLogEnabledCount;
    private String languageCode;

    public ApiSettings apiSettings() {
        return apiSettings;
    }

    public boolean autoAllocate() {
        return autoAllocate;
    }

    public DisplaySettings displaySettings() {
        if (displaySettings == null) {
            displaySettings = new DisplaySettings();
        }
        return displaySettings;
    }

    public DisplayType displayType() {
        return displayType;
    }

    public void getChartSettings() {
        getChartSettingsCount++;
    }

    public void getConfig() {
        getConfigCount++;
    }

    public void getDisplaySettings() {
        getDisplaySettingsCount++;
    }

    public void getFeatureSettings() {
        getFeatureSettingsCount++;
    }

    public General getGeneral() {
        if (general == null) {
            general = new General();
        }
        return general;
    }

    public void getLayoutFonts() {
        getLayoutFontsCount++;
    }

    public void getLayoutSettings() {
        getLayoutSettingsCount++;
    }

    public void getOptionSettings() {
        getOptionSettingsCount++;
    }

    public PortfolioConfig getPortfolioConfig() {
        return portfolioConfig;
    }

    public QuoteDetailsConfig getQuoteDetailsConfig() {
        return quoteDetailsConfig;
    }

    public void getStartupSettings() {
        getStartupSettingsCount++;
    }

    public TraderConfig getTraderConfig() {
        return traderConfig;
    }

    public void getTraderConfigs() {
        getTraderConfigsCount++;
    }

    public void getTradingSettings() {
        getTradingSettingsCount++;
    }

    public void hasDesktopLayout() {
        hasDesktopLayoutCount++;
    }

    public void isAllocationEnabled() {
        isAllocationEnabledCount++;
    }

    public void isAutoHideEnabled() {
        isAutoHideEnabledCount++;
    }

    public void isChainSortEnabled() {
        isChainSortEnabledCount++;
    }

    public void isPortfolioLogEnabled() {
        isPortfolioLogEnabledCount++;
    }

    public String languageCode() {
        return languageCode;
    }

    public TraderConfig traderConfig() {
        return traderConfig;
    }
}
