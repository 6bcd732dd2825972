/*
 * Shows a title strip with the tab's underlying symbol and, when that underlying has market data,
 * its last price formatted for it. The constructor looks the record up once, registers as its
 * listener and fills the label. Each record update re-renders the text on the Swing event thread.
 * destroy removes the listener, so it must be called before the panel is dropped.
 */
package veldaren.wintab.quotezone;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.font.FontType;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.record.KeepAlivePreference;

import trader.common.PriceFormatter;

import veldaren.wintab.WinTabDelegate;

/**
 * The title of a quote zone: the underlying of its tab and its last price, which follows the
 * market data until the panel is destroyed.
 */
public class QuoteZoneTitlePanel extends JPanel implements RecordListener {
	private static final long serialVersionUID = 1L;
	private final Article underlying;
	private final MarketRecord record;
	private final JLabel label = new JLabel();

	public QuoteZoneTitlePanel(WinTabDelegate delegate, KeepAlivePreference preference, FontType fontType) {
		super(new BorderLayout());
		underlying = delegate.getUnderlying();
		// An empty underlying gets no record, so no listener is added and the price part of the
		// title stays empty.
		record = Article.isEmpty(underlying) ? null : underlying.getMarketData().getRecord(preference);
		label.setFont(fontType.font());
		add(label, BorderLayout.CENTER);
		if (record != null) {
			record.addListener((RecordListener) this);
		}
		// Fills the label right away so the title shows before the first market update arrives.
		showPrice();
	}

	/** The background of the title; the panel's own when null. */
	protected Color getTitleBackground() {
		return getBackground();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Color background = getTitleBackground();
		// Falls back to the panel's own background when a subclass returns null.
		g.setColor(background != null ? background : getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	private void showPrice() {
		String symbol = Article.isEmpty(underlying) ? "" : underlying.getSymbol();
		String price = record == null ? "" : PriceFormatter.format(underlying, record.getLast());
		// The price is appended after two spaces only when it is not empty; with no record the
		// label shows the symbol alone.
		label.setText(price.length() == 0 ? symbol : symbol + "  " + price);
	}

	@Override
	public void onRecords(RecordIds ids) {
		// Record updates can arrive off the event thread, so the label is only touched from a task
		// queued on it.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				showPrice();
			}
		});
	}

	public JComponent getComponent() {
		return this;
	}

	/** Stops following the market data. */
	public void destroy() {
		if (record != null) {
			// Removes the listener added in the constructor; without this the record keeps a
			// reference to the panel and keeps updating it.
			record.removeListener(this);
		}
	}
}
