package trader.option.data;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import jclient.TableRow;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.DescriptionColumn;

import ji18n.Language;

import jutils.Dispatcher;

import trader.common.data.table.TableColumns;
import trader.option.ChainContext;

/**
 * The columns of an option chain table, for the chain of its context.
 */
public class OptionChainColumnModel extends DefaultTableColumnModel implements TableColumns {

	/** Id of the middle column of the chain. */
	public static final int MIDDLE_ID = 86;

	private final ChainContext context;

	private final List<Column> dataColumns = new ArrayList<Column>();

	public OptionChainColumnModel(ChainContext context) {
		this.context = context;
	}

	/**
	 * The chain's columns, made on the first call: bid and ask of the calls, the middle column
	 * (made by createColumn), bid and ask of the puts.
	 */
	@Override
	public List<Column> getDataColumns() {
		if (dataColumns.isEmpty()) {
			Column middle = new Column(MIDDLE_ID, 0);
			middle.setHeaderText(Language.getString("Strike"));
			Column[] columns = { new BidPriceColumn(), new AskPriceColumn(), createColumn(middle), new BidPriceColumn(),
					new AskPriceColumn() };
			for (Column column : columns) {
				dataColumns.add(column);
				TableColumn tableColumn = new TableColumn(dataColumns.size() - 1, column.getWidth());
				tableColumn.setIdentifier(column);
				tableColumn.setHeaderValue(column.getHeaderText());
				addColumn(tableColumn);
			}
		}
		return dataColumns;
	}

	@Override
	public int getMiddleIndex() {
		return getDataColumns().size() / 2;
	}

	/** The middle column of the chain for the column given: the strike of the row's option. */
	protected DescriptionColumn createColumn(Column column) {
		DescriptionColumn strike = new DescriptionColumn(column.getId(), column.getType()) {
			@Override
			public Object getDisplayValue(TableRow row) {
				return row instanceof OptionRow ? Dispatcher.formatDecimal(((OptionRow) row).getSpec().getStrike()) : "";
			}
		};
		strike.setHeaderText(column.getHeaderText());
		return strike;
	}

	/** Numbers the columns again in their order, and tells the table they changed. */
	public void refreshColumns() {
		for (int i = 0; i < getColumnCount(); i++) {
			getColumn(i).setModelIndex(i);
		}
		fireColumnMarginChanged();
	}

	/** Lets go of the columns when the chain window closes. */
	public void release() {
		while (getColumnCount() > 0) {
			removeColumn(getColumn(0));
		}
		dataColumns.clear();
	}
}
