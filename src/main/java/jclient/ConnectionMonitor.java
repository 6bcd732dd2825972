package jclient;

/**
 * Watches the connection to the server: after a logon, a connection that is down is being
 * established again.
 */
final class ConnectionMonitor {
    private static final ConnectionMonitor INSTANCE = new ConnectionMonitor();

    private ConnectionMonitor() {
    }

    static ConnectionMonitor getInstance() {
        return INSTANCE;
    }

    boolean isConnecting() {
        AppContext context = AppContext.getInstance();
        return context.getSession().isActive() && !context.getConnection().isConnected();
    }
}
