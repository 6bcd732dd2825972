package jcolumn.quotedetails;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.MarketRecord;
import jclient.TableRow;

import jcolumn.Column;

import jmarketrules.SizeFormat;

/**
 * A column of the quote details that shows one value of the market record of the row's contract:
 * last, change, high, low, close or volume. It is handled by a quote row that watches a contract.
 */
public class ListenerColumn extends Column {

	/** The values the column can show. */
	public enum Field {
		LAST("Last"), CHANGE("Change"), HIGH("High"), LOW("Low"), CLOSE("Close"), VOLUME("Volume");

		final String header;

		Field(String header) {
			this.header = header;
		}
	}

	private final Field field;

	public ListenerColumn(int id, Field field) {
		super(id, 4);
		this.field = field;
		setHeaderText(field.header);
	}

	public Field getField() {
		return field;
	}

	/** Whether the row shows a contract whose market record it watches. */
	public boolean isHandledBy(BaseQuoteRow row) {
		return row != null && !Article.isEmpty(row.getTicker());
	}

	@Override
	public Object getDisplayValue(TableRow row) {
		Article article = row == null ? null : row.getArticle();
		MarketRecord r = Article.isEmpty(article) ? null : article.getRecord();
		if (r == null) {
			return "";
		}
		switch (field) {
		case LAST: return price(r.getLast(), article);
		case CHANGE: return jutils.ChartUtils.isValid(r.getLast()) && jutils.ChartUtils.isValid(r.getClose())
				? price(r.getLast() - r.getClose(), article) : "";
		case HIGH: return price(r.getHigh(), article);
		case LOW: return price(r.getLow(), article);
		case CLOSE: return price(r.getClose(), article);
		default:
			String volume = r.getTickValue(torlerel.TickType.VOLUME);
			return volume == null ? "" : SizeFormat.format(Double.parseDouble(volume));
		}
	}

	private static String price(double value, Article article) {
		return jutils.ChartUtils.isValid(value) ? article.getPriceFormatter().format(value, article) : "";
	}
}
