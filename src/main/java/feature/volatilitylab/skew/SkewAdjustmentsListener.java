/*
 * Receives the adjustment response for one request date and feeds it to the loader's request
 * tracker. Special dividend records go through the loader's addDividendAdjustment, and regular
 * records are added unchanged. The merged list is sorted newest first and stored under the request
 * time in milliseconds. Each of the three callbacks ends by marking the adjustments step done, so
 * a failure or missing data never leaves the tracker waiting.
 */
package feature.volatilitylab.skew;

import feature.mt.AdjustmentsListener;
import feature.mt.shared.history.Adjustment;
import feature.mt.shared.history.AdjustmentRecord;
import feature.mt.shared.history.AdjustmentSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ClientCalendar;

class SkewAdjustmentsListener implements AdjustmentsListener {
    final ClientCalendar request;
    final SkewDataLoader owner;

    SkewAdjustmentsListener(SkewDataLoader owner, ClientCalendar request) {
        
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onFailure(String message) {
        // Failure and not-available log and then mark adjustments done, so the
        // tracker does not wait for them.
        ChartLogger.log(ChartLogWriter.DebugArea.ADJUSTMENTS, Level.WARNING, message, "fail");
        SkewDataLoader.getRequestTracker(owner).markDone("adjustments");
    }

    @Override
    public void onAdjustments(AdjustmentSet adjustments5) {
        List adjustments = new ArrayList<AdjustmentRecord>();
        for (AdjustmentRecord superAdjustment : adjustments5.getDividendAdjustments()) {
            // Dividend records of any other payment type are left out.
            if (superAdjustment.getPaymentType() == Adjustment.DividendPaymentType.SPECIAL) {
                SkewDataLoader.addDividendAdjustment(owner, superAdjustment, adjustments);
            }
        }
        for (AdjustmentRecord regularAdjustment : adjustments5.getRegularAdjustments()) {
            adjustments.add(regularAdjustment);
        }
        // Sorting after both loops interleaves dividend and regular records by date rather than
        // keeping the sources apart.
        Collections.sort(adjustments, new AdjustmentDateComparator(this));
        ChartLogger.log(ChartLogWriter.DebugArea.ADJUSTMENTS, Level.FINER, this, "adjustments received", adjustments);
        SkewDataLoader.getRequestTracker(owner).addAdjustments(request.getTimeInMillis(), adjustments);
        // Marked done after the list is added, so the adjustments are already stored when the step
        // counts as finished.
        SkewDataLoader.getRequestTracker(owner).markDone("adjustments");
    }

    @Override
    public void onNotAvailable(String message) {
        // Logged at info, not as a warning like a failure, yet handled the same way.
        ChartLogger.log(ChartLogWriter.DebugArea.ADJUSTMENTS, Level.INFO, this, "not available", message);
        SkewDataLoader.getRequestTracker(owner).markDone("adjustments");
    }

}
