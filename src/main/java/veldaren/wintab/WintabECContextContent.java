package veldaren.wintab;

import trader.common.factory.ManagedWindowFactory;

import belvalio.AbstractContent;

import feature.font.FontType;

import jclient.AppContext;

import trader.configuration.data.ArQuoteElements;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * Saved content of a wintab window: the quote elements (contracts) it shows, whether it is linked
 * to its window group, and whether it is active or detached. The link can be changed only when
 * the content allows it.
 */
public abstract class WintabECContextContent extends AbstractContent implements Cloneable {

    private final boolean allowLinkChange;
    private boolean linked;
    private boolean active;
    private boolean detached;
    private boolean embedded;
    private ArQuoteElements quoteElements;

    protected WintabECContextContent() {
        this(true);
    }

    protected WintabECContextContent(boolean allowLinkChange) {
        this.allowLinkChange = allowLinkChange;
    }

    /** The application that the content belongs to. */
    protected AppContext getContext() {
        return getApp();
    }

    protected AppContext getHost() {
        return getApp();
    }

    public ArQuoteElements getQuoteElements() {
        return quoteElements;
    }

    public void setQuoteElements(ArQuoteElements quoteElements) {
        this.quoteElements = quoteElements;
    }

    public boolean isLinked() {
        return linked;
    }

    /** Links the content to its window group, or unlinks it; ignored unless the content allows it. */
    public void setLinked(boolean linked) {
        if (allowLinkChange) {
            this.linked = linked;
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Whether the content is shown as a part of another window. */
    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    /** The content is set up in full: it opens as it is, without defaults of its window. */
    public void initialize() {
        setLoaded(true);
    }

    /** The service whose slots the copies of the content take: the pages of the client. */
    public ManagedWindowFactory getSlot() {
        return getHost().getTabManager().getPageRegistry();
    }

    public boolean isDetached() {
        return detached;
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }

    /*
     * The content names its loading into a page in several ways; loading goes through each name in
     * turn, so a subclass overrides the one it uses.
     */

    @Override
    public void load(TabPage page) {
        attach(page);
    }

    public void attach(TabPage page) {
        open(page);
    }

    public void open(TabPage page) {
        openIn(page);
    }

    public void openIn(TabPage page) {
        applyTo(page);
    }

    public void applyTo(TabPage page) {
        attachPage(page);
    }

    /** Loads the content into the page: it is loaded from now on. */
    public void attachPage(TabPage page) {
        setLoaded(true);
    }

    /** Whether the content may leave its window group for a window of its own. */
    public boolean isDetachable() {
        return false;
    }

    /** Whether the content can be forwarded to another window. */
    public boolean supportsForward() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public FontType getFontType() {
        return FontType.GLOBAL;
    }

    /** Brings the content up to date with its settings. */
    public void refresh() {
        onSettingsChanged();
    }

    /** Called when the settings of the content changed; nothing to do unless overridden. */
    public void onSettingsChanged() {
    }

    /** Called when the content is released; nothing to release unless overridden. */
    public void onDestroy() {
    }

    @Override
    public void dispose() {
        onDestroy();
        super.dispose();
    }

    /** Takes the state of the window's content. */
    public void updateFrom(TabContent content) {
        restoreState(content);
    }

    /** Called once the content was read from the settings: the quote elements are normalized. */
    public void afterRead() {
        if (quoteElements != null) {
            quoteElements.normalize();
        }
        onSettingsChanged();
    }

    /** A copy of the content, with a list of quote elements of its own. */
    public WintabECContextContent duplicate() {
        try {
            WintabECContextContent copy = (WintabECContextContent) clone();
            if (quoteElements != null) {
                copy.quoteElements = new ArQuoteElements();
                copy.quoteElements.addAll(quoteElements);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
