package ia.jalvatra;

/**
 * Which kinds of contract the closing bond feed prices by their own ids: the fixed-income ones.
 * Every other kind is priced through its underlying's closing scenario.
 */
public final class FeedSupport {

	/** The kind code of fixed-income contracts (bonds and bills). */
	public static final int FIXED_INCOME = 4;

	private FeedSupport() {
	}

	public static boolean isSupported(int kind) {
		return kind == FIXED_INCOME;
	}
}
