/*
 * Gives access to the portfolio under analysis, its model and confidence settings, and shutdown.
 */
package calvarel.ia;

import com.ib.jolt.util.DontObfuscate;

@DontObfuscate
public interface PortfolioAnalysisIf {

    PortfolioIf getPortfolio();

    void shutdown();
    void setConfidenceIndex(int confidenceIndex);
    void setModelCalculationActivated(boolean activated);
}
