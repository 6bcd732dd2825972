/*
 * Handles a click on a spread scanner row by notifying the SpreadScannerTableModel twice. It calls
 * onBaseRowClick with the clicked row first, then onTableRowClick with that row's mate.
 */
package jcolumn.spreadscanner;

import java.awt.event.MouseEvent;

import feature.spreadscanner.SpreadScannerRow;
import feature.spreadscanner.SpreadScannerTableModel;

import jclient.TableRow;

import jtable.basic.BasicTableModel;
import jtable.jtsrow.JtsRow;

class SpreadScannerRowClickHandler extends NamedClickHandler {

	final ContractDecoratedRenderer renderer;
	
	SpreadScannerRowClickHandler(ContractDecoratedRenderer renderer, String name) {
		super(name);
		this.renderer = renderer;
	}

	@Override
	public void handleClick(BasicTableModel table, Object cellValue, MouseEvent e) {
		boolean instanceof_SpreadScannerTable = table instanceof SpreadScannerTableModel;
		boolean instanceof_SpreadScannerRow = instanceof_SpreadScannerTable;
		// Unless bypass is set, only a SpreadScannerTableModel table with a SpreadScannerRow value
		// reaches the casts below.
		if (!AbstractSpreadScannerColumn.bypass) {
			if (!instanceof_SpreadScannerTable)
				return;
			instanceof_SpreadScannerRow = cellValue instanceof SpreadScannerRow;
		}
		if (instanceof_SpreadScannerRow){
			SpreadScannerRow row = ((SpreadScannerRow)cellValue);
			// A null mate is passed on as null, because casting null to TableRow succeeds.
			SpreadScannerRow mate = row.getMate();
			SpreadScannerTableModel jtsTable = (SpreadScannerTableModel)table;
			jtsTable.onBaseRowClick((JtsRow)row);
			jtsTable.onTableRowClick((TableRow)mate);
		}
	}
}
