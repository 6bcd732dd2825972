/*
 * Base for columns that are edited through a drop-down list of choices of type T. Subclasses
 * supply getChoices, and the selected item comes from getSelected, which defaults to the cell
 * value. Editable cells use the editable combo renderer; other cells use plain text. All cells
 * edit through the shared combo-box editor, which is cleared and refilled each time it is
 * configured.
 */
package trader.option.combo;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jtable.basic.ComboRenderers;
import jtable.basic.MiscCellEditor;
import jtable.basic.TextRenderer;

abstract class ComboColumn<T> extends OptionLegColumn<T> {

    abstract T[] getChoices(ChainSelection model, LegRow row);

    @Override
    public TableCellRenderer getRenderer(ChainSelection table, LegRow row) {
        return this.canEdit(table, row) ? ComboRenderers.EDITABLE : TextRenderer.DEFAULT;
    }

    @Override
    public TableCellEditor getEditor(ChainSelection table, LegRow row) {
        return MiscCellEditor.COMBO_BOX;
    }

    /**
     * The shared editor is emptied first so choices from a previous row never carry over. The
     * selection is applied only after every choice has been added.
     */
    protected void setComboItems(JComboBox editor, T selected, T... choices) {
        editor.removeAllItems();
        for (T opt : choices)
            editor.addItem(opt);
        editor.setSelectedItem(selected);
        editor.setBorder(BorderFactory.createEmptyBorder(1, 2, 2, 0));
    }

    @Override
    public void configureEditor(ChainSelection model, LegRow row, Component editor, boolean isSelected, boolean changePosition) {
        JLabel label;
        // A combo box gets its choices and returns early. Any other component first gets the
        // parent's label rendering, then alignment, padding, background and font.
        if (editor instanceof JComboBox) {
            this.setComboItems((JComboBox)editor, this.getSelected(model, row), this.getChoices(model, row));
            return;
        }
        super.configureEditor(model, row, editor, isSelected, changePosition);
        if (!(editor instanceof JLabel)) return;
        label = (JLabel)editor;
        // Both the text position and the alignment follow the row's right-aligned flag.
        label.setHorizontalTextPosition(row.isRightAligned() ? 4 : 2);
        label.setHorizontalAlignment(row.isRightAligned() ? 4 : 2);
        label.setBorder(BorderFactory.createEmptyBorder(1, 2, 2, 0));
        // The background is set only when the row supplies one; otherwise the label keeps its own.
        if (row.getBackground(this) != null)
            label.setBackground(row.getBackground(this));
        label.setFont(model.getFont(getId()));
    }

    /**
     * Requires the editor to be a JComboBox, since it is cast without a check. The border comes
     * from the row rather than the fixed padding.
     */
    public void configureEditor(ChainSelection model, LegRow row, Component editor, boolean isSelected) {
        JComboBox box = (JComboBox) editor;
        this.setComboItems(box, this.getSelected(model, row), this.getChoices(model, row));
        box.setBorder(row.getBorder(box, this));
        box.setFont(model.getFont(getId()));
    }

    ComboColumn() {
    }

    /**
     * The default selection is the row's current cell value; subclasses may read it from
     * elsewhere.
     */
    T getSelected(ChainSelection model, LegRow row) {
        return this.getCellValue(row);
    }
}
