package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the overlays of the contracts it shows, each enabled or not.
 */
class OverlayHost {
    private final List<ArticleOverlay> overlays = new CopyOnWriteArrayList<ArticleOverlay>();

    ArticleOverlay addOverlay(Article article, boolean enabled) {
        ArticleOverlay overlay = new EnabledOverlay(this, article, enabled);
        overlays.add(overlay);
        return overlay;
    }

    List<ArticleOverlay> getOverlays() {
        return overlays;
    }
}
