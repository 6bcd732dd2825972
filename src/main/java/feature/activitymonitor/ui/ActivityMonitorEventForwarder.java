/*
 * Forwards each activity monitor event it receives to ContentPanel.handleEvent, together with the
 * content panel it was built for.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorEvent;
import feature.activitymonitor.ActivityMonitorListener;

class ActivityMonitorEventForwarder implements ActivityMonitorListener {
    final ContentPanel host;
    
    ActivityMonitorEventForwarder(final ContentPanel host) {
        this.host = host;
    }
    
    @Override
    public void onEvent(final ActivityMonitorEvent event) {
        // The host is passed along with the event because handleEvent is static and needs to know
        // which panel to update.
        ContentPanel.handleEvent(this.host, event);
    }
}
