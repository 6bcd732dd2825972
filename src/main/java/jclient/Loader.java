package jclient;

import jalrotor.models.Callback;

/**
 * Waits for its article to be loaded, that is for the article's contract details to be complete
 * (Article.load), and then runs what waited for it.
 */
public class Loader {
    private final Article article;

    public Loader(Article article) {
        this.article = article;
    }

    /** The task runs once the article is loaded. */
    public void onLoaded(final Runnable hierarchyLoadedCallback) {
        article.load(new Callback<Article>() {
            public void execute(Article loaded) {
                hierarchyLoadedCallback.run();
            }
        });
    }

    /** The callback gets the article once it is loaded. */
    public void whenLoaded(Callback<Article> groupSelectionCallback) {
        article.load(groupSelectionCallback);
    }
}
