package jtable.layout;

/**
 * Handles the news of a table's rows; NONE is the handler of tables that show no news.
 */
public interface NewsHandler {

    NewsHandler NONE = new NewsHandler() {
    };
}
