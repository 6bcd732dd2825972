package jclient;

import feature.optionselector.OptionSelectorConfig;

public class TraderSettings {
    private OptionSelectorConfig optionSelectorConfig;

    public OptionSelectorConfig getOptionSelectorConfig() {
        return optionSelectorConfig;
    }
}
