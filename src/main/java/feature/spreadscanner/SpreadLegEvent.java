package feature.spreadscanner;

import java.awt.Component;

import jclient.Article;

import feature.event.SourcedEvent;

/**
 * A leg of a spread that a window sends to the spread builders around it.
 */
public class SpreadLegEvent extends SourcedEvent {

    private final Article article;

    public SpreadLegEvent(Component source, Article article) {
        super(source);
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }
}
