package obtator.iserver;

import java.awt.GraphicsEnvironment;

/**
 * How this process runs: with a screen, or headless.
 */
public final class ServerRuntime {
	private static final ServerRuntime INSTANCE = new ServerRuntime();

	private ServerRuntime() {
	}

	public static ServerRuntime getInstance() {
		return INSTANCE;
	}

	public boolean isHeadless() {
		return GraphicsEnvironment.isHeadless();
	}
}
