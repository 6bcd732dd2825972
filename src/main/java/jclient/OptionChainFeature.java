package jclient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import trader.common.SlotKey;
import trader.common.factory.StateFlagHandler;
import trader.common.factory.Workspace2;
import trader.tab.TabContent;

/**
 * The option chain feature: the chain tabs opened in tab pages, which the workspace starts, stops
 * and closes as one kind of window. Its windows take their slots from the pages they open in.
 */
public class OptionChainFeature implements Workspace2 {
    private final Map<Object, TabContent> openValues = new HashMap<>();

    public TabContent open(Object tabPage, Object value2) {
        return openValues.get(Arrays.<Object>asList(tabPage, value2));
    }

    @Override
    public String getName() {
        return "Option Chain";
    }

    @Override
    public SlotKey getSlotKey() {
        return null;
    }

    @Override
    public StateFlagHandler getStateFlagHandler() {
        return null;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void close() {
        disposeAll(false);
    }

    /** Forgets the open chain tabs; their pages close them. */
    @Override
    public void disposeAll(boolean force) {
        openValues.clear();
    }

    @Override
    public void setLocked(boolean locked) {
    }

    @Override
    public void setActive(boolean active) {
    }
}
