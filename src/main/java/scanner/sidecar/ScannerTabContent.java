package scanner.sidecar;

import java.util.List;

import trader.tab.TabContent;

/**
 * The content of a scanner tab: its result rows.
 */
public interface ScannerTabContent extends TabContent {

	List<ScannerRow> getRows();
}
