package jclient.selectmenu;

import jfix.RepeatingGroup;

/**
 * Waits for the security definitions of a symbol or contract: told of the server's definitions,
 * or of why there are none (with the key they were asked under).
 */
public interface SecDefListener {

    void onSecDef(RepeatingGroup definitions);

    void onError(String key, String message);
}
