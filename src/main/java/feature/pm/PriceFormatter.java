package feature.pm;

import jclient.Article;

/** Formats a price with the article's price format. */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static String format(double price, Article article) {
        return trader.common.PriceFormatter.format(article, price);
    }
}
