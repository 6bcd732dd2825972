package jclient.record;

/**
 * The names under which observers are reported.
 */
public final class ObserverNames {

	private ObserverNames() {
	}

	/** The name of the observer's type: its class name without the package. */
	public static String typeName(ContractObserver observer) {
		Class<?> type = observer.getClass();
		String name = type.getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
