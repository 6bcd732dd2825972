/*
 * Observer for a transporter request. A ready XML response goes to
 * ExposureFeeCalculator.parseExposureFeeResult, which reports to the callback; a rejection calls
 * the callback directly, so it is invoked in both cases.
 */
package ia.portfolio;

import jalrotor.models.Callback;

import bravania.OdmTransporterObserverITF;

final class TransporterResponseObserver implements OdmTransporterObserverITF {
    final Callback callback;

    TransporterResponseObserver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponseReady(long requestId, String xmlResponse) {
        ExposureFeeCalculator.parseExposureFeeResult(xmlResponse, callback);
    }

    @Override
    public void onRequestRejected(long requestId, String errorResponse) {
        // Double.MAX_VALUE is what the callback receives on rejection, not null.
        callback.execute(Double.MAX_VALUE);
    }
}
