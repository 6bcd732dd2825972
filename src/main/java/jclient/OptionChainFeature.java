package jclient;

import feature.optionchain.OptionChainContent;
import feature.optionchain.ui.OptionChainTabManager;

import trader.common.SlotKey;
import trader.common.factory.StateFlagHandler;
import trader.common.factory.ManagedWindowFactory;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * The option chain feature: the chain tabs opened in tab pages, which the workspace starts, stops
 * and closes as one kind of window. Its windows take their slots from the pages they open in.
 */
public class OptionChainFeature implements ManagedWindowFactory {
    private OptionChainTabManager tabs;

    /** The factory of the chain tabs, made on first use. */
    public synchronized OptionChainTabManager getTabs() {
        if (tabs == null) {
            tabs = new OptionChainTabManager(AppContext.getInstance());
        }
        return tabs;
    }

    /** Opens the chain of the option chain content as a tab of the page; null when it cannot be made. */
    public TabContent open(Object tabPage, Object content) {
        return getTabs().openChain((TabPage) tabPage, (OptionChainContent) content);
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

    /** The chain tabs are closed with their pages. */
    @Override
    public void disposeAll(boolean force) {
    }

    @Override
    public void setLocked(boolean locked) {
    }

    @Override
    public void setActive(boolean active) {
    }
}
