/*
 * Holds the figures the server computes for one scanned strategy, each at Double.MAX_VALUE until a
 * subclass fills it through the full constructor or the protected setters. Readers such as
 * SpreadScannerRow test every figure against that marker, and against NaN, before using it in a
 * ratio or a ranking. So a figure the server never sent gives an unknown result rather than a
 * wrong number.
 */
package feature.spreadscanner;

/**
 * The statistics of a scanned strategy that the server computes from market prices: the largest
 * gain and loss, the market-implied probabilities of reaching them or of any gain or loss, and the
 * price. Double.MAX_VALUE means not received.
 */
public abstract class SpreadScannerStats
{
	/**
	 * Every figure starts at the marker, so a subclass that fills only some of them leaves the
	 * rest reading as not received.
	 */
	private double maxPotentialGain = Double.MAX_VALUE;
	private double maxPotentialLoss = Double.MAX_VALUE;
	private double mktImpliedProbabilityOfMpg = Double.MAX_VALUE;
	private double mktImpliedProbabilityOfMpl = Double.MAX_VALUE;
	private double mktImpliedProbabilityOfAnyGain = Double.MAX_VALUE;
	private double mktImpliedProbabilityOfAnyLoss = Double.MAX_VALUE;
	private double price = Double.MAX_VALUE;

	protected SpreadScannerStats()
	{
	}

	/**
	 * Sets all seven figures at once; pass Double.MAX_VALUE for any that is not known.
	 */
	protected SpreadScannerStats(double maxPotentialGain, double maxPotentialLoss, double mktImpliedProbabilityOfMpg,
		double mktImpliedProbabilityOfMpl, double mktImpliedProbabilityOfAnyGain, double mktImpliedProbabilityOfAnyLoss, double price)
	{
		this.maxPotentialGain = maxPotentialGain;
		this.maxPotentialLoss = maxPotentialLoss;
		this.mktImpliedProbabilityOfMpg = mktImpliedProbabilityOfMpg;
		this.mktImpliedProbabilityOfMpl = mktImpliedProbabilityOfMpl;
		this.mktImpliedProbabilityOfAnyGain = mktImpliedProbabilityOfAnyGain;
		this.mktImpliedProbabilityOfAnyLoss = mktImpliedProbabilityOfAnyLoss;
		this.price = price;
	}

	/** The value as text for the log; "n/a" for a value not received. */
	protected static String format(double value)
	{
		// Only the exact marker reads as n/a; a NaN prints as NaN.
		return value == Double.MAX_VALUE ? "n/a" : String.valueOf(value);
	}

	public double getMaxPotentialGain()
	{
		return maxPotentialGain;
	}

	protected void setMaxPotentialGain(double maxPotentialGain)
	{
		this.maxPotentialGain = maxPotentialGain;
	}

	/**
	 * SpreadScannerRow takes Math.abs of this in each of its ratios, so a loss given as -100 or as
	 * 100 gives the same results.
	 */
	public double getMaxPotentialLoss()
	{
		return maxPotentialLoss;
	}

	protected void setMaxPotentialLoss(double maxPotentialLoss)
	{
		this.maxPotentialLoss = maxPotentialLoss;
	}

	public double getMktImpliedProbabilityOfMpg()
	{
		return mktImpliedProbabilityOfMpg;
	}

	protected void setMktImpliedProbabilityOfMpg(double probability)
	{
		mktImpliedProbabilityOfMpg = probability;
	}

	public double getMktImpliedProbabilityOfMpl()
	{
		return mktImpliedProbabilityOfMpl;
	}

	protected void setMktImpliedProbabilityOfMpl(double probability)
	{
		mktImpliedProbabilityOfMpl = probability;
	}

	/**
	 * SpreadScannerRow.getAggression ranks by this figure: above 0.6 is conservative, above 0.4
	 * moderate, anything else aggressive, so 0.5 gives moderate and an unknown figure gives
	 * conservative.
	 */
	public double getMktImpliedProbabilityOfAnyGain()
	{
		return mktImpliedProbabilityOfAnyGain;
	}

	protected void setMktImpliedProbabilityOfAnyGain(double probability)
	{
		mktImpliedProbabilityOfAnyGain = probability;
	}

	public double getMktImpliedProbabilityOfAnyLoss()
	{
		return mktImpliedProbabilityOfAnyLoss;
	}

	protected void setMktImpliedProbabilityOfAnyLoss(double probability)
	{
		mktImpliedProbabilityOfAnyLoss = probability;
	}

	public double getPrice()
	{
		return price;
	}

	protected void setPrice(double price)
	{
		this.price = price;
	}
}
