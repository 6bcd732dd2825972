package jclient;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jfix.SecType;

public class ContractLookup {
    private final List<Object[]> requestRequests = new ArrayList<>();

    public void request(Object key, Object statusCallback) {
        requestRequests.add(new Object[] { key, statusCallback });
    }

    /** The entry of the known contract of the id, or null when the client knows no such contract. */
    public ContractEntry findEntry(int conid) {
        Article article = AppContext.getInstance().getArticles().find(conid);
        return article == null ? null : article.getEntry();
    }

    /**
     * The client's known contracts of the symbol and type on the exchange, in the order they came;
     * a null currency takes any.
     */
    public LinkedList<Article> find(String exchange, String symbol, SecType type, String currency) {
        LinkedList<Article> found = new LinkedList<Article>();
        for (Article article : AppContext.getInstance().getArticles().all()) {
            if (symbol.equals(article.getSymbol()) && type == article.getSecType()
                    && exchange.equals(article.getExchange())
                    && (currency == null || currency.equals(article.getCurrency()))) {
                found.add(article);
            }
        }
        return found;
    }
}
