package feature.spreadscanner;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.Article;

import feature.event.SourcedEvent;

/**
 * The spreads a scan found on an underlying, sent from the scanner to the windows around it.
 */
public class SpreadScannerSeries<T> extends SourcedEvent implements Cloneable {

	private final Article m_underlying;

	private List<T> m_items;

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

	/** The spread the series stands for: its first one; null without spreads. */
	public T getSpread() {
		return m_items.isEmpty() ? null : m_items.get(0);
	}

	/** The style of the line the series is drawn with: one line per spread. */
	public int getLineStyle() {
		return Math.max(1, m_items.size());
	}

	/** The scanner the series comes from: its source, where that is a scanner. */
	public SpreadScanner getScanner() {
		return getComponent() instanceof SpreadScanner ? (SpreadScanner) getComponent() : SpreadScanner.NONE;
	}

	/** A copy with its own list of spreads. */
	@Override
	@SuppressWarnings("unchecked")
	public SpreadScannerSeries<T> clone() {
		try {
			SpreadScannerSeries<T> copy = (SpreadScannerSeries<T>) super.clone();
			copy.m_items = new ArrayList<T>(m_items);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
