/*
 * Clears the monitor's service, price registry, underlying and tick listener, after which
 * ObserverListener and UnderlyingObserverTask skip their work at their null checks.
 */
package nia;

class StateResetTask implements Runnable {

    public void run() {
        monitor.setService(null);
        monitor.setPriceRegistry(null);
        monitor.setUnderlying(null);
        monitor.setTickListener(null);
    }

    StateResetTask(UnderlyingMonitor monitor) {
        this.monitor = monitor;
    }

    final UnderlyingMonitor monitor;
}
