package belvalio;

/**
 * The divider settings of a split pane.
 */
public class SplitConfiguration extends ExtendedConfiguration {
}
