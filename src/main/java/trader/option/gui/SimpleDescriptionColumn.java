package trader.option.gui;

import jcolumn.DescriptionColumn;

/**
 * A description column of a chain that describes the row rather than offer a contract: a click
 * on it picks nothing.
 */
public class SimpleDescriptionColumn extends DescriptionColumn {
	public SimpleDescriptionColumn(int id, int type) {
		super(id, type);
	}
}
