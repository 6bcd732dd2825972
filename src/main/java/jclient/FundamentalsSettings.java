package jclient;

public class FundamentalsSettings {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
