/*
 * Listener the scanner registers on its model; on each CONTRACT event it queues a task that clears
 * the shown location and refreshes the controller.
 */
package feature.complex;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import jutils.ChartUtils;

class ComplexScannerEventListener implements WintabCallback {

    ComplexScannerEventListener(ComplexScanner owner) {
        this.owner = owner;
    }

    final ComplexScanner owner;

    @Override
    public void onStateChanged(WintabFlags flags) {
        // The cast relies on the model firing only ComplexScannerEvent instances, as its fireEvent
        // does.
        ComplexScannerEvent event =(ComplexScannerEvent)flags;
        if(event.getType()==ComplexScannerEvent.Type.CONTRACT) {
            // Runs later through ChartUtils rather than inside the model's dispatch loop.
            ChartUtils.invokeLater(new ComplexScannerRefreshTask(this));
        }
    }
}
