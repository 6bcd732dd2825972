package pelbetec.selection;

/**
 * An action that is offered only for some selections, and preferred for some of them. An action
 * that does not say is offered for every selection and preferred for none.
 */
public interface SelectionAware {

	default boolean isAvailableFor(SelectionChangeEvent event) {
		return true;
	}

	default boolean isPreferredFor(SelectionChangeEvent event) {
		return false;
	}
}
