package jtable.row;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import jclient.TableRow;

import jcolumn.Layout;
import jcolumn.PositionColumn;

import jtable.basic.BaseTableModel;
import jtable.basic.RowHeaderTable;
import jtable.layout.LayoutTableOptions;

import org.junit.Test;

/**
 * Per-row data features: a table that shows a layout with a position column (a column with
 * section totals) gives its rows, those it has and those it gets later, the section feature;
 * a table whose layout has no such column gives none.
 */
public class ColumnSettingsApplierTest {

    static class Row extends TableRow {
        int expanded;
        int sectionPosition;

        @Override
        public void expand() {
            expanded++;
        }

        @Override
        public void enableSectionPosition() {
            sectionPosition++;
        }
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static BaseTableModel tableOf(Layout layout, Row row) {
        BaseTableModel model = new BaseTableModel(layout, LayoutTableOptions.DEFAULT, false) {
        };
        model.addRow(row);
        DefaultTableColumnModel columns = new DefaultTableColumnModel();
        columns.addColumn(new TableColumn(0));
        new RowHeaderTable(model, columns);
        return model;
    }

    @Test
    public void theRowsOfAPositionsTableTakeTheSectionFeature() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Layout positions = new Layout("positions");
            positions.getColumns().addColumn(new PositionColumn(80, 0) {
            });
            Row first = new Row();
            BaseTableModel model = tableOf(positions, first);
            assertEquals(1, first.expanded);
            Row later = new Row();
            model.addRow(later);
            assertEquals(1, later.sectionPosition);

            Layout plain = new Layout("plain");
            plain.getColumns().addColumn(new jcolumn.Column(1, 0));
            Row other = new Row();
            tableOf(plain, other).addRow(later = new Row());
            assertEquals(0, other.expanded + later.sectionPosition);
        });
    }
}
