package feature.optionselector;

import jclient.TableRow;

import jcolumn.Column;

import jutils.Dispatcher;

import trader.option.data.OptionRow;
import trader.option.gui.SimpleDescriptionColumn;

/**
 * The middle column of the selector's chain: the strike of the row, under the header of the column
 * it is made for.
 */
class OptionSelectorStrikeColumn extends SimpleDescriptionColumn {
	OptionSelectorStrikeColumn(Column column) {
		super(column.getId(), column.getType());
		setHeaderText(column.getHeaderText());
		setReadOnly(true);
	}

	@Override
	public Object getDisplayValue(TableRow row) {
		return row instanceof OptionRow ? Dispatcher.formatDecimal(((OptionRow) row).getSpec().getStrike()) : "";
	}
}
