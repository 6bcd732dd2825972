/*
 * When run, stops price delivery for an UnderlyingMonitor, and does nothing unless the monitor is
 * active and has an underlying. It removes the monitor's price entry and detaches its access
 * listener, tick listener and record. For a derivative it may move the other FOP monitors on the
 * same underlying to frozen top-of-book data. For a non-derivative it resets the monitor's state.
 * The subscribed, frozen and active flags are cleared last.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import torlerel.TickListenerRegistry;

import java.util.Set;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.record.ActivityMonitorModel;

class PriceUnsubscriber implements Runnable {
    
        public void run() {
            if (!monitor.isActive()) {
                return;
            }

            if( monitor.getUnderlying() == null ) {
                return;
            }
            
            final ContractID conid = new ContractID(monitor.getUnderlying().getConid());
            LogWriter.Debug(this, "Unsubscribe price " + conid + " / " + monitor.getKey());
            // The price entry is keyed by the monitor's key, not by the conid.
            monitor.getPriceRegistry().getPrices().remove(monitor.getKey());
            if (monitor.isSubscribed()) {
                monitor.resetFrozen();
            }

            final TickListenerRegistry tickerFactory = AppContext.getInstance().getMarketData().getTickers();
            // The access listener is taken off the record before removeRecord drops that record,
            // since both use the same record key.
            monitor.getUnderlying().getRecords().getRecord((ActivityMonitorModel) monitor.getRecordKey()).removeAccessLevelListener(monitor.getAccessListener());
            tickerFactory.removeListener(monitor.getUnderlying(), monitor.getPriceListener());
            monitor.getUnderlying().getRecords().removeRecord(monitor.getRecordKey());
            
            
            if (monitor.getUnderlying().isDerivative()) {
                final ContractID optUnderlyingConid = new ContractID(monitor.getUnderlying().getUnderlyingConid());
                // For a derivative, the related monitors are those registered under the same
                // underlying conid.
                Set<UnderlyingMonitor> underFop = monitor.getPriceRegistry().getFopMonitors(optUnderlyingConid);
                if (underFop != null && underFop.size() > 0) {
                    boolean noLastPosition = false;
                    Set<?> fopArticles = monitor.getPriceRegistry().getFopArticles(optUnderlyingConid);
                    if (fopArticles != null) {
                        synchronized(fopArticles) {
                            // The removal runs under the set's lock, and its result is true only
                            // if this article was still in the set.
                            noLastPosition = fopArticles.remove(monitor.getUnderlying());
                        }
                    }
                    // Only then are the other monitors that still have a subscription switched to
                    // FROZEN_TOP for this monitor's article.
                    if (noLastPosition) {
                        for (UnderlyingMonitor u : underFop) {
                            if (!u.hasSubscription()) {
                                continue;
                            }
                            AppContext.getInstance().getMarketData().getDataTypes().setDataType(monitor.getUnderlying(), u.getRecordKey(), MarketDataType.FROZEN_TOP);
                        }
                    }
                }
            } else {
                monitor.resetState();
            }

            // The flags are cleared only after all cleanup, so a second run returns at the
            // isActive check.
            monitor.setSubscribed(false);
            monitor.setFrozen(false);
            monitor.setActive(false);
        }

    PriceUnsubscriber(UnderlyingMonitor monitor) {
        this.monitor = monitor;
    }
    
    final UnderlyingMonitor monitor;
}
