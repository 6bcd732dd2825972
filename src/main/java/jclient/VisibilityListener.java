package jclient;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Notifies the tab content when the component is shown or hidden. */
class VisibilityListener extends ComponentAdapter {
    private final TabPanel owner;

    VisibilityListener(TabPanel panel) {
        owner = panel;
    }


    /**
     * Content is fetched at event time, so replaced content receives the notification.
     */
    @Override
    public void componentShown(ComponentEvent e) {
        TabPanel.getContent(owner).activate();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        TabPanel.getContent(owner).deactivate();
    }
}
