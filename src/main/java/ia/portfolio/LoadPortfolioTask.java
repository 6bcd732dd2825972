/*
 * Holds a util, portfolio content and callback. When run, it does not load anything itself: it
 * queues a LoadPortfolioRunnable through ChartUtils.invokeLater, and that runnable reads these
 * fields back.
 */
package ia.portfolio;

import jalrotor.models.Callback;

import jutils.ChartUtils;

class LoadPortfolioTask implements Runnable {
    final IAPortfolioContent content;
    final Callback callback;
    final PortfolioUtil util;

    LoadPortfolioTask(PortfolioUtil util, IAPortfolioContent content, Callback callback) {
        this.util = util;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void run() {
        ChartUtils.invokeLater(new LoadPortfolioRunnable(this));
    }
}
