package jclient;

public class FeatureFlags {
    private boolean antialiased;
    private boolean enabled;

    public boolean isAntialiased() {
        return antialiased;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The volatility lab is offered unless the system property feature.volatility_lab is "false". */
    public boolean isVolatilityLabAllowed() {
        return !"false".equalsIgnoreCase(System.getProperty("feature.volatility_lab"));
    }
}
