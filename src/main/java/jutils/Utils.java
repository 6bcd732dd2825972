/*
 * Tests doubles and times against the unset markers, compares and copies values, posts work to the
 * Swing event thread and logs through one java.util.logging logger.
 */
package jutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Value checks, logging and event-thread helpers of the charts and the portfolio tools.
 * Double.MAX_VALUE and Long.MAX_VALUE mark unset values.
 */
public final class Utils {

	private static final Logger LOG = Logger.getLogger("jutils.Utils");

	private Utils() {
	}

	public static boolean isValid(double value) {
		// Rejects NaN, both infinities and both Double.MAX_VALUE markers; isValid(0.0) is true and
		// isValid(-Double.MAX_VALUE) is false.
		return !Double.isNaN(value) && !Double.isInfinite(value) && value != Double.MAX_VALUE && value != -Double.MAX_VALUE;
	}

	public static boolean isValid(Double value) {
		return value != null && isValid(value.doubleValue());
	}

	/** An unset value: the opposite of isValid. */
	public static boolean isEmpty(double value) {
		return !isValid(value);
	}

	/** A valid, positive price. */
	public static boolean isUsable(double price) {
		return isValid(price) && price > 0;
	}

	public static boolean isValidTime(long time) {
		// Zero and negative times fail, as does the Long.MAX_VALUE marker.
		return time > 0 && time != Long.MAX_VALUE;
	}

	public static boolean equal(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public static <T> List<T> listOf(T... items) {
		// The items are copied into a new ArrayList so the result can grow, unlike the fixed-size
		// Arrays.asList view.
		return new ArrayList<T>(Arrays.asList(items));
	}

	public static void runLater(Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	public static void error(String text) {
		LOG.severe(text);
	}

	public static void warn(String text, Object[] args) {
		LOG.warning(text + " " + Arrays.deepToString(args));
	}

	/**
	 * String.format throws when the format does not fit the args.
	 */
	public static void logf(String format, Object[] args) {
		LOG.info(String.format(format, args));
	}

	public static void logException(Throwable t) {
		LOG.log(Level.SEVERE, String.valueOf(t), t);
	}
}
