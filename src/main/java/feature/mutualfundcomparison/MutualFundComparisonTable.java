package feature.mutualfundcomparison;

import jtable.basic.BaseTableHeader;
import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;

/**
 * Layout table whose header is a ComparisonTableHeader. The owning panel is kept for package code.
 */
class MutualFundComparisonTable extends LayoutTable {

    final MutualFundComparisonPanel panel;

    MutualFundComparisonTable(final MutualFundComparisonPanel panel, final LayoutTableModel model) {
        super(model);
        this.panel = panel;
    }

    @Override
    protected BaseTableHeader createTableHeader() {
        return new ComparisonTableHeader(this);
    }
}
