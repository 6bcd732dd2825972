package feature.optionselector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Article;

import veldaren.wintab.WinTabDelegate;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import obtator.trader.common.Disposable;

/**
 * The selector part of an option selector tab: the underlying whose options it offers, and the
 * callbacks told when the selector is shown in full (active) or compact (inactive).
 */
public class OptionSelectorContent implements WinTabDelegate, Disposable {

    private final Article underlying;
    private final List<WintabCallback> callbacks = new CopyOnWriteArrayList<WintabCallback>();
    private boolean active;

    public OptionSelectorContent(Article underlying) {
        this.underlying = underlying == null ? Article.NONE : underlying;
    }

    @Override
    public Article getUnderlying() {
        return underlying;
    }

    /** True when there is no underlying to offer options of. */
    public boolean isEmpty() {
        return Article.isEmpty(underlying);
    }

    /** A change tells the callbacks: full state when activated, compact when deactivated. */
    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        WintabFlags flags = active ? WintabFlags.FULL_RULE : WintabFlags.COMPACT_RULE;
        for (WintabCallback callback : callbacks) {
            callback.onStateChanged(flags);
        }
    }

    public void addCallback(WintabCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(WintabCallback callback) {
        callbacks.remove(callback);
    }

    /** Stops telling the callbacks. */
    @Override
    public void destroy() {
        active = false;
        callbacks.clear();
    }
}
