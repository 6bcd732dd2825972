package solleza.calculators;

import solleza.data.OhlcBar;

import jclient.MarketRecord;

import jfix.SecType;

/**
 * One leg of a combination chart: its contract, its share of the combination (quantity, ratio,
 * divisor, side and the amount they give) and its bars, scaled by that amount.
 */
public interface ComboLegInfo {

	int getQuantity();

	double getRatio();

	int getDivisor();

	double getAmount();

	void setAmount(double amount);

	int getContractId();

	String getSymbol();

	char getSide();

	SecType getSecType();

	String getExchange();

	boolean isActive();

	int getLotSize();

	MarketRecord getRecord();

	/** The leg's bar at the time, from its live data. */
	OhlcBar barAt(long timeStamp);

	/** The leg's bar at the time, from its history. */
	OhlcBar adjustedBarAt(long timeStamp);

	void start();

	void stop();

	void reset();
}
