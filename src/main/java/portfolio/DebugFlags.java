package portfolio;

/**
 * Debug switch of the portfolio views: when set, the listeners skip their checks and forward
 * every change.
 */
public class DebugFlags {

	public static boolean bypass;

	private DebugFlags() {
	}
}
