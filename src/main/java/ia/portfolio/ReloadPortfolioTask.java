/*
 * Runs the load task that PortfolioUtil.createLoadTask builds for the callback and frame directly
 * on the current thread, then queues a PortfolioFileSwapTask that reads this task's fields. The
 * content and analysis frame are held only for that follow-up task.
 */
package ia.portfolio;

import jalrotor.models.Callback;

import jutils.ChartUtils;

import calvarel.risknav.PortfolioAnalysisFrameIf;

class ReloadPortfolioTask implements Runnable {
    final Callback callback;
    final PortfolioFrameBase frame;
    final IAPortfolioContent content;
    final PortfolioAnalysisFrameIf analysisFrame;
    final PortfolioUtil util;

    ReloadPortfolioTask(PortfolioUtil util, Callback callback, PortfolioFrameBase frame, IAPortfolioContent content, PortfolioAnalysisFrameIf analysisFrame) {
        this.util = util;
        this.callback = callback;
        this.frame = frame;
        this.content = content;
        this.analysisFrame = analysisFrame;
    }

    @Override
    public void run() {
        // run is called directly here; it is not scheduled.
        PortfolioUtil.createLoadTask(this.callback, this.frame).run();
        ChartUtils.invokeLater(new PortfolioFileSwapTask(this));
    }
}
