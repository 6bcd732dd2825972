/*
 * Action that passes command 12 to runAltCommand on the QTabbedPaneUI of the tabbed pane that
 * fired the event.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

class TabCommandAltAction extends AbstractAction {
    private TabCommandAltAction() {
        super();
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        // Both casts throw ClassCastException if the source is not a JTabbedPane or the pane uses
        // a different UI.
        JTabbedPane pane = (JTabbedPane)e.getSource();
        QTabbedPaneUI.runAltCommand((QTabbedPaneUI)pane.getUI(), 12);
    }

    TabCommandAltAction(QTabbedPaneUIAccess access) {
        this();
    }
}
