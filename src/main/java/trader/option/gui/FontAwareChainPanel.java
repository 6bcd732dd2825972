package trader.option.gui;

import feature.font.FontType;

import trader.option.ChainContext;

/**
 * The panel above an option chain that shows its text in the chain's font type.
 */
public abstract class FontAwareChainPanel extends OptionChainPanelBase {

	protected FontAwareChainPanel(ChainContext context) {
		super(context);
	}

	/** The font type of the chain, read on each use so that changes take effect. */
	protected abstract FontType getChainFontType();

	@Override
	protected FontType getFontType() {
		return getChainFontType();
	}
}
