/*
 * Applies a resolved article to the loader and refreshes its view.
 */
package feature.volatilitylab.optionactivitytool;

import jalrotor.models.Callback;

import jclient.Article;

class UnderlyingListener implements Callback<Article> {
  final Article underlying;
  final OptionActivityToolLoader owner;

  UnderlyingListener(OptionActivityToolLoader owner, Article underlying) {
    this.owner = owner;
    this.underlying = underlying;
  }

  @Override
  public void execute(Article article) {
    // The identity check against the article captured at construction drops replies once the
    // loader's article has changed; empty articles are ignored too.
    if (this.underlying != owner.getArticle()) return;

    if (!Article.isEmpty(article)) {
      owner.applyArticle(article);
      owner.getView().refresh();
    }
  }
}
