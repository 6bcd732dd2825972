/*
 * Symbol lookup handler for an editable underlying cell. A details request opens a quick view of
 * the found contract, parented on the window for the editing or selected row. An accepted lookup
 * hands the original symbol and row to the layout table's input acceptor.
 */
package jcolumn;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.ParentWindowSource;
import jclient.SymbolLookupHandler;
import jclient.TableRow;
import jclient.ViewManager;

import elrelin.LookupResult;

import jtable.basic.ColumnTable;
import jtable.layout.LayoutTable;

import trader.common.data.table.IUserInputAcceptor;

class UnderlyingEditAction
	extends SymbolLookupHandler
{
	final EditableUnderlyingColumn		column;
	final JTextField					textField;
	final Object						rowObject;
	final CustomTable					table;
	final ColumnTable					tableLayout;
	
	final String						symbol;

	
	UnderlyingEditAction(
			EditableUnderlyingColumn cmd,
			JTextField textField,
			ColumnTable tableLayout,
			String symbol,
			Object rowObject)
	{
		column = cmd;
		this.textField = textField;
		this.tableLayout = tableLayout;
		this.symbol = symbol;
		this.rowObject = rowObject;
		
		// Null when the text field is not inside a CustomTable; details requests are then ignored.
		table = (CustomTable)SwingUtilities.getAncestorOfClass(CustomTable.class, textField);
	}
	
	@Override
	protected void onDetailsRequested(LookupResult worker)
	{
		if (null != table )
		{
			final ViewManager kb = AppContext.getInstance().viewManager(); 
			
			// Prefers the row being edited; -1 means no edit is active, so the selected row is
			// used instead.
			int row = table.getEditingRow() == -1 ? table.getSelectedRow() : table.getEditingRow();
				
			ParentWindowSource win = kb.parentWindowFor(row, true);

			kb.quickViews().open(win, worker.getContract(), null);
		}
	}

	/**
	 * Passes the symbol given at construction, not one from the lookup result; tableLayout must be
	 * a LayoutTable and rowObject a TableRow, or the casts fail.
	 */
	@Override
	protected void onSymbolAccepted(LookupResult worker)
	{
		((LayoutTable)tableLayout).inputAcceptor().acceptSymbol(symbol, (TableRow)rowObject, IUserInputAcceptor.SymbolInfo.NON_SPECIFIED);
	}
}
