package pelbetec.selection;

/**
 * The selection that a hotkey acts on: the selected rows of the window it was pressed in.
 */
public class SelectionContext {

	/** The context of a selection that was made outside any window. */
	public static final SelectionContext DEFAULT = new SelectionContext(new Object[0]);

	private final Object[] selection;

	public SelectionContext(Object[] selection) {
		this.selection = selection == null ? new Object[0] : selection.clone();
	}

	/** The selected rows, in order. */
	public Object[] getSelection() {
		return selection.clone();
	}
}
