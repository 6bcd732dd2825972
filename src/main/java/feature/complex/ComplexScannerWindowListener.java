/*
 * Listener the view registers on the scanner's model; on CONTRACT events it updates the header
 * dialog's title and ignores other types.
 */
package feature.complex;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

class ComplexScannerWindowListener implements WintabCallback {

    ComplexScannerWindowListener(ComplexScannerView view) {
        this.view = view;
    }

    final ComplexScannerView view;

    @Override
    public void onStateChanged(WintabFlags flags) {
        ComplexScannerEvent event =(ComplexScannerEvent)flags;
        if(event.getType()==ComplexScannerEvent.Type.CONTRACT) {
            // Goes through disposeDialogOf, which does nothing when the window was not set up yet.
            ComplexScannerView.disposeDialogOf(view);
        }
    }

}
