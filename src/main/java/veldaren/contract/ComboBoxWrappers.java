package veldaren.contract;

import javax.swing.JComboBox;

/**
 * Makes the wrappers that hold combo boxes at a fixed width.
 */
public final class ComboBoxWrappers {

    private ComboBoxWrappers() {
    }

    public static ComboBoxWrapper create(JComboBox combo, int width) {
        return new ComboBoxWrapper(combo, width);
    }
}
