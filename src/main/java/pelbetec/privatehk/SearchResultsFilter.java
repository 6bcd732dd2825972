package pelbetec.privatehk;

import elrelin.ColumnIdEnum;
import feature.derivatives.DerivativeContract;
import feature.derivatives.DerivativeFilter;

import jutils.ChartUtils;

/**
 * The search of the derivative probe: accepts a contract whose value in the chosen column holds
 * the text typed into the value box (any case); an empty text accepts every contract.
 */
class SearchResultsFilter implements DerivativeFilter {
    final SearchResultsAction owner;

    SearchResultsFilter(SearchResultsAction owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(DerivativeContract contract) {
        String text = ChartUtils.toText(owner.valueSelector.getSelectedItem());
        if (ChartUtils.isEmpty(text)) {
            return true;
        }
        Object value = contract.getValue(getColumnId(), true);
        return value != null && value.toString().toUpperCase(java.util.Locale.ROOT).contains(text.trim().toUpperCase(java.util.Locale.ROOT));
    }

    @Override
    public ColumnIdEnum getColumnId() {
        return (ColumnIdEnum) owner.columnSelector.getSelectedItem();
    }
}
