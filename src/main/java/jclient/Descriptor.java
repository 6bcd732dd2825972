package jclient;

public class Descriptor {
    private int kind;
    private boolean available;
    private boolean requiresTickSource;

    public int getKind() {
        return kind;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean requiresTickSource() {
        return requiresTickSource;
    }
}
