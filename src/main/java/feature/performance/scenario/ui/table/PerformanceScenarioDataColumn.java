/*
 * Renders one scenario percentage column. The constructor fixes which percentage slot the column
 * owns, and updateValue turns that slot's percentage into the header. configureRenderer fills each
 * cell from the model's current scenario labels at the same slot, or shows a grey placeholder
 * instead.
 */
package feature.performance.scenario.ui.table;

import feature.performance.scenario.PerformanceScenarioType;
import feature.performance.scenario.model.PerformanceScenarioEvent;
import feature.performance.scenario.model.PerformanceScenarioLabels;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import trader.common.tag.ChainTags;

/**
 * Contains operation data in the table cells
 */
public class PerformanceScenarioDataColumn extends AbstractPerformanceScenarioColumn
{
    private double m_range;

    private final int m_index;

    @Override
    public int getColumnId() {
        return m_index;
    }

    public PerformanceScenarioDataColumn(int idx) {
        m_index = idx;
        // m_index must be assigned before this call because updateValue reads the percentage at
        // that slot; the column starts with the DEFAULT type's header.
        updateValue(PerformanceScenarioType.DEFAULT);
    }

    @Override
    public void updateValue(PerformanceScenarioType type) {
        m_range = type.getPercentage(m_index);

        // Scales the fraction to a whole percent, truncated toward zero: 0.25 gives 25, so the
        // header reads 25%.
        setHeaderText(((long) (100 * m_range)) + "%");
    }

    @Override
    public void configureRenderer(PerformanceScenarioTableModel model, PerformanceScenarioRow row, Component comp, boolean isSelected,
            boolean hasFocus)
    {
        final JLabel label = (JLabel) comp;
        label.setHorizontalAlignment(SwingConstants.RIGHT);

        if (model.getEventType() == PerformanceScenarioEvent.Type.CONTRACT_SET__NOT_SUPPORTED)
        {
            showPlaceholder(label);
            return;
        }

        final PerformanceScenarioLabels scenario = model.getScenario();
        if (scenario == null)
        {
            // With no scenario yet, the label keeps whatever text the renderer already holds.
            return;
        }

        final String[] labels = scenario.getLabels(row.getDataType());
        if (labels == null)
        {
            showPlaceholder(label);
            return;
        }

        // Assumes every labels array has an entry at this column's index.
        label.setText(labels[m_index]);
    }

    private void showPlaceholder(JLabel label) {
        label.setText(ChainTags.NOT_AVAILABLE.text());
        label.setForeground(Color.GRAY);
    }
}
