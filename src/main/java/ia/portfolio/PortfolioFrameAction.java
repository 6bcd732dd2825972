package ia.portfolio;

import javax.swing.AbstractAction;

import jclient.AppContext;

import calvarel.ia.PortfolioIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

/**
 * An action of the menus of the portfolio frames. Those that need an analysis frame take that of
 * the portfolio frame the user works in.
 */
abstract class PortfolioFrameAction extends AbstractAction {

    PortfolioFrameAction(String name) {
        super(name);
    }

    /** The analysis frame of the active portfolio frame, or null when none is active. */
    protected PortfolioAnalysisFrameIf getAnalysisFrame() {
        PortfolioRegistry frames = PortfolioUtil.getFrames(AppContext.getInstance().getModules().getPortfolioUtil());
        for (PortfolioFrameBase frame : frames.loadedPortfolios()) {
            if (frame.isActive()) {
                return frame.getAnalysisFrame();
            }
        }
        return null;
    }

    /** Whether the action can be used on the analysis frame; by default it always can. */
    protected boolean isEnabled(PortfolioAnalysisFrameIf analysisFrame) {
        return true;
    }

    /** Whether the analysis frame takes no command now: there is none, or its portfolio frame is busy. */
    protected boolean isBlocked(PortfolioAnalysisFrameIf analysisFrame) {
        if (analysisFrame == null) {
            return true;
        }
        PortfolioRegistry frames = PortfolioUtil.getFrames(AppContext.getInstance().getModules().getPortfolioUtil());
        for (PortfolioFrameBase frame : frames.loadedPortfolios()) {
            if (frame.getAnalysisFrame() == analysisFrame) {
                return !frame.isInteractive();
            }
        }
        return false;
    }

    /** The portfolio that the analysis frame analyses, or null. */
    protected PortfolioIf getPortfolio(PortfolioAnalysisFrameIf analysisFrame) {
        if (analysisFrame == null || analysisFrame.getAnalysis() == null) {
            return null;
        }
        return analysisFrame.getAnalysis().getPortfolio();
    }
}
