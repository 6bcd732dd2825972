package feature.mdbuttons;

import jccp.MarketDataType;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.TableRow;
import jclient.record.KeepAlivePreference;

import jtable.overline.OverlineComponent;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

import torlerel.TickKey;

import veldaren.table.sparse.TickerTable;

/**
 * Joins the market data of a quote row to the ticker table that shows it.
 */
public final class MdButtonSupport {

	private MdButtonSupport() {
	}

	/** The row watches its ticker's market data, and each update redraws the table. */
	public static void bindRow(BaseQuoteRow row, TickerTable table) {
		row.subscribe();
		table.refreshData();
	}

	/** The table shows the ticker's market data anew, when its row shows that ticker. */
	public static void updateTicker(Article ticker, TickerTable table) {
		TableRow row = table.getSparseModel().getRow();
		if (row instanceof BaseQuoteRow && Article.isSame(((BaseQuoteRow) row).getTicker(), ticker)) {
			table.refreshData();
		}
	}

	/** The overline model of the table's rows: the data type shown over them and how it is kept. */
	public static OverlineModel<TableRow> createOverlineModel(OverlineDataType type, MarketDataType marketDataType,
			KeepAlivePreference keepAlive, boolean topOnly) {
		return new MarketOverline(type, marketDataType, keepAlive, topOnly);
	}

	/** The tick whose value a row's market data button looks up in the row's contract. */
	static final TickKey TOP_TICK = new TickKey() {
	};

	/** The overline data of a ticker table. */
	static final class MarketOverline implements OverlineModel<TableRow> {
		final OverlineDataType type;
		final MarketDataType marketDataType;
		final KeepAlivePreference keepAlive;
		final boolean topOnly;

		MarketOverline(OverlineDataType type, MarketDataType marketDataType, KeepAlivePreference keepAlive,
				boolean topOnly) {
			this.type = type;
			this.marketDataType = marketDataType;
			this.keepAlive = keepAlive;
			this.topOnly = topOnly;
		}

		/** A row that can show market data gets the button that subscribes its contract's data. */
		@Override
		public OverlineComponent createComponent(TableRow row) {
			if (!MarketDataButtonPanel.isEligible(row)) {
				return null;
			}
			MarketDataButtonPanel<TableRow> panel = new MarketDataButtonPanel<TableRow>(type, TOP_TICK);
			panel.rebindAction(row.article());
			return panel;
		}
	}
}
