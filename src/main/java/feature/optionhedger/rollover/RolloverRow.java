/*
 * Backs one rollover table row with its entry and, while the row is subscribed, with updates of
 * the entry's option's market record. init must run before subscribe, which does nothing while the
 * record is null. Each record update queues a refresh of the current model through
 * ChartUtils.invokeLater. destroy unsubscribes and drops the model, so later updates refresh
 * nothing.
 */
package feature.optionhedger.rollover;

import feature.optionhedger.HedgerTableModel;
import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.record.RecordHandler;
import jutils.ChartUtils;
import obtator.trader.common.Disposable;
import trader.common.ContractPrices;

/**
 * A row of the rollover table: one entry, its cells, and the market data of its option while the
 * row is in view (subscribed).
 */
public class RolloverRow implements HedgerTableModel.Row, Disposable {
	private final RolloverEntry entry;
	private RolloverTableModel model;
	private MarketRecord record;
	private boolean subscribed;
	private final RecordHandler handler = new RecordHandler() {
		@Override
		public void onRecord(RecordIds ids) {
			// The model is read once into a local, so a destroy that clears the field cannot leave
			// the queued task with a null.
			final RolloverTableModel m = model;
			if (m != null) {
				ChartUtils.invokeLater(new Runnable() {
					@Override
					public void run() {
						m.refresh();
					}
				});
			}
		}
	};

	public RolloverRow(RolloverEntry entry) {
		this.entry = entry;
	}

	public RolloverEntry getEntry() {
		return entry;
	}

	public void setModel(RolloverTableModel model) {
		this.model = model;
	}

	/** Takes the market record of the row's option. */
	public void init() {
		record = entry.getOption().getArticle().getRecord();
	}

	public void subscribe() {
		// The flag keeps a repeated call from subscribing the handler twice.
		if (!subscribed && record != null) {
			subscribed = true;
			record.subscribe(handler, 0);
		}
	}

	public void unsubscribe() {
		if (subscribed) {
			subscribed = false;
			record.unsubscribe(handler);
		}
	}

	@Override
	public void destroy() {
		unsubscribe();
		model = null;
	}

	@Override
	public Object getValue(int column) {
		switch (column) {
		case 0:
			return entry.getState();
		case 1:
			return entry.getOption().getDescription();
		case 2:
			return Integer.valueOf(entry.getSize());
		case 3:
			return number(entry.getAvgCost());
		case 4:
			return number(entry.getUnrealizedPnl());
		case 5:
			return number(ContractPrices.priceOf(entry.getOption()));
		default:
			Article combo = entry.getCombo();
			return Article.isGenericCombo(combo) || combo == null ? "" : combo.getDescription();
		}
	}

	private static String number(double value) {
		// Double.MAX_VALUE and NaN both show as an empty cell; any other value gets two decimals,
		// so 3.14159 shows as 3.14.
		return value == Double.MAX_VALUE || Double.isNaN(value) ? "" : String.format("%.2f", Double.valueOf(value));
	}
}
