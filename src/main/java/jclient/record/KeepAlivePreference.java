package jclient.record;

/**
 * How long the market data a caller asks for is kept alive.
 */
public enum KeepAlivePreference {
    AS_IS,
    CACHE_IS_OK,
    MANAGED_INTERNALLY,
    NONE;

    /**
     * The preference of the one asking: a model that allows keeping records alive gets them as
     * they are, one that does not gets the cached values; anyone else gets them as they are.
     */
    public static KeepAlivePreference resolve(Object source) {
        if (source instanceof KeepAlivePreference) {
            return (KeepAlivePreference) source;
        }
        if (source instanceof ActivityMonitorModel) {
            return ((ActivityMonitorModel) source).keepAliveAllowed() ? AS_IS : CACHE_IS_OK;
        }
        return AS_IS;
    }
}
