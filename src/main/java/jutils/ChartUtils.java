package jutils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import obtator.trader.common.Disposable;

import veldaren.question.Question;
import veldaren.question.QuestionPresenter;

/**
 * Shared helpers of the client: logging, null-safe equality and hashing, the tests for the unset
 * markers (Double.MAX_VALUE, Integer.MAX_VALUE, Long.MAX_VALUE), formatting, and running work on the
 * Swing event thread or in the background.
 * <p>
 * Switches are read from system properties: jutils.debug, jutils.offline, jutils.readonly,
 * jutils.nonModalDialogs and jutils.fixedScreenInsets.
 */
public final class ChartUtils {
	public static final String EMPTY = "";

	/** The bytes of the platform's line separator, ending each line that is written to a text file. */
	public static final byte[] lineBreak = System.getProperty("line.separator").getBytes();

	/** Month names by month number less one, as expanded expiry codes show them. */
	public static final String[] CODE_PREFIXES = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

	public static final String DEFAULT_PORTFOLIO_UPDATE = "Auto";

	/** Percent with up to two decimals, e.g. 0.125 as 12.5%. Not thread safe, as any NumberFormat. */
	public static final NumberFormat PERCENT_FORMAT = new DecimalFormat("0.##%");

	private static final Logger LOG = Logger.getLogger("jutils");

	private static final Object LOCK = new Object();

	/** Runnables handed to schedule that have not run yet. */
	private static final Set<Runnable> PENDING = Collections.synchronizedSet(new HashSet<Runnable>());

