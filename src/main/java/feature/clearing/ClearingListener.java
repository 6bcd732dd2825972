package feature.clearing;

/**
 * Clears a code of the clearing settings, with the value, account and reason given.
 */
public interface ClearingListener {

    void clear(int code, int value, String account, String reason);
}
