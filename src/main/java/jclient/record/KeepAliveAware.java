package jclient.record;

/**
 * A listener that says whether registering it may keep the records it listens to alive.
 */
public interface KeepAliveAware {
    boolean keepAliveAllowed();
}
