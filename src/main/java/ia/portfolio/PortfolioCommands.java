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

    /** Adds the selected positions, given by contract id, to the portfolio of the analysis frame. */
    void add(PortfolioAnalysisFrameIf analysisFrame, int[] selection);

    /** Clears the selected positions, given by contract id, from the portfolio of the analysis frame. */
    void clear(PortfolioAnalysisFrameIf analysisFrame, int[] selection);

    /** Reloads the portfolio of the analysis frame, keeping the selected positions selected. */
    void reload(PortfolioAnalysisFrameIf analysisFrame, int[] selection);

    /** Subtracts the selected positions, given by contract id, from the portfolio of the analysis frame. */
    void subtractPortfolio(PortfolioAnalysisFrameIf analysisFrame, int[] selection);
}
