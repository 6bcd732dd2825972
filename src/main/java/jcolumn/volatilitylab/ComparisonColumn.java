package jcolumn.volatilitylab;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TableRow;

import jcolumn.Column;

import torlerel.TickType;

/**
 * A column of the volatility lab's comparison table, by its id: whether the row is charted, the
 * contract's description, its last price, implied and historical volatility and their ratio (the
 * symbol's column is the contract column). A value the feed has not brought yet is shown empty.
 */
public class ComparisonColumn extends Column {
	public static final int SELECTED = 3947;
	public static final int SYMBOL = 99;
	public static final int DESCRIPTION = 63;
	public static final int LAST = 7;
	public static final int IMPLIED_VOL = 59;
	public static final int HIST_VOL = 58;
	public static final int IV_HV = 462;

	/** The ids in the order the table shows them. */
	public static final int[] IDS = { SELECTED, SYMBOL, DESCRIPTION, LAST, IMPLIED_VOL, HIST_VOL, IV_HV };

	public ComparisonColumn(int id) {
		super(id, 0);
	}

	@Override
	public Object getDisplayValue(TableRow row) {
		if (getId() == SELECTED) {
			return row instanceof QuoteRowAction ? Boolean.valueOf(((QuoteRowAction) row).isSelected()) : null;
		}
		Article article = row.getArticle();
		if (article == null) {
			return null;
		}
		if (getId() == DESCRIPTION) {
			return article.getDescription();
		}
		MarketRecord record = article.getMarketRecord();
		if (record == null) {
			return null;
		}
		double iv = record.getTop().getImpliedVol();
		double hv = record.getHistVol().getValue();
		String histVolTick = record.getTickValue(TickType.HIST_VOL);
		if (hv == Double.MAX_VALUE && histVolTick != null) {
			// No value set for the contract by hand: the feed's historical volatility.
			hv = Double.parseDouble(histVolTick);
		}
		switch (getId()) {
			case LAST:
				return format(record.getLast());
			case IMPLIED_VOL:
				return format(iv);
			case HIST_VOL:
				return format(hv);
			case IV_HV:
				return iv == Double.MAX_VALUE || hv == Double.MAX_VALUE || hv == 0 ? null : format(iv / hv);
			default:
				return null;
		}
	}

	private static String format(double value) {
		return value == Double.MAX_VALUE || Double.isNaN(value) ? null : String.format("%.2f", value);
	}
}
