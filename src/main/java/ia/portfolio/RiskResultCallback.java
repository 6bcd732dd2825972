/*
 * Takes the frame passed in and looks up the result listener for the stored portfolio in
 * ResultListeners. It then calls PortfolioUtil.showResults with that listener, the util of the
 * load task's owner context and the task's title.
 */
package ia.portfolio;

import app.PortfolioResultListener;
import app.PortfolioSource;
import app.ResultListeners;

import jalrotor.models.Callback;

/**
 * Shows the results of the finished request in the given portfolio frame.
 */
class RiskResultCallback implements Callback<PortfolioFrameBase> {
    final PortfolioSource portfolio;
    final PortfolioLoadErrorTask task;

    RiskResultCallback(final PortfolioLoadErrorTask task, final PortfolioSource portfolio) {
        this.task = task;
        this.portfolio = portfolio;
    }

    @Override
    public void execute(final PortfolioFrameBase portfolioFrameBase) {
        final PortfolioResultListener listener = ResultListeners.getInstance().forPortfolio(this.portfolio);
        PortfolioUtil.showResults(this.task.owner.context.util, listener, this.task.title, portfolioFrameBase);
    }
}
