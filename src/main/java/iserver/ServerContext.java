package iserver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.RiskServices;

import jutils.NamedThreadFactory;

/**
 * The context of the process the code runs in. Server mode, where one process serves several
 * users and holds their risk services and window groups, needs the server host, which is not
 * part of this program: here the process is a client, with no such objects of its own, and the
 * callers use their client-side instances.
 */
public final class ServerContext {

	private static final ServerContext INSTANCE = new ServerContext();

	private ExecutorService sharedExecutor;

	private ServerContext() {
	}

	public static ServerContext getInstance() {
		return INSTANCE;
	}

	public boolean isServerMode() {
		return false;
	}

	/** The server's risk services; none in a client process. */
	public RiskServices getRiskServices() {
		return null;
	}

	/**
	 * The server's window group manager (feature.group's, typed by its caller, so that this context
	 * does not depend on the window groups); none in a client process.
	 */
	public <M> M getWindowGroupManager() {
		return null;
	}

	/** Whether background work goes to the one shared executor, as it does in server mode. */
	public boolean usesSharedExecutor() {
		return isServerMode();
	}

	public synchronized ExecutorService getSharedExecutor() {
		if (sharedExecutor == null) {
			sharedExecutor = Executors.newCachedThreadPool(new NamedThreadFactory("SharedWorker", true));
		}
		return sharedExecutor;
	}
}
