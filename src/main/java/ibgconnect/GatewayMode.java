package ibgconnect;

/**
 * Whether the client runs as the headless API gateway (the "gateway" property), which shows no
 * charts.
 */
public final class GatewayMode {
	private GatewayMode() {
	}

	public static boolean isActive() {
		return Boolean.getBoolean("gateway");
	}
}
