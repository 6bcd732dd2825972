/*
 * Common view of a performance data feed: contract and quantities, active state, change listeners,
 * sidecar creation, and unregister to detach from the feed.
 */
package feature.performance;

import java.awt.Window;

import jclient.Article;

import veldaren.sidecar.SidecarPlacement;

public interface PerformanceSource {

    Article getContract();
    int getSignedQuantity();
    int getQuantity();

    boolean isActive();

    void addListener(PerformanceListener listener);
    void removeListener(PerformanceListener listener);

    void unregister();

    SidecarPlacement createSidecar(Window desktopFrame);

    boolean isSidecarOpen();
}
