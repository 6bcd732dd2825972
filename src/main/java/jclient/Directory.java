/*
 * Returns the same list, which starts empty, for every article; the article argument is never
 * read.
 */
package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Directory {
    private final List<Object> accountsForItems = new ArrayList<>();

    public Collection getAccountsFor(Article article) {
        return accountsForItems;
    }
}
