/*
 * Attaches an UnderlyingMonitor to its record by registering a SubscriptionCallback on the
 * underlying's record, then reacts if the monitor's frozen state differs from before. If the
 * monitor became frozen for a non-derivative, the real price is overwritten with a NaN
 * REALFORFROZENOPT entry. On any change the record is reapplied, and a derivative is subscribed
 * again.
 */
package nia;

import com.ib.jolt.ref.price.MarkPriceType;

import jclient.record.ActivityMonitorModel;

import jutils.ChartUtils;

class UnderlyingObserverTask implements Runnable {

    UnderlyingObserverTask(UnderlyingMonitor monitor) {
        this.monitor = monitor;
    }

    public void run () {
        // StateResetTask clears the registry, so a null registry means the monitor was reset and
        // the task only logs.
        if( monitor.getPriceRegistry() == null ) {
            // the monitor is stopped
            ChartUtils.log("NIA: already stopped observer " + monitor.getKey());
            return;
        }

        // The frozen state is compared before and after addCallback, and only a difference leads
        // to further work.
        boolean wasFrozen = monitor.isFrozenActive();

        monitor.getUnderlying().getRecords().getRecord((ActivityMonitorModel) monitor.getRecordKey()).addCallback(new SubscriptionCallback(this));

        boolean isFrozen = monitor.isFrozenActive();
        if( isFrozen && monitor.isFrozenActive() != wasFrozen ) {
            if( !monitor.getUnderlying().isDerivative() ) {
                // remove prices registered for the frozen options
                ChartUtils.log("NIA: remove real underlying for the frozen opt | " + monitor.getKey());
                monitor.getPriceRegistry().registerPrice(monitor.getKey(), monitor.getPriceSource(), monitor.getUnderlying().getCurrency(),
                    Double.NaN, Double.NaN, monitor.getPriceRegistry().getTime(), MarkPriceType.REALFORFROZENOPT);
            }
        }
        isFrozen = monitor.isFrozenActive();

        if( isFrozen == wasFrozen ) {
            return;
        }

        // Passes true here, while ObserverListener passes false for regular record changes.
        monitor.applyRecord(monitor.getUnderlying().getRecords().getRecord((ActivityMonitorModel) monitor.getRecordKey()), true);

        if (monitor.getUnderlying().isDerivative()) {
          monitor.subscribe(monitor.getUnderlying());
        }
    }

    final UnderlyingMonitor monitor;
}
