/*
 * Left-aligned column that shows each row's own label; changing the scenario type leaves it
 * untouched.
 */
package feature.performance.scenario.ui.table;

import feature.performance.scenario.PerformanceScenarioType;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Column that displays the label of each row
 */
public class PerformanceScenarioNameColumn extends AbstractPerformanceScenarioColumn
{
    private static final int MIN_WIDTH = 40;
    private static final int MAX_WIDTH = 100;

    @Override
    public int getMinWidth() {
        // Keeps the name column at least 40 wide.
        return MIN_WIDTH;
    }

    @Override
    public int getColumnId() {
        return MAX_WIDTH;
    }

    @Override
    public void updateValue(PerformanceScenarioType type) {}

    @Override
    public void configureRenderer(PerformanceScenarioTableModel model, PerformanceScenarioRow row, Component comp, boolean isSelected,
            boolean hasFocus)
    {
        final JLabel label = (JLabel) comp;
        label.setHorizontalAlignment(SwingConstants.LEFT);

        // The text comes from the row, which copied it from its data type when the row was
        // created.
        label.setText(row.getLabel());
    }
}
