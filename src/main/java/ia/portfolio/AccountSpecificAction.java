/*
 * Menu action for commands tied to an account. It is never enabled while the controller reports a
 * restricted state. For a missing or non-real portfolio it is enabled. For a real portfolio it is
 * enabled only when a portfolio manager exists and the portfolio is account-specific. Running it
 * passes the handler, command and event to the controller's account-action path.
 */
package ia.portfolio;

import java.awt.event.ActionEvent;

import calvarel.ia.PortfolioIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

class AccountSpecificAction extends PortfolioFrameAction {
    final PortfolioCommands item;
    final PortfolioViewController handler;

    AccountSpecificAction(final PortfolioViewController handler, final String s, final PortfolioCommands item) {
        super(s);
        this.handler = handler;
        this.item = item;
    }

    @Override
    protected boolean isEnabled(final PortfolioAnalysisFrameIf portfolioAnalysisFrameIf) {
        boolean enabled = false;
        if (!PortfolioViewController.isRestricted()) {
            final PortfolioIf portfolio = this.getPortfolio(portfolioAnalysisFrameIf);
            if (portfolio == null || !portfolio.isReal()) {
                enabled = true;
            } else {
                // Both checks must pass for a real portfolio: without a portfolio manager the
                // action stays disabled even for an account-specific portfolio.
                enabled = PortfolioFiles.hasPortfolioManager();
                if (enabled) {
                    enabled = portfolio.isAccountSpecific();
                }
            }
        }
        return enabled;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        PortfolioViewController.runAccountAction(this.handler, this.item, actionEvent);
    }
}
