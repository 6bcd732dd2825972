package feature.chainbuilder;

import trader.common.tag.ChainTags;

/**
 * How the option chain builder lays out its chain; named by its tag's text.
 */
public enum OptionChainBuilderMode {
	PUT_CALL(ChainTags.PUT_CALL), CUSTOM_STRATEGY_BUILDER(ChainTags.CUSTOM), POSITION_ROLLOVER(ChainTags.POSITION_ROLLOVER);

	/** Set while the chain shows puts before calls. */
	public static boolean inverted;

	private final ChainTags tag;

	OptionChainBuilderMode(ChainTags tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		return tag.getText();
	}
}
