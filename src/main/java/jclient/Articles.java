package jclient;

import elrelin.SecDef;
import elrelin.Ticker;
import elrelin.ContractResponse;
import elrelin.TickerList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The articles the client knows, by contract id. An article made from a contract definition of
 * the server is registered here, so that later lookups of its contract id find that article.
 */
public class Articles {
    private final Map<Integer, Article> byConid = new LinkedHashMap<>();

    /** The article of a contract definition: the known one of its contract id, else a new one. */
    public synchronized Article fromSecDef(SecDef secDef) {
        Article known = byConid.get(secDef.getConid());
        if (known != null) {
            if (known.getExchanges().isEmpty()) {
                known.getExchanges().addAll(jutils.ChartUtils.split(secDef.getValidExchanges()));
            }
            return known;
        }
        Article article = new Article(null, secDef, null);
        if (article.getConid() > 0) {
            byConid.put(article.getConid(), article);
        }
        return article;
    }

    /**
     * The article of the first contract that a message of the server describes (see
     * elrelin.ContractResponse): the known one of its id, else a new one; null when the message
     * names no contract. Its liquid hours (6140) go to the market data's liquid hours.
     */
    public Article define(String message) {
        TickerList contracts = ContractResponse.of(message).getTickers();
        if (contracts.isEmpty()) {
            return null;
        }
        Article article = fromSecDef(contracts.get(0));
        for (jfix.MessageReader reader = new jfix.MessageReader(message); reader.hasNext();) {
            jfix.FixField field = reader.next();
            if (field.getTag() == 6140) {
                article.setLiquidHours(true);
                AppContext.getInstance().getMarketData().getLiquidHours().setHours(article, new feature.lh.LiquidHours(field.getValue()));
                break;
            }
        }
        return article;
    }

    /** The known articles, in the order they came. */
    public synchronized java.util.List<Article> all() {
        return new java.util.ArrayList<>(byConid.values());
    }

    /** The known article of the contract id, or null. */
    public synchronized Article find(int conid) {
        return byConid.get(conid);
    }

    /** The first known article of the symbol, or null. */
    public synchronized Article findBySymbol(String symbol) {
        for (Article article : byConid.values()) {
            if (symbol != null && symbol.equals(article.getSymbol())) {
                return article;
            }
        }
        return null;
    }

    public Article get(int conid) {
        return find(conid);
    }

    public Article getArticle(int conid) {
        return find(conid);
    }

    public Article getByConid(int conid) {
        return find(conid);
    }

    public Article getByTicker(Ticker ticker) {
        return ticker == null ? null : find(ticker.getConid());
    }
}
