package pelbetec.selection;

/**
 * An action that applies to a selection: whether it can run on the selection, and whether it is
 * shown for it.
 */
public interface SelectionDependent {

	boolean canExecute(SelectionChangeEvent event);

	boolean isVisibleFor(SelectionChangeEvent event);
}
