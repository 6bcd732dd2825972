package torlerel;

/**
 * The historical volatility ticks of a contract over several lengths; a tick's id is its length in
 * days.
 */
public final class VolatilityTicks {

	public static final TickType HIST_VOL_1 = new TickType(10, "Historical Volatility 10 days");
	public static final TickType HIST_VOL_2 = new TickType(20, "Historical Volatility 20 days");
	public static final TickType HIST_VOL_3 = new TickType(30, "Historical Volatility 30 days");
	public static final TickType HIST_VOL_4 = new TickType(60, "Historical Volatility 60 days");
	public static final TickType HIST_VOL_5 = new TickType(90, "Historical Volatility 90 days");
	public static final TickType HIST_VOL_6 = new TickType(120, "Historical Volatility 120 days");
	public static final TickType HIST_VOL_7 = new TickType(180, "Historical Volatility 180 days");

	private VolatilityTicks() {
	}
}
