/*
 * Looks up AttribSet values by account code in an insertion-ordered map.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import jfix.AttribSet;

public class AttribStore {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public AttribSet find(String associatedAccountCode) {
        // A code with no entry returns null.
        return (AttribSet) byKey.get(associatedAccountCode);
    }
}
