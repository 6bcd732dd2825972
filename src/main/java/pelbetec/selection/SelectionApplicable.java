package pelbetec.selection;

/** An action on the items selected in a table: whether it applies to them, and may run now. */
public interface SelectionApplicable {

	boolean isApplicable(SelectionChangeEvent event);

	boolean isEnabled(SelectionChangeEvent event);
}
