/*
 * Keeps the set of rows that show their inline part and gives each such row the table's row height
 * plus the inline height from the model. Rows are held as objects and matched to table indexes at
 * each call by scanning the table's rows through its data source. Tooltips, editing state and key
 * strokes are passed to the model or an optional hotkey handler. close puts the regular heights
 * back and forgets all rows.
 */
package jtable.inline;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.KeyStroke;

import jtable.basic.RowHeaderTable;
import jtable.jtsrow.JtsRow;

/**
 * Keeps the rows of a table that show their inline part, and makes those rows taller by it.
 */
public class InlineHandler<IR extends JtsRow> {

    private final RowHeaderTable<?> table;
    private final InlineDataModel<IR> model;
    /**
     * Membership uses equals, while indexOf matches table rows by identity.
     */
    private final Set<JtsRow> inlineRows = new LinkedHashSet<JtsRow>();
    private InlineHotkeyHandler hotkeyHandler;

    public InlineHandler(RowHeaderTable<?> table, InlineDataModel<IR> model) {
        this.table = table;
        this.model = model;
    }

    public void setHotkeyHandler(InlineHotkeyHandler hotkeyHandler) {
        this.hotkeyHandler = hotkeyHandler;
    }

    /** Shows or hides the inline part of the row; with updateSubData the table lays out again. */
    @SuppressWarnings("unchecked")
    public void setInline(JtsRow row, boolean enabled, boolean updateSubData) {
        // The set's add or remove result makes repeated calls no-ops: enabling a row that is
        // already inline, or disabling one that is not, returns before touching any height.
        if (row == null || (enabled ? !inlineRows.add(row) : !inlineRows.remove(row))) {
            return;
        }
        int index = indexOf(row);
        // A row not in the table now only changes the set, not any height.
        if (index >= 0) {
            // Example: row height 20 and inline height 45 give 65; disabling sets 20 plus 0.
            int extra = enabled ? model.getInlineHeight((IR) row) : 0;
            table.setRowHeight(index, table.getRowHeight() + extra);
        }
        if (updateSubData) {
            table.resizeAndRepaint();
        }
    }

    public void setInline(int row, boolean enabled, boolean updateSubData) {
        setInline(rowAt(row), enabled, updateSubData);
    }

    public void addRow(JtsRow row) {
        setInline(row, true, true);
    }

    public void removeRow(JtsRow row) {
        setInline(row, false, true);
    }

    public boolean isInlineRow(int row) {
        JtsRow data = rowAt(row);
        return data != null && inlineRows.contains(data);
    }

    @SuppressWarnings("unchecked")
    public boolean isEditing(JtsRow row) {
        // The set is checked first, so the model is asked only about rows shown inline.
        return inlineRows.contains(row) && model.isEditing((IR) row);
    }

    /** The last inline row at or above the given one; the given row when none is inline. */
    public int lastInlineRow(int last) {
        // Example: rows 2 and 5 inline, last 4 gives 2; last 1 gives 1, as no row at or above it
        // is inline.
        for (int row = last; row >= 0; row--) {
            if (isInlineRow(row)) {
                return row;
            }
        }
        return last;
    }

    @SuppressWarnings("unchecked")
    public String getToolTipText(int row, MouseEvent e) {
        JtsRow data = rowAt(row);
        return data == null ? null : model.getToolTipText((IR) data, e);
    }

    public boolean handleKeyStroke(KeyStroke keyStroke, KeyEvent e) {
        return hotkeyHandler != null && hotkeyHandler.handleKeyStroke(keyStroke, e);
    }

    public void stopEditing() {
        model.stopEditing();
    }

    /** Shows every row at the regular height again. */
    public void close() {
        for (JtsRow row : inlineRows) {
            int index = indexOf(row);
            if (index >= 0) {
                // Resets to the table's current default row height.
                table.setRowHeight(index, table.getRowHeight());
            }
        }
        inlineRows.clear();
        hotkeyHandler = null;
    }

    private JtsRow rowAt(int row) {
        // An index out of range gives null without asking the data source.
        return row >= 0 && row < table.getRowCount() ? table.getRowDataSource().getRowAt(row) : null;
    }

    private int indexOf(JtsRow row) {
        for (int i = 0; i < table.getRowCount(); i++) {
            // Identity match in a linear scan, so each call costs one pass over the table's rows.
            if (table.getRowDataSource().getRowAt(i) == row) {
                return i;
            }
        }
        return -1;
    }
}
