package feature.spreadscanner;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import feature.event.SourcedEvent;

/**
 * The results of a spread scan, sent from the scanner to the windows around it.
 */
public class SpreadScannerResultEvent extends SourcedEvent {

	private final List<SpreadScannerEntry> m_entries;

	public SpreadScannerResultEvent(Component source, List<SpreadScannerEntry> entries) {
		super(source);
		m_entries = new ArrayList<SpreadScannerEntry>(entries);
	}

	public List<SpreadScannerEntry> getEntries() {
		return m_entries;
	}
}
