/*
 * Action that records a ManualEditIndustry usage event and then hands the controller's selection
 * for the triggering event to the session's position editor for industry editing. The usage is
 * logged before the editor is opened.
 */
package ia.portfolio;

import app.IAUsageStatistics;

import java.awt.event.ActionEvent;

import jclient.AppContext;

class ManualEditIndustryAction extends PortfolioFrameAction {
    final PortfolioViewController frame;

    ManualEditIndustryAction(PortfolioViewController frame, String name) {
        super(name);
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PortfolioViewController.logUsage(IAUsageStatistics.IaFeature.ManualEditIndustry);
        AppContext.instance().getSession().getPositionEditor().editIndustry(PortfolioViewController.getSelection(this.frame, event));
    }
}
