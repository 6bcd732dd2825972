package ia.portfolio;

import app.ProgressDialog;

/**
 * A risk request for a portfolio, named by its key, that runs while its progress dialog shows;
 * its results open in the portfolio's frame, which the loader of the portfolio windows brings up.
 */
class PortfolioRequestTask {
    final PortfolioWindowLoader context;
    final ProgressDialog dialog;
    final String portfolioKey;

    PortfolioRequestTask(PortfolioWindowLoader context, ProgressDialog dialog, String portfolioKey) {
        this.context = context;
        this.dialog = dialog;
        this.portfolioKey = portfolioKey;
    }
}
