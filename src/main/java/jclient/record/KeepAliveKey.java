package jclient.record;

/**
 * The key a subscriber holds a contract's records under: it names the subscriber and says
 * whether the records must stay live while it holds them.
 */
public interface KeepAliveKey {
    String getName();

    KeepAlivePreference getPreference();
}
