/*
 * Action listener that calls reset on the shared ResetManager instance on every action event,
 * whatever the event's source.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.ResetManager;

class ResetActionListener implements ActionListener {
    
    final ResetPanel s;

    ResetActionListener(ResetPanel s) {
        super();
        this.s = s;
    }

    public void actionPerformed(ActionEvent e) {
        ResetManager.instance.reset();
    }

}
