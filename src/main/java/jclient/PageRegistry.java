package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import belvalio.AbstractContent;

import trader.common.SlotKey;
import trader.common.factory.StateFlagHandler;
import trader.common.factory.ManagedWindowFactory;
import trader.tab.TabPage;

/**
 * The tab pages of the workspace by the content they show. As the factory of those pages it
 * closes them with the workspace.
 */
public class PageRegistry implements ManagedWindowFactory {
    private final Map<AbstractContent, TabPage> pages = new LinkedHashMap<AbstractContent, TabPage>();

    /** Records that the page shows the content. */
    public synchronized void attach(TabPage page, AbstractContent content) {
        pages.put(content, page);
    }

    /** The page that shows the content, or null while no open page shows it. */
    public synchronized TabPage findPage(AbstractContent content) {
        TabPage page = pages.get(content);
        if (page != null && !page.isDisplayable()) {
            pages.remove(content);
            return null;
        }
        return page;
    }

    @Override
    public String getName() {
        return "Pages";
    }

    /** The pages stand in the desktop's slot. */
    @Override
    public SlotKey getSlotKey() {
        return SlotKey.DESKTOP;
    }

    /** The pages keep no state flags of their own. */
    @Override
    public StateFlagHandler getStateFlagHandler() {
        return null;
    }

    /** Pages are opened one by one; there is nothing to start. */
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

    /** Closes the recorded pages. */
    @Override
    public void disposeAll(boolean force) {
        ArrayList<TabPage> open;
        synchronized (this) {
            open = new ArrayList<TabPage>(pages.values());
            pages.clear();
        }
        for (TabPage page : open) {
            page.dispose();
        }
    }

    @Override
    public void setLocked(boolean locked) {
    }

    @Override
    public void setActive(boolean active) {
    }
}
