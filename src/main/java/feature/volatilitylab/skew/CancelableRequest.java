/*
 * Wraps one adjustment request id as a Disposable, so that destroying it logs a fine-level cancel
 * entry and cancels that request in the client session's adjustment requests.
 */
package feature.volatilitylab.skew;

import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.ChartLogger;

import obtator.trader.common.Disposable;

class CancelableRequest implements Disposable {
    final SkewDataLoader owner;
    final String requestId;

    CancelableRequest(SkewDataLoader owner, String requestId) {
        
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void destroy() {
        ChartLogger.log(ChartLogWriter.DebugArea.ADJUSTMENTS, Level.FINE, requestId, "cancel");
        // Reaches the session through the loader's static client, not through the owner field.
        SkewDataLoader.getClient().getSession().getAdjustmentRequests().cancel(requestId);
    }
}
