package jclient;

import feature.bulletin.BulletinEventListener;

import jutils.ChartUtils;

/**
 * Keeps a view of the server's bulletins up to date: a new bulletin refreshes it on the event
 * thread.
 */
class BulletinHandler {
    private final Runnable view;
    final BulletinEventListener listener = new BulletinListener(this);

    BulletinHandler(Runnable view) {
        this.view = view;
    }

    static void refresh(BulletinHandler handler) {
        ChartUtils.runLater(handler.view);
    }
}
