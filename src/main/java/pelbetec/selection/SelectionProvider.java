package pelbetec.selection;

/**
 * The source of a window's selection: it reports the current selection and tells its listeners
 * when it changes.
 */
public interface SelectionProvider {

	/** A provider that never has a selection. */
	SelectionProvider NONE = new SelectionProvider() {
		private final SelectionChangeEvent empty = new SelectionChangeEvent(null, Context.UNKNOWN, null);

		@Override
		public void addSelectionListener(SelectionListener listener) {
			// the selection never changes: nobody is told anything
		}

		@Override
		public void removeSelectionListener(SelectionListener listener) {
			// nothing was kept
		}

		@Override
		public SelectionChangeEvent getSelection() {
			return empty;
		}

		@Override
		public SelectableTable getTable() {
			return null;
		}

		@Override
		public Context getSource() {
			return Context.UNKNOWN;
		}
	};

	/** The same as NONE. */
	SelectionProvider EMPTY = NONE;

	void addSelectionListener(SelectionListener listener);

	void removeSelectionListener(SelectionListener listener);

	/** The current selection. */
	SelectionChangeEvent getSelection();

	/** The table the selection is made in; null when it is not a table. */
	SelectableTable getTable();

	/** The context the selections are made in. */
	Context getSource();
}
