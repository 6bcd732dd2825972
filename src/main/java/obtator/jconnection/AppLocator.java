package obtator.jconnection;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Finds the application that a login starts: the first Workspace2 that the class path declares
 * under META-INF/services.
 */
final class AppLocator {
	private AppLocator() {
	}

	static Workspace2 find() {
		Iterator<Workspace2> it = ServiceLoader.load(Workspace2.class).iterator();
		return it.hasNext() ? it.next() : null;
	}
}
