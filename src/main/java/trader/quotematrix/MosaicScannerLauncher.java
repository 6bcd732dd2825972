package trader.quotematrix;

import scanner.sidecar.ScannerSidecarContext;
import scanner.sidecar.ScannerTabContent;

import veldaren.sidecar.SidecarType;

import trader.tab.TabPage;

/**
 * Shows the scanner of a quote matrix window in its window: the scanner's page becomes the
 * window's selected tab.
 */
class MosaicScannerLauncher {
	final QuoteMatrixWindowFactory factory;
	final ScannerSidecarContext scanner;

	MosaicScannerLauncher(QuoteMatrixWindowFactory factory, ScannerSidecarContext scanner) {
		this.factory = factory;
		this.scanner = scanner;
	}

	void launch(SidecarType type, TabPage tab, ScannerTabContent content) {
		tab.selectTab(content);
		tab.setVisible(true);
	}
}
