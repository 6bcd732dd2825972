package feature.volatilitylab.optionactivitytool;

import jalrotor.models.Callback;

import jclient.Article;

class UnderlyingListener implements Callback<Article> {
  final Article underlying;
  final OptionActivityToolLoader owner;

  UnderlyingListener(OptionActivityToolLoader paramOptionActivityToolLoader, Article paramArticle) {
    this.owner = paramOptionActivityToolLoader;
    this.underlying = paramArticle;
  }

  @Override
  public void execute(Article paramArticle) {
    // Replies for any article other than the loader's current one are ignored (compared by
    // reference), and so are empty articles.
    if (this.underlying != owner.getArticle()) return;

    if (!Article.isEmpty(paramArticle)) {
      owner.applyArticle(paramArticle);
      owner.getView().refresh();
    }
  }
}
