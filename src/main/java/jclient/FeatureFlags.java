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
}
