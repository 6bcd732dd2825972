package jutils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Hands work to the event thread and holds the small text, value and log helpers of the option
 * tools and news windows.
 */
public final class Dispatcher {

	/** The setting a column gets when no custom one is stored. */
	public static final String DEFAULT_SETTING = "";

	private static final Logger LOG = Logger.getLogger("jutils.Dispatcher");

	/** Refresh requests go to these listeners as a "refresh" property change of the item. */
	private static final PropertyChangeSupport REFRESH = new PropertyChangeSupport(Dispatcher.class);

	private Dispatcher() {
	}

	/** Runs the task now when called on the event thread, else queues it there. */
	public static void invoke(Runnable task) {
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
		} else {
			SwingUtilities.invokeLater(task);
		}
	}

	public static void invokeLater(Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	/** The view hears the refresh requests of the items (as "refresh" changes, the item new). */
	public static void addRefreshListener(PropertyChangeListener listener) {
		REFRESH.addPropertyChangeListener(listener);
	}

	public static void removeRefreshListener(PropertyChangeListener listener) {
		REFRESH.removePropertyChangeListener(listener);
	}

	/** Asks the views that show the item to refresh it, on the event thread. */
	public static void requestRefresh(final Object item) {
		invoke(new Runnable() {
			@Override
			public void run() {
				REFRESH.firePropertyChange("refresh", null, item);
			}
		});
	}

	public static boolean areEqual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean equal(Object a, Object b) {
		return areEqual(a, b);
	}

	public static boolean textEquals(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** Whether the clicked link is the expected one of the page. */
	public static boolean isLink(String html, String expected, String link) {
		return link != null && link.equals(expected) && (html == null || html.contains(link));
	}

	/** Double.MAX_VALUE (or NaN) marks an unset value. */
	public static boolean isUnsetDouble(double value) {
		return value == Double.MAX_VALUE || Double.isNaN(value);
	}

	/** Integer.MAX_VALUE marks an unset value. */
	public static boolean isUnsetInt(int value) {
		return value == Integer.MAX_VALUE;
	}

	public static double parseDouble(String text) throws ParseException {
		return NumberFormat.getInstance().parse(text.trim()).doubleValue();
	}

	public static String formatDecimal(double value) {
		return new DecimalFormat("0.00").format(value);
	}

	/** The parts of text between separators, trimmed; empty parts only when keepEmpty is set. */
	public static List<String> split(String text, String separator, boolean keepEmpty) {
		List<String> parts = new ArrayList<String>();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(separator, start);
			if (end < 0) {
				end = text.length();
			}
			String part = text.substring(start, end).trim();
			if (keepEmpty || part.length() > 0) {
				parts.add(part);
			}
			start = end + separator.length();
		}
		return parts;
	}

	public static Window getWindow(Component c) {
		return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
	}

	/** The container that holds the component's scroll pane; null before it is placed in one. */
	public static Container findPanel(Component c) {
		Container scroll = SwingUtilities.getAncestorOfClass(JScrollPane.class, c);
		return scroll == null ? null : scroll.getParent();
	}

	public static void showMessage(Component parent, String message) {
		JOptionPane.showMessageDialog(parent, message);
	}

	public static String showInputDialog(Component parent, String message, String initial) {
		return JOptionPane.showInputDialog(parent, message, initial);
	}

	public static void trace(String text) {
		LOG.finest(text);
	}

	public static void debug(String text) {
		LOG.fine(text);
	}

	public static void log(String text) {
		LOG.info(text);
	}

	public static void log(String format, Object[] args) {
		LOG.info(String.format(format, args));
	}

	public static void warn(String text) {
		LOG.warning(text);
	}

	public static void logError(Throwable t) {
		LOG.log(Level.SEVERE, String.valueOf(t), t);
	}

	public static void handleException(Throwable t) {
		logError(t);
	}
}
