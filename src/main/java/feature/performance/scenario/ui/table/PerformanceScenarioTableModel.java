/*
 * Holds the five fixed rows of the performance scenario grid, plus the current scenario labels and
 * event type that the data columns read while rendering. updateScenario swaps in a new type and
 * new labels; the rows never change after construction. Even rows are shaded unless they are
 * selected, which gives alternating stripes.
 */
package feature.performance.scenario.ui.table;

import feature.performance.scenario.model.PerformanceDataType;
import feature.performance.scenario.model.PerformanceScenarioData;
import feature.performance.scenario.model.PerformanceScenarioEvent;
import feature.performance.scenario.model.PerformanceScenarioLabels;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import jtable.basic.AlternateRowShading;
import jtable.basic.ArIColumn;
import jtable.basic.RowTableModel;
import jtable.basic.TableDescriptor;
import jtable.layout.LayoutTableModel;

/**
 * Table model of the performance scenario table
 */
public class PerformanceScenarioTableModel extends RowTableModel<PerformanceScenarioRow>
    implements AlternateRowShading
{
    private final TableColumnModel columnModel;
    private PerformanceScenarioLabels scenario;
    /**
     * Starts as CONTRACT, so cells aren't shown as unsupported until updateScenario says
     * otherwise; scenario stays null until then, and data cells get no text.
     */
    private PerformanceScenarioEvent.Type eventType = PerformanceScenarioEvent.Type.CONTRACT;

    TableColumnModel getColumnModel() {
        return columnModel;
    }

    PerformanceScenarioLabels getScenario() {
        return this.scenario;
    }

    PerformanceScenarioEvent.Type getEventType() {
        return this.eventType;
    }

    public PerformanceScenarioTableModel(TableDescriptor descriptor) {
        super(descriptor);

        // Columns are identified by their getColumnId values.
        columnModel = getColumnSet().createColumnModel(ArIColumn.IdentifierMethod.COLUMN_ID);

        // Row indices run from 0 to 4 in this order: Underlying, PnL, Delta, Gamma, Theta.
        int i = 0;
        addRow(new PerformanceScenarioRow(i++, PerformanceDataType.Underlying));
        addRow(new PerformanceScenarioRow(i++, PerformanceDataType.PnL));
        addRow(new PerformanceScenarioRow(i++, PerformanceDataType.Delta));
        addRow(new PerformanceScenarioRow(i++, PerformanceDataType.Gamma));
        addRow(new PerformanceScenarioRow(i++, PerformanceDataType.Theta));
    }

    public void updateScenario(PerformanceScenarioEvent.Type type, PerformanceScenarioData data) {
        this.eventType = type;
        // data must not be null; only its label provider is kept.
        this.scenario = data.getLabelProvider();
    }

    @Override
    public Color getShadedBackground(Color background) {
        return LayoutTableModel.shade(background);
    }

    @Override
    public void decorateCell(JTable table, Component comp, int row, int column, boolean isSelected, boolean hasFocus)
    {
        super.decorateCell(table, comp, row, column, isSelected, hasFocus);

        // Even rows that aren't selected are shaded. With rows in their built order, row 0
        // (Underlying) and row 2 (Delta) are shaded, row 1 (PnL) is not, and a selected row 2 is
        // not.
        final boolean shadeThis = (row % 2) == 0 && (isSelected ? true : false) == false;
        if (shadeThis)
        {
            comp.setBackground(getShadedBackground(comp.getBackground()));
        }
    }
}
