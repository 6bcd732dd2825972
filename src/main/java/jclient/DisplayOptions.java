package jclient;

public class DisplayOptions {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
