/*
 * Stores and reads back the option chain frame option through the workspace's OptionChainConfig,
 * offering two options, NEW_OPTION_CHAIN and REFRESH_OPTION_CHAIN. setOption writes the chosen
 * option's id, and getCurrentOption turns that stored id back into one of getOptions(), passing
 * NEW_OPTION_CHAIN as the default.
 */
package feature.optionchain;

import jclient.ApplicationMode;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.constrained.ConstrainedFrameOption;
import trader.constrained.ConstrainedFrameRules;

/**
 * Restrict frames for option chain.
 */
public class OptionChainFrameRules extends ConstrainedFrameRules {

    @Override
    public ConstrainedFrameOption getCurrentOption() {
        OptionChainConfig config = getSession().getWorkspace().getConfigs().getOptionChainConfig();
        return ConstrainedFrameOption.getOption(config.getOptionChainsOpenOption(), getOptions(), ConstrainedFrameOption.NEW_OPTION_CHAIN);
    }

    @Override
    public boolean isNewOption(ConstrainedFrameOption option) {
        return ConstrainedFrameOption.NEW_OPTION_CHAIN == option;
    }

    @Override
    public boolean isRefreshOption(ConstrainedFrameOption option) {
        return ConstrainedFrameOption.REFRESH_OPTION_CHAIN == option;
    }

    @Override
    public ChainTag getTag() {
        return ChainTags.OPTION_CHAIN_FRAMES_HINT;
    }

    @Override
    public void setOption(ConstrainedFrameOption option)
    {
        // Only the id is saved, keeping the config field a plain int that getCurrentOption
        // resolves back against this instance's options.
        getSession().getWorkspace().getConfigs().getOptionChainConfig().setOptionChainsOpenOption(option.id());
    }

    public OptionChainFrameRules(int tag) {
        super(tag, 3, ChainTags.OPTION_CHAIN_FRAMES,
                ApplicationMode.FINANCIAL_DATA,
                new ConstrainedFrameOption[] {
                        ConstrainedFrameOption.NEW_OPTION_CHAIN,
                        ConstrainedFrameOption.REFRESH_OPTION_CHAIN
                });
    }
}
