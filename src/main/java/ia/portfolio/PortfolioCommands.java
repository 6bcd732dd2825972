package ia.portfolio;

import calvarel.risknav.PortfolioAnalysisFrameIf;

/**
 * The commands the risk navigator carries out on its portfolios. The risk navigator that the
 * client loads hands in their implementation, as it does the analysis frames.
 */
public interface PortfolioCommands {

    /** Saves the what-if portfolio of the analysis frame under a new name. */
    void saveAsWhatif(PortfolioAnalysisFrameIf analysisFrame);

    /** Saves the what-if portfolio of the analysis frame. */
    void saveWhatif(PortfolioAnalysisFrameIf analysisFrame);

    /** Shows the portfolio of the selected positions, given by contract id. */
    void showPortfolio(int[] selection);
}
