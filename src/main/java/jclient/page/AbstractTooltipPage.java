package jclient.page;

import jclient.PageHost;

/**
 * A small page that a tooltip shows over its host for one item: how many rows and columns it has,
 * and which field keys of the item it takes.
 */
public abstract class AbstractTooltipPage<T> {
    protected final PageHost parent;
    protected final T item;

    protected AbstractTooltipPage(PageHost parent, T item) {
        this.parent = parent;
        this.item = item;
    }

    public abstract boolean isSingleRow();

    public abstract int getColumnCount();

    protected abstract boolean isAcceptedKey(int keyCode);
}
