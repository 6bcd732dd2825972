/*
 * Frame action that keeps the inherited enable check and forwards each action event, with its
 * controller, to PortfolioViewController.runFrameAction.
 */
package ia.portfolio;

import java.awt.event.ActionEvent;

class SimpleFrameAction extends PortfolioFrameAction {
    final PortfolioViewController handler;

    SimpleFrameAction(final PortfolioViewController handler, final String s) {
        super(s);
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        PortfolioViewController.runFrameAction(this.handler, actionEvent);
    }
}
