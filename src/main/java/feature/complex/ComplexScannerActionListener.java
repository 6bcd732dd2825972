/*
 * Turns any action event into a refresh of the owning scanner controller.
 */
package feature.complex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComplexScannerActionListener implements ActionListener {

    ComplexScannerActionListener(ComplexScannerController owner) {
        this.owner = owner;
    }

    final ComplexScannerController owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.refresh();
    }
}
