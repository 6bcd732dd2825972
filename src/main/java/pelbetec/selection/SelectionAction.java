package pelbetec.selection;

/**
 * An action that menus offer for a selection: shown when isVisible allows it, and able to act
 * when the selection can be opened in an option chain.
 */
public interface SelectionAction {
	boolean isVisible(SelectionEvent2 event);

	boolean isOptionChainSelectable(SelectionEvent2 event);
}
