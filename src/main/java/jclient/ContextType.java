package jclient;

public class ContextType {
    private boolean supported;

    public boolean isSupported() {
        return supported;
    }
}
