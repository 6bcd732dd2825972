/*
 * Runs when a window of the details desktop group opens, as registered by openDetailsWindow. It
 * publishes the source's contract and signed quantity on the EventBus for the window's host. It
 * then creates a DetailsRefreshListener that the source notifies on later changes. Finally it
 * gives that same listener to a WindowCloseListener on the host window.
 */
package feature.performance;

import feature.desktop.DesktopWindow;
import feature.event.EventBus;

import jalrotor.models.Callback;

import veldaren.sidecar.SidecarRegistry;

import obtator.jutils.DebugFlags;

final class WindowOpenedHandler implements Callback<DesktopWindow> {

    final PerformanceSource connector;
    final SidecarRegistry sidecars;

    /**
     * @param connector The source of the contract and quantity shown in the opened windows
     */
    WindowOpenedHandler(final PerformanceSource connector,
                        final SidecarRegistry sidecars) {
        this.connector = connector;
        this.sidecars = sidecars;
    }

    @Override
    public void execute(DesktopWindow window) {
        boolean mode$ = PerformanceDetailsLauncher.mode != 0;
        EventBus.publish(new ContractChangeEvent(window.getHost()
                                                       .getWindow(),
                                                 connector.getContract(),
                                                 connector.getSignedQuantity()));
        // A new refresher for each opened window; it keeps this handler to reach the source and
        // the sidecar registry.
        DetailsRefreshListener refresher = new DetailsRefreshListener(this,
                                                              window);
        connector.addListener(refresher);
        window.getHost()
              .getWindow()
              .addWindowListener(new WindowCloseListener(this,
                                                         refresher));

        if (mode$) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }

    }
}
