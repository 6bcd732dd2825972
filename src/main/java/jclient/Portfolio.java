package jclient;

import app.ConfigFlags;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.event.ChangeListener;
import obtator.jutils.DumpSink;

public class Portfolio {
    private final List<Object> portfolioListeners = new CopyOnWriteArrayList<>();
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public void addPortfolioListener(ChangeListener changeListener) {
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

    public ConfigFlags find(String key) {
        return (ConfigFlags) byKey.get(key);
    }

    public void removePortfolioListener(ChangeListener changeListener) {
        portfolioListeners.remove(changeListener);
    }
}
