package scanner.sidecar;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.AbstractContent;

/**
 * What a scanner sidecar shows: the rows of its scan, as the scanner hands them in.
 */
public class SidecarScannerContent extends AbstractContent {
	/** The scanner of a quote matrix window. */
	public static final SidecarScannerContent DEFAULT = new SidecarScannerContent();

	private final List<ScannerRow> rows = new CopyOnWriteArrayList<ScannerRow>();

	public List<ScannerRow> getRows() {
		return rows;
	}

	/** Shows the rows of a new scan in place of the former ones. */
	public synchronized void setRows(List<? extends ScannerRow> found) {
		int former = rows.size();
		rows.addAll(found);
		rows.subList(0, former).clear();
	}
}
