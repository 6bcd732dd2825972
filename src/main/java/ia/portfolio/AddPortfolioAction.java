/*
 * Action that runs the add command on the current analysis frame with the controller's selection
 * for the event, logging the usage first. It is enabled exactly when the inherited block check
 * reports the frame as not blocked.
 */
package ia.portfolio;

import app.IAUsageStatistics.IaFeature;

import java.awt.event.ActionEvent;

import calvarel.risknav.PortfolioAnalysisFrameIf;

class AddPortfolioAction extends PortfolioFrameAction {
    final PortfolioCommands item;
    final PortfolioViewController handler;

    AddPortfolioAction(final PortfolioViewController handler, final String s, final PortfolioCommands item) {
        super(s);
        this.handler = handler;
        this.item = item;
    }

    @Override
    protected boolean isEnabled(final PortfolioAnalysisFrameIf portfolioAnalysisFrameIf) {
        boolean enabled = this.isBlocked(portfolioAnalysisFrameIf);
        enabled = !enabled;
        return enabled;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        final PortfolioAnalysisFrameIf frame = this.getAnalysisFrame();
        // With no analysis frame the action does nothing at all, so no usage is logged for clicks
        // that cannot reach the command.
        if (frame == null) {
            return;
        }
        PortfolioViewController.logUsage(IaFeature.AddPortfolio);
        this.item.add(frame, PortfolioViewController.getSelection(this.handler, actionEvent));
    }
}
