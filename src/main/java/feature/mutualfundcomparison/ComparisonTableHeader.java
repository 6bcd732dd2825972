package feature.mutualfundcomparison;

import jtable.basic.BaseTableHeader;

/**
 * The header of a comparison table: drawn by the comparison's header UI once the table is in its
 * panel.
 */
class ComparisonTableHeader extends BaseTableHeader {

    final MutualFundComparisonTable table;

    ComparisonTableHeader(final MutualFundComparisonTable table) {
        super(table.getColumnModel());
        this.table = table;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (table.panel != null && !(getUI() instanceof MutualFundComparisonHeaderUI)) {
            setUI(new MutualFundComparisonHeaderUI(table.panel, new AccessMarker()));
        }
    }
}
