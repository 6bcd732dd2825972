package feature.ui;

import jtable.row.JtsTableLayout;

/** Makes the table layout (the columns) of a view. */
public interface LayoutSource {
	JtsTableLayout createLayout();
}
