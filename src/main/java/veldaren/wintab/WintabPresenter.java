package veldaren.wintab;

import jclient.Article;

/**
 * Stands between a wintab's model, its view and its content: the presenter is what the tab shows
 * and asks; its contract is its model's.
 */
public interface WintabPresenter extends WintabModel {

    WintabView getView();

    WintabContractModel getModel();

    String getTitle();

    /** The window of the presenter became the active one. */
    void activate();

    @Override
    WintabMenuProvider getMenuProvider();

    /** The model hears the window's events: it works while the window is active. */
    @Override
    default Object getListener() {
        return getModel();
    }

    @Override
    default Article getTicker() {
        return getModel().getContract();
    }
}
