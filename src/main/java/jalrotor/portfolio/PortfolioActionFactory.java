package jalrotor.portfolio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;

import feature.ui.ActionFactory;

import portfolio.PortfolioHost;

/**
 * The actions of a position cell: open the portfolio that holds the position.
 */
public class PortfolioActionFactory implements ActionFactory {

    public Action[] createActions(JComponent[] targets) {
        return new Action[] { new AbstractAction("Portfolio") {
            public void actionPerformed(ActionEvent e) {
                PortfolioHost.open();
            }
        } };
    }
}
