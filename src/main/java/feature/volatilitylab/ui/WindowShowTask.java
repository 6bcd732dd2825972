/*
 * Shows the date field's popup. With Flags.mode 0, a null popup means nothing happens; otherwise
 * the field's font is applied to the popup and it is packed before being made visible, so its size
 * fits that font.
 */
package feature.volatilitylab.ui;

import trader.common.ComponentFactory;

class WindowShowTask
implements Runnable {
    final DatePickerField owner;

    WindowShowTask(DatePickerField datePickerField) {
        this.owner = datePickerField;
    }

    @Override
    public void run() {
        PopupWindow popupWindow = DatePickerField.getPopup(this.owner);
        if (Flags.mode == 0) {
            if (popupWindow == null) {
                return;
            }
            ComponentFactory.applyFont(this.owner.getFont(), DatePickerField.getPopup(this.owner));
            DatePickerField.getPopup(this.owner).pack();
            popupWindow = DatePickerField.getPopup(this.owner);
        }
        popupWindow.setVisible(true);
    }
}
