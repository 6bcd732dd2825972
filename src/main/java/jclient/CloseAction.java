/*
 * An action listener that disposes the account shares window it was built with whenever any action
 * event reaches it.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the account shares window.
 */
class CloseAction implements ActionListener {
    final AccountSharesWindow owner;

    CloseAction(AccountSharesWindow owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.dispose();
    }
}
