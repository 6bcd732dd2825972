/*
 * Passes each action event from the content type combo to the owning selector's
 * onContentTypeSelected, without using the event itself.
 */
package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the combo box selection events
 */
class ContentTypeActionListener implements ActionListener {
    final ContentTypeSelector owner;

    ContentTypeActionListener(final ContentTypeSelector owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onContentTypeSelected();
    }
}
