/*
 * Passes a click to SpreadScannerTableModel.onRowClick, using the clicked cell's value as the row.
 */
package jcolumn.spreadscanner;

import java.awt.event.MouseEvent;

import feature.spreadscanner.SpreadScannerRow;
import feature.spreadscanner.SpreadScannerTableModel;

import jtable.basic.BasicTableModel;

class SpreadScannerClickHandler extends NamedClickHandler {

	final ContractDecoratedRenderer renderer;

	SpreadScannerClickHandler(ContractDecoratedRenderer renderer, String name) {
		super(name);
		this.renderer = renderer;
	}

	@Override
	public void handleClick(BasicTableModel table, Object cellValue, MouseEvent e) {
		boolean instanceof_SpreadScannerTable = table instanceof SpreadScannerTableModel;
		boolean instanceof_SpreadScannerRow = instanceof_SpreadScannerTable;
		// Unless bypass is set, a click is dropped when the table is not a SpreadScannerTableModel
		// and ignored when the value is not a SpreadScannerRow, so on this path the casts below
		// cannot fail.
		if (!AbstractSpreadScannerColumn.bypass) {
			if (!instanceof_SpreadScannerTable)
				return;
			instanceof_SpreadScannerRow = cellValue instanceof SpreadScannerRow;
		}
		if (instanceof_SpreadScannerRow)
			((SpreadScannerTableModel)table)
				.onRowClick((SpreadScannerRow)cellValue);
	}
}
