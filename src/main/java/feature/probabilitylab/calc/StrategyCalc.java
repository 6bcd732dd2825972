package feature.probabilitylab.calc;

import java.util.ArrayList;
import java.util.List;

/**
 * The profit and loss at expiry of a strategy, per unit of the underlying: legs of calls, puts and
 * the underlying itself, each bought (positive ratio) or sold at its price. The base is the
 * position held before the strategy; the strategy's value includes it.
 */
public class StrategyCalc {

	/** What a leg is. */
	public enum Right {
		CALL, PUT, UNDERLYING
	}

	private static final class Leg {
		final Right right;
		final double strike;
		final int ratio;
		final double price;

		Leg(Right right, double strike, int ratio, double price) {
			this.right = right;
			this.strike = strike;
			this.ratio = ratio;
			this.price = price;
		}

		/** The leg's profit if the underlying ends at the price. */
		double pnl(double underlying) {
			double payoff;
			switch (right) {
			case CALL:
				payoff = Math.max(0, underlying - strike);
				break;
			case PUT:
				payoff = Math.max(0, strike - underlying);
				break;
			default:
				payoff = underlying;
				break;
			}
			return ratio * (payoff - price);
		}
	}

	private final List<Leg> legs = new ArrayList<Leg>();
	private final List<Leg> base = new ArrayList<Leg>();

	/** Adds a leg of the strategy; the strike is ignored for the underlying. */
	public StrategyCalc addLeg(Right right, double strike, int ratio, double price) {
		legs.add(new Leg(right, strike, ratio, price));
		return this;
	}

	/** Adds a leg of the position held before the strategy. */
	public StrategyCalc addBaseLeg(Right right, double strike, int ratio, double price) {
		base.add(new Leg(right, strike, ratio, price));
		return this;
	}

	/** The profit of the position with the strategy if the underlying ends at the price. */
	public double value(CurvePoint curve) {
		return baseValue(curve) + sum(legs, curve.getValue());
	}

	/** The profit of the position held before the strategy. */
	public double baseValue(CurvePoint curve) {
		return sum(base, curve.getValue());
	}

	/** The expected profit under the distribution. */
	public double expectedValue(PdfCalc pdf) {
		Integral integral = new Integral(pdf, this, false);
		pdf.visit(integral);
		return integral.sum;
	}

	/** The probability, under the distribution, that the position with the strategy profits. */
	public double probabilityOfProfit(PdfCalc pdf) {
		Integral integral = new Integral(pdf, this, true);
		pdf.visit(integral);
		return integral.sum;
	}

	private static double sum(List<Leg> legs, double underlying) {
		double sum = 0;
		for (Leg leg : legs) {
			sum += leg.pnl(underlying);
		}
		return sum;
	}

	/**
	 * Integrates the profit (or the profit's sign) times the density over the distribution's
	 * segments, each split finely enough that the kinks of the payoffs at strikes do not matter.
	 */
	private static final class Integral implements PointVisitor {
		private static final int STEPS = 50;
		final PdfCalc pdf;
		final StrategyCalc strategy;
		final boolean profitOnly;
		double sum;
		CurvePoint last;

		Integral(PdfCalc pdf, StrategyCalc strategy, boolean profitOnly) {
			this.pdf = pdf;
			this.strategy = strategy;
			this.profitOnly = profitOnly;
		}

		@Override
		public void visit(CurvePoint curve) {
			if (last != null) {
				double a = last.getValue();
				double h = (curve.getValue() - a) / STEPS;
				for (int i = 0; i < STEPS; i++) {
					CurvePoint mid = new CurvePoint(a + (i + 0.5) * h);
					double v = strategy.value(mid);
					sum += (profitOnly ? (v > 0 ? 1 : 0) : v) * pdf.density(mid) * h;
				}
			}
			last = curve;
		}
	}
}
