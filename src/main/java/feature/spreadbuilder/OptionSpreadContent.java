package feature.spreadbuilder;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;

import belvalio.AbstractContent;

/**
 * What a spread builder window saves and shows: the underlying it builds spreads on and the
 * contracts of the legs picked so far. It is ready once it has either; until then its window
 * offers the option chain to pick from.
 */
public class OptionSpreadContent extends AbstractContent {

    private final List<Article> legs = new ArrayList<Article>();
    private final boolean statusHidden;
    private Article underlying = Article.NONE;
    private boolean initialized;
    private boolean fresh = true;

    /** Content of a builder window; an embedded builder hides its status line. */
    public OptionSpreadContent(boolean statusHidden) {
        this.statusHidden = statusHidden;
    }

    public boolean isReady() {
        return hasUnderlying() || hasSpreadSelection();
    }

    public boolean hasUnderlying() {
        return !Article.isEmpty(underlying);
    }

    public Article getUnderlying() {
        return underlying;
    }

    public void setUnderlying(Article underlying) {
        this.underlying = underlying == null ? Article.NONE : underlying;
    }

    public boolean hasSpreadSelection() {
        return !legs.isEmpty();
    }

    /** The contracts of the legs, in the order they were picked. */
    public List<Article> getLegs() {
        return legs;
    }

    /** Whether the builder has taken the content's legs yet. */
    public boolean isInitialized() {
        return initialized;
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /** Content stays fresh (new) until its window has shown it once. */
    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    @Override
    public boolean isNew() {
        return fresh && super.isNew();
    }

    public boolean isStatusHidden() {
        return statusHidden;
    }

    @Override
    public void clear() {
        legs.clear();
        underlying = Article.NONE;
        super.clear();
    }
}
