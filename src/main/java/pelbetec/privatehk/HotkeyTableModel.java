/*
 * Table model that shows a list of derivative contracts, one per row, with the columns defined by
 * PrivateHotkeyPanel.columns(). Cell values come from each contract's getValue for that column,
 * and headers are looked up through Language by each column's title tag. setRows replaces the
 * whole content.
 */
package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import feature.derivatives.DerivativeContract;

/**
 * model displayed in the tableview.
 *
 */
class HotkeyTableModel extends AbstractTableModel {

    private final List<DerivativeContract> hotkeys = new ArrayList<DerivativeContract>();

    @Override
    public int getRowCount() {
        return this.hotkeys.size();
    }

    @Override
    public int getColumnCount() {
        return PrivateHotkeyPanel.columns().length;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The second argument to getValue is always true for every cell shown here.
        return this.hotkeys.get(row).getValue(
                PrivateHotkeyPanel.columns()[col], true);
    }

    /**
     * Copies the given contracts into this model's own list, so later changes to the passed
     * collection do not reach the table until setRows is called again.
     */
    public void setRows(Collection<? extends DerivativeContract> hotkeys) {
        this.hotkeys.clear();
        this.hotkeys.addAll(hotkeys);
        fireTableDataChanged();
    }

    @Override
    public String getColumnName(int col) {
        return Language.get(
                PrivateHotkeyPanel.columns()[col].titleTag());
    }
    final PrivateHotkeyPanel owner;

    HotkeyTableModel(final PrivateHotkeyPanel owner) {
        this.owner = owner;
    }
}
