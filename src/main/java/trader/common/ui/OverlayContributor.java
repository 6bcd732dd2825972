package trader.common.ui;

import jclient.Watermark;

/**
 * Draws over a window's content dialog: it puts its overlay on the dialog's watermark, and shows
 * it while the dialog is active. Contributors of a higher priority draw over those of a lower one.
 */
public interface OverlayContributor {

    int getPriority();

    void install(Watermark watermark);

    void refresh();

    void activate();

    void deactivate();
}
