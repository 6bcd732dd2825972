package optionmodel.order;

import jclient.Article;
import jclient.Order;

/**
 * Helpers for orders on options.
 */
public final class OptionOrderUtils {

    private OptionOrderUtils() {
    }

    /** Whether the order trades an option contract. */
    public static boolean isOptionOrder(Order order) {
        Article article = order == null ? null : order.getArticle();
        return article != null && article.isOption();
    }
}
