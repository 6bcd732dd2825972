package talrenex;

import app.Security;

import feature.evrule.EvRule;

import jclient.AppContext;
import jclient.Article;
import jclient.Settings;

import jfix.SecType;

/**
 * The figures of a contract that its trades are valued by: type, strike, multiplier, economic value
 * rule and close price. Double.MAX_VALUE marks a figure that is not known.
 */
public class EcData implements Security, AvgCostContext {

	private final SecType secType;
	private final double optionStrike;
	private final double expirationDate;
	private final EvRule rule;
	private final double closePrice;

	/**
	 * @param expirationDate the amount one unit of the price stands for (the contract multiplier);
	 *            a value that is not positive counts as 1
	 */
	public EcData(SecType secType, double optionStrike, double expirationDate, EvRule rule, double closePrice) {
		this.secType = secType;
		this.optionStrike = optionStrike;
		this.expirationDate = expirationDate;
		this.rule = rule;
		this.closePrice = closePrice;
	}

	public SecType getSecType() {
		return secType;
	}

	public double getOptionStrike() {
		return optionStrike;
	}

	public EvRule getRule() {
		return rule;
	}

	public double getClosePrice() {
		return closePrice;
	}

	/** The price the opening position is valued at: the close price. */
	public double getCalcPrice() {
		return closePrice;
	}

	public double getMultiplier() {
		return expirationDate > 0 && expirationDate != Double.MAX_VALUE ? expirationDate : 1;
	}

	public double getAmountMode() {
		return getSettings().usesMultiplier() ? getMultiplier() : 1;
	}

	/** Only the figures are kept, not the contract. */
	public Article getContract() {
		return null;
	}

	public String getAccountId() {
		return null;
	}

	public int getConid() {
		return 0;
	}

	public Settings getSettings() {
		return AppContext.getInstance().getSettings();
	}

	@Override
	public String toString() {
		return "secType=" + secType + " strike=" + optionStrike + " multiplier=" + getMultiplier() + " rule=" + rule
				+ " closePrice=" + closePrice;
	}
}
