package feature.selector;

/**
 * Told when the choice of a selector changes.
 */
public interface SelectorListener {

	void selectionChanged(SelectionEvent event);
}
