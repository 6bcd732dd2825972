package veldaren;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

/** A list whose items are picked one at a time or several together. */
public class SelectableList extends JList {

	public SelectableList(boolean single) {
		setSelectionMode(single ? ListSelectionModel.SINGLE_SELECTION
				: ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
}
