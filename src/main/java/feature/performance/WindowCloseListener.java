/*
 * Window adapter that, once the window has closed, removes the performance listener from its
 * handler's connector and then calls unregister on that connector.
 */
package feature.performance;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
    final WindowOpenedHandler source;
    final PerformanceListener listener;

    WindowCloseListener(final WindowOpenedHandler source, final PerformanceListener performanceListener) {
        super();
        this.source = source;
        this.listener = performanceListener;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        super.windowClosed(e);
        source.connector.removeListener(listener);
        source.connector.unregister();
    }
}
