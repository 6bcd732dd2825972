package pelbetec.selection;

/**
 * An action that is offered only for some selections.
 */
public interface SelectionAware {

	boolean isAvailableFor(SelectionEvent2 event);
}
