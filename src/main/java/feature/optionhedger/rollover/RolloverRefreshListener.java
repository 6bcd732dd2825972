/*
 * Action listener that calls the panel's reload on every action event; the event itself is
 * ignored.
 */
package feature.optionhedger.rollover;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RolloverRefreshListener implements ActionListener {

    final RolloverPanel panel; // initialize in constructor


    RolloverRefreshListener(RolloverPanel panel) {
        super();
        this.panel = panel;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        panel.reload();
    }
}
