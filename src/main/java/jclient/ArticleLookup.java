package jclient;

import jfix.ContractSpec;
import trader.common.data.ArticleCallback;

/**
 * Looks articles up by symbol and security type through the contract query: a known article at
 * once, else the server's answer. The callback gets the article, or why there is none.
 */
public class ArticleLookup {
    public void requestArticle(Object value, Object value2, ArticleCallback mainBridgeAttacher) {
        query(value, value2, mainBridgeAttacher);
    }

    /** As requestArticle; the name tells whose lookup it is in the log. */
    public void requestNamedArticle(Object value, Object value2, Object value3, ArticleCallback secondaryBridgeAttacher) {
        jutils.ChartUtils.log(value3 + " looks up " + value);
        query(value, value2, secondaryBridgeAttacher);
    }

    private void query(final Object symbol, final Object secType, final ArticleCallback callback) {
        AppContext.getInstance().getContractQuery().query(new ContractSpec() {
            public String getSymbol() {
                return symbol == null ? null : String.valueOf(symbol);
            }

            public String getSecType() {
                return secType == null ? null : String.valueOf(secType);
            }

            public String getExpiry() {
                return "";
            }

            public Double getStrike() {
                return null;
            }

            public char getRight() {
                return ' ';
            }

            public String getExchange() {
                return null;
            }

            public String getCurrency() {
                return null;
            }
        }, null, new QueryListener() {
            public void onContract(Article contract) {
                callback.onArticle(contract);
            }

            public void onNoContract(String reason) {
                callback.onFailure(reason);
            }
        });
    }
}
