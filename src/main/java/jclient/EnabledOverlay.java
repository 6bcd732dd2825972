/*
 * An article overlay whose enabled state is fixed at construction and returned by isEnabled; it
 * passes null as the superclass's second argument and keeps a reference to its host.
 */
package jclient;

class EnabledOverlay extends ArticleOverlay
{

    final boolean enabled;
    final OverlayHost owner;

    EnabledOverlay(OverlayHost owner, Article article, boolean enabled)
    {
        super(article, null);
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    protected boolean isEnabled()
    {
        return enabled;
    }
}
