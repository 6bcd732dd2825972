/*
 * Draws a table cell as a horizontal panel that holds an optional check box beside the styled
 * component from the superclass. When flipState is false and the row data is a
 * ProbabilityPositionRow, the check box shows the row's marked state. It shows rollover when the
 * pointer position last passed to update is on the same row and within the check box's preferred
 * width. Every cell reuses one panel and one check box, so each call rebuilds the panel's
 * children. PositionContractSingleDesc feeds update from its mouse move and mouse exit handlers.
 */
package jcolumn.pdf;

import feature.probabilitylab.positions.ProbabilityPositionRow;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;

import jcolumn.style.StyleDecoratedRenderer;

import jtable.basic.BaseTableModel;

import obtator.jutils.DebugFlags;

final class CheckedPositionContractRenderer extends StyleDecoratedRenderer {

    private final JCheckBox m_selected;

    private final JPanel m_wrapperPanel;
    /**
     * An x value of -1 means the pointer is not over the column, which is what handleMouseExit
     * passes.
     */
    private int m_overX = -1;
    private int m_overRow;

    CheckedPositionContractRenderer() {
        m_selected = new JCheckBox();

        m_wrapperPanel = new JPanel();
        m_wrapperPanel.setLayout(new BoxLayout(m_wrapperPanel, BoxLayout.X_AXIS));
        m_wrapperPanel.setBackground(Color.RED);

        final Border checkBoxBorder = BorderFactory.createEmptyBorder(4, 5, 4, 2);
        m_selected.setBorder(checkBoxBorder);
        m_wrapperPanel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
                                                   final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // Reads flipState once so the whole call uses one value, even if the flag is toggled at
        // the end.
        boolean m = PositionContractSingleDesc.flipState;
        putClientProperty("modelFont", table.getFont());
        Component wrapped = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        boolean selCol = false;
        final boolean rowModel = table.getModel() instanceof BaseTableModel;
        if (!m) {
            if (rowModel) {
                // The view row index is passed without conversion, while the column is converted
                // to its model index.
                Object data = ((BaseTableModel)table.getModel()).rowAt(row, table.convertColumnIndexToModel(column));
                if (data instanceof ProbabilityPositionRow) {
                    selCol = true;
                    final ProbabilityPositionRow pr = (ProbabilityPositionRow) data;

                    final boolean over ;
                    if (m_overRow != row) {
                        over = false;
                    } else if (m_overX < 0) {
                        over = false;
                    } else {
                        // we're on the same row...
                        over = m_overX <= m_selected.getPreferredSize().getWidth();
                    }

                    m_selected.setSelected(pr.isMarked());
                    if (over) {
                        m_selected.getModel().setRollover(true);
                    } else {
                        m_selected.getModel().setRollover(false);
                    }
                } else {
                    // Rows that are not positions get no check box and are drawn in gray.
                    wrapped.setForeground(Color.GRAY);
                }
            }

            // Clearing is needed because the panel is shared, so children from the last cell would
            // remain.
            m_wrapperPanel.removeAll();
        } else {
            selCol = rowModel;
        }

        if (selCol) {
            m_wrapperPanel.add(m_selected);
        }
        m_wrapperPanel.add(wrapped);
        // The panel copies the cell's background, so a selection or stripe colour fills the whole
        // cell width.
        m_wrapperPanel.setBackground(wrapped.getBackground());

        // While DebugFlags.active is set, every render call toggles flipState for all renderers
        // and columns in the package.
        if (DebugFlags.active) {
            PositionContractSingleDesc.flipState = !m;
        }
        return m_wrapperPanel;
    }


    /**
     * overX is the pointer's x relative to the cell's left edge. Callers repaint the table
     * themselves.
     */
    public void update(final int overX, final int row) {
        m_overX = overX;
        m_overRow = row;
    }

}
