package jclient.record;

/**
 * A named subscriber's key to a contract's records, with its keep-alive preference.
 */
public class KeepAliveRecord implements KeepAliveKey {
    private final String name;
    private final KeepAlivePreference preference;

    public KeepAliveRecord(String name, KeepAlivePreference preference) {
        this.name = name;
        this.preference = preference;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public KeepAlivePreference getPreference() {
        return preference;
    }

    @Override
    public String toString() {
        return name + "/" + preference;
    }
}
