package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Records newly typed combo box text in the owner's history. When the editor commits a non-empty
 * value that is not yet in the history, the value is put at the front of the history list and
 * appended to the combo's items.
 */
class ComboEditListener implements ActionListener {
    /**
     * @param comboBoxWithSuggestionBox
     */
    ComboEditListener(ComboBoxWithSuggestionBox comboBoxWithSuggestionBox) {
        owner = comboBoxWithSuggestionBox;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        JComboBox edit = (JComboBox)e.getSource();
        String value = jutils.ChartUtils.asString(edit.getSelectedItem());
        // Only the "comboBoxEdited" command counts, so choosing an existing entry, which sends
        // "comboBoxChanged", adds nothing.
        boolean action = ("comboBoxEdited".equals(e.getActionCommand()));
        if (action && value.length() > 0) {
            // The contains check keeps duplicates out; typing "abc" and committing it twice adds
            // it once.
            if (!ComboBoxWithSuggestionBox.historyOf(owner).contains(value)) {
                ComboBoxWithSuggestionBox.historyOf(owner).add(0, value);
                edit.addItem(value);
            }
        }

    }

    final ComboBoxWithSuggestionBox owner;

}
