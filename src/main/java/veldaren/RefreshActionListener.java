/*
 * Action listener that passes the model field of the RefreshPanel given at construction to
 * RefreshSupport.refresh on every event.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    final RefreshPanel s;

    RefreshActionListener(RefreshPanel s) {
        super();
        this.s = s;
    }

    public void actionPerformed(ActionEvent e) {
        RefreshSupport.refresh(s.model);
    }
}
