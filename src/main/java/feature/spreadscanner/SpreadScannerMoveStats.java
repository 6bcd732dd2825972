/*
 * Reads and holds the custom-move statistics of a scanner response: probabilities, fair price,
 * delta, break-even points and Sharpe ratio. The gain, loss, market-implied probability and price
 * values are passed to SpreadScannerStats through its setters or its constructor. An instance is
 * filled in one of two ways: by the no-argument constructor followed by read, which consumes a
 * DataInput in one fixed field order, or by the full constructor for subclasses.
 * readInfiniteDouble turns values sent as plus or minus Float.MAX_VALUE into infinities. toString
 * prints every field in the same order that read consumes them.
 */
package feature.spreadscanner;

import java.io.DataInput;
import java.io.IOException;

/**
 * Shared code to read the statistical fields of a scanner response
 */
public abstract class SpreadScannerMoveStats extends SpreadScannerStats
{
	/**
	 * The four custom-move probabilities stay at Double.MAX_VALUE until read or the full
	 * constructor sets them.
	 */
	private double			probabilityOfMpg;
	private double			probabilityOfMpl;
	private double			probabilityOfAnyGain;
	private double			probabilityOfAnyLoss;
	private double				fairPrice;
	private double				delta;
	/**
	 * Starts as an empty array rather than null, so toString and callers can always take its
	 * length.
	 */
	private double[]				breakEvens;
	private double sharpeRatio;
	
	
	public double getProbabilityOfMpg()
	{
		return probabilityOfMpg;
	}
	
	public double getProbabilityOfMpl()
	{
		return probabilityOfMpl;
	}
	
	public double getProbabilityOfAnyGain()
	{
		return probabilityOfAnyGain;
	}
	
	public double getProbabilityOfAnyLoss()
	{
		return probabilityOfAnyLoss;
	}
	
	double getFairPrice()
	{
		return fairPrice;
	}
	
	double getDelta()
	{
		return delta;
	}
	
	public double[] getBreakEvens()
	{
		return breakEvens;
	}
	
	public double getSharpeRatio()
	{
		return sharpeRatio;
	}
	
	protected SpreadScannerMoveStats()
	{
		// Double.MAX_VALUE marks each value as not yet received; read overwrites all of them.
		probabilityOfMpg = Double.MAX_VALUE;
		probabilityOfMpl = Double.MAX_VALUE;
		probabilityOfAnyGain = Double.MAX_VALUE;
		probabilityOfAnyLoss = Double.MAX_VALUE;
		fairPrice = Double.MAX_VALUE;
		delta = Double.MAX_VALUE;
		breakEvens = new double[0];
		sharpeRatio = Double.MAX_VALUE;
	}
	
	/**
	 * Reads the fields in the order they are sent.
	 */
	protected void read(DataInput input) throws IOException
	{
		// The order of these calls is the order of the fields in the stream; moving one call
		// misreads every field after it.
		setMaxPotentialGain(readInfiniteDouble(input));
		setMaxPotentialLoss(readInfiniteDouble(input));
		probabilityOfMpg = readInfiniteDouble(input);
		probabilityOfMpl = readInfiniteDouble(input);
		probabilityOfAnyGain = readInfiniteDouble(input);
		probabilityOfAnyLoss = readInfiniteDouble(input);
		fairPrice = readInfiniteDouble(input);
		setMktImpliedProbabilityOfMpg(readInfiniteDouble(input));
		setMktImpliedProbabilityOfMpl(readInfiniteDouble(input));
		setMktImpliedProbabilityOfAnyGain(readInfiniteDouble(input));
		setMktImpliedProbabilityOfAnyLoss(readInfiniteDouble(input));
		setPrice(readInfiniteDouble(input));
		delta = readInfiniteDouble(input);
		// The count comes before the break-even values; a count of 0 leaves an empty array, and a
		// negative count makes the array allocation throw NegativeArraySizeException.
		int bepCount = input.readInt();
		breakEvens = new double[bepCount];
		for(int i=0; i<bepCount; i++){
			breakEvens[i] = readInfiniteDouble(input);
		}
		sharpeRatio = readInfiniteDouble(input);
	}
	
