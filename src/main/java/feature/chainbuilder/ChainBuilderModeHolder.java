package feature.chainbuilder;

/**
 * A host that keeps the builder mode of its option chain.
 */
public interface ChainBuilderModeHolder {

	void setChainBuilderMode(OptionChainBuilderMode mode);
}
