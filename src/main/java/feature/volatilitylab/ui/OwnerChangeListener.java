/*
 * Calls refreshDisplay on the owning DatePickerField whenever the ValueModel it is registered on
 * fires a change.
 */
package feature.volatilitylab.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OwnerChangeListener implements ChangeListener {
    final DatePickerField owner;

    OwnerChangeListener(DatePickerField owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent ce) {
        DatePickerField.refreshFrom(owner);
    }
}
