/*
 * Passes selection changes to the presenter's showItems as a set of articles. It acts only when
 * the event's origin can show news.
 */
package feature.rss.browser;

import java.util.Set;

import jclient.Article;

import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionUtils;

class NewsSelectionListener implements SelectionListener
{
    NewsSelectionListener(NewsBrowserPresenter presenter)
    {
        owner = presenter;
    }

    @Override
    public void selectionChanged(final SelectionChangeEvent event)
    {
        // Selections from origins that cannot show news are ignored.
        if (event.getOrigin().canShowNews())
        {
            final Set<Article> items = SelectionUtils
                    .toArticles(event.getSelection());

            NewsBrowserPresenter.showItemsOf(this.owner, items);
        }
    }

    final NewsBrowserPresenter owner;
}
