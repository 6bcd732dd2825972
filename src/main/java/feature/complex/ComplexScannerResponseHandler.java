/*
 * Registered by ComplexScanner when scan parameters were not ready; any response queues a view
 * refresh.
 */
package feature.complex;

import scanner.ScanParameterListener;
import scanner.ScanParameterResponse;

class ComplexScannerResponseHandler extends ScanParameterListener {

    ComplexScannerResponseHandler(ComplexScanner owner) {
        this.owner = owner;
    }

    final ComplexScanner owner;

    @Override
    public void onResponse(ScanParameterResponse r) {
        // The response itself is ignored; the view reads its own stored location.
        ComplexScanner.viewOf(owner).refreshLater();
    }
}
