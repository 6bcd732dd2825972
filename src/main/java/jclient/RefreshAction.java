package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reads the positions of the account shares window again.
 */
class RefreshAction implements ActionListener {
    final AccountSharesWindow owner;

    RefreshAction(AccountSharesWindow owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AccountSharesWindow.refreshPositions(owner);
    }
}
