/*
 * Refreshes the presenter's news when the "News_Configuration" settings change, unless the tab's
 * newswire content is the same as last time. It reads and writes the presenter's saved content
 * through the presenter's static accessors, so that saved value persists between calls.
 */
package feature.rss.browser;

import belvalio.AbstractContent;
import belvalio.NewswirePageContent;
import trader.configuration.ConfigListener;

class ConfigChangeListener implements ConfigListener
{
    ConfigChangeListener(NewsBrowserPresenter presenter)
    {
        owner = presenter;
    }

    @Override
    public void onConfigChanged()
    {
        // With no panel there is nothing to refresh, and onRefresh reads the panel's request.
        if (NewsBrowserPresenter.getPanelOf(owner) == null)
            return;

        final AbstractContent content = NewsBrowserPresenter.getTabOf
                (owner).getOrMakeContent();

        // The first call records the current content as the baseline for later comparisons.
        if (NewsBrowserPresenter.getSavedContent(owner) == null)
            NewsBrowserPresenter.setSavedContentOf(owner, content);


        // A refresh is skipped only when both contents are newswire pages that match. Otherwise
        // the new content is recorded. Any other content type always refreshes.
        if (
                content instanceof NewswirePageContent
             && NewsBrowserPresenter
                     .getSavedContent(owner) instanceof
                NewswirePageContent)
        {
            if (((NewswirePageContent)content)
                     .isSameAs((NewswirePageContent)NewsBrowserPresenter.getSavedContent(owner)))
                return;

            NewsBrowserPresenter.setSavedContentOf(owner, content);
        }

        owner.onRefresh();
    }

    final NewsBrowserPresenter owner;
}
