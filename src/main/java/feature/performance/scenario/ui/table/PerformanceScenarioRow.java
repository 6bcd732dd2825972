/*
 * One table row tied to a performance data type. The row keeps its fixed position and copies the
 * type's label once at construction, so getLabel returns that copy.
 */
package feature.performance.scenario.ui.table;

import feature.performance.scenario.model.PerformanceDataType;

import jtable.jtsrow.BaseRow;

/**
 * A row of the performance scenario table
 */
public class PerformanceScenarioRow extends BaseRow
{
    /*
     * Position of the row in the table
     */
    private final int index;

    private final String label;

    private final PerformanceDataType dataType;

    @Override
    public int getRowIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public PerformanceDataType getDataType() {
        return dataType;
    }

    public PerformanceScenarioRow(int idx, PerformanceDataType dataType) {
        index = idx;
        label = dataType.label();
        this.dataType = dataType;
    }
}
