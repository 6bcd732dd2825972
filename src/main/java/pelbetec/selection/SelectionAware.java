package pelbetec.selection;

/**
 * An action that is offered only for some selections, and preferred for some of them.
 */
public interface SelectionAware {

	boolean isAvailableFor(SelectionEvent2 event);

	boolean isPreferredFor(SelectionEvent2 event);
}
