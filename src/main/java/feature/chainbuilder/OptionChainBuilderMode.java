package feature.chainbuilder;

/**
 * How the option chain builder lays out its chain.
 */
public enum OptionChainBuilderMode {
	PUT_CALL, CUSTOM_STRATEGY_BUILDER, POSITION_ROLLOVER;

	/** Set while the chain shows puts before calls. */
	public static boolean inverted;
}
