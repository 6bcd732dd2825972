package obtator.jutils;

import java.text.MessageFormat;

import javax.swing.SwingUtilities;

/**
 * Switches for diagnostics and alternative code paths, all off unless a developer turns them on,
 * with the small text and value checks that go with them.
 */
public final class DebugFlags {

	public static boolean enabled;
	public static boolean active;
	public static boolean state;
	public static boolean flag;
	public static boolean debug;
	public static boolean toggle;
	public static boolean toggled;
	public static boolean debugFontSize;
	public static boolean TRACE;
	public static boolean IB_DEBUG_MEMORY;

	/** Lets the chart settings dialog leave its parent chart unlocked. */
	public static boolean parentLockDisabled;

	/** Hides the login window's advanced settings (a centrally managed installation). */
	public static boolean managed;

	/** Lets the login window detect the system proxy when the entered one is invalid. */
	public static boolean proxyDetection;

	private static final String PRODUCT_NAME = "Workstation";

	private DebugFlags() {
	}

	public static String getProductName() {
		return PRODUCT_NAME;
	}

	public static boolean isLoginEnabled() {
		return true;
	}

	public static boolean isManaged() {
		return managed;
	}

	public static boolean canDetectProxy() {
		return proxyDetection;
	}

	public static boolean isParentLockDisabled() {
		return parentLockDisabled;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** Whether s holds something besides white space. */
	public static boolean hasText(String s) {
		return s != null && s.trim().length() > 0;
	}

	/** Whether a label is given, so it is added to the title. */
	public static boolean isEnabledFor(String label) {
		return isNotEmpty(label);
	}

	/** Whether a name is given, so the full title is built. */
	public static boolean isFullName(String name) {
		return isNotEmpty(name);
	}

	/** Whether a tag text is given. */
	public static boolean isTagged(String s) {
		return isNotEmpty(s);
	}

	public static boolean areEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean textEquals(String a, String b) {
		return areEqual(a, b);
	}

	public static boolean textMatches(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/** A time or count is set when it is neither 0 nor the Long.MAX_VALUE marker. */
	public static boolean isSet(long value) {
		return value != 0 && value != Long.MAX_VALUE;
	}

	public static boolean isValidPort(int port) {
		return port > 0 && port <= 0xFFFF;
	}

	public static String format(String pattern, String[] args) {
		return MessageFormat.format(pattern, (Object[]) args);
	}

	public static void runLater(Runnable r) {
		SwingUtilities.invokeLater(r);
	}
}
