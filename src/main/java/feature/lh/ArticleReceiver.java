package feature.lh;

import jclient.Article;

/** Takes the contracts handed on to it. */
public interface ArticleReceiver {

    void receive(Article contract);
}
