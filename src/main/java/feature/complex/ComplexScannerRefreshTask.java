/*
 * Scheduled by the event listener after a CONTRACT event; clears the location shown by the
 * controller, then refreshes it.
 */
package feature.complex;

class ComplexScannerRefreshTask implements Runnable{

    ComplexScannerRefreshTask(ComplexScannerEventListener listener) {
        this.listener = listener;
    }

    final ComplexScannerEventListener listener;

    @Override
    public void run() {
        // Clearing first keeps a location from an earlier contract from being shown after the
        // refresh.
        ComplexScanner.viewOf(listener.owner).getController().showLocation(null);
        ComplexScanner.viewOf(listener.owner).getController().refresh();
    }
}
