/*
 * Action that, when an analysis frame is present, logs SaveWhatif usage and asks its command
 * object to save the what-if through that frame. Without an analysis frame it returns before
 * logging, so nothing is recorded. getAnalysisFrame comes from PortfolioFrameAction.
 */
package ia.portfolio;

import app.IAUsageStatistics;

import java.awt.event.ActionEvent;

import calvarel.risknav.PortfolioAnalysisFrameIf;

class SaveWhatifAction extends PortfolioFrameAction {
    final PortfolioCommands portfolioAction;
    final PortfolioViewController frame;

    SaveWhatifAction(PortfolioViewController controller, String name, PortfolioCommands portfolioAction) {
        super(name);
        this.frame = controller;
        this.portfolioAction = portfolioAction;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PortfolioAnalysisFrameIf analysisFrame;
        if ((analysisFrame = getAnalysisFrame()) == null)
            return;
        PortfolioViewController.logUsage(IAUsageStatistics.IaFeature.SaveWhatif);
        this.portfolioAction.saveWhatif(analysisFrame);
    }
}
