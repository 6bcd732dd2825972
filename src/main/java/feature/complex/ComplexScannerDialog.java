/*
 * Caption dialog placed in the scanner window header, showing the view's title and no details.
 */
package feature.complex;

import java.awt.Window;

import veldaren.CaptionDialog;

class ComplexScannerDialog extends CaptionDialog {

    ComplexScannerDialog(ComplexScannerView view, Window owner, boolean reset) {
        super(owner, reset);
        this.view = view;
    }

    final ComplexScannerView view;

    @Override
    public String getCaption() {
        // Rebuilt on each call, so it follows the current contract and restriction flag.
        return ComplexScannerView.buildTitleOf(view);
    }

    @Override
    public String getDetails() {
        return "";
    }
}
