/*
 * Exposes the host's option chain builder mode as a chain context, so a builder view can read and
 * change the mode through its panel.
 */
package feature.optionchain.ui;

import feature.chainbuilder.ChainBuilderModeHolder;
import feature.chainbuilder.ChainBuilderModeProvider;
import feature.chainbuilder.OptionChainBuilderMode;

import feature.optionchain.OptionChainHost;

class ChainBuilderTarget extends OptionChainContext implements ChainBuilderModeProvider {
	final OptionChainPanel owner;
	
	ChainBuilderTarget(OptionChainPanel owner) {
		super(owner);
		this.owner=owner;
	}
	
	@Override public OptionChainBuilderMode getBuilderMode() {
		return owner.getHost().getChainBuilderMode();
	}

	@Override public void setBuilderMode(OptionChainBuilderMode mode) {
		OptionChainHost host=owner.getHost();
		// The host is cast only when it is a ChainBuilderModeHolder, or whenever bypassFlag is
		// nonzero; otherwise the mode change does nothing.
		if (OptionChainPanel.bypassFlag != 0 || (host instanceof ChainBuilderModeHolder)) ((ChainBuilderModeHolder)owner.getHost()).setChainBuilderMode(mode);
	}
	
}
