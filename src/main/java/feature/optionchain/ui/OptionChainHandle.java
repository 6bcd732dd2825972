package feature.optionchain.ui;

/**
 * What outside code keeps of an option chain view to reach it later.
 */
public interface OptionChainHandle {
}
