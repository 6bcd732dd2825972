package feature.optionchain.ui;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import trader.tab.TabContent;

/**
 * The tabs that an option chain opened for them feeds: the contracts picked in the chain go to
 * them. A tab is linked until it is destroyed.
 */
public final class OptionChainLinks {

    private static final Set<TabContent> LINKED = new CopyOnWriteArraySet<TabContent>();

    private OptionChainLinks() {
    }

    public static void register(TabContent tab) {
        LINKED.add(tab);
    }

    public static void unregister(TabContent tab) {
        LINKED.remove(tab);
    }

    public static boolean isLinked(TabContent tab) {
        return LINKED.contains(tab);
    }
}
