/*
 * Looks up an option chain tab by its factory key; the result is null when none is held.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;
import trader.tab.TabContent;

public class OptionChainTabs {
    private final Map<Object, TabContent> createValues = new HashMap<>();

    public TabContent create(Object optionChainTabFactory) {
        return createValues.get(optionChainTabFactory);
    }
}
