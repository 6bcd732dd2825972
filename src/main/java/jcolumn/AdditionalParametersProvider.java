/*
 * Supplies a ColumnSetSource view of one order row: every getColumns call delegates to
 * AdditionalParametersColumn.collectColumns with the stored column, table and order, passing true.
 */
package jcolumn;

import java.util.Set;

import jclient.TableRow;

import jtable.basic.ColumnTable;

import trader.extendedentry.ColumnSetSource;

class AdditionalParametersProvider implements ColumnSetSource
{
	final AdditionalParametersColumn	column;
	final TableRow order;
	final ColumnTable table;	

	AdditionalParametersProvider(AdditionalParametersColumn column, ColumnTable table, TableRow order)
	{
		this.column = column;
		this.table = table;
		this.order = order;
	}

	@Override
	public Set<Column> getColumns(){
		return		AdditionalParametersColumn.collectColumns(column,table,order,true);
	}
}
