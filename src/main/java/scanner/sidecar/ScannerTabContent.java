package scanner.sidecar;

import java.util.List;

import belvalio.AbstractContent;

import trader.tab.TabContent;

/**
 * The content of a scanner tab: its result rows.
 */
public abstract class ScannerTabContent extends TabContent {

	protected ScannerTabContent(AbstractContent content) {
		super(content);
	}

	public abstract List<ScannerRow> getRows();
}
