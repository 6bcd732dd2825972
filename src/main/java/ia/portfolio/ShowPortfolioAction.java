/*
 * Action that passes the controller's selection for the triggering event to its command object's
 * showPortfolio. Unlike the save and subtract actions, it logs no usage and needs no analysis
 * frame.
 */
package ia.portfolio;

import java.awt.event.ActionEvent;

class ShowPortfolioAction extends PortfolioFrameAction {
    final PortfolioCommands portfolioAction;
    final PortfolioViewController frame;

    ShowPortfolioAction(PortfolioViewController controller, String name, PortfolioCommands portfolioAction) {
        super(name);
        this.frame = controller;
        this.portfolioAction = portfolioAction;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        portfolioAction.showPortfolio(PortfolioViewController.getSelection(this.frame, event));
    }
}
