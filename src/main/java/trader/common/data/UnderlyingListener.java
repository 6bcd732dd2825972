package trader.common.data;

import jclient.Article;

/**
 * Told of the answer to a request for the final underlying of an article.
 */
public interface UnderlyingListener {

    /** The underlying was found. */
    void onUnderlying(Article underlying);

    /** The request was refused, with the server's message. */
    void onRejected(String msg);
}
