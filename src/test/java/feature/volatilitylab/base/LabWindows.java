package feature.volatilitylab.base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;

import pelbetec.HotkeyAction;

/**
 * The lab's windows as the tests reach them: a menu action is run on the event thread, the views
 * of the lab windows it opened are found among the open frames, and a contract is entered in a
 * view as its contract field hands it on.
 */
public final class LabWindows {

	private LabWindows() {
	}

	/** Runs the action as its menu item does and returns the views of the lab windows it opened. */
	public static List<VolatilityLabView> open(final HotkeyAction action) throws Exception {
		final List<VolatilityLabView> before = views();
		onEdt(() -> {
			action.perform(AppContext.getInstance(), null);
			return null;
		});
		final List<VolatilityLabView> opened = new ArrayList<VolatilityLabView>();
		waitUntil(() -> {
			opened.clear();
			for (VolatilityLabView view : views()) {
				if (!before.contains(view)) {
					opened.add(view);
				}
			}
			return !opened.isEmpty();
		});
		Thread.sleep(500);
		opened.clear();
		for (VolatilityLabView view : views()) {
			if (!before.contains(view)) {
				opened.add(view);
			}
		}
		return opened;
	}

	/** The views of the lab windows that are showing. */
	public static List<VolatilityLabView> views() throws Exception {
		return onEdt(() -> {
			List<VolatilityLabView> views = new ArrayList<VolatilityLabView>();
			for (Frame frame : Frame.getFrames()) {
				if (frame.isShowing()) {
					collect(frame, views);
				}
			}
			return views;
		});
	}

	private static void collect(Container parent, List<VolatilityLabView> views) {
		for (Component c : parent.getComponents()) {
			if (c instanceof VolatilityLabView) {
				views.add((VolatilityLabView) c);
			} else if (c instanceof Container) {
				collect((Container) c, views);
			}
		}
	}

	/** The contract goes to the view as its contract field hands it on. */
	public static void enter(VolatilityLabView view, Article contract) throws Exception {
		onEdt(() -> {
			view.handleContract(contract);
			return null;
		});
	}

	public static <T> T onEdt(Callable<T> task) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** A condition that the tests wait for. */
	public interface Condition {
		boolean holds() throws Exception;
	}

	public static void waitUntil(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(100);
		}
	}
}
