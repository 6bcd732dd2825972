package veldaren.wintab;

import jclient.Article;

import pelbetec.selection.Context;

import trader.action.ActionException;
import trader.tab.TabContent;

/**
 * A wintab model that is the source of a window's page: the page, the handler of its window, its
 * decoration and title, and the contract it shows. A source without a member of its own has none.
 */
public interface WintabSource extends WintabModel {

    /** The contract the source shows. */
    default Article getContract() {
        return getTicker();
    }

    default TabContent getPage() {
        return null;
    }

    default WintabHandler getHandler() {
        return null;
    }

    default WintabDecorator getDecorator() {
        return null;
    }

    /** The selection context of the source's page: the source's own by default. */
    default Context getDefaultContext() {
        return getContext();
    }

    default String getTitle() {
        return null;
    }

    /** Closes the source's page; nothing to do unless overridden. */
    default void close() throws ActionException {
    }
}
