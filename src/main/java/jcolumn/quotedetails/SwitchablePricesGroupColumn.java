package jcolumn.quotedetails;

import java.awt.Rectangle;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TableRow;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;

import jmarketrules.PriceFormatter;

/**
 * The bid and ask of the row's contract in one cell, "bid x ask"; it can be switched to show the
 * midpoint. Its place among the groups of its table and the bounds it was last drawn in let the
 * table follow it.
 */
public class SwitchablePricesGroupColumn extends PricesGroupColumn {
	public static final int ID = 1201;

	private final int groupIndex;
	private final Rectangle groupBounds = new Rectangle();
	private boolean midpoint;

	public SwitchablePricesGroupColumn(int groupIndex) {
		super(ID, 4, null);
		this.groupIndex = groupIndex;
		setHeaderText("Bid x Ask");
		columns().add(new BidPriceColumn());
		columns().add(new AskPriceColumn());
	}

	/** The place of the group among its table's groups; -1 when it is none. */
	public int getGroupIndex() {
		return groupIndex;
	}

	/** Where the group was last drawn; null before it was. */
	public Rectangle getGroupBounds() {
		return groupBounds.isEmpty() ? null : new Rectangle(groupBounds);
	}

	public void setGroupBounds(Rectangle bounds) {
		groupBounds.setBounds(bounds);
	}

	/** Shows the midpoint in place of the bid and ask, or back. */
	public void setMidpoint(boolean midpoint) {
		this.midpoint = midpoint;
		refreshPrices();
	}

	/** The header follows what the group shows. */
	public void refreshPrices() {
		setHeaderText(midpoint ? "Mid" : "Bid x Ask");
	}

	@Override
	public Object getDisplayValue(TableRow row) {
		Article article = row == null ? null : row.getArticle();
		MarketRecord record = Article.isEmpty(article) ? null : article.getRecord();
		if (record == null) {
			return "";
		}
		PriceFormatter format = article.getPriceFormatter();
		if (midpoint) {
			return format.format((record.getBid() + record.getAsk()) / 2, article);
		}
		String bid = format.format(record.getBid(), article);
		String ask = format.format(record.getAsk(), article);
		return bid.length() == 0 && ask.length() == 0 ? "" : bid + " x " + ask;
	}

	/** The columns of the group, as the cell shows them. */
	public java.util.List<Column> getSubColumns() {
		return columns();
	}
}
