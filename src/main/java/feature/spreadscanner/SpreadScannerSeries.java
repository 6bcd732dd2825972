package feature.spreadscanner;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.Article;

import feature.event.SourcedEvent;

/**
 * The spreads a scan found on an underlying, sent from the scanner to the windows around it.
 */
public class SpreadScannerSeries<T> extends SourcedEvent {

	private final Article m_underlying;

	private final List<T> m_items;

	public SpreadScannerSeries(Component source, Article underlying, List<T> items) {
		super(source);
		m_underlying = underlying;
		m_items = new ArrayList<T>(items);
	}

	public Article getUnderlying() {
		return m_underlying;
	}

	public List<T> getItems() {
		return m_items;
	}
}
