/*
 * Each factory method returns an anonymous ChartView for the given content and window group. Its
 * createChart override picks the panel: multi content gets a MultiSpreadPlotPanel and dual-expiry
 * content a DualExpiryPlotPanel. Both are built from the content and ChartContext handed to
 * createChart.
 */
package com.ib.chart.spreadanalyzer.gui;

import belvalio.WindowGroup;

import feature.spreadanalyzer.SpreadAnalyzerContentMulti;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;
import feature.spreadanalyzer.gui.SpreadAnalyzerBridge;
import feature.spreadanalyzer.gui.SpreadAnalyzerView;

/**
 * The bridge the analyzer windows load by this name: it makes their chart views.
 */
public class sb implements SpreadAnalyzerBridge {

    @Override
    public SpreadAnalyzerView<SpreadAnalyzerContentMulti> createMultiView(SpreadAnalyzerContentMulti content, WindowGroup windowGroup) {
        return new ChartView<SpreadAnalyzerContentMulti>(content, windowGroup) {
            private static final long serialVersionUID = 1L;

            // The override only chooses the panel class; the content and the context arrive as
            // arguments and are passed straight to the panel.
            @Override
            SpreadChartPanel<?, ?, SpreadAnalyzerContentMulti> createChart(SpreadAnalyzerContentMulti c, ChartContext context) {
                return new MultiSpreadPlotPanel(c, context);
            }
        };
    }

    @Override
    public SpreadAnalyzerView<SpreadAnalyzerDualExpiryContent> createDualExpiryView(SpreadAnalyzerDualExpiryContent content,
            WindowGroup windowGroup) {
        return new ChartView<SpreadAnalyzerDualExpiryContent>(content, windowGroup) {
            private static final long serialVersionUID = 1L;

            // Same pattern as the multi view, with the dual-expiry panel, so the two kinds of
            // window differ only in the chart panel they host.
            @Override
            SpreadChartPanel<?, ?, SpreadAnalyzerDualExpiryContent> createChart(SpreadAnalyzerDualExpiryContent c, ChartContext context) {
                return new DualExpiryPlotPanel(c, context);
            }
        };
    }
}
