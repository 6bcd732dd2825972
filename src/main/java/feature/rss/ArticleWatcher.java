package feature.rss;

import java.util.Set;

import jclient.Article;

/**
 * Told when the news shown for some contracts changed.
 */
public interface ArticleWatcher {

	void articlesChanged(Set<Article> changed);
}
