/*
 * Provides the chain panel used outside default windows, taking its font type from the host rather
 * than holding one itself.
 */
package feature.optionchain.ui;

import feature.font.FontType;
import feature.optionchain.OptionChainHost;

import trader.option.ChainContext;
import trader.option.gui.FontAwareChainPanel;

class OptionChainFontTable extends FontAwareChainPanel {
	final OptionChainHost chainState;
	final OptionChainPanel owner;
	
	OptionChainFontTable(OptionChainPanel owner, ChainContext chainContext, OptionChainHost chainState) {
		super(chainContext);
		this.owner=owner;
		this.chainState=chainState;
	}

	@Override protected FontType getChainFontType() {
		// The host is asked on each call, so a font change on the host is picked up the next time
		// the font type is read.
		return chainState.getFontType();
	}
	
	
}
