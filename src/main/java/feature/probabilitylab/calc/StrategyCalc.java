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

	private static double sum(List<Leg> legs, double underlying) {
		double sum = 0;
		for (Leg leg : legs) {
			sum += leg.pnl(underlying);
		}
		return sum;
	}
}