	/** 
	 * Constructor for subclasses
	 */
	protected SpreadScannerMoveStats(
		double maxProfit,
		double maxLoss,
		double custMoveProbabilityOfMPG,
		double custMoveProbabilityOfMPL,
		double custMoveProbabilityOfAnyGain,
		double custMoveProbabilityOfAnyLoss,
		double custMoveFairPrice,
		double m_mktImpliedProbabilityOfMPG,
		double m_mktImpliedProbabilityOfMPL,
		double m_mktImpliedProbabilityOfAnyGain,
		double m_mktImpliedProbabilityOfAnyLoss,
		double m_price,
		double m_delta,
		double[] breakEvens,
		double sharpeRatio)
	{
		// Stats kept by SpreadScannerStats go to the superclass and the rest are stored here; the
		// breakEvens array is kept as given, not copied.
		super(maxProfit,
			maxLoss,
			m_mktImpliedProbabilityOfMPG,
			m_mktImpliedProbabilityOfMPL,
			m_mktImpliedProbabilityOfAnyGain,
			m_mktImpliedProbabilityOfAnyLoss,
			m_price
		);
 		this.probabilityOfMpg = custMoveProbabilityOfMPG;
		this.probabilityOfMpl = custMoveProbabilityOfMPL;
		this.probabilityOfAnyGain = custMoveProbabilityOfAnyGain;
		this.probabilityOfAnyLoss = custMoveProbabilityOfAnyLoss;
		this.fairPrice = custMoveFairPrice;
		this.delta = m_delta;
		this.breakEvens = breakEvens;
		this.sharpeRatio = sharpeRatio;
	}
	
	public static double readInfiniteDouble(DataInput input) throws IOException
	{
		double d = input.readDouble();
		// Exact equality is used, so only the exact sentinel becomes positive infinity and its
		// negation becomes negative infinity; any other value, including NaN, is returned
		// unchanged.
		if (d == Float.MAX_VALUE)
		{
			d = Double.POSITIVE_INFINITY;
		}
		else if (d == -Float.MAX_VALUE)
		{
			d = Double.NEGATIVE_INFINITY;
		}
		return d;
	}
	
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("maxPotentialGain=" + format(getMaxPotentialGain()));builder.append(";");
		builder.append("maxPotentialLoss=" + format(getMaxPotentialLoss()));builder.append(";");
		builder.append("custMoveProbabilityOfMPG=" + format(probabilityOfMpg));builder.append(";");
		builder.append("custMoveProbabilityOfMPL=" + format(probabilityOfMpl));builder.append(";");
		builder.append("custMoveProbabilityOfAnyGain=" + format(probabilityOfAnyGain));builder.append(";");
		builder.append("custMoveProbabilityOfAnyLoss=" + format(probabilityOfAnyLoss));builder.append(";");
		builder.append("custMoveFairPrice=" + format(fairPrice));builder.append(";");
		builder.append("m_mktImpliedProbabilityOfMPG=" + format(getMktImpliedProbabilityOfMpg()));builder.append(";");
		builder.append("m_mktImpliedProbabilityOfMPL=" + format(getMktImpliedProbabilityOfMpl()));builder.append(";");
		builder.append("m_mktImpliedProbabilityOfAnyGain=" + format(getMktImpliedProbabilityOfAnyGain()));builder.append(";");
		builder.append("m_mktImpliedProbabilityOfAnyLoss=" + format(getMktImpliedProbabilityOfAnyLoss()));builder.append(";");
		builder.append("m_price=" + format(getPrice()));builder.append(";");
		builder.append("m_delta=" + format(delta));builder.append(";");
		// The count is printed first, then each break-even point followed by a slash, so two
		// points print as two formatted values, each ending in a slash.
		builder.append("bepCount=" + breakEvens.length); builder.append(";"); 
		for(int i=0; i<breakEvens.length; i++){
			builder.append(format(breakEvens[i]) + "/");
		}
		builder.append(";"); 
		builder.append("m_sharpeRatio=" + format(sharpeRatio));builder.append(";");
	return builder.toString();
	}
}
