package feature.market;

import java.awt.Component;

import belvalio.DisplayType;

/**
 * Prices of a spread expressed in basis points: bid, ask, last, high, low and close, each with the
 * label it is shown with.
 */
public interface BasisPointsData {

	DisplayType getDisplayType();

	double getBidBasisPoints();

	double getBidRawBasisPoints();

	String getBidLabel();

	double getAskBasisPoints();

	double getAskRawBasisPoints();

	String getAskLabel();

	double getLastBasisPoints();

	double getLastRawBasisPoints();

	String getLastLabel();

	double getSpreadBasisPoints();

	String getSpreadLabel();

	double getMidBasisPoints();

	double getHighBasisPoints();

	String getHighLabel();

	double getLowBasisPoints();

	String getLowLabel();

	double getCloseBasisPoints();

	boolean isLastAtHigh();

	boolean isLastAtLow();

	/** Gives the component the font the prices are shown in. */
	void applyFont(Component c);

	/** Writes the prices to the log. */
	void logPrices();

	void destroy();

	/** The bid as it is shown. */
	default String getBid() {
		return getBidLabel();
	}

	/** The ask as it is shown. */
	default String getAsk() {
		return getAskLabel();
	}
}
