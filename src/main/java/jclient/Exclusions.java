/*
 * Returns one AccountSet per article: an empty one is created and stored on the first request, and
 * the stored one is returned afterwards.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class Exclusions {
    private final Map<Object, AccountSet> byAccountsFor = new LinkedHashMap<>();

    public AccountSet accountsFor(Article holdingContract) {
        AccountSet result = byAccountsFor.get(holdingContract);
        if (result == null) {
            result = new AccountSet();
            byAccountsFor.put(holdingContract, result);
        }
        return result;
    }
}
