package jtable.basic;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jutils.IntegerField;

/**
 * Cell editors of the plain kinds: a combo box, or a field taking a whole number.
 */
public class MiscCellEditor extends DefaultCellEditor {

    /** Editor choosing among the values that the cell's column puts in its combo. */
    public static final MiscCellEditor COMBO_BOX = new MiscCellEditor(new JComboBox(), false);

    /** Editor of a whole number; text that is not one keeps the cell in editing. */
    public static final MiscCellEditor INTEGER = new MiscCellEditor(new IntegerField());

    private final boolean integer;

    /** @param editable whether text may be typed into the combo besides choosing an item */
    public MiscCellEditor(JComboBox combo, boolean editable) {
        super(combo);
        combo.setEditable(editable);
        this.integer = false;
    }

    private MiscCellEditor(JTextField field) {
        super(field);
        field.setHorizontalAlignment(SwingConstants.RIGHT);
        this.integer = true;
    }

    @Override
    public Object getCellEditorValue() {
        Object value = super.getCellEditorValue();
        if (!integer) {
            return value;
        }
        try {
            return Integer.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean stopCellEditing() {
        if (integer && getCellEditorValue() == null) {
            return false;
        }
        return super.stopCellEditing();
    }
}
