/*
 * Action listener that runs the host application's cancel action through the hotkey handler. It
 * passes along a CancelRequest built from the triggering event with the ALL tag.
 */
package feature.optionhedger.rollover;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.CancelRequest;
import jclient.CancelTag;

class RolloverCancelListener implements ActionListener {

    final RolloverPanel panel; // initialize in constructor


    RolloverCancelListener(RolloverPanel panel) {
        super();
        this.panel = panel;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        RolloverPanel.getHost(panel).getHotkeyHandler().executeWithRequest(RolloverPanel.getHost(panel).getApp().getActions().getCancelAction(), new CancelRequest(e, CancelTag.ALL));
    }
}
