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

	void handle(SelectionEvent change);
}
