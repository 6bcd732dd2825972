/*
 * Answers whether an account id is one of its items; the test uses equals on each item.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class AccountSet {
    private final List<Object> items = new ArrayList<>();

    public boolean contains(String account) {
        return items.contains(account);
    }
}
