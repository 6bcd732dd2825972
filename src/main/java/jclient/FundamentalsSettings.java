package jclient;

public class FundamentalsSettings {
    /** The server serves the company fundamentals to every user: they are on. */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
