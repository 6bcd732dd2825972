/*
 * Runs PortfolioUtil.loadPortfolio with the util, content and callback held by the
 * LoadPortfolioTask that queued it.
 */
package ia.portfolio;

class LoadPortfolioRunnable implements Runnable {
    final LoadPortfolioTask task;

    LoadPortfolioRunnable(LoadPortfolioTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        PortfolioUtil.loadPortfolio(this.task.util, this.task.content, this.task.callback);
    }
}
