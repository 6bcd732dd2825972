package feature.market;

import java.awt.Component;

import belvalio.DisplayType;

import jclient.Article;
import jclient.MarketRecord;

import jutils.ChartUtils;

/**
 * The prices of a contract quoted in prices, as its price feed gives its bid and ask and its
 * record the rest: for such a contract the points shown are its prices. Double.MAX_VALUE means
 * no price.
 */
public class FeedPrices implements BasisPointsData {

	private final Article contract;
	private final TopPriceFeed feed;
	private final MarketRecord record;

	public FeedPrices(Article contract, TopPriceFeed feed, MarketRecord record) {
		this.contract = contract;
		this.feed = feed;
		this.record = record;
	}

	private String label(double price) {
		return ChartUtils.isValidPrice(price) ? contract.priceGrid().format(price) : "";
	}

	private static double price(double value) {
		return ChartUtils.isValidPrice(value) ? value : Double.MAX_VALUE;
	}

	public DisplayType getDisplayType() {
		return DisplayType.NORMAL;
	}

	public double getBidBasisPoints() {
		return feed.getBidPrice();
	}

	public double getBidRawBasisPoints() {
		return feed.getBidPrice();
	}

	public String getBidLabel() {
		return feed.getBidPriceText();
	}

	public double getAskBasisPoints() {
		return feed.getAskPrice();
	}

	public double getAskRawBasisPoints() {
		return feed.getAskPrice();
	}

	public String getAskLabel() {
		return feed.getAskPriceText();
	}

	public double getLastBasisPoints() {
		return price(record.getLast());
	}

	public double getLastRawBasisPoints() {
		return getLastBasisPoints();
	}

	public String getLastLabel() {
		return label(record.getLast());
	}

	/** Ask less bid, while both are known. */
	public double getSpreadBasisPoints() {
		double bid = feed.getBidPrice();
		double ask = feed.getAskPrice();
		return bid == Double.MAX_VALUE || ask == Double.MAX_VALUE ? Double.MAX_VALUE : ask - bid;
	}

	public String getSpreadLabel() {
		return label(getSpreadBasisPoints());
	}

	public double getMidBasisPoints() {
		double bid = feed.getBidPrice();
		double ask = feed.getAskPrice();
		return bid == Double.MAX_VALUE || ask == Double.MAX_VALUE ? Double.MAX_VALUE : (bid + ask) / 2;
	}

	public double getHighBasisPoints() {
		return price(record.getHigh());
	}

	public String getHighLabel() {
		return label(record.getHigh());
	}

	public double getLowBasisPoints() {
		return price(record.getLow());
	}

	public String getLowLabel() {
		return label(record.getLow());
	}

	public double getCloseBasisPoints() {
		return price(record.getClose());
	}

	public boolean isLastAtHigh() {
		return getLastBasisPoints() != Double.MAX_VALUE && getLastBasisPoints() == getHighBasisPoints();
	}

	public boolean isLastAtLow() {
		return getLastBasisPoints() != Double.MAX_VALUE && getLastBasisPoints() == getLowBasisPoints();
	}

	/** Prices keep the font of the component they are shown in. */
	public void applyFont(Component c) {
	}

	public void logPrices() {
		ChartUtils.log(contract + " bid=" + getBidLabel() + " ask=" + getAskLabel() + " last=" + getLastLabel());
	}

	/** The feed holds nothing to let go. */
	public void destroy() {
	}
}
