package feature.selector;

/**
 * The state of a check box that stands for several items: all chosen, none, or some of them.
 */
public enum State {
	SELECTED,
	UNSELECTED,
	PARTIAL
}
