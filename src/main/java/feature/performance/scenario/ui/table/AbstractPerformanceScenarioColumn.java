/*
 * Base for the scenario table's read-only columns: it keeps a settable header string that
 * getHeaderText returns, and each column must refresh itself from a PerformanceScenarioType
 * through updateValue.
 */
package feature.performance.scenario.ui.table;

import feature.performance.scenario.PerformanceScenarioType;

import jcolumn.HeaderTextProvider;

import jtable.basic.NonEditableColumn;

public abstract class AbstractPerformanceScenarioColumn extends NonEditableColumn<PerformanceScenarioRow, PerformanceScenarioTableModel>
    implements HeaderTextProvider
{
    private String m_header;

    @Override
    public String getHeaderText() {
        return m_header;
    }

    public void setHeaderText(String header) {
        m_header = header;
    }

    public abstract void updateValue(PerformanceScenarioType type);
}
