package ia.portfolio;

import javax.swing.AbstractAction;

import jclient.AppContext;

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
}
