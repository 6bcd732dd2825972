/*
 * Turns any action event into a call to DatePickerField.togglePopupFor on the owning field; the
 * event's contents are not read.
 */
package feature.volatilitylab.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupToggleListener
implements ActionListener {
    final DatePickerField owner;

    PopupToggleListener(DatePickerField datePickerField) {
        this.owner = datePickerField;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        DatePickerField.togglePopupFor(this.owner);
    }
}
