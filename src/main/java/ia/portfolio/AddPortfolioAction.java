package ia.portfolio;

import app.IAUsageStatistics.IaFeature;

import java.awt.event.ActionEvent;

import calvarel.risknav.PortfolioAnalysisFrameIf;

class AddPortfolioAction extends PortfolioActionBase {
    final PortfolioCommands item;
    final ActionItemOwner handler;

    AddPortfolioAction(final ActionItemOwner handler, final String s, final PortfolioCommands item) {
        super(s);
        this.handler = handler;
        this.item = item;
    }

    @Override
    protected boolean isEnabledFor(final PortfolioAnalysisFrameIf portfolioAnalysisFrameIf) {
        // The action is enabled exactly when the frame is not blocked.
        boolean enabled = this.isBlocked(portfolioAnalysisFrameIf);
        enabled = !enabled;
        return enabled;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        final PortfolioAnalysisFrameIf frame = this.getSelectedFrame();
        // Without a selected frame, nothing is added and no usage is recorded.
        if (frame == null) {
            return;
        }
        // Usage is recorded before adding, so it counts even if the add throws.
        ActionItemOwner.trackFeature(IaFeature.AddPortfolio);
        this.item.add(frame, ActionItemOwner.eventContext(this.handler, actionEvent));
    }
}
