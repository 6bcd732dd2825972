package pelbetec.selection;

/**
 * An action that menus offer for a selection: shown when isVisible allows it, and able to act
 * when the selection can be opened in an option chain.
 */
public interface SelectionAction {
	boolean isVisible(SelectionChangeEvent event);

	boolean isOptionChainSelectable(SelectionChangeEvent event);
}
