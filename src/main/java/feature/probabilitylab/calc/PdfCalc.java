package feature.probabilitylab.calc;

/**
 * A probability distribution of the underlying's price at expiry: densities at ascending price
 * points, normalized so that they integrate to 1, and linear in between. The implied distribution
 * comes from the prices of the calls (Breeden-Litzenberger: the density is the second derivative
 * of the call price by the strike); a lognormal one stands for a distribution of one's own.
 */
public class PdfCalc {

	private final double[] prices;
	private final double[] density;

	/** @param prices ascending prices, at least two; @param density the densities there, not all 0 */
	public PdfCalc(double[] prices, double[] density) {
		if (prices.length < 2 || prices.length != density.length) {
			throw new IllegalArgumentException("a distribution needs two points or more");
		}
		this.prices = prices.clone();
		this.density = density.clone();
		double area = 0;
		for (int i = 1; i < prices.length; i++) {
			area += (density[i] + density[i - 1]) / 2 * (prices[i] - prices[i - 1]);
		}
		if (!(area > 0)) {
			throw new IllegalArgumentException("a distribution needs a positive density");
		}
		for (int i = 0; i < this.density.length; i++) {
			this.density[i] /= area;
		}
	}

	/**
	 * The distribution implied by the prices of calls of one expiry at ascending strikes: at each
	 * inner strike the second difference of the call prices; negative ones (prices that do not fit
	 * a distribution) count as 0.
	 */
	public static PdfCalc implied(double[] strikes, double[] callPrices) {
		int n = strikes.length;
		if (n < 4 || callPrices.length != n) {
			throw new IllegalArgumentException("the implied distribution needs four strikes or more");
		}
		double[] prices = new double[n - 2];
		double[] density = new double[n - 2];
		for (int i = 1; i < n - 1; i++) {
			double right = (callPrices[i + 1] - callPrices[i]) / (strikes[i + 1] - strikes[i]);
			double left = (callPrices[i] - callPrices[i - 1]) / (strikes[i] - strikes[i - 1]);
			prices[i - 1] = strikes[i];
			density[i - 1] = Math.max(0, 2 * (right - left) / (strikes[i + 1] - strikes[i - 1]));
		}
		return new PdfCalc(prices, density);
	}

	/**
	 * A lognormal distribution around the price: the volatility is yearly, the time in years; the
	 * points span four standard deviations each way.
	 */
	public static PdfCalc lognormal(double price, double volatility, double years, int points) {
		double sd = volatility * Math.sqrt(years);
		double[] prices = new double[points];
		double[] density = new double[points];
		for (int i = 0; i < points; i++) {
			double z = -4 + 8.0 * i / (points - 1);
			double s = price * Math.exp(z * sd);
			double d = (Math.log(s / price) + sd * sd / 2) / sd;
			prices[i] = s;
			density[i] = Math.exp(-d * d / 2) / (s * sd * Math.sqrt(2 * Math.PI));
		}
		return new PdfCalc(prices, density);
	}

	/** The density at the price; 0 outside the distribution's prices. */
	public double density(CurvePoint curve) {
		double x = curve.getValue();
		int i = segment(x);
		if (i < 0) {
			return 0;
		}
		double t = (x - prices[i]) / (prices[i + 1] - prices[i]);
		return density[i] + t * (density[i + 1] - density[i]);
	}

	/** The probability that the price ends at or below the price. */
	public double cumulative(CurvePoint curve) {
		double x = curve.getValue();
		if (x <= prices[0]) {
			return 0;
		}
		double sum = 0;
		for (int i = 1; i < prices.length; i++) {
			if (x <= prices[i]) {
				double d = density(curve);
				return sum + (density[i - 1] + d) / 2 * (x - prices[i - 1]);
			}
			sum += (density[i] + density[i - 1]) / 2 * (prices[i] - prices[i - 1]);
		}
		return 1;
	}

	/** The expected price. */
	public double mean() {
		double sum = 0;
		for (int i = 1; i < prices.length; i++) {
			// the exact integral of x times the linear density over the segment
			double a = prices[i - 1];
			double b = prices[i];
			double fa = density[i - 1];
			double fb = density[i];
			sum += (b - a) * (fa * (2 * a + b) + fb * (a + 2 * b)) / 6;
		}
		return sum;
	}

	/** Visits the distribution's prices, lowest first. */
	public void visit(PointVisitor visitor) {
		for (double price : prices) {
			visitor.visit(new CurvePoint(price));
		}
	}

	/** The index of the segment that holds the price, or -1 outside. */
	private int segment(double x) {
		if (x < prices[0] || x > prices[prices.length - 1]) {
			return -1;
		}
		for (int i = 1; i < prices.length; i++) {
			if (x <= prices[i]) {
				return i - 1;
			}
		}
		return prices.length - 2;
	}
}
