/*
 * Portfolio window that reports which kind of portfolio was opened, tells its analysis frame to
 * close the portfolio when the window really closes, and delegates saveAs to that analysis frame.
 * The constructor runs after the base constructor, so it sees whatever analysis the base set up.
 * State and look objects come from the createState and createSettings factory overrides.
 */
package ia.portfolio;

import app.IAUsageStatistics;
import app.RiskServices;
import app.MultiAccountAnalysis;

import calvarel.ia.PortfolioAnalysisIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

import trader.common.SlotKey;
import trader.common.tag.ChainTags;

public class MyPortfolioFrame extends PortfolioFrameBase {
    public MyPortfolioFrame(SlotKey slotKey, String windowTitle) {
        super(slotKey, windowTitle);
        IAUsageStatistics.IaFeature feature;
        // An analysis that is not a MultiAccountAnalysis, or a missing analysis, is tracked as
        // OpenMyPortfolio.
        feature = this.isMultiAccount() ? IAUsageStatistics.IaFeature.OpenMultiAccountPortfolio
                : IAUsageStatistics.IaFeature.OpenMyPortfolio;
        RiskServices.current().getWorkbench().trackFeature(feature);
    }

    @Override
    protected void onClosed() {
        PortfolioAnalysisFrameIf analysisFrame;
        PortfolioAnalysisIf portfolioAnalysis;

        // Nothing runs during a restore, or unless the state is closing, so super.onClosed and
        // cleanup run only on a real close.
        if (this.frameState().isRestoring()) {
            return;
        }
        if (!this.frameState().isClosing()) {
            return;
        }
        super.onClosed();
        analysisFrame = this.getAnalysisFrame();
        portfolioAnalysis = this.getPortfolioAnalysis();

        if (analysisFrame != null) {
            if (portfolioAnalysis != null) {
                // The portfolio is closed by name, and only when both the analysis frame and the
                // analysis exist.
                analysisFrame.doClosePortfolio(portfolioAnalysis.getPortfolio().getName());
            }
        }
        // Cleanup runs after the analysis frame has been told, whether or not either object was
        // present.
        this.cleanup();
    }

    private boolean isMultiAccount() {
        // instanceof is false for null, so a missing analysis gives false whether or not the guard
        // check runs.
        boolean guard = PortfolioUtil.guard;
        PortfolioAnalysisIf portfolioAnalysis = this.getPortfolioAnalysis();
        if (!guard) {
            if (portfolioAnalysis == null) {
                return false;
            }
        }
        return portfolioAnalysis instanceof MultiAccountAnalysis;
    }

    @Override
    protected FrameStateBase createState() {
        return new FrameStateAdapter(this);
    }

    @Override
    protected FrameLook createSettings() {
        return new MyPortfolioFrameLook(this);
    }

    @Override
    protected String getTagName() {
        return ChainTags.Scb.getText();
    }

    @Override
    public void saveAs() {
        PortfolioAnalysisFrameIf analysisFrame;
        boolean guard = PortfolioUtil.guard;

        // With PortfolioUtil.guard unset, a missing analysis frame makes saveAs return without
        // doing anything.
        analysisFrame = this.getAnalysisFrame();
        if (!guard) {
            if (analysisFrame == null) {
                return;
            }
        }

        analysisFrame.doSaveAsPortfolio();
    }
}
