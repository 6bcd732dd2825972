/*
 * Shows the text field while the panel's duration combo has NEAREST selected, and hides it for any
 * other selection.
 */
package feature.optionhedger.rollover;

import feature.optionhedger.ExpirationDuration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.InputField;

class RolloverDurationListener implements ActionListener {

    final RolloverPanel panel; // initialize in constructor
    final InputField textField; // initialize in constructor


    RolloverDurationListener(RolloverPanel panel, InputField textField) {
        super();
        this.panel = panel;
        this.textField = textField;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // The selected item is compared with == against the NEAREST constant, so a null selection
        // also hides the field.
        this.textField.setVisible(RolloverPanel.getDurationCombo(this.panel).getSelectedItem() == ExpirationDuration.NEAREST);
    }
}
