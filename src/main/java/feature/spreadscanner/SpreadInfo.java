package feature.spreadscanner;

/**
 * A spread as a chart shows it: the price levels that bound its positions.
 */
public class SpreadInfo {
	private final double[] levels;

	public SpreadInfo(double... levels) {
		this.levels = levels.clone();
	}

	public double[] getLevels() {
		return levels.clone();
	}
}
