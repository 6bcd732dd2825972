package feature.chainbuilder;

import trader.option.ChainContext;

/**
 * A chain context whose chain can be built in another mode, such as a custom strategy.
 */
public interface ChainBuilderModeProvider extends ChainContext {

	/** The mode the chain is built in, or null when the user may choose it. */
	OptionChainBuilderMode getBuilderMode();

	void setBuilderMode(OptionChainBuilderMode mode);
}
