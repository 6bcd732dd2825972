package jclient;

import elrelin.SecDefResult;

/**
 * Callbacks of a definition request: an error text or the result.
 */
public interface SecDefListener {
    void onError(String message);
    void process(SecDefResult result);
}
