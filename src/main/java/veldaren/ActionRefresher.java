/*
 * Turns each action event into a refresh call on the PanelRefresh given at construction; nothing
 * is read from the event itself.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRefresher implements ActionListener {
    ActionRefresher(PanelRefresh panelRefresh) {
        owner = panelRefresh;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        owner.refresh();
    }

    final PanelRefresh owner;

}
