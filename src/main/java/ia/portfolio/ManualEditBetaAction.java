/*
 * Action that records a ManualEditBeta usage event and then hands the controller's selection for
 * the triggering event to the session's position editor for beta editing. The usage is logged
 * before the editor is opened.
 */
package ia.portfolio;

import app.IAUsageStatistics;

import java.awt.event.ActionEvent;

import jclient.AppContext;

class ManualEditBetaAction extends PortfolioFrameAction {
    final PortfolioViewController frame;

    ManualEditBetaAction(PortfolioViewController frame, String name) {
        super(name);
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PortfolioViewController.logUsage(IAUsageStatistics.IaFeature.ManualEditBeta);
        AppContext.instance().getSession().getPositionEditor().editBeta(PortfolioViewController.getSelection(this.frame, event));
    }
}
