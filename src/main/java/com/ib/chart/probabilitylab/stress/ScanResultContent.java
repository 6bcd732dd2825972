/*
 * Read-only probability content used by the stress runner. It sets up no controls, refuses editing
 * and skips control refreshes. Each scan response becomes a pass or fail status on its runner,
 * sent through SpreadAnalyzerRunner's static helpers. The static depth counter, shared with the
 * runner, chooses between a detailed verdict and a plain failure notice.
 */
package com.ib.chart.probabilitylab.stress;

import com.ib.chart.probabilitylab.gui.ProbabilityContent;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;
import com.ib.chart.spreadanalyzer.gui.ChartContext;

import feature.spreadanalyzer.SpreadAnalyzerContentMulti;

import java.util.Map;

import obtator.jutils.DebugFlags;

class ScanResultContent extends ProbabilityContent {

    final SpreadAnalyzerRunner analyzer;
    
    ScanResultContent(final SpreadAnalyzerRunner analyzer, final SpreadAnalyzerContentMulti content, ChartContext ctxt) {
        super(content, ctxt);
        this.analyzer = analyzer;
    }

    /**
     * Control setup and refresh do nothing, because this view only receives scan results.
     */
    @Override
    protected void setupControls() { }

    @Override
    protected boolean isEditable() { return false; }

    @Override
    protected void refreshControls(final boolean fUpdate) { }

    @Override
    protected void onScanResults(SpreadAnalyzerContentMulti content, Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> responseMap) {
        // The response is inspected only at depth zero. Any other depth reports a failure carrying
        // the plain arrival text.
        if (0==SpreadAnalyzerRunner.depth) {
            SpreadAnalyzerRunner.logMessage(analyzer, "Response arrived: ");
            // Exactly one response is expected. An empty map or several responses count as a
            // failure.
            if (responseMap.size() == 1) {
                final SpreadAnalyzerResponse response = responseMap.values().iterator().next();
                // The first failing check decides the reported outcome
                if (!response.getRejected().isEmpty()) {
                    SpreadAnalyzerRunner.reportStatus(analyzer, "fail (has rejected contracts)", false);
                } else if (!response.getScan().getRejectedPricescans().isEmpty()) {
                    SpreadAnalyzerRunner.reportStatus(analyzer, "fail (Has Rejected Price Scans)", false);
                } else if (response.getScan().getValueScan().size() != 0) {
                    SpreadAnalyzerRunner.reportStatus(analyzer, "success (price scan data received)", true);
                } else {
                    SpreadAnalyzerRunner.reportStatus(analyzer, "fail (With none-specific scan results)", false);
                }
            } else {
                SpreadAnalyzerRunner.reportStatus(analyzer, "fail (unexpected scan results)", false);
            }
        } else {
            SpreadAnalyzerRunner.reportStatus(analyzer, "Response arrived: ", false);
        }

        // With debug flags on, each response raises the shared depth, so later responses take the
        // plain branch.
        if (DebugFlags.enabled) {
            ++SpreadAnalyzerRunner.depth;
        }
    }
}