	private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(new ThreadFactory() {
		private final AtomicInteger count = new AtomicInteger();

		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ChartUtils-background-" + count.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	});

	/** Exchange codes that a contract menu may carry as its symbol. */
	private static final Set<String> EXCHANGES = new HashSet<String>(Arrays.asList("SMART", "NYSE", "NASDAQ", "ISLAND",
			"ARCA", "AMEX", "BATS", "IEX", "CBOE", "ISE", "BOX", "PHLX", "GLOBEX", "NYMEX", "ECBOT", "IDEALPRO", "LSE", "IBIS",
			"SEHK", "TSE", "ASX", "EUREX"));

	private ChartUtils() {
	}

	// ---- logging ----

	/**
	 * Builds the text of a log line. With arguments, a message holding % is formatted with them as
	 * String.format does; otherwise they are appended, separated by blanks.
	 */
	private static String text(String msg, Object[] args) {
		if (args == null || args.length == 0) {
			return msg;
		}
		if (msg != null && msg.indexOf('%') >= 0) {
			try {
				return String.format(msg, args);
			} catch (IllegalFormatException e) {
				// falls back to appending
			}
		}
		return msg + " " + join(args, " ");
	}

	/** Logs at the level; a Throwable as last argument is logged with its stack trace. */
	private static void write(Level level, String msg, Object[] args) {
		if (!LOG.isLoggable(level)) {
			return;
		}
		Throwable t = null;
		if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
			t = (Throwable) args[args.length - 1];
			args = Arrays.copyOf(args, args.length - 1);
		}
		record(level, text(msg, args), t);
	}

	private static void write(Level level, Throwable t) { record(level, String.valueOf(t), t); }

	/** Logs the record under the class and method that called into ChartUtils. */
	private static void record(Level level, String text, Throwable t) {
		for (StackTraceElement e : new Throwable().getStackTrace()) {
			if (!e.getClassName().equals(ChartUtils.class.getName())) {
				LOG.logp(level, e.getClassName(), e.getMethodName(), text, t);
				return;
			}
		}
		LOG.log(level, text, t);
	}
	public static void trace(Object msg) { write(Level.FINER, String.valueOf(msg), null); }
	public static void logTrace(String msg) { write(Level.FINER, msg, null); }
	public static void debug(String msg, Object... args) { write(Level.FINE, msg, args); }
	public static void logDebug(String msg, Object... args) { write(Level.FINE, msg, args); }
	public static boolean isLogEnabled() { return LOG.isLoggable(Level.FINE); }
	public static void log(String msg, Object... args) { write(Level.INFO, msg, args); }
	public static void log(Throwable t) { write(Level.INFO, t); }
	public static void logf(String msg, Object... args) { write(Level.INFO, msg, args); }
	public static void info(String msg) { write(Level.INFO, msg, null); }
	public static void infof(String msg, Object... args) { write(Level.INFO, msg, args); }
	public static void logInfo(String msg, Object... args) { write(Level.INFO, msg, args); }
	public static void logMessage(String msg) { write(Level.INFO, msg, null); }
	public static void logFormat(String msg, Object... args) { write(Level.INFO, msg, args); }

	/** Logs the status that the subject reached, e.g. an order's description and "Done". */
	public static void logStatus(String subject, String status) { write(Level.INFO, subject + ": " + status, null); }

	/** Prints the message to standard output, outside the log. */
	public static void print(String msg) { System.out.println(msg); }

	/**
	 * Writes the message to the given log file, or, for any other target, to the log with the
	 * target's kind as prefix.
	 */
	public static void logTo(Object target, String msg) {
		if (target instanceof File) {
			try {
				FileWriter w = new FileWriter((File) target, true);
				try {
					w.write(msg + System.getProperty("line.separator"));
				} finally {
					w.close();
				}
			} catch (IOException e) {
				logError("Cannot write to " + target, e);
			}
			return;
		}
		write(Level.INFO, (target == null ? "" : "[" + target.getClass().getSimpleName() + "] ") + msg, null);
	}

	public static void warn(String msg, Object... args) { write(Level.WARNING, msg, args); }
	public static void warnf(String msg, Object... args) { write(Level.WARNING, msg, args); }
	public static void warning(String msg) { write(Level.WARNING, msg, null); }
	public static void logWarning(String msg, Object... args) { write(Level.WARNING, msg, args); }

	/** Logs a state that the code does not expect, with the stack trace of the caller. */
	public static void logUnexpected(String msg) {
		write(Level.WARNING, msg, new Object[] {new Throwable("unexpected")});
	}

	public static void err(String msg, Object... args) { write(Level.SEVERE, msg, args); }
	public static void err(Throwable t) { write(Level.SEVERE, t); }
	public static void error(String msg, Object... args) { write(Level.SEVERE, msg, args); }

	/** Logs the error, with the stack trace of the caller when trace is set. */
	public static void error(String msg, boolean trace) {
		write(Level.SEVERE, msg, trace ? new Object[] {new Throwable(msg)} : null);
	}

	public static void error(Throwable t) { write(Level.SEVERE, t); }
	public static void logError(String msg, Object... args) { write(Level.SEVERE, msg, args); }
	public static void logError(Throwable t) { write(Level.SEVERE, t); }
	public static void logException(String msg, Object... args) { write(Level.SEVERE, msg, args); }
	public static void logException(Throwable t) { write(Level.SEVERE, t); }

	/** Logs an error of the program itself, with the stack trace that led to it. */
	public static void reportError(String msg) { write(Level.SEVERE, msg, new Object[] {new Throwable(msg)}); }

	/** Logs a failed check with its stack trace; the caller goes on. */
	public static void check(boolean condition) {
		if (!condition) {
			reportError("Check failed");
		}
	}

	/** The frames that led to the caller of this method, e.g. "a.B.c(B.java:12) <- ...". */
	public static String callerTrace() {
		StackTraceElement[] trace = new Throwable().getStackTrace();
		StringBuilder sb = new StringBuilder();
		for (int i = 2; i < trace.length && i < 8; i++) {
			sb.append(i > 2 ? " <- " : "").append(trace[i]);
		}
		return sb.toString();
	}

	public static void flush() {
		for (Logger l = LOG; l != null; l = l.getParent()) {
			for (Handler h : l.getHandlers()) {
				h.flush();
			}
		}
		System.out.flush();
		System.err.flush();
	}

	/** Records at debug level that the object gave up its resources. */
	public static void release(Object o) { write(Level.FINE, "released " + o, null); }

	/** Records at debug level that the object is no longer registered for updates. */
	public static void unregister(Object o) { write(Level.FINE, "unregistered " + o, null); }

	// ---- destroying ----

	public static void destroy(Disposable l) {
		if (l != null) {
			l.destroy();
		}
	}

	public static void dispose(Disposable l) { destroy(l); }

	/** Destroys the listener, which detaches it from what it listens to. */
	public static void removeListener(Disposable l) { destroy(l); }

	/** Destroys the listener; a failure is only logged at debug level. */
	public static void destroyQuietly(Disposable l) {
		try {
			destroy(l);
		} catch (RuntimeException e) {
			write(Level.FINE, "destroy failed", new Object[] {e});
		}
	}

	// ---- equality and hashing ----

	public static boolean areEqual(Object a, Object b) { return a == b || (a != null && a.equals(b)); }
	public static boolean equal(Object a, Object b) { return areEqual(a, b); }
	public static boolean isEqual(Object a, Object b) { return areEqual(a, b); }
	public static boolean safeEquals(Object a, Object b) { return areEqual(a, b); }
	public static boolean same(Object a, Object b) { return areEqual(a, b); }
	public static boolean isSame(Object a, Object b) { return areEqual(a, b); }
	public static boolean objectsEqual(Object a, Object b) { return areEqual(a, b); }
	public static boolean equalObjects(Object a, Object b) { return areEqual(a, b); }
	public static boolean matches(Object a, Object b) { return areEqual(a, b); }
	public static boolean sameType(Object a, Object b) { return areEqual(a, b); }
	public static boolean isDifferent(Object a, Object b) { return !areEqual(a, b); }
	public static boolean stringsEqual(String a, String b) { return areEqual(a, b); }
	public static boolean equalStrings(String a, String b) { return areEqual(a, b); }
	public static boolean sameText(String a, String b) { return areEqual(a, b); }

	/** Compares ignoring case, so "NaN" matches "nan". */
	public static boolean textEquals(String a, String b) { return a == null ? b == null : a.equalsIgnoreCase(b); }
	public static boolean rectanglesEqual(Object a, Object b) { return areEqual(a, b); }
	public static boolean sameBounds(Object a, Object b) { return areEqual(a, b); }
	public static boolean insetsEqual(Object a, Object b) { return areEqual(a, b); }
	public static boolean samePoint(Point a, Point b) { return areEqual(a, b); }

	/** True when a and b differ by at most epsilon. */
	public static boolean isEqual(double a, double b, double epsilon) { return a == b || Math.abs(a - b) <= epsilon; }
	public static boolean almostEqual(double a, double b, double epsilon) { return isEqual(a, b, epsilon); }
	public static boolean nearlyEqual(double a, double b, double epsilon) { return isEqual(a, b, epsilon); }

	/** Natural order, with null before any value. */
	public static <T extends Comparable<? super T>> int compare(T a, T b) {
		return a == b ? 0 : a == null ? -1 : b == null ? 1 : a.compareTo(b);
	}

	/** Order of text ignoring case, with null first. */
	public static int compareStrings(String a, String b) {
		return a == b ? 0 : a == null ? -1 : b == null ? 1 : a.compareToIgnoreCase(b);
	}

	public static int hashCodeOf(Object o) { return o == null ? 0 : o.hashCode(); }
	public static int hash(Object... values) { return Arrays.hashCode(values); }
	public static int hashOf(Object... values) { return Arrays.hashCode(values); }

	/** Starts from seed and folds in each value's hash: h = h * multiplier + hash(value). */
	public static int combineHash(int seed, int multiplier, Object... values) {
		int h = seed;
		for (Object v : values) {
			h = h * multiplier + hashCodeOf(v);
		}
		return h;
	}

	// ---- unset markers and number tests ----

	/** Set: neither the unset marker Double.MAX_VALUE nor NaN. */
	public static boolean isSet(double d) { return d != Double.MAX_VALUE && !Double.isNaN(d); }

	/** Set: not the unset marker Integer.MAX_VALUE. */
	public static boolean isSet(int i) { return i != Integer.MAX_VALUE; }
	public static boolean isUnset(double d) { return !isSet(d); }

	/** Valid: set and finite. */
	public static boolean isValid(double d) { return isSet(d) && !Double.isInfinite(d); }
	public static boolean isValid(int i) { return isSet(i); }

	/** Null is invalid, a number is tested by its value, text must not be empty. */
	public static boolean isValid(Object o) {
		if (o instanceof Integer) {
			return isValid(((Integer) o).intValue());
		}
		if (o instanceof Number) {
			return isValid(((Number) o).doubleValue());
		}
		return o instanceof CharSequence ? ((CharSequence) o).length() > 0 : o != null;
	}

	public static boolean isInvalid(double d) { return !isValid(d); }
	public static boolean isDefined(double d) { return isValid(d); }
	public static boolean isUndefined(double d) { return !isValid(d); }
	public static boolean isValidValue(double d) { return isValid(d); }
	public static boolean isValidNumber(double d) { return isValid(d); }
	public static boolean isValidPrice(double d) { return isValid(d); }
	public static boolean hasValue(double d) { return isValid(d); }
	public static boolean isFinite(double d) { return !Double.isNaN(d) && !Double.isInfinite(d); }
	public static boolean isPositive(double d) { return isValid(d) && d > 0; }

	/** Zero up to rounding noise of 1e-9. */
	public static boolean isZero(double d) { return Math.abs(d) < 1e-9; }

	/** A found index: not negative. */
	public static boolean isFound(long index) { return index >= 0; }

	/** A time in milliseconds: positive and not the unset marker Long.MAX_VALUE. */
	public static boolean isValidTime(long millis) { return millis > 0 && millis != Long.MAX_VALUE; }

	/** An id: neither 0 nor the unset marker Integer.MAX_VALUE. */
	public static boolean isValidId(int id) { return id != 0 && id != Integer.MAX_VALUE; }
	public static boolean isValidConid(int conid) { return isValidId(conid); }
	public static boolean isValidCount(int count) { return count >= 0 && count != Integer.MAX_VALUE; }
	public static int clamp(int value, int min, int max) { return value < min ? min : value > max ? max : value; }
	public static int minOf(int a, int b) { return Math.min(a, b); }

	/** Rounds to two decimals, e.g. 12.3456 to 12.35. */
	public static double round(double d) { return Math.round(d * 100) / 100.0; }

	/** The number in the text, or Integer.MAX_VALUE when there is none. */
	public static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return Integer.MAX_VALUE;
		}
	}

	public static int toInt(String s) { return parseInt(s); }

	/** Parses a number as the user's locale writes it. */
	public static double parseNumber(String s) throws ParseException {
		return NumberFormat.getInstance().parse(s.trim()).doubleValue();
	}

	// ---- text ----

	public static boolean isEmpty(Object o) {
		if (o instanceof CharSequence) {
			return ((CharSequence) o).length() == 0;
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		if (o != null && o.getClass().isArray()) {
			return Array.getLength(o) == 0;
		}
		return o == null;
	}

	public static boolean isNotEmpty(Object o) { return !isEmpty(o); }
	public static boolean isNullOrEmpty(String s) { return isEmpty(s); }
	public static boolean isNull(Object o) { return o == null; }
	public static boolean isBlank(String s) { return s == null || s.trim().length() == 0; }
	public static boolean isNotBlank(String s) { return !isBlank(s); }
	public static boolean hasText(String s) { return !isBlank(s); }

	/** A usable name: not blank. */
	public static boolean isNamed(String name) { return !isBlank(name); }
	public static String nullToEmpty(String s) { return s == null ? EMPTY : s; }
	public static String notNull(String s) { return nullToEmpty(s); }

	/** The text without surrounding blanks; null gives "". */
	public static String normalize(String s) { return nullToEmpty(s).trim(); }

	/** The first value that is not null nor empty, else null. */
	public static String coalesce(String... values) {
		for (String s : values) {
			if (!isEmpty(s)) {
				return s;
			}
		}
		return null;
	}

	public static <T> T firstNonNull(T... values) {
		for (T v : values) {
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	public static String asString(Object o) { return o == null ? EMPTY : o.toString(); }
	public static String toText(Object o) { return asString(o); }

	/** Text for the screen: null gives "", numbers lose trailing zeros (4.0 gives 4). */
	public static String toDisplayText(Object o) {
		return o instanceof Number ? decimal("0.########", ((Number) o).doubleValue()) : asString(o);
	}

	public static String toDisplayString(Object o) { return toDisplayText(o); }
	public static String describe(Object o) { return String.valueOf(o); }

	/** Splits on the separator and trims each part; "a, b" gives "a" and "b", "" gives none. */
	public static List<String> split(String s, String separator) {
		List<String> parts = new ArrayList<String>();
		if (isEmpty(s)) {
			return parts;
		}
		int start = 0;
		for (int i = s.indexOf(separator); i >= 0; i = s.indexOf(separator, start)) {
			parts.add(s.substring(start, i).trim());
			start = i + separator.length();
		}
		parts.add(s.substring(start).trim());
		return parts;
	}

	/** Splits a comma separated list. */
	public static List<String> split(String s) { return split(s, ","); }

	/** Joins the items of an array or Iterable with ", ". */
	public static String join(Object items) { return join(items, ", "); }

	/** Joins the items of an array or Iterable with the separator; any other object as its text. */
	public static String join(Object items, String separator) {
		Iterator<?> it;
		if (items instanceof Object[]) {
			it = Arrays.asList((Object[]) items).iterator();
		} else if (items instanceof Iterable) {
			it = ((Iterable<?>) items).iterator();
		} else {
			return asString(items);
		}
		StringBuilder sb = new StringBuilder();
		while (it.hasNext()) {
			sb.append(it.next());
			if (it.hasNext()) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}

	/** Appends ", name=value" to the buffer, without the comma when it is empty; returns the buffer. */
	public static StringBuffer appendField(StringBuffer sb, String name, Object value) {
		return sb.append(sb.length() > 0 ? ", " : "").append(name).append('=').append(value);
	}

	/** Replaces each line break (\r\n, \n or \r) by the replacement, e.g. "&lt;br&gt;". */
	public static String replaceLineBreaks(String s, String replacement) {
		return s == null ? null : s.replaceAll("\r\n|\n|\r", replacement);
	}

	/** Wraps the text in html tags unless it has them. */
	public static String toHtml(String s) { return s == null || s.startsWith("<html>") ? s : "<html>" + s + "</html>"; }

	/** Cuts the text to at most max characters; with ellipsis the cut ends in "...". */
	public static String truncate(String s, int max, boolean ellipsis) {
		if (s == null || s.length() <= max) {
			return s;
		}
		return ellipsis && max > 3 ? s.substring(0, max - 3) + "..." : s.substring(0, max);
	}

	/** Fills {0}, {1}... of the pattern with the arguments. */
	public static String format(String pattern, Object... args) { return MessageFormat.format(pattern, args); }

	/**
	 * A tooltip in html: the title in bold, then the text, in the font and colour of the style when
	 * it is an AttributeSet. The layout argument is not needed, as html tooltips size themselves.
	 */
	public static String formatTooltip(Object style, String title, String text, Object layout) {
		StringBuilder sb = new StringBuilder("<html>");
		if (style instanceof AttributeSet) {
			AttributeSet a = (AttributeSet) style;
			sb.append("<div style=\"font-family:").append(StyleConstants.getFontFamily(a)).append(";font-size:")
					.append(StyleConstants.getFontSize(a)).append("pt;color:#")
					.append(Integer.toHexString(StyleConstants.getForeground(a).getRGB() & 0xFFFFFF | 0x1000000).substring(1))
					.append("\">");
		}
		sb.append("<b>").append(nullToEmpty(title)).append("</b> ").append(nullToEmpty(text));
		return sb.append(style instanceof AttributeSet ? "</div></html>" : "</html>").toString();
	}

	/** Brings the text into the given Unicode normal form, e.g. full width letters to ASCII with NFKC. */
	public static String convert(String s, Normalizer.Form form) {
		return s == null ? null : Normalizer.normalize(s, form);
	}

	// ---- symbols and accounts ----

	/** A symbol as a user may enter it: letters, digits, blanks and . - / &amp; only, not blank. */
	public static boolean isValidSymbol(String s) {
		if (isBlank(s)) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!Character.isLetterOrDigit(c) && " .-/&".indexOf(c) < 0) {
				return false;
			}
		}
		return true;
	}

	/** A plain ticker: letters and digits, possibly with dots, such as "IBM" or "BRK.B". */
	public static boolean isStandardSymbol(String s) {
		if (isEmpty(s)) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '.') {
				return false;
			}
		}
		return true;
	}

	/** A symbol with other characters than a plain ticker has. */
	public static boolean isSpecialSymbol(String s) { return !isEmpty(s) && !isStandardSymbol(s); }

	/** A symbol that names an exchange, such as "NYSE". */
	public static boolean isExchangeSymbol(String s) { return s != null && EXCHANGES.contains(s.toUpperCase()); }

	/** The type of an account is the letter prefix of its code, e.g. "DU" for "DU12345". */
	public static String toAccountType(String accountCode) {
		String code = nullToEmpty(accountCode).trim();
		int i = 0;
		while (i < code.length() && Character.isLetter(code.charAt(i))) {
			i++;
		}
		return code.substring(0, i).toUpperCase();
	}

	/**
	 * Passes the account to the context, when that listens for property changes, as an "account"
	 * change.
	 */
	public static void notifyAccount(Object context, Object account) {
		if (context instanceof PropertyChangeListener) {
			((PropertyChangeListener) context).propertyChange(new PropertyChangeEvent(ChartUtils.class, "account", null, account));
		} else {
			logWarning("No account listener in " + context + " for " + account);
		}
	}

	// ---- formatting ----

	private static String decimal(String pattern, double d) {
		return isValid(d) ? new DecimalFormat(pattern).format(d) : EMPTY;
	}

	public static String format(double d) { return decimal("#,##0.##", d); }
	public static String formatMoney(double d) { return decimal("#,##0.00", d); }
	public static String formatAmount(double d) { return decimal("#,##0.00", d); }
	public static String formatNumber(double d) { return decimal("#,##0.00", d); }
	public static String formatQuantity(double d) { return decimal("#,##0.####", d); }
	public static String formatPrice(double d) { return decimal("0.00######", d); }
	public static String formatDouble(double d) { return decimal("0.########", d); }
	public static String formatInteger(int i) { return isValid(i) ? new DecimalFormat("#,##0").format(i) : EMPTY; }

	/** A fraction as percent, e.g. 0.125 as 12.5%. */
	public static String formatPercent(double d) { return decimal("0.##%", d); }

	// ---- collections ----

	public static <T> List<T> asList(T... values) { return new ArrayList<T>(Arrays.asList(values)); }
	public static <T> List<T> listOf(T... values) { return asList(values); }
	public static <T> List<T> toList(T... values) { return asList(values); }
	public static <T> Set<T> asSet(T... values) { return new LinkedHashSet<T>(Arrays.asList(values)); }
	public static <T> Set<T> toSet(T... values) { return asSet(values); }
	public static <T> Set<T> setOf(T... values) { return asSet(values); }

	public static <T> boolean contains(T[] values, T value) {
		return values != null && Arrays.asList(values).contains(value);
	}

	/** The values in an array of the given type; a value of another type fails with ArrayStoreException. */
	@SuppressWarnings("unchecked")
	public static <T> T[] castArray(Object[] values, Class<T> type) {
		T[] result = (T[]) Array.newInstance(type, values.length);
		System.arraycopy(values, 0, result, 0, values.length);
		return result;
	}

	// ---- threads ----

	public static Object getLock() { return LOCK; }
	public static Object lock() { return LOCK; }
	public static Object newToken() { return new Object(); }

	/** Sleeps; an interrupt ends the sleep and stays set on the thread. */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Queues the task on the event thread; it runs after the current event. */
	public static void invokeLater(Runnable r) { SwingUtilities.invokeLater(r); }
	public static void runLater(Runnable r) { SwingUtilities.invokeLater(r); }
	public static void execute(Runnable r) { SwingUtilities.invokeLater(r); }

	/** Queues the task on the event thread unless it is queued already and has not run yet. */
	public static void schedule(final Runnable r) {
		if (PENDING.add(r)) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					PENDING.remove(r);
					r.run();
				}
			});
		}
	}

	/** Runs the task at once on the event thread, or queues it there from any other thread. */
	public static void runOnEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	public static void invokeOnEdt(Runnable r) { runOnEdt(r); }
	public static void runInEventThread(Runnable r) { runOnEdt(r); }
	public static void runOnUiThread(Runnable r) { runOnEdt(r); }

	/** Runs the task on a background thread and returns at once. */
	public static void runInBackground(Runnable r) { BACKGROUND.execute(r); }
	public static void runAsync(Runnable r) { BACKGROUND.execute(r); }
	public static void executeAsync(Runnable r) { BACKGROUND.execute(r); }

	/** Runs the task on a new background thread with the given name. */
	public static void runTask(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	/** Runs the task now; what it throws is logged and goes no further. */
	public static void runSafely(Runnable r) {
		try {
			r.run();
		} catch (RuntimeException e) {
			logError("Task failed: " + r, e);
		}
	}

	// ---- platform and switches ----

	private static boolean flag(String name) { return Boolean.getBoolean("jutils." + name); }
	public static boolean isDebug() { return flag("debug"); }
	public static boolean isOffline() { return flag("offline"); }
	public static boolean isReadOnly() { return flag("readonly"); }
	public static boolean useNonModalDialogs() { return flag("nonModalDialogs"); }
	public static boolean useFixedScreenInsets() { return flag("fixedScreenInsets"); }
	public static boolean isMac() { return System.getProperty("os.name", "").startsWith("Mac"); }

	/** Window managers other than the one of Windows may keep the iconified state after a restore. */
	public static boolean needsDeiconifyFix() { return !System.getProperty("os.name", "").startsWith("Windows"); }
	public static URL getResource(Class<?> base, String path) { return base.getResource(path); }

	/** The folder of a file path; "." for a bare file name. */
	public static String getDirectory(String path) {
		String parent = new File(path).getParent();
		return parent == null ? "." : parent;
	}

	// ---- Swing ----

	public static void beep() { Toolkit.getDefaultToolkit().beep(); }
	public static Window getWindowAncestor(Component c) { return SwingUtilities.getWindowAncestor(c); }

	/** The window itself, or the window that holds the component. */
	public static Window getOwner(Component c) {
		return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
	}

	public static Dialog[] getAllDialogs() {
		List<Dialog> dialogs = new ArrayList<Dialog>();
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog) {
				dialogs.add((Dialog) w);
			}
		}
		return dialogs.toArray(new Dialog[dialogs.size()]);
	}

	/** Centers the window on its owner when that is showing, else on the screen. */
	public static void center(Window w) {
		Window owner = w.getOwner();
		w.setLocationRelativeTo(owner != null && owner.isShowing() ? owner : null);
	}

	public static void centerOnOwner(Window w) { w.setLocationRelativeTo(w.getOwner()); }
	public static void centerOnScreen(Window w) { w.setLocationRelativeTo(null); }

	/** Sets the font on the component and everything in it. */
	public static void applyFont(Font font, Component c) {
		c.setFont(font);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				applyFont(font, child);
			}
		}
	}

	/** Enables or disables the container and everything in it. */
	public static void setComponentsEnabled(Container c, boolean enabled) {
		c.setEnabled(enabled);
		for (Component child : c.getComponents()) {
			if (child instanceof Container) {
				setComponentsEnabled((Container) child, enabled);
			} else {
				child.setEnabled(enabled);
			}
		}
	}

	/** Lays the component out again and repaints it. */
	public static void refresh(Component c) {
		if (c instanceof JComponent) {
			((JComponent) c).revalidate();
		}
		c.repaint();
	}

	private static Component component(Object parent) {
		return parent instanceof Component ? (Component) parent : null;
	}

	private static Object message(Object message) {
		return message instanceof Throwable ? ((Throwable) message).getMessage() : message;
	}

	private static void showDialog(final Object parent, final Object message, final int type) {
		runOnEdt(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(component(parent), message(message),
						UIManager.getString("OptionPane.messageDialogTitle"), type);
			}
		});
	}

	/** Shows the error (a text or an exception) in a dialog over the parent, when it is a component. */
	public static void showError(Object parent, Object message) {
		showDialog(parent, message, JOptionPane.ERROR_MESSAGE);
	}

	public static void showMessage(Object parent, Object message) {
		showDialog(parent, message, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showWarning(Object parent, Object message) {
		showDialog(parent, message, JOptionPane.WARNING_MESSAGE);
	}

	public static void showWarning(Object message) { showDialog(null, message, JOptionPane.WARNING_MESSAGE); }

	/** Asks a yes/no question in a question panel; true for yes. Call on the event thread. */
	public static boolean confirm(Object parent, Object message) {
		Question question = new Question(String.valueOf(message(message)), UIManager.getString("OptionPane.yesButtonText"),
				UIManager.getString("OptionPane.noButtonText"), null);
		return QuestionPresenter.ask(component(parent), UIManager.getString("OptionPane.titleText"), question) == Question.Answer.YES;
	}

	/** Shows the text as a tooltip below the component for three seconds. */
	public static void showHint(JComponent c, String text) {
		if (!c.isShowing()) {
			return;
		}
		JToolTip tip = c.createToolTip();
		tip.setTipText(text);
		Point p = c.getLocationOnScreen();
		final Popup popup = PopupFactory.getSharedInstance().getPopup(c, tip, p.x, p.y + c.getHeight());
		popup.show();
		Timer timer = new Timer(3000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				popup.hide();
			}
		});
		timer.setRepeats(false);
		timer.start();
	}
}
