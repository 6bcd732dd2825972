/*
 * Keeps a portfolio's category filter with its config listeners, a set of change listeners, and a
 * keyed map of positions. find looks in the IB position set first and uses the map only as a
 * fallback. setCategory stores the new category before it tells the config listeners, so each
 * listener reads the updated value.
 */
package jclient;

import app.AccountPosition;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.event.ChangeListener;
import jalrotor.portfolio.PortfolioItem;
import jalrotor.portfolio.SecTypeCategory;
import trader.configuration.data.ConfigListener;
import obtator.jutils.DumpSink;

public class Portfolio implements PortfolioItem {
    private final List<ConfigListener> configListeners = new CopyOnWriteArrayList<>();
    private SecTypeCategory category = SecTypeCategory.ALL;
    private final List<Object> portfolioListeners = new CopyOnWriteArrayList<>();
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public void addPortfolioListener(ChangeListener changeListener) {
        // Adding a listener that is already present does nothing, so each change listener is held
        // once.
        if (!portfolioListeners.contains(changeListener)) {
            portfolioListeners.add(changeListener);
        }
    }

    /** Writes the state of the portfolio to the diagnostic dump. */
    public void dump(DumpSink sink) {
        if (sink.accepts()) {
            sink.write("Portfolio: portfolioListeners=" + portfolioListeners.size() + ", byKey=" + byKey.size());
        }
    }

    /** The session account's position held at IB in the contract whose key (Article.getKey) is given; null for none. */
    public AccountPosition find(String key) {
        String account = AppContext.getInstance().getTradingSession().getDefaultAccountId();
        // A match needs both the id of the key and the session's default account; while no default
        // account is set, no IB position can match and the lookup falls through to byKey.
        for (AccountPosition position : jalrotor.PortfolioType.IB.portfolio().getPositions()) {
            if (String.valueOf(position.getId()).equals(key) && account != null && account.equals(position.getAccountCode())) {
                return position;
            }
        }
        return (AccountPosition) byKey.get(key);
    }

    public void removePortfolioListener(ChangeListener changeListener) {
        portfolioListeners.remove(changeListener);
    }

    @Override
    public SecTypeCategory getCategory() {
        return category;
    }

    /** Narrows the views to the category; the config listeners hear of it. */
    @Override
    public void setCategory(SecTypeCategory category) {
        this.category = category;
        // The copy-on-write list is read from a snapshot, so a listener may add or remove
        // listeners during notification without an error.
        for (ConfigListener l : configListeners) {
            l.onConfigChanged();
        }
    }

    @Override
    public void addConfigListener(ConfigListener listener) {
        // A config listener is not checked for duplicates, unlike a change listener, so one added
        // twice is notified twice on each setCategory.
        configListeners.add(listener);
    }

    @Override
    public void removeConfigListener(ConfigListener listener) {
        configListeners.remove(listener);
    }
}
