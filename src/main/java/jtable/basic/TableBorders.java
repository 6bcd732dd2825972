package jtable.basic;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The borders of a table's cells.
 */
public final class TableBorders
{
	/** The padding of a cell's text. */
	public static final Border CELL_BORDER = BorderFactory.createEmptyBorder(0, 3, 0, 3);

	private TableBorders()
	{
	}
}
