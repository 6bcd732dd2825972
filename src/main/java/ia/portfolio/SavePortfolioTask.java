/*
 * Runs the load task for the callback and frame, deletes the content's resolved file when
 * PortfolioUtil.shouldDelete agrees, and renames the frame's PortfolioFile to the content's name
 * when one is given. It then clears the portfolio's file reference, refreshes the frame, resets
 * the content, and marks the analysis frame edited only if positions remain. The load task runs on
 * the current thread before any file work.
 */
package ia.portfolio;

import app.PortfolioFile;

import java.io.File;

import jalrotor.models.Callback;

import calvarel.risknav.PortfolioAnalysisFrameIf;

class SavePortfolioTask implements Runnable {
    final Callback callback;
    final PortfolioFrameBase frame;
    final IAPortfolioContent content;
    final PortfolioAnalysisFrameIf analysisFrame;
    final PortfolioUtil util;

    SavePortfolioTask(PortfolioUtil util, Callback callback, PortfolioFrameBase frame, IAPortfolioContent content, PortfolioAnalysisFrameIf analysisFrame) {
        this.util = util;
        this.callback = callback;
        this.frame = frame;
        this.content = content;
        this.analysisFrame = analysisFrame;
    }

    @Override
    public void run() {
        PortfolioUtil.createLoadTask(this.callback, this.frame).run();
        File file = PortfolioUtil.resolveFile(this.util, this.content.getFileName());
        if (PortfolioUtil.shouldDelete(this.util, file)) {
            file.delete();
        }
        // The frame's portfolio must be a PortfolioFile; anything else fails this cast.
        PortfolioFile portfolioFile = (PortfolioFile) this.frame.getPortfolio();
        String name = this.content.getPortfolioName();
        if (name != null) {
            portfolioFile.setName(name);
        }
        portfolioFile.setFile(null);
        this.frame.refresh();
        // The content is reset only after its file name and portfolio name have been read.
        this.content.reset();
        // A portfolio with no positions is not marked edited on the analysis frame.
        if (portfolioFile.positionCount() <= 0) {
            return;
        }
        this.analysisFrame.markPositionEdited();
    }
}
