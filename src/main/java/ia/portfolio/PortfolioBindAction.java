/*
 * Action that forwards its event, its controller and its command object to
 * PortfolioViewController.onBindAction. It logs no usage itself; the static handler decides what
 * happens.
 */
package ia.portfolio;

import java.awt.event.ActionEvent;

class PortfolioBindAction extends PortfolioFrameAction {
    final PortfolioViewController frame;
    final PortfolioCommands portfolioAction;

    PortfolioBindAction(PortfolioViewController frame, String name, PortfolioCommands portfolioAction) {
        super(name);
        this.frame = frame;
        this.portfolioAction = portfolioAction;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PortfolioViewController.onBindAction(this.frame, this.portfolioAction, event);
    }
}
