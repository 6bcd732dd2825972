package trader.common.quote;

import jclient.Article;

/**
 * The article of a quote line. A selection of one carries no contract of its own for the windows
 * of the group: they treat it as an empty article.
 */
public class QuoteArticle extends Article {
}
