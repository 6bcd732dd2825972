/*
 * Defers opening frames by queuing an OpenFrameRunnable through ChartUtils.invokeLater, which
 * reads this task's util.
 */
package ia.portfolio;

import jutils.ChartUtils;

class OpenFramesTask implements Runnable {
    final PortfolioUtil util;

    OpenFramesTask(PortfolioUtil util) {
        this.util = util;
    }

    @Override
    public void run() {
        ChartUtils.invokeLater(new OpenFrameRunnable(this));
    }
}
