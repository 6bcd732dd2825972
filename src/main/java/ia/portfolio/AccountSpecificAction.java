package ia.portfolio;

import java.awt.event.ActionEvent;

import calvarel.ia.PortfolioIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

class AccountSpecificAction extends PortfolioActionBase {
    final PortfolioCommands item;
    final ActionItemOwner handler;

    AccountSpecificAction(final ActionItemOwner handler, final String s, final PortfolioCommands item) {
        super(s);
        this.handler = handler;
        this.item = item;
    }

    @Override
    protected boolean isEnabledFor(final PortfolioAnalysisFrameIf portfolioAnalysisFrameIf) {
        boolean enabled = false;
        if (!ActionItemOwner.isRestricted()) {
            final PortfolioIf portfolio = this.getPortfolio(portfolioAnalysisFrameIf);
            if (portfolio == null || !portfolio.isReal()) {
                enabled = true;
            } else {
                enabled = PortfolioFiles.isAvailable();
                if (enabled) {
                    enabled = portfolio.isAccountSpecific();
                }
            }
        }
        return enabled;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        ActionItemOwner.runAccountAction(this.handler, this.item, actionEvent);
    }
}
