/*
 * Action that passes command 7 to runCommand on the QTabbedPaneUI of the tabbed pane that fired
 * the event.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;

class TabCommandAction extends AbstractAction {
    private TabCommandAction() {
        super();
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        // Both casts throw ClassCastException if the source is not a JTabbedPane or the pane uses
        // a different UI.
        JTabbedPane pane = (JTabbedPane)e.getSource();
        QTabbedPaneUI.runCommand((QTabbedPaneUI)pane.getUI(), 7);
    }

    TabCommandAction(QTabbedPaneUIAccess access) {
        this();
    }
}
