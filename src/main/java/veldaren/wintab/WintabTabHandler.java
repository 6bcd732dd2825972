package veldaren.wintab;

import java.awt.Font;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handles the life of a wintab's tab: a subclass overrides the steps it needs (font, show, hide,
 * activation, close); the others do nothing. Callbacks registered first are told of the tab's
 * flags before those registered second.
 */
public abstract class WintabTabHandler implements WintabListener {

    private final List<WintabCallback> first = new CopyOnWriteArrayList<WintabCallback>();
    private final List<WintabCallback> second = new CopyOnWriteArrayList<WintabCallback>();

    @Override
    public void onFirst(WintabCallback delegate) {
        first.add(delegate);
    }

    @Override
    public void onSecond(WintabCallback delegate) {
        second.add(delegate);
    }

    /** Tells the callbacks the tab's new flags, those registered first before the others. */
    protected void fire(WintabFlags flags) {
        for (WintabCallback c : first) {
            c.onStateChanged(flags);
        }
        for (WintabCallback c : second) {
            c.onStateChanged(flags);
        }
    }

    public void applyFont(Font font) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /** Whether the tab can be used now. */
    public boolean isEnabled() {
        return true;
    }

    public void onActivate() {
    }

    public void onClose() {
    }
}
