/*
 * Table header look for the comparison panel. Header text uses the panel font derived with -1, and
 * the header paints its own background and border. Columns whose model type is 4108 get black
 * text. getColumnType maps a view column to its model column and reads the type from the panel's
 * table-model layout, returning 0 when any part is missing. Static accessors give package classes
 * such as HeaderRendererPane access to the protected header field and to the column type.
 */
package feature.mutualfundcomparison;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.CellRendererPane;
import javax.swing.table.JTableHeader;

import veldaren.plaf.JtsLFTableHeaderUI;

import trader.common.ComponentFactory;

final class MutualFundComparisonHeaderUI extends JtsLFTableHeaderUI {

    final MutualFundComparisonPanel panel;

    private MutualFundComparisonHeaderUI(final MutualFundComparisonPanel panel) {
        super();
        this.panel = panel;
    }

    MutualFundComparisonHeaderUI(final MutualFundComparisonPanel panel, final AccessMarker marker) {
        this(panel);
    }

    @Override
    protected Font getHeaderFont() {
        return ComponentFactory.deriveFont(this.panel.getFont(), -1);
    }

    @Override
    protected boolean paintsBackground(final Component component) {
        return true;
    }

    @Override
    protected boolean paintsBorder(final Component component) {
        return true;
    }

    // Type of the model column shown at the given view column, 0 if unavailable
    private int getColumnType(final int col) {
        // A negative column such as -1 returns 0, and so does a missing table model, layout or
        // table. In those cases the default foreground is used.
        if ((col >= 0) && (MutualFundComparisonPanel.getTableModel(this.panel) != null)
                && (MutualFundComparisonPanel.getTableModel(this.panel).getLayout() != null)
                && (this.header.getTable() != null)) {
            // The view index is converted to a model index because columns can be reordered; view
            // column 0 may show model column 3.
            return MutualFundComparisonPanel.getTableModel(this.panel).getLayout().getColumn(
                    this.header.getTable().convertColumnIndexToModel(col)).getType();
        }
        return 0;
    }

    @Override
    protected Color getForeground(final int col) {
        // The fallback type 0 never equals 4108, so a column whose type cannot be read keeps the
        // default foreground.
        return getColumnType(col) == 4108 ? Color.BLACK : super.getForeground(col);
    }

    @Override
    protected CellRendererPane createRendererPane() {
        return new HeaderRendererPane(this, this);
    }

    static JTableHeader headerOf(final MutualFundComparisonHeaderUI ui) {
        return ui.header;
    }

    static int columnTypeOf(final MutualFundComparisonHeaderUI ui, final int col) {
        return ui.getColumnType(col);
    }

    static JTableHeader tableHeaderOf(final MutualFundComparisonHeaderUI ui) {
        return ui.header;
    }

    static JTableHeader headerComponentOf(final MutualFundComparisonHeaderUI ui) {
        return ui.header;
    }
}
