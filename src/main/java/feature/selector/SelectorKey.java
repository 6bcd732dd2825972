package feature.selector;

/**
 * What a selector selects for: the windows that follow a selection of its kind.
 */
public enum SelectorKey {
	MAIN_WINDOW, NEWS, POSITION
}
