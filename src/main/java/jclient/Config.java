/*
 * Gathers the client's connection state and its UI, order confirmation and volatility settings.
 * Each of these is made on its first getter call and the same object is returned on later calls,
 * while the portfolio flags are made with the object. Whether the settings are in force follows
 * the connection state.
 */
package jclient;

public class Config {
    private final PortfolioFlags flags = new PortfolioFlags();
    private ConnectionState connectionState;
    private UiSettings uiSettings;
    private trader.order.confirm.ConfirmSettings confirmSettings;
    private VolatilitySettings volatilitySettings;
    /**
     * Nothing in this class assigns this flag or the next one, so both keep Java's default of
     * false.
     */
    private boolean fineVolatility;
    private boolean portfolioNameRequired;

    public ConnectionState getConnectionState() {
        if (connectionState == null) {
            connectionState = new ConnectionState();
        }
        return connectionState;
    }

    /** The settings of the order confirmations. */
    public trader.order.confirm.ConfirmSettings getConfirmSettings() {
        if (confirmSettings == null) {
            confirmSettings = new trader.order.confirm.ConfirmSettings();
        }
        return confirmSettings;
    }

    public UiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = new UiSettings();
        }
        return uiSettings;
    }

    public VolatilitySettings getVolatilitySettings() {
        if (volatilitySettings == null) {
            volatilitySettings = new VolatilitySettings();
        }
        return volatilitySettings;
    }

    /** Whether the client's settings are in force: while it is connected. */
    public boolean isEnabled() {
        // Going through the getter means a first call creates a new connection state, and its
        // isConnected answer decides the result.
        return getConnectionState().isConnected();
    }

    public boolean isFineVolatility() {
        return fineVolatility;
    }

    public boolean isPortfolioNameRequired() {
        return portfolioNameRequired;
    }

    public PortfolioFlags getFlags() {
        return flags;
    }
}
