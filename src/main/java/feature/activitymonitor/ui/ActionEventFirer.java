/*
 * Runnable that fires one action event, whose source comes from the ColumnHeaderPanel, to that
 * panel's action listeners in order.
 */
package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.CopyOnWriteArrayList;

class ActionEventFirer implements Runnable {
    final ColumnHeaderPanel owner;

    ActionEventFirer(ColumnHeaderPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean bypass = Flags.bypass;
        // 1001 is ActionEvent.ACTION_PERFORMED; the same event object is passed to every listener.
        ActionEvent event = new ActionEvent(ColumnHeaderPanel.getSource(owner), 1001, "actionPerformed");
        for (ActionListener actionListener : ColumnHeaderPanel.getActionListeners(owner)) {
            actionListener.actionPerformed(event);
            if(bypass){
                break;
            }
        }
    }
}
