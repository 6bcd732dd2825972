package belvalio.chart;

/**
 * How a graph shows its values: as prices, or as percent changes (for comparing graphs), which
 * leave volume out.
 */
public enum DisplayMode {
	PRICE(false),
	PERCENT(true);

	private final boolean hidesVolume;

	private DisplayMode(boolean hidesVolume) {
		this.hidesVolume = hidesVolume;
	}

	public boolean hidesVolume() {
		return hidesVolume;
	}
}
