/*
 * Configuration entry for the option selector settings, registered under the option selector
 * settings tag in financial data mode. Each createContent call builds a fresh
 * OptionSelectorConfigPanel over the same config object.
 */
package feature.optionselector;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.common.tag.ChainTags;
import trader.configuration.data.ConfigurableEntry;
import trader.configuration.data.ConfigurationContext;

public class OptionSelectorConfigItem extends ConfigurableEntry {
    private final OptionSelectorConfig config;

    public OptionSelectorConfigItem(ConfigurationContext configurationContext,
                                    OptionSelectorConfig config) {
        super(ChainTags.OPTION_SELECTOR_SETTINGS, configurationContext, ApplicationMode.FINANCIAL_DATA);

        this.config = config;
    }

    @Override
    public JComponent createContent(IContentProvider provider) {
        return new OptionSelectorConfigPanel(config);
    }
}
