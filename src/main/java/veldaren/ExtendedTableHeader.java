package veldaren;

import java.awt.Dimension;

import javax.swing.table.TableColumnModel;

import jtable.basic.BaseTableHeader;

/**
 * A table header that a table configures for itself: fixed columns, as high as its font needs.
 */
public class ExtendedTableHeader extends BaseTableHeader {
	private static final long serialVersionUID = 1L;

	public ExtendedTableHeader(TableColumnModel columns) {
		super(columns);
	}

	/** The columns keep their place and width; the height follows the font. */
	public void configure() {
		setReorderingAllowed(false);
		setResizingAllowed(false);
		Dimension size = getPreferredSize();
		size.height = getFontMetrics(getFont()).getHeight() + 4;
		setPreferredSize(size);
	}
}
