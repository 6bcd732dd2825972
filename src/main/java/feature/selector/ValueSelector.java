package feature.selector;

/**
 * Picks the value that a column of an executions table shows; a column without one shows its
 * default value.
 */
public interface ValueSelector {
}
