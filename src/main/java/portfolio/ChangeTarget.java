package portfolio;

import pelbetec.selection.SelectionEvent;

/**
 * Handles a change of the portfolio selection.
 */
public interface ChangeTarget {

	/** Marker passed to onChange to refresh every target; handling it changes nothing by itself. */
	ChangeTarget ALL = new ChangeTarget() {
		@Override
		public void handle(SelectionEvent change) {
			// the marker itself has nothing to refresh
		}
	};

	/** A target that does not follow the selection (one that only starts an edit) ignores it. */
	default void handle(SelectionEvent change) {
	}
}
