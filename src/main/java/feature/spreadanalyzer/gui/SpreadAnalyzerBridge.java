package feature.spreadanalyzer.gui;

import belvalio.WindowGroup;

import feature.spreadanalyzer.SpreadAnalyzerContentMulti;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

/**
 * Makes the chart views of the analyzer windows; the chart package provides it.
 */
public interface SpreadAnalyzerBridge extends ISpreadAnalyzerBridge {

	SpreadAnalyzerView<SpreadAnalyzerContentMulti> createMultiView(SpreadAnalyzerContentMulti content, WindowGroup windowGroup);

	SpreadAnalyzerView<SpreadAnalyzerDualExpiryContent> createDualExpiryView(SpreadAnalyzerDualExpiryContent content,
			WindowGroup windowGroup);
}
