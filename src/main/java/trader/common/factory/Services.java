package trader.common.factory;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import belvalio.WindowConfiguration;

import jclient.AppContext;
import jclient.Features;
import jclient.RestoreTask;

import trader.constrained.ConstrainedWindowManager;

/**
 * The services of the window factories: the client's features, the window managers by the title
 * of their windows, and the queue that restores saved windows one after the other.
 */
public final class Services {

	/** Restores the queued windows in turn, on the event thread. */
	public static final class RestoreQueue {
		/** Queues the task, which opens the window of the configuration. */
		public void add(final RestoreTask task, final WindowConfiguration config) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					task.restore(config);
				}
			});
		}
	}

	private static final Services INSTANCE = new Services();

	private final RestoreQueue restoreQueue = new RestoreQueue();
	private final Map<String, ConstrainedWindowManager> managers = new LinkedHashMap<String, ConstrainedWindowManager>();

	private Services() {
	}

	public static Services getInstance() {
		return INSTANCE;
	}

	public Features getFeatures() {
		return AppContext.getInstance().getFeatures();
	}

	public RestoreQueue getRestoreQueue() {
		return restoreQueue;
	}

	/** Registers the manager of the windows of its title. */
	public synchronized void register(ConstrainedWindowManager manager) {
		managers.put(manager.getTitle(), manager);
	}

	/** The manager of the windows of the title, or null. */
	public synchronized ConstrainedWindowManager getManager(String title) {
		return managers.get(title);
	}
}
