package jcolumn;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A list of the entries (columns, toolbar items) that a settings page arranges.
 */
public class ColumnList extends JList {

	private static final long serialVersionUID = 1L;

	public ColumnList(ListModel model) {
		super(model);
	}
}
