/*
 * Action that, when an analysis frame is present, logs SubtractPortfolio usage and asks its
 * command object to subtract the controller's selection for the event from that frame's portfolio.
 * Without an analysis frame it returns before logging. Its enabled state follows isBlocked for the
 * analysis frame.
 */
package ia.portfolio;

import app.IAUsageStatistics;

import java.awt.event.ActionEvent;

import calvarel.risknav.PortfolioAnalysisFrameIf;

class SubtractPortfolioAction extends PortfolioFrameAction {
    final PortfolioCommands portfolioAction;
    final PortfolioViewController frame;

    SubtractPortfolioAction(PortfolioViewController controller, String name, PortfolioCommands portfolioAction) {
        super(name);
        this.frame = controller;
        this.portfolioAction = portfolioAction;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PortfolioAnalysisFrameIf analysisFrame;
        if ((analysisFrame = getAnalysisFrame()) == null)
            return;
        PortfolioViewController.logUsage(IAUsageStatistics.IaFeature.SubtractPortfolio);
        this.portfolioAction.subtractPortfolio(analysisFrame, PortfolioViewController.getSelection(this.frame, event));
    }

    /**
     * Enabled exactly when isBlocked reports false for the given analysis frame.
     */
    @Override
    protected boolean isEnabled(PortfolioAnalysisFrameIf analysisFrame) {
        return !isBlocked(analysisFrame);
    }
}
