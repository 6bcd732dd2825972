/*
 * Queued by ComplexScannerView.refreshLater; shows the view's stored location through its
 * controller when run.
 */
package feature.complex;

class ComplexScannerLocationUpdate implements Runnable{

    ComplexScannerLocationUpdate(ComplexScannerView view) {
        this.view = view;
    }

    final ComplexScannerView view;

    @Override
    public void run() {
        // Reads the location at run time, so a setLocation between queueing and running is the one
        // shown.
        view.getController().showLocation(ComplexScannerView.getLocationOf(view));
    }
}
