/*
 * Action listener that runs the host application's cancel action through the hotkey handler.
 * Unlike RolloverCancelListener, it passes no request or event.
 */
package feature.optionhedger.rollover;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RolloverHotkeyListener implements ActionListener {

    final RolloverPanel panel; // initialize in constructor


    RolloverHotkeyListener(RolloverPanel panel) {
        super();
        this.panel = panel;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        RolloverPanel.getHost(panel).getHotkeyHandler().execute(RolloverPanel.getHost(panel).getApp().getActions().getCancelAction());
    }
}
