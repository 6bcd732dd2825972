/*
 * Option chain column model in which every description column the base model creates through
 * createColumn is an OptionSelectorStrikeColumn wrapping the given column.
 */
package feature.optionselector;

import jcolumn.Column;
import jcolumn.DescriptionColumn;

import trader.option.ChainContext;
import trader.option.data.OptionChainColumnModel;

public class OptionSelectorDataModel extends OptionChainColumnModel {

    public OptionSelectorDataModel(ChainContext context) {
        super(context);
    }

    @Override
    protected DescriptionColumn createColumn(Column column) {
        return new OptionSelectorStrikeColumn(column);
    }
}
