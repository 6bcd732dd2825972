package feature.exchangegroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import jclient.AppContext;
import jclient.Article;

import jutils.ChartUtils;

/**
 * Tells whether exchanges belong to one exchange group, by the groups of exchange-groups.properties.
 * A name that is no exchange stands for the exchange of the client's known contract of that symbol.
 */
public class ExchangeGroupChecker {
    private final Map<String, String> groupOfExchange = new HashMap<String, String>();

    public ExchangeGroupChecker() {
        Properties groups = new Properties();
        try (InputStream in = ExchangeGroupChecker.class.getResourceAsStream("exchange-groups.properties")) {
            if (in != null) {
                groups.load(in);
            }
        } catch (IOException e) {
            ChartUtils.logError("Cannot read the exchange groups", e);
        }
        for (String group : groups.stringPropertyNames()) {
            for (String exchange : groups.getProperty(group).trim().split("\\s+")) {
                groupOfExchange.put(exchange, group);
            }
        }
    }

    /** Whether both names stand for exchanges of one group. */
    public boolean isSameGroup(String symbol, String exchange) {
        String group = groupOf(symbol);
        return group != null && group.equals(groupOf(exchange));
    }

    /** Whether the client's known contract of the id trades on an exchange of a group. */
    public boolean isInGroup(int conId) {
        Article article = AppContext.instance().getArticles().find(conId);
        return article != null && groupOf(article.getExchange()) != null;
    }

    private String groupOf(String name) {
        if (name == null) {
            return null;
        }
        String group = groupOfExchange.get(name.toUpperCase());
        if (group == null) {
            Article article = AppContext.instance().getArticles().findBySymbol(name);
            group = article == null || article.getExchange() == null ? null
                    : groupOfExchange.get(article.getExchange().toUpperCase());
        }
        return group;
    }
}
