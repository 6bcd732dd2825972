package feature.spreadscanner;

import jclient.Article;
import jclient.TableRow;

import jtable.jtsrow.JtsRow;

import feature.spreadscanner.filter.ProbBasisFilterPanel.ProbBasisFilterType;

/**
 * A row of the spread scanner table: one scanned strategy, the contract that trades it (a
 * combination, or a single contract of the quantity) with its statistics. A row may stand under a
 * parent row and have a mate row in the other table of a pair. Double.MAX_VALUE marks an unknown
 * figure.
 */
public class SpreadScannerRow extends TableRow implements JtsRow
{
	/** How aggressive a strategy is, by its market probability of any gain. */
	public enum Aggression {
		CONSERVATIVE, MODERATE, AGGRESSIVE
	}

	private final int quantity;
	private final SpreadScannerStats stats;
	private double forecastProbabilityOfMaxGain = Double.MAX_VALUE;
	private double forecastProbabilityOfMaxLoss = Double.MAX_VALUE;
	private SpreadScannerRow parent;
	private SpreadScannerRow mate;
	private String status;
	private boolean chosen;
	private Object scenario;
	private double pricePoint = Double.MAX_VALUE;

	public SpreadScannerRow(Article contract, int quantity, SpreadScannerStats stats)
	{
		setArticle(contract);
		this.quantity = quantity;
		this.stats = stats;
	}

	@Override
	public Article getContract()
	{
		return getArticle();
	}

	public int getQuantity()
	{
		return quantity;
	}

	public SpreadScannerStats getStats()
	{
		return stats;
	}

	public double getPrice()
	{
		return stats == null ? Double.MAX_VALUE : stats.getPrice();
	}

	/** The maximum gain over the maximum loss, e.g. 300 over 100 gives 3. */
	public double getRiskRewardRatio()
	{
		if (stats == null || !known(stats.getMaxPotentialGain()) || !known(stats.getMaxPotentialLoss()) || stats.getMaxPotentialLoss() == 0) {
			return Double.MAX_VALUE;
		}
		return stats.getMaxPotentialGain() / Math.abs(stats.getMaxPotentialLoss());
	}

	/** The maximum gain weighted by its probability less the maximum loss weighted by its own (on the forecast). */
	public double getExpectedProfit()
	{
		double pg = ProbBasisFilterType.MY_FORECAST.getProbabilityOfMaxGain(this);
		double pl = ProbBasisFilterType.MY_FORECAST.getProbabilityOfMaxLoss(this);
		if (stats == null || !known(pg) || !known(pl) || !known(stats.getMaxPotentialGain()) || !known(stats.getMaxPotentialLoss())) {
			return Double.MAX_VALUE;
		}
		return pg * stats.getMaxPotentialGain() - pl * Math.abs(stats.getMaxPotentialLoss());
	}

	/** The expected profit per unit of the risk taken (the maximum loss). */
	public double getSharpeRatio()
	{
		double expected = getExpectedProfit();
		if (!known(expected) || !known(stats.getMaxPotentialLoss()) || stats.getMaxPotentialLoss() == 0) {
			return Double.MAX_VALUE;
		}
		return expected / Math.abs(stats.getMaxPotentialLoss());
	}

	/** The smallest amount the strategy takes: its maximum loss for the contract's multiplier. */
	public double getMinInvestment()
	{
		return stats == null || !known(stats.getMaxPotentialLoss()) ? Double.MAX_VALUE : Math.abs(stats.getMaxPotentialLoss()) * getMultiplier();
	}

	public Aggression getAggression()
	{
		double p = stats == null ? Double.MAX_VALUE : stats.getMktImpliedProbabilityOfAnyGain();
		return !known(p) || p > 0.6 ? Aggression.CONSERVATIVE : p > 0.4 ? Aggression.MODERATE : Aggression.AGGRESSIVE;
	}

	public double getMultiplier()
	{
		Article c = getContract();
		return c == null || !known(c.getMultiplier()) || c.getMultiplier() == 0 ? 1 : c.getMultiplier();
	}

	/** The quantity of the contract the strategy holds: the row's own, or none for another. */
	public double getPosition(Article contract)
	{
		return contract == getContract() ? quantity : 0;
	}

	public double getForecastProbabilityOfMaxGain()
	{
		return forecastProbabilityOfMaxGain;
	}

	public double getForecastProbabilityOfMaxLoss()
	{
		return forecastProbabilityOfMaxLoss;
	}

	/** The probabilities of the user's forecast (0 to 1). */
	public void setForecast(double probabilityOfMaxGain, double probabilityOfMaxLoss)
	{
		this.forecastProbabilityOfMaxGain = probabilityOfMaxGain;
		this.forecastProbabilityOfMaxLoss = probabilityOfMaxLoss;
	}

	/** The basis the row's probabilities are on: the forecast when it has one, else the market's. */
	public ProbBasisFilterType getProbBasisType()
	{
		return known(forecastProbabilityOfMaxGain) ? ProbBasisFilterType.MY_FORECAST : ProbBasisFilterType.MARKET_IMPLIED;
	}

	public SpreadScannerRow getParent()
	{
		return parent;
	}

	public void setParent(SpreadScannerRow parent)
	{
		this.parent = parent;
	}

	public SpreadScannerRow getMate()
	{
		return mate;
	}

	public void setMate(SpreadScannerRow mate)
	{
		this.mate = mate;
	}

	/** What the row's order is doing, or null without one. */
	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/** Whether the user chose the row for the spread. */
	public boolean isChosen()
	{
		return chosen;
	}

	public void setChosen(boolean chosen)
	{
		this.chosen = chosen;
	}

	/** The scenario and price point the greeks of a bag are taken at. */
	public Object getScenario()
	{
		return scenario;
	}

	public double getPricePoint()
	{
		return pricePoint;
	}

	public void setScenario(Object scenario, double pricePoint)
	{
		this.scenario = scenario;
		this.pricePoint = pricePoint;
	}

	private static boolean known(double value)
	{
		return value != Double.MAX_VALUE && !Double.isNaN(value);
	}
}
