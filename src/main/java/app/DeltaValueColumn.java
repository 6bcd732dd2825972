package app;

/**
 * A column whose values are deltas, which the risk views add up.
 */
public interface DeltaValueColumn {
}
