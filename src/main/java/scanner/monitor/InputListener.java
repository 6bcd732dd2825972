package scanner.monitor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Refreshes the dialog's OK button and tooltip on every edit of the price or the size. */
class InputListener implements DocumentListener {
    final PriceEntryDialog dialog;

    InputListener(PriceEntryDialog dialog) {
        this.dialog = dialog;
    }

    public void insertUpdate(DocumentEvent e) {
        PriceEntryDialog.updateButton(dialog);
    }

    public void removeUpdate(DocumentEvent e) {
        PriceEntryDialog.updateButton(dialog);
    }

    public void changedUpdate(DocumentEvent e) {
        PriceEntryDialog.updateButton(dialog);
    }
}
