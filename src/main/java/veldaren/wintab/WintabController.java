package veldaren.wintab;

import jclient.AppContext;

import trader.configuration.data.TraderConfig;

/**
 * Controls one wintab window: its view, the container its content lies in, and the settings of
 * its kind of window.
 */
public abstract class WintabController {

    protected static AppContext getClient() {
        return AppContext.getInstance();
    }

    /** Whether the client shows one window of the kind at most. */
    public boolean isSingleInstance() {
        return false;
    }

    /** The settings of the kind of window. */
    public abstract TraderConfig getConfig();

    public abstract Object getView();

    /** What holds the window's content while it is shown. */
    public abstract Object getContainer();

    public abstract void destroy();
}
